/*
 * Fills the fixed-action holder's text, container and chevron fields from the inflated row, and
 * must run before VH_FixedAction.bind.
 */
package alrelio.android.consumer.addDevice.holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class VH_FixedAction_ViewBinding implements Unbinder {
  public VH_FixedAction_ViewBinding(VH_FixedAction target, View view) {
    // The text view is looked up by the tvBrandName id, the same id the brand row uses, so the
    // fixed-action layout must declare a TextView with that id or findRequiredViewAsType throws.
    target.tvBrandlName = Utils.findRequiredViewAsType(view, ResourceIds.tvBrandName, "field 'tvBrandlName'", TextView.class);
    target.rlContainer = Utils.findRequiredViewAsType(view, ResourceIds.rlContainer, "field 'rlContainer'", RelativeLayout.class);
    target.ivChevron = Utils.findRequiredViewAsType(view, ResourceIds.ivChevron, "field 'ivChevron'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
