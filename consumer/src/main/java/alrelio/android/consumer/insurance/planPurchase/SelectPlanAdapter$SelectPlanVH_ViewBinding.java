/*
 * Looks up the six views of a plan list row and stores them, type-checked, in the row's view
 * holder fields. unbind does nothing, so the holder keeps these references for as long as it
 * lives.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.injection.ResourceIds;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SelectPlanAdapter$SelectPlanVH_ViewBinding implements Unbinder {


  /**
   * Each lookup throws if the row layout lacks the id or the view has another type, so the
   * inflated row must contain all six views.
   */
  public SelectPlanAdapter$SelectPlanVH_ViewBinding(SelectPlanAdapter.SelectPlanVH target, View source) {

    target.tvPlanName = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanDuration = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanDuration, "field 'tvPlanDuration'", TextView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, ResourceIds.ivPlan, "field 'ivPlan'", ImageView.class);
    target.tvPlanPrice = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanPrice, "field 'tvPlanPrice'", TextView.class);
    target.tvPlanDescription = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanDescription, "field 'tvPlanDescription'", TextView.class);
    target.rlPlanContainer = Utils.findRequiredViewAsType(source, ResourceIds.rlPlanContainer, "field 'rlPlanContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {

  }
}
