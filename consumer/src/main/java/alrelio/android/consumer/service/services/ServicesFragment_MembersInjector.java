/*
 * Holds nine providers and, on each injectMembers call, pulls values from them into one
 * ServicesFragment, while create is a static route to the same constructor. The context,
 * application-context and activity providers go to BaseFragment_MembersInjector, and the remaining
 * six are read with get and assigned straight to fragment fields. Besides its final provider
 * references the injector keeps no state, so one instance can inject many fragments in turn.
 */
package alrelio.android.consumer.service.services;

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
 * Dagger members injector for ServicesFragment. It fills base-fragment fields first, then the
 * fragment's own.
 */
public final class ServicesFragment_MembersInjector
    implements MembersInjector<ServicesFragment> {
  private final Provider<Dialog> loadingDialogProvider;
  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;
  private final Provider<AppPreferences> appPreferencesProvider;
  private final Provider<CleverTapTracker> trackerProvider;
  private final Provider<ServicesPresenter> presenterProvider;
  private final Provider<Picasso> picassoProvider;
  /**
   * This and the next field share the type Context, so only their position in the constructor
   * decides which one feeds injectContext and which feeds injectAppContext.
   */
  private final Provider<Context> contextProvider;
  private final Provider<Context> applicationContextProvider;
  private final Provider<Activity> activityProvider;

  /**
   * The parameter order differs from the field order. create forwards arguments in this
   * constructor's order. The asserts run only when assertions are enabled.
   */
  public ServicesFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<ServicesPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    // With assertions disabled these checks are skipped, and a null provider is stored as given.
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
    assert appPreferencesProvider != null;
    this.appPreferencesProvider = appPreferencesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(ServicesFragment instance) {
    // Injecting into null is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields go through BaseFragment_MembersInjector, which receives the providers themselves
    // rather than values.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    // Swapping the first two constructor arguments would compile and silently exchange the two
    // contexts, since both are Provider<Context>.
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // Each provider's get is called once per injection, so scoping decides whether instances are
    // shared.
    instance.loadingDialog = loadingDialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    // The fragment's session field receives AppPreferences.
    instance.session = appPreferencesProvider.get();
    // Fields are set one at a time, so if a later provider throws, for example the presenter's,
    // loadingDialog, bottomSheetLayout, session and tracker stay set on the fragment.
    instance.tracker = trackerProvider.get();
    instance.presenter = presenterProvider.get();
    instance.requestManager = picassoProvider.get();
  }

  /**
   * Takes the same nine providers in the same order as the constructor and adds no checks of its
   * own, so both routes yield equal injectors.
   */
  public static MembersInjector<ServicesFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<ServicesPresenter> presenterProvider,
      Provider<Picasso> picassoProvider) {
    return new ServicesFragment_MembersInjector(
        contextProvider,
        applicationContextProvider,
        activityProvider,
        loadingDialogProvider,
        bottomSheetLayoutProvider,
        appPreferencesProvider,
        trackerProvider,
        presenterProvider,
        picassoProvider);
  }
}
