/*
 * Fills the title and description TextViews of a step row's view holder from its item view. unbind
 * clears both fields again, and can only be called once.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class ActivationIntroAdapter$StepViewHolder_ViewBinding implements Unbinder {
  private ActivationIntroAdapter.StepViewHolder target;

  public ActivationIntroAdapter$StepViewHolder_ViewBinding(ActivationIntroAdapter.StepViewHolder target,
      View source) {
    this.target = target;

    target.tvStep = Utils.findRequiredViewAsType(source, ResourceIds.tvStep, "field 'tvStep'", TextView.class);
    target.tvStepDescription = Utils.findRequiredViewAsType(source, ResourceIds.tvStepDescription, "field 'tvStepDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivationIntroAdapter.StepViewHolder target = this.target;
    // A second unbind throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view references are dropped so the holder no longer points at the row's views.
    target.tvStep = null;
    target.tvStepDescription = null;
  }
}
