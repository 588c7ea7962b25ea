package alrelio.android.consumer.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import c.g.a.u;

import com.flipboard.bottomsheet.BottomSheetLayout;

import d.b_2;

import g.a.a_2;

import app.ui.base.BaseFragment_MembersInjector;
import lib.app.core.prefs.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Fills HomeFragment's fields. Context, application context and activity are handed to
 * BaseFragment_MembersInjector, and the remaining fields are assigned directly.
 */
public final class HomeFragmentMembersInjector implements b_2<HomeFragment> {
  private final a_2<Context> context;
  private final a_2<Context> applicationContext;
  private final a_2<Activity> activity;
  private final a_2<Dialog> dialog;
  private final a_2<BottomSheetLayout> bottomSheet;
  /**
   * Names do not match types. eventBus carries the AppPreferences for session, preferenceStore the
   * CleverTapTracker for tracker, and activityHelper the FacebookEventLogger for analyticsTracker.
   */
  private final a_2<AppPreferences> eventBus;
  private final a_2<CleverTapTracker> preferenceStore;
  private final a_2<HomePresenter> presenter;
  private final a_2<u> picasso;
  private final a_2<ActionsAdapter> actionsAdapter;
  private final a_2<FacebookEventLogger> activityHelper;
  private final a_2<DeviceIdentifiers> deviceInfo;

  public HomeFragmentMembersInjector(
      a_2<Context> context,
      a_2<Context> applicationContext,
      a_2<Activity> activity,
      a_2<Dialog> dialog,
      a_2<BottomSheetLayout> bottomSheet,
      a_2<AppPreferences> eventBus,
      a_2<CleverTapTracker> preferenceStore,
      a_2<HomePresenter> presenter,
      a_2<u> picasso,
      a_2<ActionsAdapter> actionsAdapter,
      a_2<FacebookEventLogger> activityHelper,
      a_2<DeviceIdentifiers> deviceInfo) {
    // Java asserts are skipped unless assertions are enabled. In that case a null argument is kept
    // and only fails when injecting.
    assert context != null;
    this.context = context;
    assert applicationContext != null;
    this.applicationContext = applicationContext;
    assert activity != null;
    this.activity = activity;
    assert dialog != null;
    this.dialog = dialog;
    assert bottomSheet != null;
    this.bottomSheet = bottomSheet;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert preferenceStore != null;
    this.preferenceStore = preferenceStore;
    assert presenter != null;
    this.presenter = presenter;
    assert picasso != null;
    this.picasso = picasso;
    assert actionsAdapter != null;
    this.actionsAdapter = actionsAdapter;
    assert activityHelper != null;
    this.activityHelper = activityHelper;
    assert deviceInfo != null;
    this.deviceInfo = deviceInfo;
  }

  /**
   * Order matters: the arguments are passed positionally to the constructor, and the two Context
   * parameters can be swapped without a compile error.
   */
  public static b_2<HomeFragment> create(
      a_2<Context> context,
      a_2<Context> applicationContext,
      a_2<Activity> activity,
      a_2<Dialog> dialog,
      a_2<BottomSheetLayout> bottomSheet,
      a_2<AppPreferences> eventBus,
      a_2<CleverTapTracker> preferenceStore,
      a_2<HomePresenter> presenter,
      a_2<u> picasso,
      a_2<ActionsAdapter> actionsAdapter,
      a_2<FacebookEventLogger> activityHelper,
      a_2<DeviceIdentifiers> deviceInfo) {
    return new HomeFragmentMembersInjector(context, applicationContext, activity, dialog, bottomSheet, eventBus, preferenceStore, presenter, picasso, actionsAdapter, activityHelper, deviceInfo);
  }

  @Override
  public void a(HomeFragment instance) {
    // Rejected before any assignment, so no field is set on a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectContext(instance, context);
    BaseFragment_MembersInjector.injectApplicationContext(instance, applicationContext);
    BaseFragment_MembersInjector.injectActivity(instance, activity);
    // Each get() runs once per field on every call, so the fragment holds whatever is returned at
    // that moment.
    instance.loadingDialog = dialog.get();
    instance.bottomSheetLayout = bottomSheet.get();
    instance.session = eventBus.get();
    instance.tracker = preferenceStore.get();
    // Here the presenter is a HomePresenter. HomeFragmentMedionMembersInjector injects a
    // HomeDataPresenter instead.
    instance.presenter = presenter.get();
    instance.picasso = picasso.get();
    instance.actionsAdapter = actionsAdapter.get();
    instance.analyticsTracker = activityHelper.get();
    instance.deviceHelper = deviceInfo.get();
  }
}
