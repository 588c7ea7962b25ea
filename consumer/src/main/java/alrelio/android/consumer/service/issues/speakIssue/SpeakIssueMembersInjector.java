/*
 * Dagger members injector that fills a SpeakIssueActivity's inherited base fields and its
 * presenter from seven providers. create builds it, and each injectMembers call pulls one value
 * from every provider and writes it straight into the activity's fields. The base context is set
 * through BaseActivityMembersInjector, and the rest are assigned directly.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class SpeakIssueMembersInjector implements MembersInjector {

  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  private final Provider<SpeakIssuePresenter> presenterProvider;

  public SpeakIssueMembersInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<SpeakIssuePresenter> presenterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside injectMembers.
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
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Declared against the raw MembersInjector type, so this overload casts and throws
   * ClassCastException for anything other than this activity.
   */
  @Override
  public void injectMembers(Object instance) {
    injectMembers((SpeakIssueActivity) instance);
  }

  public static  MembersInjector<SpeakIssueActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<SpeakIssuePresenter> presenterProvider) {
    return new SpeakIssueMembersInjector(dialogProvider,
        contextProvider,
        appContextProvider,
        bottomSheetProvider,
        preferencesProvider,
        trackerProvider,
        presenterProvider);
  }

  /**
   * A null instance fails at once. The presenter must be set before initScreen runs,
   * because createNewRecording calls it.
   */
  public void injectMembers(SpeakIssueActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The context field is set through the base injector's helper rather than by direct
    // assignment.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    // The tracker provider feeds the field named commonComponent.
    instance.commonComponent = trackerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
