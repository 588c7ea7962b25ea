package alrelio.android.consumer.service.schedule.confirm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import c.g.a.u;

import com.flipboard.bottomsheet.BottomSheetLayout;

import d.b_2;

import g.a.a_2;

import app.ui.base.BaseFragment_MembersInjector;
import lib.android.app.prefs.AppPreferences;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Same shape as the address injector, with one more field, imageLoader, filled from
 * imageLoaderProvider.
 */
public final class ConfirmRequestFragmentMembersInjector implements b_2 {
  private final a_2<Context> contextProvider;

  private final a_2<Context> applicationContextProvider;

  private final a_2<Activity> activityProvider;

  private final a_2<Dialog> loadingDialogProvider;

  private final a_2<BottomSheetLayout> bottomSheetLayoutProvider;

  private final a_2<AppPreferences> sessionProvider;

  private final a_2<CleverTapTracker> trackerProvider;

  private final a_2<u> imageLoaderProvider;

  private final a_2<ConfirmRequestPresenter> presenterProvider;

  public ConfirmRequestFragmentMembersInjector(
      a_2<Context> contextProvider,
      a_2<Context> applicationContextProvider,
      a_2<Activity> activityProvider,
      a_2<Dialog> loadingDialogProvider,
      a_2<BottomSheetLayout> bottomSheetLayoutProvider,
      a_2<AppPreferences> sessionProvider,
      a_2<CleverTapTracker> trackerProvider,
      a_2<u> imageLoaderProvider,
      a_2<ConfirmRequestPresenter> presenterProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider fails later,
    // during injection.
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
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void a(Object instance) {
    // Any instance that is not a ConfirmRequestFragment fails here with ClassCastException.
    injectConfirmRequestFragment((ConfirmRequestFragment) instance);
  }

  public static b_2<ConfirmRequestFragment> create(
      a_2<Context> contextProvider,
      a_2<Context> applicationContextProvider,
      a_2<Activity> activityProvider,
      a_2<Dialog> loadingDialogProvider,
      a_2<BottomSheetLayout> bottomSheetLayoutProvider,
      a_2<AppPreferences> sessionProvider,
      a_2<CleverTapTracker> trackerProvider,
      a_2<u> imageLoaderProvider,
      a_2<ConfirmRequestPresenter> presenterProvider) {
    return new ConfirmRequestFragmentMembersInjector(
        contextProvider,
        applicationContextProvider,
        activityProvider,
        loadingDialogProvider,
        bottomSheetLayoutProvider,
        sessionProvider,
        trackerProvider,
        imageLoaderProvider,
        presenterProvider);
  }

  /**
   * A null fragment is rejected before any field is set. Base-class fields are set before the
   * fragment's own fields.
   */
  public void injectConfirmRequestFragment(ConfirmRequestFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields receive the providers themselves, not values read from them.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectApplicationContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    instance.loadingDialog = loadingDialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.session = sessionProvider.get();
    instance.tracker = trackerProvider.get();
    // imageLoader is filled before presenter. Each provider is read once per injection.
    instance.imageLoader = imageLoaderProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
