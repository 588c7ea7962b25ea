/*
 * Fills the injectable fields of a SplashActivity from six providers given at construction. The
 * constructor or create() stores the providers, and injectMembers later takes one value from each
 * and writes it into the activity. The context field is handed to BaseActivityMembersInjector
 * instead of being assigned here. Each get() runs at injection time, so the providers' own scoping
 * decides whether the activity receives a shared or a new object.
 */
package alrelio.android.consumer.splash;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import app.preferences.AppPreferences;
import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final javax.inject.Provider<Dialog> dialogProvider;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Context> appContextProvider;

  private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;

  private final javax.inject.Provider<AppPreferences> storageProvider;

  private final javax.inject.Provider<CleverTapTracker> commonProvider;

  public SplashActivityMembersInjector(
      javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider,
      javax.inject.Provider<AppPreferences> storageProvider,
      javax.inject.Provider<CleverTapTracker> commonProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, on its first get().
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  /**
   * Static entry point that does the same as the constructor but returns the object typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<SplashActivity> create(
      javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider,
      javax.inject.Provider<AppPreferences> storageProvider,
      javax.inject.Provider<CleverTapTracker> commonProvider) {
    return new SplashActivityMembersInjector(
        dialogProvider,
        contextProvider,
        appContextProvider,
        bottomSheetProvider,
        storageProvider,
        commonProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity is rejected before any provider is called, so no dependency is created for a
    // target that cannot hold it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The base injector receives the provider itself, not a value, so the base activity's context
    // field is filled by the same code every subclass uses.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    // appContext and context share the type Context but come from separate providers, so they may
    // hold different objects.
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = storageProvider.get();
    instance.commonComponent = commonProvider.get();
  }
}
