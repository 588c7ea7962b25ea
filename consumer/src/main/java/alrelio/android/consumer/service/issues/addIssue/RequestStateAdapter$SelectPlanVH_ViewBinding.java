/*
 * Fills the three row view fields of RequestStateAdapter.SelectPlanVH from a row view and clears
 * them again in unbind; the constructor must run before the holder reads those fields.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the row views by id. The ids must exist in serv_item_plan_selection.
 */
public class RequestStateAdapter$SelectPlanVH_ViewBinding implements Unbinder {
    private RequestStateAdapter.SelectPlanVH target;

    /**
     * Each lookup throws if its id is missing or holds another view type, so a layout mismatch
     * fails when the holder is built.
     */
    public RequestStateAdapter$SelectPlanVH_ViewBinding(RequestStateAdapter.SelectPlanVH selectPlanVH, View view) {
        this.target = selectPlanVH;
        selectPlanVH.tvPlanName = Utils.findRequiredViewAsType(view, ResourceIds.tvPlanName, "field 'tvPlanName'", TextView.class);
        selectPlanVH.tvPlanDescription = Utils.findRequiredViewAsType(view, ResourceIds.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
        selectPlanVH.rlPlanContainer = Utils.findRequiredViewAsType(view, ResourceIds.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RequestStateAdapter.SelectPlanVH target = this.target;
        // A second unbind throws rather than clearing an already released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvPlanName = null;
        target.tvPlanDescription = null;
        target.rlPlanContainer = null;
    }
}
