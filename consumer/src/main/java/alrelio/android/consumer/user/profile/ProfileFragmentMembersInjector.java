/*
 * Dagger members injector that fills ProfileFragment's fields from seven providers. The factory
 * and the constructor only store the providers. injectMembers then does all the work. The context,
 * the app context and the activity providers are handed to static BaseFragment_MembersInjector
 * helpers. The other four are resolved with get() and assigned directly. The tracker it sets is
 * the one ProfileFragment uses for its screen-view events.
 */
package alrelio.android.consumer.user.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;
import app.ui.base.BaseFragment_MembersInjector;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ProfileFragmentMembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<AppPreferences> appSettingsProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  public ProfileFragmentMembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> appSettingsProvider,
      Provider<CleverTapTracker> analyticsProvider) {
    // Java asserts: they are checked only when assertions are enabled, so otherwise a null
    // provider is first noticed when injectMembers dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same as the constructor; the order matters because contextProvider and appContextProvider have
   * the same type, and swapping them would still compile.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> appSettingsProvider,
      Provider<CleverTapTracker> analyticsProvider) {  
    return new ProfileFragmentMembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetLayoutProvider,
        appSettingsProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // A null fragment is rejected before any helper or provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These three pass the providers themselves, so the base-fragment helpers decide when each is
    // resolved.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, appContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    // The AppPreferences value goes into the field named session.
    instance.session = appSettingsProvider.get();
    instance.tracker = analyticsProvider.get();
  }

}
