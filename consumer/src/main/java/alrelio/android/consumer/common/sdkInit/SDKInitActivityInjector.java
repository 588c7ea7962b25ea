/*
 * Fills the injected fields of an SDKInitActivity from six providers held since construction.
 * injectMembers rejects a null activity, then pulls one value from each provider and assigns it,
 * routing the context through BaseActivityMembersInjector. The get of each provider is called anew
 * on every injection, so scoping is up to the providers.
 */
package alrelio.android.consumer.common.sdkInit;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class SDKInitActivityInjector implements MembersInjector<SDKInitActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  /**
   * Supplies the AppPreferences that end up in the activity's session field.
   */
  private final Provider<AppPreferences> repositoryProvider;

  /**
   * Its value is assigned to commonComponent, which SDKInitActivity passes on to
   * RepairClaimHandler.
   */
  private final Provider<CleverTapTracker> analyticsProvider;

  public SDKInitActivityInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> repositoryProvider,
      Provider<CleverTapTracker> analyticsProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider shows up only
    // when injectMembers calls get.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that only forwards its arguments to the constructor in the same order.
   */
  public static MembersInjector<SDKInitActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> repositoryProvider,
      Provider<CleverTapTracker> analyticsProvider) {
    return new SDKInitActivityInjector(
        dialogProvider,
        contextProvider,
        appContextProvider,
        bottomSheetProvider,
        repositoryProvider,
        analyticsProvider);
  }

  @Override
  public void injectMembers(SDKInitActivity instance) {
    // The null check comes before any provider is queried, so no values are produced for a null
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The context field is set through the base class helper rather than assigned here.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = repositoryProvider.get();
    instance.commonComponent = analyticsProvider.get();
  }
}
