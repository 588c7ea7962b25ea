/*
 * Fills WriteIssueActivity's injected fields: injectMembers takes one value from each provider and
 * assigns it straight to the activity. The base context is the exception: it goes through the base
 * class's injector helper. Two separate Context providers feed two different targets, so swapping
 * them in create or the constructor would still compile but would inject the wrong context.
 */
package alrelio.android.consumer.service.issues.writeIssue;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class WriteIssueActivityMembersInjector implements MembersInjector<WriteIssueActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> baseContextProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  public WriteIssueActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> baseContextProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider surfaces
    // at the first injectMembers call.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert baseContextProvider != null;
    this.baseContextProvider = baseContextProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(WriteIssueActivity instance) {
    // The explicit check makes a null activity fail at once with a clear message, not at the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The helper receives the provider itself rather than a value, so it decides when get is
    // called.
    BaseActivityMembersInjector.injectContext(instance, baseContextProvider);
    instance.appContext = contextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    // The tracker goes into commonComponent, which onResume uses to report screen views, so this
    // assignment has to happen before the activity resumes.
    instance.commonComponent = trackerProvider.get();
  }

  public static MembersInjector<WriteIssueActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> baseContextProvider,
      Provider<Context> contextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider) {
    return new WriteIssueActivityMembersInjector(
        dialogProvider,
        baseContextProvider,
        contextProvider,
        bottomSheetProvider,
        preferencesProvider,
        trackerProvider);
  }}
