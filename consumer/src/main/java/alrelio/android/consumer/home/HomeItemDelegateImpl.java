/*
 * Maps each home item kind to a view type that equals its holder's layout id, and builds holders
 * back from that id. Only the track-repair layout id yields a holder; any other id throws
 * TypeNotSupportedException with the id in its message.
 */
package alrelio.android.consumer.home;

import android.view.View;

import com.squareup.picasso.Picasso;

import java.util.Locale;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.base.adapter.TypeNotSupportedException;
import alrelio.android.consumer.home.holders.FixedProductsHolder;
import alrelio.android.consumer.home.holders.HomeDevicesHolder;
import alrelio.android.consumer.home.holders.VH_TrackRepair;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.home.models.HomeDevices;

public class HomeItemDelegateImpl
        implements HomeItemDelegate {

    private final Picasso imageLoader;
    /**
     * This listener is passed into each VH_TrackRepair when it is created, so setAdapter has to
     * run before createViewHolder. Holders created earlier keep the value they were given.
     */
    private OnItemPositionClickListener adapter;

    HomeItemDelegateImpl(Picasso imageLoader) {
        this.imageLoader = imageLoader;
    }

    void setAdapter(OnItemPositionClickListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getViewType(HomeDevices devices) {
        return HomeDevicesHolder.HOME_PRODUCT_LAYOUT_ID;
    }

    @Override
    public int getViewType(ConsumerProduct products) {
        return VH_TrackRepair.TRACK_REPAIR_LAYOUT_ID;
    }

    @Override
    public int getViewType(FixedProducts products) {
        return FixedProductsHolder.FIXED_ITEM_LAYOUT_ID;
    }

    @Override
    public BaseViewHolder createViewHolder(View view, int layoutType) {
        if (layoutType == VH_TrackRepair.TRACK_REPAIR_LAYOUT_ID) {
            return new VH_TrackRepair(
                    view,
                    adapter,
                    imageLoader);
        }

        // Locale.ENGLISH keeps the digits of the id in the message ASCII, whatever the device
        // locale is.
        throw TypeNotSupportedException.create(String.format(Locale.ENGLISH, "LayoutType: %d", layoutType));
    }
}
