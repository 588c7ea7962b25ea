package alrelio.android.consumer.user.profile;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Dagger members injector that fills AboutUsActivity's fields from six providers. The factory
 * method and the constructor only store the providers. All work happens in injectMembers, which
 * calls get() once per provider at injection time and assigns each result to one field of the
 * activity. The context is the exception: its provider is handed to
 * BaseActivityMembersInjector.injectContext instead of being resolved here.
 */
public final class AboutUsActivityMembersInjector implements MembersInjector<AboutUsActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<AppPreferences> appSettingsProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  public AboutUsActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> appSettingsProvider,
      Provider<CleverTapTracker> analyticsProvider) {
    // These are Java asserts, so they are checked only when assertions are enabled. Otherwise a
    // null provider is stored and fails later, with a NullPointerException inside injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Equivalent to calling the constructor; the argument order must match it exactly, because both
   * context providers share the type Provider<Context>.
   */
  public static MembersInjector<AboutUsActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> appSettingsProvider,
      Provider<CleverTapTracker> analyticsProvider) {  
    return new AboutUsActivityMembersInjector(
        dialogProvider,
        contextProvider,
        appContextProvider,
        bottomSheetLayoutProvider,
        appSettingsProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(AboutUsActivity instance) {
    // A null target fails fast with an explicit message, before any provider is resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The provider itself, not a resolved value, goes to the base helper, so the base class
    // decides when to resolve it.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetLayoutProvider.get();
    // The AppPreferences value is stored in the field named session, and below the
    // CleverTapTracker goes into commonComponent.
    instance.session = appSettingsProvider.get();
    instance.commonComponent = analyticsProvider.get();
  }

}
