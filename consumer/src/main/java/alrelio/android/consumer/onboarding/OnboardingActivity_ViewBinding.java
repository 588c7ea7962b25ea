/*
 * Binds the onboarding activity's pager, background scroller, background image, progress bar and
 * dot list to its fields by resource id. The one-argument constructor passes the window's decor
 * view to the two-argument one, which lets the base binding run on the same source first and then
 * fills each field, throwing if a view is missing or has the wrong type.
 */
package alrelio.android.consumer.onboarding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import app.injection.ResourceIds;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Assigns the activity's view fields from the given root by resource id.
 */
public class OnboardingActivity_ViewBinding extends BaseActivity_ViewBinding {

  public OnboardingActivity_ViewBinding(OnboardingActivity target) {
    // The activity form searches from the window's decor view, covering the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
    // The base activity's fields are bound from the same source before this class's own fields.
    super(target, source);

    // Each id must exist in the inflated layout with the listed type, or the lookup throws and
    // binding stops.
    target.vpOnboarding = Utils.findRequiredViewAsType(source, ResourceIds.vpOnboarding, "field 'vpOnboarding'", ViewPager.class);
    target.svOnboarding = Utils.findRequiredViewAsType(source, ResourceIds.svOnboarding, "field 'svOnboarding'", HorizontalScrollView.class);
    target.ivOnboardingBackground = Utils.findRequiredViewAsType(source, ResourceIds.ivOnboardingBackground, "field 'ivOnboardingBackground'", ImageView.class);
    target.clpbOnBoardingProgress = Utils.findRequiredViewAsType(source, ResourceIds.clpbOnBoardingProgress, "field 'clpbOnBoardingProgress'", ContentLoadingProgressBar.class);
    target.rvCircleIndicator = Utils.findRequiredViewAsType(source, ResourceIds.rvCircleIndicator, "field 'rvCircleIndicator'", RecyclerView.class);
  }
}
