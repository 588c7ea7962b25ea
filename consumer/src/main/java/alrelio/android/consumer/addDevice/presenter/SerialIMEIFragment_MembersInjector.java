package alrelio.android.consumer.addDevice.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import c.g.a.u;

import com.flipboard.bottomsheet.BottomSheetLayout;

import d.b_2;

import g.a.a_2;

import app.sdk.core.prefs.AppPreferences;
import app.ui.base.BaseFragment_MembersInjector;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills SerialIMEIFragment's fields; the base-class fields go through BaseFragment_MembersInjector
 * first, then this fragment's own.
 */
public final class SerialIMEIFragment_MembersInjector implements b_2<SerialIMEIFragment> {
  private final a_2<Context> contextProvider;

  private final a_2<Context> applicationContextProvider;

  private final a_2<Activity> activityProvider;

  private final a_2<Dialog> dialogProvider;

  private final a_2<BottomSheetLayout> bottomSheetProvider;

  private final a_2<AppPreferences> preferencesProvider;

  private final a_2<CleverTapTracker> analyticsProvider;

  private final a_2<AddDevicePresenter> presenterProvider;

  private final a_2<u> requestManagerProvider;

  /**
   * contextProvider and applicationContextProvider share the type a_2<Context>, so their argument
   * order must match the call site; a swap still compiles.
   */
  public SerialIMEIFragment_MembersInjector(a_2<Context> contextProvider, a_2<Context> applicationContextProvider, a_2<Activity> activityProvider, a_2<Dialog> dialogProvider, a_2<BottomSheetLayout> bottomSheetProvider, a_2<AppPreferences> preferencesProvider, a_2<CleverTapTracker> analyticsProvider, a_2<AddDevicePresenter> presenterProvider, a_2<u> requestManagerProvider) {
    // Asserts only check with assertions enabled; a null provider otherwise surfaces as an
    // exception when injecting.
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
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
  }

  public static b_2<SerialIMEIFragment> create(a_2<Context> contextProvider, a_2<Context> applicationContextProvider, a_2<Activity> activityProvider, a_2<Dialog> dialogProvider, a_2<BottomSheetLayout> bottomSheetProvider, a_2<AppPreferences> preferencesProvider, a_2<CleverTapTracker> analyticsProvider, a_2<AddDevicePresenter> presenterProvider, a_2<u> requestManagerProvider) {
      return new SerialIMEIFragment_MembersInjector(contextProvider, applicationContextProvider, activityProvider, dialogProvider, bottomSheetProvider, preferencesProvider, analyticsProvider, presenterProvider, requestManagerProvider);
  }

  @Override
  public void a(SerialIMEIFragment instance) {
    if (instance == null) {
      // Rejects a null target before any field is written.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectBaseContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    instance.tracker = analyticsProvider.get();
    // presenter is an AddDevicePresenter here; each injection asks the provider again, so whether
    // it is shared is up to the provider.
    instance.presenter = presenterProvider.get();
    // Same u type that SerialContentAdapter and DefaultViewHolderFactory take as requestManager.
    instance.requestManager = requestManagerProvider.get();
  }
}
