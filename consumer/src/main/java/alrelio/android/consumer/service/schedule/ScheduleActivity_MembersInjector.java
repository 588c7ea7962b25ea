/*
 * Injects ScheduleActivity's dependencies for Dagger. It keeps six providers, built through create
 * or the constructor. injectMembers takes one value from each provider and assigns it to the
 * activity's inherited fields, except the context, which goes through BaseActivityMembersInjector.
 */
package alrelio.android.consumer.service.schedule;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ScheduleActivity_MembersInjector implements MembersInjector<ScheduleActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> sharedPreferencesProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  public ScheduleActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> sharedPreferencesProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, in injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the parameter order that the
   * field assignments depend on.
   */
  public static MembersInjector<ScheduleActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> sharedPreferencesProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider) {
    return new ScheduleActivity_MembersInjector(
        dialogProvider,
        contextProvider,
        appContextProvider,
        bottomSheetProvider,
        sharedPreferencesProvider,
        cleverTapTrackerProvider);
  }

  @Override
  public void injectMembers(ScheduleActivity instance) {
    // Rejects a null activity with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The provider itself, not a value from it, is handed to the base injector, which assigns the
    // context field.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    // The AppPreferences instance is stored in the field named session.
    instance.session = sharedPreferencesProvider.get();
    // The CleverTapTracker is stored in the field named commonComponent.
    instance.commonComponent = cleverTapTrackerProvider.get();
  }
}
