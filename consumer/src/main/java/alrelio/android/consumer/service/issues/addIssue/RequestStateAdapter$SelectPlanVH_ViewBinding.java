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

    public RequestStateAdapter$SelectPlanVH_ViewBinding(RequestStateAdapter.SelectPlanVH selectPlanVH, View view) {
        selectPlanVH.tvPlanName = Utils.findRequiredViewAsType(view, ResourceIds.tvPlanName, "field 'tvPlanName'", TextView.class);
        selectPlanVH.tvPlanDescription = Utils.findRequiredViewAsType(view, ResourceIds.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
        selectPlanVH.rlPlanContainer = Utils.findRequiredViewAsType(view, ResourceIds.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
    }
}
