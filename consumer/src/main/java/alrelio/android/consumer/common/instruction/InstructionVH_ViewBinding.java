/*
 * Connects an InstructionVH to the views of its inflated row layout and later disconnects them, so
 * the constructor must run before the holder's bind reads these fields.
 */
package alrelio.android.consumer.common.instruction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

/**
 * Every lookup is required, so a row layout that lacks any of these ids fails here instead of
 * later in bind.
 */
public class InstructionVH_ViewBinding implements Unbinder {
  private InstructionVH target;

  public InstructionVH_ViewBinding(InstructionVH instructionVH, View view) {
    this.target = instructionVH;
    instructionVH.ivInstruction = Utils.findRequiredViewAsType(view, ResourceIds.ivInstruction, "field 'ivInstruction'", ImageView.class);
    instructionVH.tvInstruction = Utils.findRequiredViewAsType(view, ResourceIds.tvInstruction, "field 'tvInstruction'", TextView.class);
    // The divider is looked up without a type check, so any view type with this id is accepted.
    instructionVH.vDivider = Utils.findRequiredView(view, ResourceIds.vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    InstructionVH target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivInstruction = null;
    target.tvInstruction = null;
    target.vDivider = null;
  }
}
