/*
 * Binds the seven views of one activation row into an ActivationViewHolder by resource id, all
 * during construction. Each lookup throws if its view is missing, and each typed lookup also
 * throws if the view is not of the expected class.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class PlanActivationAdapter$ActivationViewHolder_ViewBinding implements Unbinder {
  public PlanActivationAdapter$ActivationViewHolder_ViewBinding(PlanActivationAdapter.ActivationViewHolder target,
      View source) {
    target.etPlanActivationCode = Utils.findRequiredViewAsType(source, ResourceIds.etPlanActivationCode, "field 'etPlanActivationCode'", EditText.class);
    target.tvPlanUserMsg = Utils.findRequiredViewAsType(source, ResourceIds.tvPlanUserMsg, "field 'tvPlanUserMsg'", TextView.class);
    target.ivPlanThumbnail = Utils.findRequiredViewAsType(source, ResourceIds.ivPlanThumbnail, "field 'ivPlanThumbnail'", ImageView.class);
    // underLineCode is looked up without a type, because the holder only sets its background
    // colour, which any View supports.
    target.underLineCode = Utils.findRequiredView(source, ResourceIds.underLineCode, "field 'underLineCode'");
    target.rlActivationCode = Utils.findRequiredViewAsType(source, ResourceIds.rlActivationCode, "field 'rlActivationCode'", RelativeLayout.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, ResourceIds.ivStatus, "field 'ivStatus'", ImageView.class);
    target.tvActivationCode = Utils.findRequiredViewAsType(source, ResourceIds.tvActivationCode, "field 'tvActivationCode'", TextView.class);
  }

  /**
   * unbind does nothing, so the holder keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
