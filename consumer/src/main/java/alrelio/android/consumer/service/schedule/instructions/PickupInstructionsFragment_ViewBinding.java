/*
 * Binds PickupInstructionsFragment's views from a root view using ButterKnife. The constructor
 * looks up the required views by id, casts them and wires the save tap to buttonSaveClicked, and
 * unbind clears those references.
 */
package alrelio.android.consumer.service.schedule.instructions;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.R;

/**
 * Binds the list and the save button. Taps go through a debouncing listener, so rapid repeat taps
 * are dropped.
 */
public class PickupInstructionsFragment_ViewBinding implements Unbinder {
  private PickupInstructionsFragment target;
  public PickupInstructionsFragment_ViewBinding(final PickupInstructionsFragment target, View source) {
    this.target = target;
    // Throws if the id is missing or the view has another type; the string names the field in that
    // error message.
    target.rvPickupInstructions = Utils.findRequiredViewAsType(source, R.id.rvPickupInstructions, "field 'rvPickupInstructions'", RecyclerView.class);
    View view;
    // The description names both the field and the click method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.btnSavePickupInstructions, "field 'btnSavePickupInstructions' and method 'buttonSaveClicked'");
    target.btnSavePickupInstructions = Utils.castView(view, R.id.btnSavePickupInstructions, "field 'btnSavePickupInstructions'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PickupInstructionsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the check above.
    this.target = null;
    target.rvPickupInstructions = null;
    target.btnSavePickupInstructions = null;
  }
}
