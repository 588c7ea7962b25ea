/*
 * Copies seven dependencies from providers into the matching BaseFragment fields. The constructor
 * only stores the providers, and each injectMembers call asks every one of them for a value again.
 * The untyped injectMembers casts its argument and hands it to the typed overload, which does the
 * assignments. The static helpers each fill a single field from a provider passed in by the
 * caller.
 */
package app.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import javax.inject.Provider;

import app.preferences.AppPreferences;


import alrelio.android.consumer.common.analytics.CleverTapTracker;

/** 
 * Injects the fields of {@link BaseFragment}.
 */
public final class BaseFragment_MembersInjector implements dagger.MembersInjector {

  /**
   * Providers are kept and read at injection time, not when this object is built.
   */
  private Provider<Context> baseContextProvider;
  private Provider<Context> appContextProvider;
  private Provider<Activity> activityProvider;
  private Provider<Dialog> loadingDialogProvider;
  private Provider<BottomSheetLayout> bottomSheetLayoutProvider;
  private Provider<AppPreferences> sessionProvider;
  private Provider<CleverTapTracker> trackerProvider;

  static {
    BaseFragment_MembersInjector.class.desiredAssertionStatus();
  }

  public BaseFragment_MembersInjector(Provider<Context> baseContextProvider,
      Provider<Context> appContextProvider, Provider<Activity> activityProvider,
      Provider<Dialog> loadingDialogProvider, Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> sessionProvider, Provider<CleverTapTracker> trackerProvider) {
    this.baseContextProvider = baseContextProvider;
    this.appContextProvider = appContextProvider;
    this.activityProvider = activityProvider;
    this.loadingDialogProvider = loadingDialogProvider;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    this.sessionProvider = sessionProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // An argument that is not a BaseFragment fails here with a ClassCastException.
    injectMembers((BaseFragment) instance);
  }

  /**
   * Each injection calls get() on all seven providers. A null instance is rejected before any
   * field is touched.
   */
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments run in this order, so if a provider throws, the fields above it are already
    // replaced and the fields below keep their previous values.
    instance.baseContext = baseContextProvider.get();
    instance.appContext = appContextProvider.get();
    instance.activity = activityProvider.get();
    instance.loadingDialog = loadingDialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.session = sessionProvider.get();
    instance.tracker = trackerProvider.get();
  }

  /**
   * These static helpers set only appContext, activity and baseContext. The other four fields are
   * set only by the full injection.
   */
  public static void injectAppContext(BaseFragment instance, Provider<Context> appContextProvider) {
    // There is no null check here, so a null instance throws a plain NullPointerException instead
    // of the descriptive one above.
    instance.appContext = appContextProvider.get();
  }

  public static void injectActivity(BaseFragment instance, Provider<Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }

  public static void injectContext(BaseFragment instance, Provider<Context> baseContextProvider) {
    instance.baseContext = baseContextProvider.get();
  }
}
