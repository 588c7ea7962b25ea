/*
 * Holds one plan-group row's views: name, description and price text, an image, a nested
 * RecyclerView of plans, a selection CheckBox and a know-more section. It also implements
 * PlanPurchaseHandler.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class PlanGroupsAdapter$PlanGroupViewHolder extends RecyclerView.ViewHolder implements PlanPurchaseHandler {

    TextView tvPlanName, tvPlanDescription, tvPlanPrice;
    ImageView ivPlan;
    RecyclerView rvPlans;
    CheckBox cbPlanSelect;
    LinearLayout llKnowMore;

    protected PlanGroupsAdapter$PlanGroupViewHolder() {
        super(null);
    }
}
