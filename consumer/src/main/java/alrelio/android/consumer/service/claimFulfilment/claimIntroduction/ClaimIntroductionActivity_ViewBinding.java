/*
 * Connects ClaimIntroductionActivity to its layout: it looks up the circle indicator RecyclerView
 * and the ViewPager by id and stores them in the activity, then routes clicks on the next button
 * to the activity's onClick.
 */
package alrelio.android.consumer.service.claimFulfilment.claimIntroduction;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class ClaimIntroductionActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ClaimIntroductionActivity_ViewBinding(ClaimIntroductionActivity target) {
    // Using the window's decor view means the content view must already be set, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClaimIntroductionActivity_ViewBinding(final ClaimIntroductionActivity target, View source) {
    super(target, source);

    View view;
    target.rvCircleIndicator = Utils.findRequiredViewAsType(source, ResourceIds.rvCircleIndicator, "field 'rvCircleIndicator'", RecyclerView.class);
    target.vpClaimIntroduction = Utils.findRequiredViewAsType(source, ResourceIds.vpClaimIntroduction, "field 'vpClaimIntroduction'", ViewPager.class);
    view = Utils.findRequiredView(source, ResourceIds.btnNext, "method 'onClick'");
    // The debouncing listener drops a click that follows another too closely, keeping a quick
    // double tap from advancing two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }
}
