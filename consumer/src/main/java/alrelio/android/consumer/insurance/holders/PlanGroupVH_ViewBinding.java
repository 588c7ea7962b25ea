/*
 * Butter Knife-style binder that looks up each view of a PlanGroupVH by resource id in the given
 * root view and stores it in the holder's matching field. Utils.findRequiredViewAsType throws if a
 * view is absent or of another type, so the layout must contain all five ids.
 */
package alrelio.android.consumer.insurance.holders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class PlanGroupVH_ViewBinding implements Unbinder {
    public PlanGroupVH_ViewBinding(PlanGroupVH target, View source) {
        target.tvPlanName = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanDescription = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
        target.ivPlan = Utils.findRequiredViewAsType(source, ResourceIds.ivPlan, "field 'ivPlan'", ImageView.class);
        target.cbPlanSelect = Utils.findRequiredViewAsType(source, ResourceIds.cbPlanSelect, "field 'cbPlanSelect'", CheckBox.class);
        target.llPlanHolder = Utils.findRequiredViewAsType(source, ResourceIds.llPlanHolder, "field 'llPlanHolder'",
            LinearLayout.class);
    }

    /**
     * Empty, so the holder's view fields are not cleared on unbind.
     */
    @Override public void unbind() {
    }
}
