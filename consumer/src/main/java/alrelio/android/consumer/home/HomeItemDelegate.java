/*
 * Declares how each kind of home list item maps to a view type, with one overload per item kind,
 * and how a view holder is built back from that view type.
 */
package alrelio.android.consumer.home;

import android.view.View;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.home.models.HomeDevices;

public interface HomeItemDelegate {

    int getViewType(HomeDevices devices);

    int getViewType(ConsumerProduct products);

    int getViewType(FixedProducts products);

    BaseViewHolder createViewHolder(View view, int viewType);
}
