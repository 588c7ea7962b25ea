/*
 * Fills HomeFragment's view fields from a source view and makes the About Us image open the About
 * Us screen when tapped. The constructor keeps the target and the clicked view so that unbind can
 * later null every field and detach the listener. The binding can be cleared only once.
 */
package alrelio.android.consumer.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.common.customViews.VerticalSwipeRefresh;

/**
 * Binds the same views as HomeFragmentMedion_ViewBinding except tvAppVersion. Every lookup throws
 * if the id is missing or the view has another type.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View viewIvAboutUs;

  /**
   * target is final so the click listener below can capture it.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.srlGetHomePage = Utils.findRequiredViewAsType(source, ResourceIds.srlGetHomePage, "field "
        + "'srlGetHomePage'", VerticalSwipeRefresh.class);
    target.rlHomeBanner = Utils.findRequiredViewAsType(source, ResourceIds.rlHomeBanner, "field "
        + "'rlHomeBanner'", RelativeLayout.class);
    target.vpHomebanner = Utils.findRequiredViewAsType(source, ResourceIds.vpHomeBanner, "field "
        + "'vpHomebanner'", ViewPager.class);
    target.rvActions = Utils.findRequiredViewAsType(source, ResourceIds.rvActions, "field "
        + "'rvActions'", RecyclerView.class);
    target.llTrackService = Utils.findRequiredViewAsType(source, ResourceIds.llTrackService, "field "
        + "'llTrackService'", LinearLayout.class);
    target.rvTrackService = Utils.findRequiredViewAsType(source, ResourceIds.rvTrackService, "field "
        + "'rvTrackService'", RecyclerView.class);

    View view;
    // ivAboutUs is both a field and the debounced click target that opens About Us.
    view = Utils.findRequiredView(source, ResourceIds.ivAboutUs, "field 'ivAboutUs' and method "
        + "'navigateToAboutUsActivity'");
    // castView checks the type of the view already found, so one lookup serves both the field and
    // the click listener.
    target.ivAboutUs = Utils.castView(view, ResourceIds.ivAboutUs, "field 'ivAboutUs'", ImageView.class
    );
    viewIvAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToAboutUsActivity();
      }
    });
    target.tvHomeToolbar = Utils.findRequiredViewAsType(source, ResourceIds.tvHomeToolbar, "field "
        + "'tvHomeToolbar'", TextView.class);
    target.nsvHomeFragment = Utils.findRequiredViewAsType(source, ResourceIds.nsvHomeFragment, "field "
        + "'nsvHomeFragment'", NestedScrollView.class);
  }

  /**
   * Clears the bound view fields and the click listener.
   */
  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws here, unlike HomeFragmentMedion_ViewBinding, which returns quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call to unbind hits the check above.
    this.target = null;

    // Nulling the fields stops the fragment from holding on to a view hierarchy it no longer uses.
    target.srlGetHomePage = null;
    target.rlHomeBanner = null;
    target.vpHomebanner = null;
    target.rvActions = null;
    target.llTrackService = null;
    target.rvTrackService = null;
    target.ivAboutUs = null;
    target.tvHomeToolbar = null;
    target.nsvHomeFragment = null;

    // The anonymous listener captures target, so detaching it drops the view's reference to the
    // fragment.
    viewIvAboutUs.setOnClickListener(null);
    viewIvAboutUs = null;
  }
}
