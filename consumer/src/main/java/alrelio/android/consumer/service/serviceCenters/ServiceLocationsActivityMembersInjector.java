/*
 * Dagger members injector that fills the injectable fields of a ServiceLocationsActivity from six
 * providers. The constructor stores the providers and create is a static factory that wraps it.
 * Each injectMembers call takes one value from each provider and assigns it to the activity, with
 * the context field handed to BaseActivityMembersInjector.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ServiceLocationsActivityMembersInjector
    implements MembersInjector<ServiceLocationsActivity> {
  private final Provider<Dialog> dialogProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Context> appContextProvider;
  private final Provider<BottomSheetLayout> bottomSheetProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<CleverTapTracker> trackerProvider;

  public ServiceLocationsActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider) {
    // These null checks are assert statements, so they take effect only when assertions are
    // enabled; with assertions off, a null provider is stored as is.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<ServiceLocationsActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider) {
    return new ServiceLocationsActivityMembersInjector(
        dialogProvider,
        contextProvider,
        appContextProvider,
        bottomSheetProvider,
        preferencesProvider,
        trackerProvider);
  }

  @Override
  public void injectMembers(ServiceLocationsActivity instance) {
    // Fails with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection, so whether the activity receives a
    // shared or a fresh object depends on how that provider is scoped.
    instance.loadingDialog = dialogProvider.get();
    // The context goes through the base injector's static helper, which takes the provider itself
    // rather than an already resolved value.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    instance.commonComponent = trackerProvider.get();
  }
}
