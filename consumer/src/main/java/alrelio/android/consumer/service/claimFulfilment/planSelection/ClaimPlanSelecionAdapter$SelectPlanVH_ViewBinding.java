/*
 * Fills the five view fields of a ClaimPlanSelecionAdapter.SelectPlanVH from an inflated row. Each
 * Utils.findRequiredViewAsType call looks up a resource id under source, checks the view's class
 * and stores the view in the matching holder field. The binding code can then use tvPlanName,
 * tvPlanDescription, tvPlanStatus, tvDescription and rlPlanContainer directly.
 */
package alrelio.android.consumer.service.claimFulfilment.planSelection;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class ClaimPlanSelecionAdapter$SelectPlanVH_ViewBinding implements Unbinder {
    public ClaimPlanSelecionAdapter$SelectPlanVH_ViewBinding(ClaimPlanSelecionAdapter.SelectPlanVH target, View source) {
        target.tvPlanName = Utils.findRequiredViewAsType(source,
                ResourceIds.tvPlanName, "field 'tvPlanName'", TextView.class);
        target.tvPlanDescription = Utils.findRequiredViewAsType(source,
                ResourceIds.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
        target.tvPlanStatus = Utils.findRequiredViewAsType(source,
                ResourceIds.tvPlanStatus, "field 'tvPlanStatus'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source,
                ResourceIds.tvDescription, "field 'tvDescription'", TextView.class);
        target.rlPlanContainer = Utils.findRequiredViewAsType(source,
                ResourceIds.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
    }

    /**
     * Empty, so the holder keeps its view references after unbind.
     */
    public void unbind() {
    }
}
