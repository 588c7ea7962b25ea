package alrelio.android.consumer.service.schedule.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import d.b_2;

import g.a.a_2;

import app.ui.base.BaseFragment_MembersInjector;
import lib.android.app.prefs.AppPreferences;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills an AddressFragment's fields from the providers given at construction. Base-fragment fields
 * go through BaseFragment_MembersInjector, and the fragment's own fields are assigned directly.
 */
public final class AddressFragmentMembersInjector implements b_2 {
  private final a_2<Context> contextProvider;

  private final a_2<Context> applicationContextProvider;

  private final a_2<Activity> activityProvider;

  private final a_2<Dialog> loadingDialogProvider;

  private final a_2<BottomSheetLayout> bottomSheetLayoutProvider;

  private final a_2<AppPreferences> sessionProvider;

  private final a_2<CleverTapTracker> trackerProvider;

  private final a_2<AddressPresenter> presenterProvider;

  public AddressFragmentMembersInjector(
      a_2<Context> contextProvider,
      a_2<Context> applicationContextProvider,
      a_2<Activity> activityProvider,
      a_2<Dialog> loadingDialogProvider,
      a_2<BottomSheetLayout> bottomSheetLayoutProvider,
      a_2<AppPreferences> sessionProvider,
      a_2<CleverTapTracker> trackerProvider,
      a_2<AddressPresenter> presenterProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // only fails when injection calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert loadingDialogProvider != null;
    this.loadingDialogProvider = loadingDialogProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void a(Object instance) {
    injectAddressFragment((AddressFragment) instance);
  }

  public static b_2<AddressFragment> create(
      a_2<Context> contextProvider,
      a_2<Context> applicationContextProvider,
      a_2<Activity> activityProvider,
      a_2<Dialog> loadingDialogProvider,
      a_2<BottomSheetLayout> bottomSheetLayoutProvider,
      a_2<AppPreferences> sessionProvider,
      a_2<CleverTapTracker> trackerProvider,
      a_2<AddressPresenter> presenterProvider) {
    return new AddressFragmentMembersInjector(
        contextProvider,
        applicationContextProvider,
        activityProvider,
        loadingDialogProvider,
        bottomSheetLayoutProvider,
        sessionProvider,
        trackerProvider,
        presenterProvider);
  }

  /**
   * A null fragment is rejected before any field is written, so a failed call never leaves the
   * fragment half-injected.
   */
  public void injectAddressFragment(AddressFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields receive the providers themselves, not values read from them.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectApplicationContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // From here each provider is read once per injection, in field order, and the result is stored
    // on the fragment.
    instance.loadingDialog = loadingDialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.session = sessionProvider.get();
    instance.tracker = trackerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
