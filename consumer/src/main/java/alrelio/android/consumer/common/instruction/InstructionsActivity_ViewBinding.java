/*
 * Looks up the activity's views by id under a given root view and wires two debounced click
 * handlers. With the one-argument constructor, the root is the window's decor view. Every lookup
 * is required, so a layout missing any id throws during binding. The OK button calls
 * clickedButton, and the activity_instructions view calls exitActivity.
 */
package alrelio.android.consumer.common.instruction;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class InstructionsActivity_ViewBinding extends BaseActivity_ViewBinding {

  public InstructionsActivity_ViewBinding(InstructionsActivity instructionsActivity) {
    this(instructionsActivity, instructionsActivity.getWindow().getDecorView());
  }

  public InstructionsActivity_ViewBinding(final InstructionsActivity target, View view) {
    // The base-class binding runs first, before this class's own fields.
    super(target, view);

    target.rvInstructions = Utils.findRequiredViewAsType(view, ResourceIds.rvInstructions, "field 'rvInstructions'", RecyclerView.class);
    target.llContainer = Utils.findRequiredViewAsType(view, ResourceIds.llContainer, "field 'llContainer'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(view, ResourceIds.tvTitle, "field 'tvTitle'", TextView.class);
    // The button is found once as a View, so the same instance is cast into the field and given
    // the listener.
    View view2 = Utils.findRequiredView(view, ResourceIds.btnOk, "field 'btnOk' and method 'clickedButton'");
    target.btnOk = Utils.castView(view2, ResourceIds.btnOk, "field 'btnOk'", Button.class);
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickedButton();
      }
    });
    // Clicks on this view close the screen through exitActivity. The panel's own no-op listener
    // keeps taps inside it from reaching here.
    View view1 = Utils.findRequiredView(view, ResourceIds.activity_instructions, "method 'exitActivity'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitActivity();
      }
    });
  }
}
