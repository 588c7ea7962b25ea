/*
 * Fills the injectable fields of an IssuesActivity from six providers stored at construction. The
 * constructor and the static create factory only store the providers. Each injectMembers call then
 * asks every provider for a value, so whether instances are shared depends on how those providers
 * are scoped. The context field that belongs to the base activity is set through
 * BaseActivityMembersInjector; the others are assigned directly, so they must be visible from this
 * package.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class IssuesActivityMembersInjector implements MembersInjector<IssuesActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<CleverTapTracker> commonProvider;

  /**
   * Two parameters share the type Provider<Context>, so swapping contextProvider and
   * appContextProvider still compiles but puts each context into the wrong field. The asserts only
   * run when assertions are enabled.
   */
  public IssuesActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> commonProvider) {
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  @Override
  public void injectMembers(IssuesActivity instance) {
    // Rejects null explicitly, so the caller gets a clear message instead of a failure on the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = sessionProvider.get();
    instance.commonComponent = commonProvider.get();
  }

  /**
   * Static factory that behaves like the constructor and returns the injector through its
   * MembersInjector interface.
   */
  public static MembersInjector<IssuesActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> commonProvider) {
    return new IssuesActivityMembersInjector(
        dialogProvider,
        contextProvider,
        appContextProvider,
        bottomSheetProvider,
        sessionProvider,
        commonProvider);
  }
}
