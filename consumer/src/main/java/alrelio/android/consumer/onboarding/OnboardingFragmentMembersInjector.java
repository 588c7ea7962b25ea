/*
 * Fills the injectable fields of an OnboardingFragment from seven providers captured at
 * construction. Unlike the activity injectors, the constructor and create factory take
 * applicationContext first. The three base-fragment fields are filled before the fragment's own
 * fields, each by passing a provider to BaseFragment_MembersInjector. The other four providers are
 * resolved with get() and assigned directly, with the CleverTapTracker landing in tracker and
 * AppPreferences in session.
 */
package alrelio.android.consumer.onboarding;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import app.ui.base.BaseFragment_MembersInjector;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class OnboardingFragmentMembersInjector implements MembersInjector<OnboardingFragment>{
	  private final Provider<Context> applicationContext;

	  private final Provider<Context> context;

	  /**
	   * Passed whole to the base injector; this class never calls get() on it.
	   */
	  private final Provider<Activity> activity;

	  private final Provider<Dialog> dialog;

	  private final Provider<BottomSheetLayout> bottomSheetLayout;

	  private final Provider<AppPreferences> navigator;

	  private final Provider<CleverTapTracker> analytics;

	  public OnboardingFragmentMembersInjector(Provider<Context> applicationContext,
	      Provider<Context> context,
	      Provider<Activity> activity,
	      Provider<Dialog> dialog,
	      Provider<BottomSheetLayout> bottomSheetLayout,
	      Provider<AppPreferences> navigator,
	      Provider<CleverTapTracker> analytics) {
	    // Checked only when assertions are enabled, so a null provider otherwise surfaces later
	    // when it is used.
	    assert applicationContext != null;
	    this.applicationContext = applicationContext;
	    assert context != null;
	    this.context = context;
	    assert activity != null;
	    this.activity = activity;
	    assert dialog != null;
	    this.dialog = dialog;
	    assert bottomSheetLayout != null;
	    this.bottomSheetLayout = bottomSheetLayout;
	    assert navigator != null;
	    this.navigator = navigator;
	    assert analytics != null;
	    this.analytics = analytics;
	  }

	  public static MembersInjector<OnboardingFragment> create(Provider<Context> applicationContext,
	      Provider<Context> context,
	      Provider<Activity> activity,
	      Provider<Dialog> dialog,
	      Provider<BottomSheetLayout> bottomSheetLayout,
	      Provider<AppPreferences> navigator,
	      Provider<CleverTapTracker> analytics) {
	    return new OnboardingFragmentMembersInjector(applicationContext, context, activity, dialog, bottomSheetLayout, navigator, analytics);
	  }

	  @Override
	  public void injectMembers(OnboardingFragment instance) {
	    // Throws before any field is touched, so a null fragment is never partly injected.
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    // The base-fragment helpers receive providers rather than values, in the order context,
	    // app context, activity.
	    BaseFragment_MembersInjector.injectContext(instance, applicationContext);
	    BaseFragment_MembersInjector.injectAppContext(instance, context);
	    BaseFragment_MembersInjector.injectActivity(instance, activity);
	    // Only these four providers are resolved here, with one get() call each per injection.
	    instance.loadingDialog = dialog.get();
	    instance.bottomSheetLayout = bottomSheetLayout.get();
	    instance.session = navigator.get();
	    instance.tracker = analytics.get();
	  }
}
