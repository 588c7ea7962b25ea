/*
 * Fills the fields of a RaiseRequestResponseActivity from seven providers: a loading dialog, two
 * contexts, a bottom sheet, preferences, the CleverTap tracker and the presenter. A caller builds
 * it through create with every provider and then calls injectMembers on each activity instance.
 * Each call asks every provider once, so whether instances are shared depends on the providers,
 * not on this class. The base activity's context is set through BaseActivityMembersInjector, and
 * the other fields are written straight into the activity.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.preferences.AppPreferences;
import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class RaiseRequestResponseActivityMembersInjector implements MembersInjector<RaiseRequestResponseActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> prefsProvider;

  private final Provider<CleverTapTracker> commonUtilsProvider;

  private final Provider<RaiseRequestResponsePresenterImpl> presenterProvider;

  public RaiseRequestResponseActivityMembersInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> prefsProvider,
      Provider<CleverTapTracker> commonUtilsProvider,
      Provider<RaiseRequestResponsePresenterImpl> presenterProvider) {
    // Each null check is a Java assertion, so it only runs when assertions are enabled at runtime.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert commonUtilsProvider != null;
    this.commonUtilsProvider = commonUtilsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Argument order matches the constructor; the two Context providers share a type, so swapping
   * them still compiles but fills the wrong fields.
   */
  public static MembersInjector<RaiseRequestResponseActivity> create(
      Provider<Dialog> dialogProvider, Provider<Context> contextProvider,
      Provider<Context> appContextProvider, Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> prefsProvider, Provider<CleverTapTracker> commonUtilsProvider,
      Provider<RaiseRequestResponsePresenterImpl> presenterProvider) {
    return new RaiseRequestResponseActivityMembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, prefsProvider, commonUtilsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RaiseRequestResponseActivity instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The context field declared on the base activity is set through the base class's own injector
    // rather than directly here.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = prefsProvider.get();
    instance.commonComponent = commonUtilsProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
