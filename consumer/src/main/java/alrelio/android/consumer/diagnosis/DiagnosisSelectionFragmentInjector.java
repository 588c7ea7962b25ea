/*
 * Fills a DiagnosisSelectionFragment's fields from nine providers. The constructor and create only
 * store the providers, in one fixed order. injectMembers first hands the context, application
 * context and activity providers to the base fragment's static helpers. It then assigns the
 * dialog, bottom sheet, session, tracker, presenter and device info fields directly. The
 * AppPreferences provider is read twice, once for session and once for sessionHolder.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;

import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class DiagnosisSelectionFragmentInjector implements MembersInjector<DiagnosisSelectionFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferenceProvider;

  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<DiagnosisHistoryPresenter> diagnosisProvider;

  private final Provider<alrelio.android.consumer.util.DeviceIdentifiers> utilProvider;

  /**
   * Every provider is checked only by assert, so with assertions disabled a null one is kept and
   * fails later, on the first get inside injectMembers.
   */
  public DiagnosisSelectionFragmentInjector(Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferenceProvider, Provider<CleverTapTracker> commonProvider, Provider<DiagnosisHistoryPresenter> diagnosisProvider, Provider<alrelio.android.consumer.util.DeviceIdentifiers> utilProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert diagnosisProvider != null;
    this.diagnosisProvider = diagnosisProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
  }

  /**
   * Argument order must match the constructor. Context appears twice, for contextProvider and
   * applicationContextProvider, so a swap between the two is not caught at compile time.
   */
  public static MembersInjector<DiagnosisSelectionFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferenceProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<DiagnosisHistoryPresenter> diagnosisProvider,
      Provider<alrelio.android.consumer.util.DeviceIdentifiers> utilProvider) {
    return new DiagnosisSelectionFragmentInjector(
             contextProvider
    , applicationContextProvider
    , activityProvider
    , dialogProvider
    , bottomSheetProvider
    , preferenceProvider
    , commonProvider
    , diagnosisProvider
    , utilProvider
     );
  }

  @Override
  public void injectMembers(DiagnosisSelectionFragment instance) {
    // Rejecting null first means no provider is resolved for a failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three base fragment fields are set through static helpers that take the provider itself,
    // before any of this fragment's own fields are assigned.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = preferenceProvider.get();
    instance.tracker = commonProvider.get();
    instance.presenter = diagnosisProvider.get();
    instance.deviceInfo = utilProvider.get();
    // This is a second get on the same provider. session and sessionHolder hold one shared object
    // only if that provider returns the same instance each time.
    instance.sessionHolder = preferenceProvider.get();
  }
}
