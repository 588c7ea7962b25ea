/*
 * Binds a home product card that shows an action text and an image loaded by Picasso from the
 * item's image URL. Taps on either the text or the card go to the item click listener together
 * with the HomeDevices that was last bound.
 */
package alrelio.android.consumer.home.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import app.injection.LayoutIds;
import app.injection.ResourceIds;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.home.models.HomeDevices;

public class HomeDevicesHolder extends BaseViewHolder<HomeDevices> {

    public static final int HOME_PRODUCT_LAYOUT_ID = LayoutIds.serv_item_home_product;
    private final OnItemClickListener itemClickListener;
    private final CardView cardView;
    private final TextView actionTextView;
    private final ImageView productImageView;
    private final Picasso imageLoader;

    private HomeDevices devices;
    /**
     * This listener reads devices at tap time rather than when it is created, so one instance
     * serves every rebind of a recycled holder. With no item click listener, taps are ignored.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, devices);
            }
        }
    };

    public HomeDevicesHolder(View view, OnItemClickListener itemClickListener, Picasso imageLoader) {
        super(view, itemClickListener);
        this.itemClickListener = itemClickListener;
        this.imageLoader = imageLoader;
        actionTextView = view.findViewById(ResourceIds.tvProductNameNotAdded);
        cardView = view.findViewById(ResourceIds.card_view_not_added);
        productImageView = view.findViewById(ResourceIds.ivProductImageNotAdded);
    }

    @Override
    public void onBind(HomeDevices devices) {
        this.devices = devices;
        actionTextView.setText(devices.getActionText());
        // Each bind starts a new Picasso request into the same image view, pointing it at the
        // current item's URL.
        imageLoader.load(devices.getImageUrl()).into(productImageView);
        actionTextView.setOnClickListener(clickListener);
        cardView.setOnClickListener(clickListener);
    }

}
