/*
 * Fills three view fields of a PlanSelectionAdapter.SelectPlanVH by looking up each resource id
 * under source and checking its class. Unlike the claim plan row binding, there are no status or
 * second description views here.
 */
package alrelio.android.consumer.service.claimFulfilment.planSelection;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class PlanSelectionAdapter$SelectPlanVH_ViewBinding implements Unbinder {

    public PlanSelectionAdapter$SelectPlanVH_ViewBinding(PlanSelectionAdapter.SelectPlanVH target, View source) {
        target.tvPlanName = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanName,
                        "field 'tvPlanName'", TextView.class);
        target.tvPlanDescription = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanDescription,
                        "field 'tvPlanDescription'", TextView.class);
        target.rlPlanContainer = Utils.findRequiredViewAsType(source, ResourceIds.rlPlanContainer,
                        "field 'rlPlanContainer'", RelativeLayout.class);
    }

    /**
     * Does nothing, so the fields keep their views.
     */
    public void unbind() {
    }
}
