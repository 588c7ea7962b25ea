/*
 * Binds a list of checkout line items to cart rows, each showing price, quantity and the first
 * picture of the matching product, found through StoreClient. Delete, decrement and increment
 * clicks all go to one OnCartItemClickListener with the clicked view and the row's current
 * position. That listener must therefore be set before any row can be clicked, and it tells the
 * buttons apart by the view. The list is stored by reference and the adapter never calls a notify
 * method, so a caller that changes the list must notify the adapter itself.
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

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    private Context context;
    private StoreClient estoreService;
    /**
     * Read on every bind and by getItemCount; positions passed to the listener index into this
     * list.
     */
    private List<LineItem> items;

    private OnCartItemClickListener listener;

    public CartAdapter(Context context, List<LineItem> items) {
        this.context = context;
        this.items = items;
        // The store client is fetched once here and used on each bind to turn a line item's
        // product id into its product.
        this.estoreService = StoreClient.getInstance();
    }

    public void setListener(OnCartItemClickListener listener) { this.listener = listener; }

    @Override
    public void onBindViewHolder(final CartViewHolder holder, int position) {
        final LineItem item = items.get(position);
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // getAdapterPosition is read at click time, not bind time, so it follows later
                // moves; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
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
        // The actual-price field shows the line item's price after the currency string and a
        // space.
        holder.priceActual.setText(context.getResources().getString(R.string.rs)+" "+item.getPrice());
        // Only the strike-through flag is cleared, so other flags are kept and a rebind of a
        // recycled holder shows no strike-through.
        holder.priceActual.setPaintFlags(holder.priceActual.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // This field shows the currency string, a space, then the line item's price.
        holder.priceDiscount.setText(context.getResources().getString(R.string.rs)+" "+item.getPrice());
        holder.quantity.setText(String.valueOf(item.getQuantity()));
        // Options built from the mipmap resource become the default options of this context's
        // request manager, and the two apply calls below override caching for this load only.
        // Memory caching is skipped and only the fetched source data is cached on disk. The URL is
        // that of the product's first image, so each product in the cart needs at least one image.
        RequestOptions mOptions = MediaStorage.getInstance().getRequestOptions(R.mipmap.slide1_min);
        Glide.with(context)
                .applyDefaultRequestOptions(mOptions)
                .load(((ProductImage)estoreService.getProduct(item.getProductId()).getImages().get(0)).getUrl())
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .into(holder.productImage);
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CartViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_shop_cart_list, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a recycled holder is only
        // rebound at the position it was created for.
        return position;
    }

    /**
     * Holds the row's views, looked up once when the row layout is inflated.
     */
    static class CartViewHolder extends RecyclerView.ViewHolder {

        private AppCompatImageButton decrButton;
        private AppCompatImageButton incrButton;
        private AppCompatImageView deleteButton;
        private AppCompatImageView productImage;
        private TextView priceActual;
        private TextView priceDiscount;
        private TextView quantity;

        public CartViewHolder(View view) {
            super(view);
            LinearLayout layoutAdapter = (LinearLayout)view.findViewById(R.id.mLytParent);
            priceActual = (TextView)view.findViewById(R.id.mTxtActualPrice);
            priceDiscount = (TextView)view.findViewById(R.id.mTxtDiscountPrice);
            TextView productTitle = (TextView)view.findViewById(R.id.mTxtProductTitle);
            quantity = (TextView)view.findViewById(R.id.mTxtCartQuantity);
            decrButton = (AppCompatImageButton)view.findViewById(R.id.mImgCartDecr);
            incrButton = (AppCompatImageButton)view.findViewById(R.id.mImgCartIncr);
            productImage = (AppCompatImageView)view.findViewById(R.id.mImgProduct);
            deleteButton = (AppCompatImageView)view.findViewById(R.id.mImgCartItemDel);
        }
    }

    public interface OnCartItemClickListener {
        /**
         * v is the tapped delete, decrement or increment view, and position is the row's adapter
         * position at the moment of the tap.
         */
        void onItemClick(View v, int position);
    }
}
