package app.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import g.a.a_2;

import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

/** 
 * Injects the fields of {@link BaseFragment}.
 */
public final class BaseFragment_MembersInjector implements d.b_2 {

  private a_2<Context> baseContextProvider;
  private a_2<Context> appContextProvider;
  private a_2<Activity> activityProvider;
  private a_2<Dialog> loadingDialogProvider;
  private a_2<BottomSheetLayout> bottomSheetLayoutProvider;
  private a_2<AppPreferences> sessionProvider;
  private a_2<CleverTapTracker> trackerProvider;

  static {
    BaseFragment_MembersInjector.class.desiredAssertionStatus();
  }

  @Override
  public void a(Object instance) {
    a((BaseFragment) instance);
  }

  /**
   * Each injection calls get() on all seven providers. A null instance is rejected before any
   * field is touched.
   */
  public void a(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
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
  public static void injectAppContext(BaseFragment instance, a_2<Context> appContextProvider) {
    instance.appContext = appContextProvider.get();
  }

  public static void injectActivity(BaseFragment instance, a_2<Activity> activityProvider) {
    instance.activity = activityProvider.get();
  }

  public static void injectBaseContext(BaseFragment instance, a_2<Context> baseContextProvider) {
    instance.baseContext = baseContextProvider.get();
  }
}
