/*
 * Fills the injectable fields of a DevicePurchaseDateActivity from eight providers. These are the
 * six also used by the other activity injectors in this package, plus a PlanActivationPresenter
 * and a DeviceIdentifiers helper. The providers are fixed at construction. Each injectMembers call
 * reads every provider once with get and writes the results into the activity in a fixed order.
 * The application-context provider goes through BaseActivityMembersInjector.injectContext instead
 * of being assigned directly.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class DevicePurchaseDateActivityMembersInjector implements MembersInjector<DevicePurchaseDateActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Context> activityContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<PlanActivationPresenter> presenterProvider;

  private final Provider<DeviceIdentifiers> deviceUtilProvider;

  /**
   * Each assert rejects a null provider only when assertions are enabled at runtime. Otherwise a
   * null provider is kept and fails with a NullPointerException during injection.
   */
  public DevicePurchaseDateActivityMembersInjector(Provider<Dialog> dialogProvider, Provider<Context> applicationContextProvider, Provider<Context> activityContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> commonProvider, Provider<PlanActivationPresenter> presenterProvider, Provider<DeviceIdentifiers> deviceUtilProvider) {  
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert deviceUtilProvider != null;
    this.deviceUtilProvider = deviceUtilProvider;
  }

  /**
   * Static shortcut that forwards all eight providers to the constructor in the same order.
   */
  public static MembersInjector<DevicePurchaseDateActivity> create(Provider<Dialog> dialogProvider, Provider<Context> applicationContextProvider, Provider<Context> activityContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> commonProvider, Provider<PlanActivationPresenter> presenterProvider, Provider<DeviceIdentifiers> deviceUtilProvider) {  
      return new DevicePurchaseDateActivityMembersInjector(dialogProvider, applicationContextProvider, activityContextProvider, bottomSheetProvider, sessionProvider, commonProvider, presenterProvider, deviceUtilProvider);
  }

  @Override
  public void injectMembers(DevicePurchaseDateActivity instance) {  
    // A null activity is refused before any provider is touched, so no partial injection can
    // happen.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    BaseActivityMembersInjector.injectContext(instance, applicationContextProvider);
    // appContext receives the activity-context provider's value; the application-context provider
    // was only handed to injectContext just above.
    instance.appContext = activityContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = sessionProvider.get();
    instance.commonComponent = commonProvider.get();
    // The two screen-specific fields come after the shared ones. presenter gets a
    // PlanActivationPresenter, and utilHelper gets the DeviceIdentifiers value from
    // deviceUtilProvider.
    instance.presenter = presenterProvider.get();
    instance.utilHelper = deviceUtilProvider.get();
  }
}
