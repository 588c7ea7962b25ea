/*
 * Fills the fields of a RaiseRequestResponseFragment from seven providers. The context,
 * application context and activity belong to the base fragment and are set through
 * BaseFragment_MembersInjector. The loading dialog, bottom sheet layout, preferences and tracker
 * are written directly. It is built once through create, and injectMembers then runs per fragment
 * instance, asking each provider once per call.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.ui.base.BaseFragment_MembersInjector;
import app.preferences.AppPreferences;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class RaiseRequestResponseFragmentMembersInjector implements MembersInjector<RaiseRequestResponseFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<CleverTapTracker> commonUtilsProvider;

  public RaiseRequestResponseFragmentMembersInjector(Provider<Context> contextProvider,
      Provider<Context> appContextProvider, Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> prefsProvider, Provider<CleverTapTracker> commonUtilsProvider) {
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
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert commonUtilsProvider != null;
    this.commonUtilsProvider = commonUtilsProvider;
  }

  /**
   * Argument order matches the constructor; contextProvider and appContextProvider share a type,
   * so swapping them compiles but fills the wrong fields.
   */
  public static MembersInjector<RaiseRequestResponseFragment> create(
      Provider<Context> contextProvider, Provider<Context> appContextProvider,
      Provider<Activity> activityProvider, Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> prefsProvider,
      Provider<CleverTapTracker> commonUtilsProvider) {
    return new RaiseRequestResponseFragmentMembersInjector(contextProvider, appContextProvider, activityProvider, dialogProvider, bottomSheetProvider, prefsProvider, commonUtilsProvider);
  }

  @Override
  public void injectMembers(RaiseRequestResponseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fragment fields are set first, through the base class's injector, before the fields
    // this fragment declares.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, appContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = prefsProvider.get();
    // The provider named commonUtilsProvider supplies the CleverTapTracker stored in tracker.
    instance.tracker = commonUtilsProvider.get();
  }
}
