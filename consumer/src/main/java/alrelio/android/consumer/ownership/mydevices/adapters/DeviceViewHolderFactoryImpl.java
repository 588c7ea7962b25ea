/*
 * Gives each row kind a layout id as its view type and turns a view inflated from that id back
 * into the matching holder. Holders get the activity, Picasso and a click listener chosen by row
 * kind. The listeners are copied into each holder when it is made, so they must be set before the
 * list creates its rows; holders built earlier keep the old value.
 */
package alrelio.android.consumer.ownership.mydevices.adapters;

import android.view.View;

import com.squareup.picasso.Picasso;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.base.adapter.OnItemPositionClickListener;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.holders.FixedProductsHolder;
import alrelio.android.consumer.home.holders.HomeDevicesHolder;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.home.models.HomeDevices;
import alrelio.android.consumer.ownership.holders.VH_ConsumerProduct;

public class DeviceViewHolderFactoryImpl implements DeviceViewHolderFactory {
    private final Picasso picasso;
    private final BaseActivity activity;
    private OnItemClickListener fixedListener;
    private OnItemPositionClickListener productListener;
    private OnItemClickListener homeDevicesListener;


    public DeviceViewHolderFactoryImpl(BaseActivity activity, Picasso picasso) {
        this.activity = activity;
        this.picasso = picasso;
    }

    @Override
    public int viewTypeFor(HomeDevices productsData) {
        return HomeDevicesHolder.HOME_PRODUCT_LAYOUT_ID;
    }

    @Override
    public int viewTypeFor(ConsumerProduct deviceData) {
        return VH_ConsumerProduct.LAYOUT_ID;
    }

    @Override
    public int viewTypeFor(FixedProducts productsData) {
        return FixedProductsHolder.FIXED_ITEM_LAYOUT_ID;
    }

    /**
     * Compares against the same constants viewTypeFor returns, checking fixed rows first, then
     * consumer products, then home devices; any other view type gives null.
     */
    @Override
    public BaseViewHolder createViewHolder(View view, int viewType) {

        if (viewType == FixedProductsHolder.FIXED_ITEM_LAYOUT_ID) {
            return new FixedProductsHolder(view, fixedListener);
        }
        if (viewType == VH_ConsumerProduct.LAYOUT_ID) {
            return new VH_ConsumerProduct(view, productListener, activity, picasso);
        }
        if (viewType == HomeDevicesHolder.HOME_PRODUCT_LAYOUT_ID) {
            return new HomeDevicesHolder(view, homeDevicesListener, picasso);
        }
        return null;
    }

    /**
     * Used by the fixed product rows and the home devices rows.
     */
    public void devicesListener(OnItemClickListener listener) {
        // Both fields take the same listener, so through this method these two row kinds cannot
        // get different click handling.
        fixedListener = listener;
        homeDevicesListener = listener;
    }

    /**
     * Consumer product rows use a position-aware listener, kept apart from the one shared by the
     * other two row kinds.
     */
    public void setProductListener(OnItemPositionClickListener listener) {
        productListener = listener;
    }
}
