/*
 * Fills the injectable fields of a PagerOnboardingActivity using the same six providers, argument
 * order and assignment order as the plain onboarding activity's injector. The create factory only
 * forwards to the constructor, which stores the providers. injectMembers resolves them on each
 * call and writes the values onto the activity. The base-class context goes to
 * BaseActivityMembersInjector unresolved, while the other five are read with get() and assigned to
 * loadingDialog, appContext, bottomSheet, session and commonComponent.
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

public final class PagerOnboardingActivityMembersInjector implements MembersInjector<PagerOnboardingActivity>{
	  private final Provider<Context> applicationContext;

	  private final Provider<Context> context;

	  private final Provider<Dialog> dialog;

	  private final Provider<BottomSheetLayout> bottomSheetLayout;

	  private final Provider<AppPreferences> navigator;

	  private final Provider<CleverTapTracker> analytics;

	  public PagerOnboardingActivityMembersInjector(Provider<Dialog> dialog,
	      Provider<Context> applicationContext,
	      Provider<Context> context,
	      Provider<BottomSheetLayout> bottomSheetLayout,
	      Provider<AppPreferences> navigator,
	      Provider<CleverTapTracker> analytics) {
	    // With assertions disabled these checks do nothing and a null provider fails only when
	    // injectMembers calls it.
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

	  public static MembersInjector<PagerOnboardingActivity> create(Provider<Dialog> dialog,
	      Provider<Context> applicationContext,
	      Provider<Context> context,
	      Provider<BottomSheetLayout> bottomSheetLayout,
	      Provider<AppPreferences> navigator,
	      Provider<CleverTapTracker> analytics) {
	    return new PagerOnboardingActivityMembersInjector(dialog, applicationContext, context, bottomSheetLayout, navigator, analytics);
	  }

	  @Override
	  public void injectMembers(PagerOnboardingActivity instance) {
	    // A null target fails here with NullPointerException before any provider is touched.
	    if (instance == null) {
	      throw new NullPointerException("Cannot inject members into a null reference");
	    }
	    // The dialog is resolved and stored before the base-class injection, so it is already set
	    // even if that call throws.
	    instance.loadingDialog = dialog.get();
	    BaseActivityMembersInjector.injectContext(instance, applicationContext);
	    instance.appContext = context.get();
	    instance.bottomSheet = bottomSheetLayout.get();
	    instance.session = navigator.get();
	    instance.commonComponent = analytics.get();
	  }

	}
