/*
 * Binds a RaiseRequestResponseFragment's views to its fields and wires two click handlers:
 * tvAction calls takeAction and ivCross calls exitActivity. Every lookup is required, so a layout
 * lacking any of these ids fails at bind time with an exception naming the field or method. Clicks
 * go through DebouncingOnClickListener, which ignores repeat clicks in quick succession.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import alrelio.android.consumer.R;

public class RaiseRequestResponseFragment_ViewBinding implements Unbinder {
  public RaiseRequestResponseFragment_ViewBinding(final RaiseRequestResponseFragment target,
      View source) {
    View view;
    // tvAction is looked up once and used both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.tvAction, "field 'tvAction' and method 'takeAction'");
    target.tvAction = Utils.castView(view, R.id.tvAction, "field 'tvAction'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeAction();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvResponse = Utils.findRequiredViewAsType(source, R.id.tvResponse, "field 'tvResponse'", TextView.class);
    target.tvExtraText = Utils.findRequiredViewAsType(source, R.id.tvExtraText, "field 'tvExtraText'", TextView.class);
    target.vDividerExtratext = Utils.findRequiredView(source, R.id.vDividerExtratext, "field 'vDividerExtratext'");
    target.ivRaiseRequestThumbnail = Utils.findRequiredViewAsType(source, R.id.ivRaiseRequestThumbnail, "field 'ivRaiseRequestThumbnail'", ImageView.class);
    // ivCross is only a click target and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ivCross, "method 'exitActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exitActivity();
      }
    });
  }

  /**
   * Nothing is cleared here, so the fragment keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
