/*
 * Connects the purchase-success screen's views to the activity's fields and sends two click
 * targets to the activity's goToHome. The one-argument constructor searches the window's decor
 * view and passes it to the two-argument constructor. That constructor lets the base binding bind
 * its views first, then assigns six required views with type checks and attaches debounced click
 * listeners. If a view is missing or has the wrong type, the lookup throws during construction.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.injection.ResourceIds;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class PurchaseSuccessfulActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PurchaseSuccessfulActivity_ViewBinding(PurchaseSuccessfulActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  public PurchaseSuccessfulActivity_ViewBinding(PurchaseSuccessfulActivity target, View source) {
    super(target, source);

    // The field rvSelectPlans is bound from the rvSelectPlan id; the quoted description only
    // appears in the error message when the lookup fails.
    target.rvSelectPlans = Utils.findRequiredViewAsType(source, ResourceIds.rvSelectPlan, "field 'rvSelectPlans'", RecyclerView.class);
    target.tvResponse = Utils.findRequiredViewAsType(source, ResourceIds.tvResponse, "field 'tvResponse'", TextView.class);
    target.flLoader = Utils.findRequiredViewAsType(source, ResourceIds.flLoader, "field 'flLoader'", FrameLayout.class);
    target.flEmptyPlans = Utils.findRequiredViewAsType(source, ResourceIds.flEmptyPlans, "field 'flEmptyPlans'", FrameLayout.class);
    target.tvBuyMore = Utils.findRequiredViewAsType(source, ResourceIds.tvBuyMore, "field 'tvBuyMore'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, ResourceIds.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // The cross icon and the next text both call goToHome, so either tap ends in the same handler.
    view = Utils.findRequiredView(source, ResourceIds.ivCross, "method 'goToHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome();
      }
    });
    view = Utils.findRequiredView(source, ResourceIds.tvNext, "method 'goToHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToHome();
      }
    });
  }
}
