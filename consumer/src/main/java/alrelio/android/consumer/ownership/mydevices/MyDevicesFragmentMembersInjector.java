/*
 * Dagger members injector for MyDevicesFragment. The create factory builds it from nine providers,
 * and injectMembers then fills a fragment. The Object overload casts and delegates to the typed
 * overload. That overload first rejects a null fragment. It then hands the context, appContext and
 * activity providers to BaseFragment_MembersInjector. Finally it sets the fragment's own six
 * fields from provider values. The base class fields are filled before the fragment's own fields.
 */
package alrelio.android.consumer.ownership.mydevices;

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
 * Fills MyDevicesFragment fields from nine providers, calling each provider once per injection.
 */
public final class MyDevicesFragmentMembersInjector implements MembersInjector {
  /**
   * context and appContext share the type Provider<Context>, so swapping them in a constructor or
   * create call still compiles but injects each context into the other's field.
   */
  private final Provider<Context> context;

  private final Provider<Context> appContext;

  private final Provider<Activity> activity;

  private final Provider<Dialog> dialog;

  private final Provider<BottomSheetLayout> bottomSheet;

  private final Provider<AppPreferences> sessionManager;

  private final Provider<CleverTapTracker> analyticsTracker;

  private final Provider<MyDevicesPresenter> presenterProvider;

  private final Provider<Picasso> imageLoader;

  /**
   * Parameter order must match create, which passes its arguments straight through in the same
   * order.
   */
  public MyDevicesFragmentMembersInjector(
      Provider<Context> context,
      Provider<Context> appContext,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<AppPreferences> sessionManager,
      Provider<CleverTapTracker> analyticsTracker,
      Provider<MyDevicesPresenter> presenterProvider,
      Provider<Picasso> imageLoader) {
    // These asserts run only when assertions are enabled, so null providers are otherwise accepted
    // here.
    assert context != null;
    this.context = context;
    assert appContext != null;
    this.appContext = appContext;
    assert activity != null;
    this.activity = activity;
    assert dialog != null;
    this.dialog = dialog;
    assert bottomSheet != null;
    this.bottomSheet = bottomSheet;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
  }

  /**
   * The class implements the raw MembersInjector, so this Object signature is the interface
   * method.
   */
  @Override
  public void injectMembers(Object instance) {
    // Any instance that is not a MyDevicesFragment fails with ClassCastException.
    injectMembers((MyDevicesFragment) instance);
  }

  /**
   * The generic return type lets callers inject a MyDevicesFragment without a cast, while the raw
   * class still receives calls through injectMembers(Object).
   */
  public static MembersInjector<MyDevicesFragment> create(
      Provider<Context> context,
      Provider<Context> appContext,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<AppPreferences> sessionManager,
      Provider<CleverTapTracker> analyticsTracker,
      Provider<MyDevicesPresenter> presenterProvider,
      Provider<Picasso> imageLoader) {
    return new MyDevicesFragmentMembersInjector(
        context,
        appContext,
        activity,
        dialog,
        bottomSheet,
        sessionManager,
        analyticsTracker,
        presenterProvider,
        imageLoader);
  }

  /**
   * Also callable directly with a typed fragment, which skips the cast in the Object overload.
   */
  public void injectMembers(MyDevicesFragment instance) {
    // The null check comes before any provider is touched, so a null fragment never causes
    // provider calls.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // context, appContext and activity are set through BaseFragment_MembersInjector, which
    // receives the providers themselves.
    BaseFragment_MembersInjector.injectContext(instance, context);
    BaseFragment_MembersInjector.injectAppContext(instance, appContext);
    BaseFragment_MembersInjector.injectActivity(instance, activity);
    // Each provider's get() runs again on every injection, so the fields hold whatever values the
    // providers return at that moment.
    instance.loadingDialog = dialog.get();
    instance.bottomSheetLayout = bottomSheet.get();
    instance.session = sessionManager.get();
    instance.tracker = analyticsTracker.get();
    // The presenter is not built here. The fragment receives whatever MyDevicesPresenter
    // presenterProvider supplies.
    instance.presenter = presenterProvider.get();
    // The Picasso value from imageLoader is stored in the field named router.
    instance.router = imageLoader.get();
  }
}
