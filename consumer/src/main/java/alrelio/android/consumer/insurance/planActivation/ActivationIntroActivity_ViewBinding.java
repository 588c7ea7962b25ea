/*
 * Binds ActivationIntroActivity to its layout. It finds the step list, header and footer views by
 * ID under the given root and assigns them to the activity's fields. It also attaches a debounced
 * click listener to the Next button that calls goToDevicePurchaseDate.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ActivationIntroActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ActivationIntroActivity_ViewBinding(ActivationIntroActivity target) {
    // The window's decor view is used as the root, so this constructor only finds the views after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ActivationIntroActivity_ViewBinding(final ActivationIntroActivity target, View source) {
    super(target, source);

    // Each lookup throws if the view is missing or has the wrong type.
    target.rvActivationSteps = Utils.findRequiredViewAsType(source, ResourceIds.rvActivationSteps, "field 'rvActivationSteps'", RecyclerView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, ResourceIds.tvHeader, "field 'tvHeader'", TextView.class);
    target.tvFooter = Utils.findRequiredViewAsType(source, ResourceIds.tvFooter, "field 'tvFooter'", TextView.class);
    // The debouncing listener drops rapid repeat taps, so the next screen is not opened twice.
    Utils.findRequiredView(source, ResourceIds.btnNext, "method 'goToDevicePurchaseDate'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToDevicePurchaseDate();
      }
    });
  }
}
