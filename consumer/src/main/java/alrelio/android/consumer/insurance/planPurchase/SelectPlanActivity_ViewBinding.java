/*
 * Binds the plan-selection activity's ivCross image and sends its clicks to exit, after the base
 * binding has bound its own views. The one-argument form searches the window's decor view.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.ImageView;

import app.injection.ResourceIds;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SelectPlanActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SelectPlanActivity_ViewBinding(SelectPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectPlanActivity_ViewBinding(SelectPlanActivity target, View source) {
    super(target, source);

    View view;
    // A single lookup serves both the ivCross field and the click handler; castView then checks
    // that the view is an ImageView.
    view = Utils.findRequiredView(source, ResourceIds.ivCross, "field 'ivCross' and method 'exit'");
    target.ivCross = Utils.castView(view, ResourceIds.ivCross, "field 'ivCross'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
  }
}
