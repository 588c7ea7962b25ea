/*
 * Declares how list models map to int view types, with one overload per model, and how
 * createViewHolder builds the row holder for such a type.
 */
package alrelio.android.consumer.service.services.factory;

import android.view.View;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;

public interface ItemFactory {
    int getItemType(ConsumerProduct consumerProduct);
    int getItemType(PlanDetail planDetail);
    BaseViewHolder createViewHolder(View itemView, int viewType);
}
