/*
 * Fills the injected fields of an AddressFragment from eight providers supplied at construction,
 * through Dagger's MembersInjector interface. create and the constructor take the same providers
 * in the same order, and injectMembers only casts its argument and hands it to
 * injectAddressFragment. The base fragment members (context, application context, activity) are
 * set first through BaseFragment_MembersInjector, which receives the providers themselves. The
 * fragment's own five fields are then assigned from one get() call on each remaining provider.
 */
package alrelio.android.consumer.service.schedule.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;
import app.preferences.AppPreferences;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class AddressFragmentMembersInjector implements MembersInjector {
  /**
   * Two providers share the type Context and are told apart only by position, so swapping the
   * first two arguments of the constructor or create compiles and injects each context into the
   * other's field.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> loadingDialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  private final Provider<AddressPresenter> presenterProvider;

  public AddressFragmentMembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<AddressPresenter> presenterProvider) {
    // These checks run only when the JVM has assertions enabled; with them off, a null provider is
    // stored and fails only once injectAddressFragment uses it.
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
  public void injectMembers(Object instance) {
    // Anything other than an AddressFragment throws ClassCastException here; a null argument
    // passes the cast and is rejected by the explicit check in injectAddressFragment.
    injectAddressFragment((AddressFragment) instance);
  }

  public static MembersInjector<AddressFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> sessionProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<AddressPresenter> presenterProvider) {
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

  public void injectAddressFragment(AddressFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // get() is called once per injection on each provider; whether two fragments receive the same
    // object depends on how that provider is scoped.
    instance.loadingDialog = loadingDialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.session = sessionProvider.get();
    instance.tracker = trackerProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
