/*
 * Implements Dagger's MembersInjector for SerialIMEIFragment. Nine providers are stored at
 * construction, and injectMembers pulls one value from each into the fragment. Context,
 * application context and activity are set through BaseFragment_MembersInjector's static helpers.
 * The other six values, including the presenter and the Picasso requestManager, are assigned
 * straight to fields that must stay visible to this class.
 */
package alrelio.android.consumer.addDevice.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;
import app.ui.base.BaseFragment_MembersInjector;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class SerialIMEIFragment_MembersInjector implements MembersInjector<SerialIMEIFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<AddDevicePresenter> presenterProvider;

  private final Provider<Picasso> requestManagerProvider;

  /**
   * contextProvider and applicationContextProvider share the type Provider<Context>, so their argument
   * order must match the call site; a swap still compiles.
   */
  public SerialIMEIFragment_MembersInjector(Provider<Context> contextProvider, Provider<Context> applicationContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferencesProvider, Provider<CleverTapTracker> analyticsProvider, Provider<AddDevicePresenter> presenterProvider, Provider<Picasso> requestManagerProvider) {
    // The asserts run only when assertions are enabled. Without them a null provider shows up as a
    // NullPointerException when injectMembers calls it.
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

  public static MembersInjector<SerialIMEIFragment> create(Provider<Context> contextProvider, Provider<Context> applicationContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferencesProvider, Provider<CleverTapTracker> analyticsProvider, Provider<AddDevicePresenter> presenterProvider, Provider<Picasso> requestManagerProvider) {
      // Passes all nine arguments unchanged to the constructor.
      return new SerialIMEIFragment_MembersInjector(contextProvider, applicationContextProvider, activityProvider, dialogProvider, bottomSheetProvider, preferencesProvider, analyticsProvider, presenterProvider, requestManagerProvider);
  }

  @Override
  public void injectMembers(SerialIMEIFragment instance) {
    if (instance == null) {
      // A null fragment is rejected before any provider is asked for a value, so nothing is
      // half-injected.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-fragment fields are set first, then the fragment's own fields. Each provider is
    // asked once per injection.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    // Here analyticsProvider fills the field named tracker, while the activity injector writes the
    // same provider type into commonComponent.
    instance.tracker = analyticsProvider.get();
    // presenterProvider is asked again on every injection, so a fragment injected twice receives
    // whatever the provider returns the second time.
    instance.presenter = presenterProvider.get();
    // Same Picasso type that SerialContentAdapter and DefaultViewHolderFactory take as requestManager.
    instance.requestManager = requestManagerProvider.get();
  }
}
