/*
 * Binds catalogue products to shop rows showing title, description and an image, and forwards row
 * taps to an optional listener. Rows for four fixed product ids show bundled mipmap images. Any
 * other product loads its first image URL with Glide, so such products need at least one image.
 */
package com.zennolor.tracker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennolor.tracker.R;
import com.zennolor.tracker.service.catalog.Product;
import com.zennolor.tracker.service.checkout.Cart;

import java.util.List;

/**
 * Lists shop products. The row image is chosen by product id, and a click hands the whole Product
 * to the listener.
 */
public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.ShopListViewHolder> {
    private Context context;
    private List<Product> items;

    private OnShopItemClickListener listener;

    /**
     * The list is held by reference, so a caller that changes it must notify the adapter.
     */
    public ShopListAdapter(Context context, List<Product> items, Cart cart) {
        this.context = context;
        this.items = items;
    }

    /**
     * May be called at any time; taps made before it is set, or after it is set to null, are
     * ignored.
     */
    public void setListener(OnShopItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ShopListViewHolder holder, int position) {
        final Product item = this.items.get(position);
        holder.nameText.setText(item.getTitle());
        holder.descText.setText(item.getDescription());

        // These four ids show the app's own image; a catalogue product shows its first picture. A
        // recycled holder's load of another product's picture is dropped first.
        Glide.with(context).clear(holder.image);
        // equals is called on the literal, so a null product id falls through to the image-URL
        // branch instead of throwing.
        if("seek_00102".equals(item.getProductId())) {
            holder.image.setImageResource(R.mipmap.ic_keychain);
        } else if ("seek_00103".equals(item.getProductId())) {
            holder.image.setImageResource(R.mipmap.ic_wallet);
        } else if ("seek_00104".equals(item.getProductId())) {
            holder.image.setImageResource(R.mipmap.ic_combo);
        } else if ("seek_00105".equals(item.getProductId())) {
            holder.image.setImageResource(R.mipmap.ic_insured);
        } else {
            Glide.with(context).load(item.getImages().get(0).getUrl()).into(holder.image);
        }

        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    // The item is the Product captured when this row was last bound.
                    listener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public ShopListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_shop_list, parent, false);
        return new ShopListViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface OnShopItemClickListener {
        public void onItemClick(Product item);
    }

    /**
     * Caches the row's views, found once per inflated row; rootLayout takes taps on the whole row.
     */
    static class ShopListViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private TextView descText;
        private ImageView image;

        private ConstraintLayout rootLayout;

        public ShopListViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView)itemView.findViewById(R.id.seekit_name);
            descText = (TextView)itemView.findViewById(R.id.item_desc);
            image = (ImageView)itemView.findViewById(R.id.shop_list_imageView_image);

            rootLayout = itemView.findViewById(R.id.shop_list_constraintLayout_root);
        }
    }
}
