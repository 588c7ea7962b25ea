/*
 * Binds one plan group row by finding each of its views by id under the row's view and storing it
 * in the view holder. This covers the text, the image, a nested plan list, a select checkbox and a
 * know-more area. Filling these views with data is left to code outside this binding.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alrelio.android.consumer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlanGroupsAdapter$PlanGroupViewHolder_ViewBinding implements Unbinder {

    /**
     * Every view is required, so a layout missing any of these ids makes binding throw. No click
     * listeners are attached here, and unbind clears nothing.
     */
    public PlanGroupsAdapter$PlanGroupViewHolder_ViewBinding(PlanGroupsAdapter$PlanGroupViewHolder target, View source) {

        // Lookups run in field order, so the first missing id stops binding before any later field
        // is set.
        target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanDescription = Utils.findRequiredViewAsType(source, R.id.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
        // The nested RecyclerView is only found here. Its adapter and layout manager are not set
        // by this binding.
        target.rvPlans = Utils.findRequiredViewAsType(source, R.id.rvPlans, "field 'rvPlans'", RecyclerView.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, R.id.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
        target.cbPlanSelect = Utils.findRequiredViewAsType(source, R.id.cbPlanSelect, "field 'cbPlanSelect'", CheckBox.class);
        target.llKnowMore = Utils.findRequiredViewAsType(source, R.id.llKnowMore, "field 'llKnowMore'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
