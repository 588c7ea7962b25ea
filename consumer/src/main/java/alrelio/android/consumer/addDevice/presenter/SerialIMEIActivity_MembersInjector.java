/*
 * Implements Dagger's MembersInjector for SerialIMEIActivity. The constructor, or create, stores
 * six providers, and each injectMembers call pulls one value from every provider and writes it
 * into the activity. The base context goes through BaseActivityMembersInjector.injectContext, and
 * the rest are plain field assignments. Those fields must therefore stay visible to this class and
 * keep these names.
 */
package alrelio.android.consumer.addDevice.presenter;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class SerialIMEIActivity_MembersInjector implements MembersInjector<SerialIMEIActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  /**
   * Two providers are Provider<Context>; swapping contextProvider and activityContextProvider still
   * compiles but injects the wrong context.
   */
  public SerialIMEIActivity_MembersInjector(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> activityContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferencesProvider, Provider<CleverTapTracker> analyticsProvider) {
    // The asserts run only when assertions are enabled. Otherwise a null provider first fails when
    // injectMembers calls get() on it.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Passes all six arguments unchanged and in the same order to the constructor.
   */
  public static MembersInjector<SerialIMEIActivity> create(Provider<Dialog> dialogProvider, Provider<Context> contextProvider, Provider<Context> activityContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferencesProvider, Provider<CleverTapTracker> analyticsProvider) {
      return new SerialIMEIActivity_MembersInjector(dialogProvider, contextProvider, activityContextProvider, bottomSheetProvider, preferencesProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(SerialIMEIActivity instance) {
    if (instance == null) {
      // A null activity is rejected before any provider is asked for a value.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection. Whether a later injection receives the
    // same object depends on that provider.
    instance.loadingDialog = dialogProvider.get();
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    // activityContextProvider fills appContext and analyticsProvider fills commonComponent; this
    // method fixes the pairing, not the names.
    instance.appContext = activityContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    instance.commonComponent = analyticsProvider.get();
  }
}
