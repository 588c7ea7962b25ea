/*
 * Fills the injectable fields of a TimeSlotFragment from eight providers held since construction.
 * injectMembers first hands the context, application context and activity providers to the
 * BaseFragment_MembersInjector helpers. It then pulls one instance from each remaining provider
 * and writes it straight into the fragment's loading dialog, bottom sheet, session, tracker and
 * presenter fields. create is a static factory that forwards to the constructor with the same
 * argument order.
 */
package alrelio.android.consumer.service.schedule.timeslot;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import app.preferences.AppPreferences;
import app.ui.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class TimeSlotFragment_MembersInjector implements MembersInjector<TimeSlotFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<TimeSlotPresenter> presenterProvider;

  /**
   * The null checks are Java assert statements, so they run only when assertions are enabled;
   * otherwise a null provider is stored and fails later on get().
   */
  public TimeSlotFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<TimeSlotPresenter> presenterProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TimeSlotFragment instance) {
    // A null fragment is rejected before any provider is touched, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, appContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // Each injection calls get() again, so whether two fragments share a dialog or presenter
    // depends on how each provider is bound, not on this class.
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // Preferences land in the session field, and the CleverTapTracker provider, named
    // commonProvider, feeds the tracker field.
    instance.session = preferencesProvider.get();
    instance.tracker = commonProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<TimeSlotFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<TimeSlotPresenter> presenterProvider) {
    return new TimeSlotFragment_MembersInjector(contextProvider, appContextProvider, activityProvider, dialogProvider, bottomSheetProvider, preferencesProvider, commonProvider, presenterProvider);
  }
}
