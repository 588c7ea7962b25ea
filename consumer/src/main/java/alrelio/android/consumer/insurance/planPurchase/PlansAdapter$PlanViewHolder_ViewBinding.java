/*
 * Binds a plan row's name text and validity area into its view holder, finding each by id under
 * the row's view.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import alrelio.android.consumer.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PlansAdapter$PlanViewHolder_ViewBinding implements Unbinder {

    /**
     * Both views are required, so binding throws if either id is missing. Unbind clears nothing.
     */
    public PlansAdapter$PlanViewHolder_ViewBinding(PlansAdapter$PlanViewHolder target, View source) {

        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tvItemName, "field 'tvItemName'", TextView.class);
        // The validity view is cast to LinearLayout, so the layout must use one at this id.
        target.llPlanValidity = Utils.findRequiredViewAsType(source, R.id.llPlanValidity, "field 'llPlanValidity'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
