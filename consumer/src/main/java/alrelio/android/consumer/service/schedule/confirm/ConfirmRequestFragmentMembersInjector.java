/*
 * Fills the injected fields of a ConfirmRequestFragment from nine providers kept since
 * construction. injectMembers casts its argument and delegates to injectConfirmRequestFragment,
 * and create is only a static way to build the injector. Three providers are handed unchanged to
 * BaseFragment_MembersInjector for base-class fields, and the other six are read with get and
 * their values stored on the fragment. One injector can fill many fragments, and they all draw
 * from the same providers.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;
import app.preferences.AppPreferences;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Same shape as the address injector, with one more field, imageLoader, filled from
 * imageLoaderProvider.
 */
public final class ConfirmRequestFragmentMembersInjector implements MembersInjector {
  private final Provider<Context> contextProvider;

  /**
   * Has the same Provider<Context> type as contextProvider, so swapping these two arguments in the
   * constructor or in create still compiles.
   */
  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> loadingDialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  /**
   * Read once per injection into the fragment's imageLoader field; whether fragments share one
   * Picasso instance depends on this provider.
   */
  private final Provider<Picasso> imageLoaderProvider;

  /**
   * Its get runs on each injection, so injecting the same fragment twice replaces presenter with
   * whatever the provider returns the second time.
   */
  private final Provider<ConfirmRequestPresenter> presenterProvider;

  public ConfirmRequestFragmentMembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<ConfirmRequestPresenter> presenterProvider) {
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

  /**
   * A null argument passes this cast and is then rejected by the null check in
   * injectConfirmRequestFragment.
   */
  @Override
  public void injectMembers(Object instance) {
    // Any instance that is not a ConfirmRequestFragment fails here with ClassCastException.
    injectConfirmRequestFragment((ConfirmRequestFragment) instance);
  }

  public static MembersInjector<ConfirmRequestFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<ConfirmRequestPresenter> presenterProvider) {
    // Returns a new injector on each call, with the arguments passed straight through in the same
    // order.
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
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // If any get from here on throws, the base-class fields and the fields assigned before it stay
    // set while the later ones are left untouched.
    instance.loadingDialog = loadingDialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.session = sessionProvider.get();
    instance.tracker = trackerProvider.get();
    // imageLoader is filled before presenter. Each provider is read once per injection.
    instance.imageLoader = imageLoaderProvider.get();
    // presenter is assigned last, so when its provider runs every other injected field on the
    // fragment has already been assigned.
    instance.presenter = presenterProvider.get();
  }
}
