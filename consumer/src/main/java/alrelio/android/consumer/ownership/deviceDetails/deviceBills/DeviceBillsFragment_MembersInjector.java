package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import c.g.a.u;

import com.flipboard.bottomsheet.BottomSheetLayout;

import d.b_2;

import g.a.a_2;

import app.ui.base.BaseFragment_MembersInjector;
import app.core.common.prefs.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills DeviceBillsFragment's fields from providers after construction, base fragment fields
 * first.
 */
public final class DeviceBillsFragment_MembersInjector
    implements b_2<DeviceBillsFragment> {
  private final a_2<Context> baseContextProvider;

  private final a_2<Context> contextProvider;

  private final a_2<Activity> activityProvider;

  private final a_2<Dialog> dialogProvider;

  private final a_2<BottomSheetLayout> bottomSheetProvider;

  private final a_2<AppPreferences> preferencesProvider;

  private final a_2<CleverTapTracker> trackerProvider;

  private final a_2<ProductDocsPresenter> presenterProvider;

  private final a_2<u> picassoProvider;

  public DeviceBillsFragment_MembersInjector(
      a_2<Context> baseContextProvider,
      a_2<Context> contextProvider,
      a_2<Activity> activityProvider,
      a_2<Dialog> dialogProvider,
      a_2<BottomSheetLayout> bottomSheetProvider,
      a_2<AppPreferences> preferencesProvider,
      a_2<CleverTapTracker> trackerProvider,
      a_2<ProductDocsPresenter> presenterProvider,
      a_2<u> picassoProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider shows up only when
    // a later injection reads it.
    assert baseContextProvider != null;
    this.baseContextProvider = baseContextProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void a(DeviceBillsFragment instance) {
    // A null instance is rejected at once, before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment's injector receives the providers themselves, not their values.
    BaseFragment_MembersInjector.injectBaseContext(instance, baseContextProvider);
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // Each provider is read once per injection, so injecting again replaces every field, presenter
    // and picasso included.
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    instance.tracker = trackerProvider.get();
    instance.presenter = presenterProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Static helper returning a new injector over the given providers.
   */
  public static b_2<DeviceBillsFragment> create(
      a_2<Context> baseContextProvider,
      a_2<Context> contextProvider,
      a_2<Activity> activityProvider,
      a_2<Dialog> dialogProvider,
      a_2<BottomSheetLayout> bottomSheetProvider,
      a_2<AppPreferences> preferencesProvider,
      a_2<CleverTapTracker> trackerProvider,
      a_2<ProductDocsPresenter> presenterProvider,
      a_2<u> picassoProvider) {
    return new DeviceBillsFragment_MembersInjector(
        baseContextProvider,
        contextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        preferencesProvider,
        trackerProvider,
        presenterProvider,
        picassoProvider);
  }
}
