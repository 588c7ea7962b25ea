/*
 * Holds one plan row's views: the item name text and a layout for the plan's validity.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class PlansAdapter$PlanViewHolder extends RecyclerView.ViewHolder {

    TextView tvItemName;
    LinearLayout llPlanValidity;

    protected PlansAdapter$PlanViewHolder() {
        super(null);
    }
}
