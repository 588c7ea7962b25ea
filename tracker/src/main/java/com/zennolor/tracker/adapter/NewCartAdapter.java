/*
 * Binds checkout line items to rows of a second cart layout that also shows the product title. In
 * that layout the price before discounts sits in a struck-through field next to the item's price.
 * Product data comes from StoreClient by product id on each bind. All three row buttons report to
 * one OnNewCartItemClickListener with the clicked view and the row's current position, so the
 * listener must be set before any click.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.service.catalog.ProductImage;
import com.zennolor.tracker.service.checkout.LineItem;
import com.zennolor.tracker.image.MediaStorage;

import java.util.List;

public class NewCartAdapter extends RecyclerView.Adapter<NewCartAdapter.NewCartViewHolder> {

    private Context context;
    private StoreClient estoreService;
    private List<LineItem> items;

    private OnNewCartItemClickListener listener;

    public NewCartAdapter(Context context, List<LineItem> items) {
        this.context = context;
        this.items = items;
        // Fetched once; each bind asks it twice for the same product, once for the title and once
        // for the image URL.
        this.estoreService = StoreClient.getInstance();
    }

    public void setListener(OnNewCartItemClickListener listener) { this.listener = listener; }

    @Override
    public void onBindViewHolder(final NewCartViewHolder holder, int position) {
        final LineItem item = items.get(position);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The same callback serves delete, decrement and increment, and the view argument
                // tells them apart. The position is read at click time, so it is NO_POSITION (-1)
                // while the row is being removed.
                listener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        holder.decrButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        holder.incrButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                listener.onItemClick(view, holder.getAdapterPosition());
            }
        });
        holder.title.setText(estoreService.getProduct(item.getProductId()).getTitle());
        // The struck-through field shows the line item's price before discounts.
        holder.priceActual.setText(context.getResources().getString(R.string.rs)+" "+item.getPriceInclTaxExclDiscounts());
        // The flag is OR-ed in, keeping the view's other paint flags; since every row is struck
        // through, rebinding a recycled holder cannot leave it in a wrong state.
        holder.priceActual.setPaintFlags(holder.priceActual.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.priceDiscount.setText(context.getResources().getString(R.string.rs)+" "+item.getPrice());
        holder.quantity.setText(String.valueOf(item.getQuantity()));
        // Loads the first image of the product, so the product needs at least one image. The
        // options from MediaStorage become defaults, and the two apply calls make this request
        // skip the memory cache and cache only source data on disk.
        RequestOptions mOptions = MediaStorage.getInstance().getRequestOptions(R.mipmap.slide1_min);
        Glide.with(context)
                .applyDefaultRequestOptions(mOptions)
                .load(((ProductImage)estoreService.getProduct(item.getProductId()).getImages().get(0)).getUrl())
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .into(holder.productImage);
    }

    @Override
    public NewCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewCartViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_shop_cart_list_new, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are only reused at the position they were
        // made for.
        return position;
    }

    static class NewCartViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageButton decrButton;
        private AppCompatImageButton incrButton;
        private AppCompatImageView deleteButton;
        private AppCompatImageView productImage;
        private TextView priceActual;
        private TextView priceDiscount;
        private TextView title;
        private TextView quantity;

        public NewCartViewHolder(View view) {
            super(view);
            LinearLayout layoutAdapter = (LinearLayout)view.findViewById(R.id.mLytParent);
            priceActual = (TextView)view.findViewById(R.id.mTxtActualPrice);
            priceDiscount = (TextView)view.findViewById(R.id.mTxtDiscountPrice);
            title = (TextView)view.findViewById(R.id.mTxtProductTitle);
            quantity = (TextView)view.findViewById(R.id.mTxtCartQuantity);
            decrButton = (AppCompatImageButton)view.findViewById(R.id.mImgCartDecr);
            incrButton = (AppCompatImageButton)view.findViewById(R.id.mImgCartIncr);
            productImage = (AppCompatImageView)view.findViewById(R.id.mImgProduct);
            deleteButton = (AppCompatImageView)view.findViewById(R.id.mImgCartItemDel);
        }
    }

    /**
     * Receives the tapped view and the row's position at click time.
     */
    public interface OnNewCartItemClickListener {
        void onItemClick(View v, int position);
    }
}
