/*
 * Butter Knife-style binder that finds the name, price, image, checkbox and holder-layout views by
 * resource id and assigns them to a PlanVH. Utils.findRequiredViewAsType fails when an id is
 * missing or the view is the wrong type, so the layout must provide all five.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class PlanVH_ViewBinding implements Unbinder {
    public PlanVH_ViewBinding(PlanVH target, View source) {
        target.tvPlanName = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanPrice = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, ResourceIds.ivPlan, "field 'ivPlan'", ImageView.class);
        target.cbPlanSelect = Utils.findRequiredViewAsType(source, ResourceIds.cbPlanSelect, "field 'cbPlanSelect'", CheckBox.class);
        target.rlPlanHolder = Utils.findRequiredViewAsType(source, ResourceIds.rlPlanHolder, "field 'rlPlanHolder'",
            RelativeLayout.class);
    }

    /**
     * Does nothing, leaving the bound fields in place.
     */
    @Override public void unbind() {
    }
}
