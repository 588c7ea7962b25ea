/*
 * Injects the dependencies of an InboxFragment from eight providers. The three base-fragment
 * fields (context, app context, activity) are set through BaseFragment_MembersInjector helpers,
 * which receive the provider objects themselves. The five inbox fields get one value each, pulled
 * with get() at injection time. The fragment's dialog, bottom sheet, preferences, tracker and
 * presenter stay unset until injectMembers runs on it.
 */
package alrelio.android.consumer.home.inbox;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;

import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class InboxFragmentInjector implements MembersInjector<InboxFragment> {
  private final Provider<Context> contextProvider;

  /**
   * Goes to injectAppContext, not injectContext. It has the same Provider<Context> type as
   * contextProvider, so the two can be swapped without any compile error.
   */
  private final Provider<Context> baseContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  private final Provider<CleverTapTracker> cleverTapTrackerProvider;

  private final Provider<NotificationPresenter> presenterProvider;

  /**
   * Stores the providers in the same order that create passes them. Because two parameters share
   * the Context type, that positional order is the only thing keeping the context and app context
   * apart.
   */
  public InboxFragmentInjector(Provider<Context> contextProvider,
      Provider<Context> baseContextProvider, Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<NotificationPresenter> presenterProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert baseContextProvider != null;
    this.baseContextProvider = baseContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert cleverTapTrackerProvider != null;
    this.cleverTapTrackerProvider = cleverTapTrackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InboxFragment instance) {
    // Rejects a null fragment before any provider is touched, so no dependency is created for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled first, and the provider is handed over rather than a value.
    // How the base fragment resolves it is decided in BaseFragment_MembersInjector.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, baseContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // Each get() runs once per injection. Whether the fragment receives a fresh or a shared object
    // depends on how each provider is bound.
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.session = appPreferencesProvider.get();
    instance.tracker = cleverTapTrackerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static entry point that only wraps the constructor. It keeps the same parameter order, so
   * callers can hold the result as a plain MembersInjector.
   */
  public static MembersInjector<InboxFragment> create(Provider<Context> contextProvider,
      Provider<Context> baseContextProvider, Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CleverTapTracker> cleverTapTrackerProvider,
      Provider<NotificationPresenter> presenterProvider) {
    return new InboxFragmentInjector(contextProvider, baseContextProvider, activityProvider,
        dialogProvider, bottomSheetLayoutProvider, appPreferencesProvider,
        cleverTapTrackerProvider, presenterProvider);
  }
}
