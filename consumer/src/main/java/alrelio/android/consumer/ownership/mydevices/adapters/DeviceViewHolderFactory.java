/*
 * Maps each kind of device row to a view type and builds the holder for a view type; the adapter
 * inflates the view type as a layout id, so it has to be one.
 */
package alrelio.android.consumer.ownership.mydevices.adapters;

import android.view.View;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.home.models.HomeDevices;

public interface DeviceViewHolderFactory {
    int viewTypeFor(HomeDevices productsData);

    int viewTypeFor(ConsumerProduct deviceData);

    int viewTypeFor(FixedProducts productsData);

    BaseViewHolder createViewHolder(View view, int viewType);


}
