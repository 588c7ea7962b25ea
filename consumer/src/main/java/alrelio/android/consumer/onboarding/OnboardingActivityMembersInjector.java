/*
 * Fills the injectable fields of an OnboardingActivity from six providers held since construction.
 * The static create factory and the constructor take the providers in the same order, dialog
 * first, and keep them in final fields, so one injector can serve many injections. Each
 * injectMembers call resolves the providers and writes the results onto the activity, handing the
 * base-class context to BaseActivityMembersInjector.
 */
package alrelio.android.consumer.onboarding;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class OnboardingActivityMembersInjector implements MembersInjector<OnboardingActivity>{
	  private final Provider<Context> applicationContext;

	  private final Provider<Context> context;

	  private final Provider<Dialog> dialog;

	  private final Provider<BottomSheetLayout> bottomSheetLayout;

	  /**
	   * Supplies the AppPreferences that injectMembers writes into the activity's session field.
	   */
	  private final Provider<AppPreferences> navigator;

	  /**
	   * Supplies the CleverTapTracker that ends up in the activity's commonComponent field.
	   */
	  private final Provider<CleverTapTracker> analytics;

	  public OnboardingActivityMembersInjector(Provider<Dialog> dialog,
	      Provider<Context> applicationContext,
	      Provider<Context> context,
	      Provider<BottomSheetLayout> bottomSheetLayout,
	      Provider<AppPreferences> navigator,
	      Provider<CleverTapTracker> analytics) {
	    // These asserts run only when Java assertions are enabled; without them a null provider is
	    // stored and fails at its first get() in injectMembers.
	    assert dialog != null;
	    this.dialog = dialog;
	    assert applicationContext != null;
	    this.applicationContext = applicationContext;
	    assert context != null;
	    this.context = context;
	    assert bottomSheetLayout != null;
	    this.bottomSheetLayout = bottomSheetLayout;
	    assert navigator != null;
	    this.navigator = navigator;
	    assert analytics != null;
	    this.analytics = analytics;
	  }

	  public static MembersInjector<OnboardingActivity> create(Provider<Dialog> dialog,
	      Provider<Context> applicationContext,
	      Provider<Context> context,
	      Provider<BottomSheetLayout> bottomSheetLayout,
	      Provider<AppPreferences> navigator,
	      Provider<CleverTapTracker> analytics) {
	    return new OnboardingActivityMembersInjector(dialog, applicationContext, context, bottomSheetLayout, navigator, analytics);
	  }

	  @Override
	  public void injectMembers(OnboardingActivity instance) {
	    // A null target is rejected before any provider is resolved.
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    instance.loadingDialog = dialog.get();
	    // The provider itself is passed, not a resolved value, so this injector does not decide
	    // when the base-class context is read.
	    BaseActivityMembersInjector.injectContext(instance, applicationContext);
	    instance.appContext = context.get();
	    instance.bottomSheet = bottomSheetLayout.get();
	    instance.session = navigator.get();
	    instance.commonComponent = analytics.get();
	  }

	}
