/*
 * Looks up the rvPlans resource id under source, checks that the view is a RecyclerView and stores
 * it in the fragment's rvPlans field; unbind does nothing.
 */
package alrelio.android.consumer.service.claimFulfilment.planSelection;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class PlanSelectionFragment_ViewBinding implements Unbinder {

    public PlanSelectionFragment_ViewBinding(PlanSelectionFragment target, View source) {
        target.rvPlans = Utils.findRequiredViewAsType(source,
                ResourceIds.rvPlans, "field 'rvPlans'", RecyclerView.class);
    }

    public void unbind() {
    }
}
