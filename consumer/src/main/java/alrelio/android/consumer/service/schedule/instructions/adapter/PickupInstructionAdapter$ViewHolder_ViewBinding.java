/*
 * Binds the six view fields of a pickup instruction row holder to the views found by id in the row
 * layout, and clears them again. The constructor must run before the holder uses any of its views,
 * and unbind may run only once for each binding.
 */
package alrelio.android.consumer.service.schedule.instructions.adapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

public class PickupInstructionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PickupInstructionAdapter.ViewHolder target;
  /**
   * Each lookup searches the source view tree by id and fails with the quoted field name when the
   * view is absent or has another type.
   */
  public PickupInstructionAdapter$ViewHolder_ViewBinding(PickupInstructionAdapter.ViewHolder target, View source) {
    this.target = target;
    target.tvInstructionTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvInstructionTitle, "field 'tvInstructionTitle'", TextView.class);
    target.wvInstructionDescription = Utils.findRequiredViewAsType(source, ResourceIds.wvInstructionDescription, "field 'wvInstructionDescription'", WebView.class);
    target.tvInstructionLink = Utils.findRequiredViewAsType(source, ResourceIds.tvInstructionLink, "field 'tvInstructionLink'", TextView.class);
    target.rlInstruction = Utils.findRequiredViewAsType(source, ResourceIds.rlInstruction, "field 'rlInstruction'", RelativeLayout.class);
    target.cbInstruction = Utils.findRequiredViewAsType(source, ResourceIds.cbInstruction, "field 'cbInstruction'", CheckBox.class);
    // The divider is held as a plain View, so no type cast is requested.
    target.vDivider = Utils.findRequiredView(source, ResourceIds.vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    PickupInstructionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call hit the exception above.
    this.target = null;
    target.tvInstructionTitle = null;
    target.wvInstructionDescription = null;
    target.tvInstructionLink = null;
    target.rlInstruction = null;
    target.cbInstruction = null;
    target.vDivider = null;
  }
}
