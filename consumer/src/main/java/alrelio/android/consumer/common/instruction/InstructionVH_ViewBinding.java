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

  public InstructionVH_ViewBinding(InstructionVH instructionVH, View view) {
    instructionVH.ivInstruction = Utils.findRequiredViewAsType(view, ResourceIds.ivInstruction, "field 'ivInstruction'", ImageView.class);
    instructionVH.tvInstruction = Utils.findRequiredViewAsType(view, ResourceIds.tvInstruction, "field 'tvInstruction'", TextView.class);
    instructionVH.vDivider = Utils.findRequiredView(view, ResourceIds.vDivider, "field 'vDivider'");
  }
}
