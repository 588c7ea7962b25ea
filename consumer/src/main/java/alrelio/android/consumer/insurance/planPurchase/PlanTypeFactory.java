/*
 * Maps plan details and plan groups to integer view types and builds the view holder for a given
 * type; PlanAdapter uses both.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;

import alrelio.android.consumer.base.adapter.BaseViewHolder;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;

public interface PlanTypeFactory {
    int getDetailViewType(PlanDetail detail);

    int getGroupViewType(PlanGroup group);

    BaseViewHolder createViewHolder(View view, int itemViewType);
}
