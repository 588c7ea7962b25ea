/*
 * Injects DynamicDeviceInfoFragment, following Dagger's members-injector pattern. The constructor,
 * or the static create, stores eight providers. injectMembers then fills one fragment with them.
 * The first three providers are handed to BaseFragment_MembersInjector helpers for the base
 * class's context, app context and activity. The other five are read with get() and written
 * straight into the fragment's fields.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;

import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills the injected fields of DynamicDeviceInfoFragment from the providers given at construction.
 */
public final class DeviceInfoFragmentMembersInjector implements MembersInjector<DynamicDeviceInfoFragment> {
  private final Provider<Context> contextProvider;

  /**
   * This has the same type as contextProvider, so only the argument's position tells the two
   * apart. Passing them in swapped order still compiles and puts the wrong Context in each slot.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferenceProvider;

  /**
   * Supplies the CleverTapTracker that injectMembers writes to the fragment's tracker field.
   */
  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<DeviceInfoPresenter> presenterProvider;

  public DeviceInfoFragmentMembersInjector(Provider<Context> contextProvider, Provider<Context> applicationContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferenceProvider, Provider<CleverTapTracker> commonProvider, Provider<DeviceInfoPresenter> presenterProvider) {  
    // These asserts run only when JVM assertions are enabled. Otherwise a null provider is kept
    // and fails later on its first get().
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
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Returns the interface type, so callers depend only on MembersInjector and not on this class.
   */
  public static MembersInjector<DynamicDeviceInfoFragment> create(Provider<Context> contextProvider, Provider<Context> applicationContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferenceProvider, Provider<CleverTapTracker> commonProvider, Provider<DeviceInfoPresenter> presenterProvider) {  
      return new DeviceInfoFragmentMembersInjector(contextProvider, applicationContextProvider, activityProvider, dialogProvider, bottomSheetProvider, preferenceProvider, commonProvider, presenterProvider);
  }

  @Override
  public void injectMembers(DynamicDeviceInfoFragment instance) {  
    // A null fragment is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    // The base-class members are filled before any subclass field, the same order in which the
    // fields are declared through the hierarchy.
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // These fields are assigned directly from this class, so in the fragment they cannot be
    // private. Each get() runs once per injectMembers call, so whether two fragments share a
    // dialog or layout depends only on that provider's scope.
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = preferenceProvider.get();
    instance.tracker = commonProvider.get();
    // The presenter provider is asked once per injection, so each fragment gets whatever instance
    // that provider returns at that moment.
    instance.deviceInfoPresenter = presenterProvider.get();
  }
}
