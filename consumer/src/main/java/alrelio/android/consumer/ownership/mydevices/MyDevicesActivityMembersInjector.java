/*
 * Fills a MyDevicesActivity's injected fields from six providers: loading dialog, context,
 * application context, bottom sheet, preferences and analytics tracker. The generated factory
 * method builds one injector from the providers, and then injectMembers runs once per activity
 * instance. Each injection calls get() on every provider again, so whether two activities share an
 * object depends on how that provider is scoped.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class MyDevicesActivityMembersInjector implements MembersInjector {
  private final Provider<Dialog> dialog;

  private final Provider<Context> context;

  private final Provider<Context> appContext;

  private final Provider<BottomSheetLayout> bottomSheet;

  private final Provider<AppPreferences> sessionManager;

  private final Provider<CleverTapTracker> analyticsTracker;

  public MyDevicesActivityMembersInjector(
      Provider<Dialog> dialog,
      Provider<Context> context,
      Provider<Context> appContext,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<AppPreferences> sessionManager,
      Provider<CleverTapTracker> analyticsTracker) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails at its first get().
    assert dialog != null;
    this.dialog = dialog;
    assert context != null;
    this.context = context;
    assert appContext != null;
    this.appContext = appContext;
    assert bottomSheet != null;
    this.bottomSheet = bottomSheet;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
  }

  /**
   * Entry point for the raw MembersInjector interface; an object that is not a MyDevicesActivity
   * fails here with ClassCastException.
   */
  @Override
  public void injectMembers(Object instance) {
    injectMembers((MyDevicesActivity) instance);
  }

  public static MembersInjector<MyDevicesActivity> create(
      Provider<Dialog> dialog,
      Provider<Context> context,
      Provider<Context> appContext,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<AppPreferences> sessionManager,
      Provider<CleverTapTracker> analyticsTracker) {
    return new MyDevicesActivityMembersInjector(
        dialog, context, appContext, bottomSheet, sessionManager, analyticsTracker);
  }

  /**
   * The context provider is passed to BaseActivityMembersInjector rather than resolved here, so
   * that helper sets the inherited field. The tracker lands in the field named commonComponent and
   * the preferences in session.
   */
  public void injectMembers(MyDevicesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialog.get();
    BaseActivityMembersInjector.injectContext(instance, context);
    instance.appContext = appContext.get();
    instance.bottomSheet = bottomSheet.get();
    instance.session = sessionManager.get();
    instance.commonComponent = analyticsTracker.get();
  }
}
