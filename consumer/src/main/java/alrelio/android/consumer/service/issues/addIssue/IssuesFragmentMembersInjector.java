/*
 * Fills the injectable fields of an IssuesFragment, including its IssuesPresenter, from eight
 * providers stored at construction. The context, application context and activity belong to the
 * base fragment and are set through the static helpers of BaseFragment_MembersInjector. The other
 * five are assigned directly, so those fields must be visible from this package. Each
 * injectMembers call asks every provider for a value, and whether instances are shared depends on
 * how the providers are scoped.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;

import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class IssuesFragmentMembersInjector implements MembersInjector<IssuesFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<IssuesPresenter> presenterProvider;

  /**
   * contextProvider and appContextProvider have the same type, so argument order alone decides
   * which field gets which context. The asserts run only when assertions are enabled.
   */
  public IssuesFragmentMembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<IssuesPresenter> presenterProvider) {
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
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(IssuesFragment instance) {
    // Fails fast with an explicit message rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-fragment fields are filled first through the shared helpers, then this class's own
    // fields, ending with the presenter.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, appContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = sessionProvider.get();
    instance.tracker = commonProvider.get();
    instance.issuesPresenter = presenterProvider.get();
  }

  /**
   * Static factory that behaves like the constructor and returns the injector through its
   * MembersInjector interface.
   */
  public static MembersInjector<IssuesFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<IssuesPresenter> presenterProvider) {
    return new IssuesFragmentMembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        sessionProvider,
        commonProvider,
        presenterProvider);
  }
}
