/*
 * Binds the home fragment's view fields from the inflated root and sends clicks on the about-us
 * icon to navigateToAboutUsActivity. The constructor must run before the fragment touches any of
 * these fields. unbind nulls them all and detaches the click listener, and a second unbind call
 * returns at once because target is already cleared.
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

public class HomeFragmentMedion_ViewBinding implements Unbinder {
  private HomeFragmentMedion target;

  /**
   * Kept only so that unbind can remove the click listener from the same view.
   */
  private View viewAboutUs;

  public HomeFragmentMedion_ViewBinding(final HomeFragmentMedion target, View source) {
    this.target = target;
    // Each lookup throws if the id is absent or the view is not of the given class, so after
    // construction every bound field is non-null.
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
    // The about-us view is looked up once and then cast, because the same view fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, ResourceIds.ivAboutUs, "field 'ivAboutUs' and method "
        + "'navigateToAboutUsActivity'");
    target.ivAboutUs = Utils.castView(view, ResourceIds.ivAboutUs, "field 'ivAboutUs'", ImageView.class
    );
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigateToAboutUsActivity();
      }
    });
    target.tvHomeToolbar = Utils.findRequiredViewAsType(source, ResourceIds.tvHomeToolbar, "field "
        + "'tvHomeToolbar'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, ResourceIds.tvAppVersion, "field "
        + "'tvAppVersion'", TextView.class);
    target.nsvHomeFragment = Utils.findRequiredViewAsType(source, ResourceIds.nsvHomeFragment, "field "
        + "'nsvHomeFragment'", NestedScrollView.class);
  }

  /**
   * Clears the bound view fields and the click listener.
   */
  @Override
  public void unbind() {
    // Clearing target first makes repeated unbind calls no-ops, while the local copy keeps the
    // fragment reachable for the nulling below.
    HomeFragmentMedion target = this.target;
    if (target == null) return;
    this.target = null;

    target.srlGetHomePage = null;
    target.rlHomeBanner = null;
    target.vpHomebanner = null;
    target.rvActions = null;
    target.llTrackService = null;
    target.rvTrackService = null;
    target.ivAboutUs = null;
    target.tvHomeToolbar = null;
    target.tvAppVersion = null;
    target.nsvHomeFragment = null;

    // Removing the listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
  }
}
