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
 * Fills HomeFragmentMedion's fields. Context, application context and activity go through
 * BaseFragment_MembersInjector, and the rest are set directly.
 */
public final class HomeFragmentMedionMembersInjector implements b_2<HomeFragmentMedion> {
  private final a_2<Context> context;
  private final a_2<Context> applicationContext;
  private final a_2<Activity> activity;
  private final a_2<Dialog> dialog;
  private final a_2<BottomSheetLayout> bottomSheet;
  /**
   * Field names do not match their types. eventBus holds the AppPreferences for session,
   * preferenceStore the CleverTapTracker for tracker, and activityHelper the FacebookEventLogger
   * for commonHelper.
   */
  private final a_2<AppPreferences> eventBus;
  private final a_2<CleverTapTracker> preferenceStore;
  private final a_2<HomeDataPresenter> presenter;
  private final a_2<u> picasso;
  private final a_2<ActionsAdapter> actionsAdapter;
  private final a_2<FacebookEventLogger> activityHelper;
  private final a_2<DeviceIdentifiers> deviceInfo;

  public HomeFragmentMedionMembersInjector(
      a_2<Context> context,
      a_2<Context> applicationContext,
      a_2<Activity> activity,
      a_2<Dialog> dialog,
      a_2<BottomSheetLayout> bottomSheet,
      a_2<AppPreferences> eventBus,
      a_2<CleverTapTracker> preferenceStore,
      a_2<HomeDataPresenter> presenter,
      a_2<u> picasso,
      a_2<ActionsAdapter> actionsAdapter,
      a_2<FacebookEventLogger> activityHelper,
      a_2<DeviceIdentifiers> deviceInfo) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails later, at injection.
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
   * Arguments are positional and must follow the constructor order. Both Context parameters share
   * a type, so swapping them still compiles.
   */
  public static b_2<HomeFragmentMedion> create(
      a_2<Context> context,
      a_2<Context> applicationContext,
      a_2<Activity> activity,
      a_2<Dialog> dialog,
      a_2<BottomSheetLayout> bottomSheet,
      a_2<AppPreferences> eventBus,
      a_2<CleverTapTracker> preferenceStore,
      a_2<HomeDataPresenter> presenter,
      a_2<u> picasso,
      a_2<ActionsAdapter> actionsAdapter,
      a_2<FacebookEventLogger> activityHelper,
      a_2<DeviceIdentifiers> deviceInfo) {
    return new HomeFragmentMedionMembersInjector(context, applicationContext, activity, dialog, bottomSheet, eventBus, preferenceStore, presenter, picasso, actionsAdapter, activityHelper, deviceInfo);
  }

  @Override
  public void a(HomeFragmentMedion instance) {
    // Checked before any field is touched, so a null target is never left half-injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectContext(instance, context);
    BaseFragment_MembersInjector.injectApplicationContext(instance, applicationContext);
    BaseFragment_MembersInjector.injectActivity(instance, activity);
    // get() is called once per field on every injection, so each fragment receives whatever these
    // return at that moment.
    instance.loadingDialog = dialog.get();
    instance.bottomSheetLayout = bottomSheet.get();
    instance.session = eventBus.get();
    instance.tracker = preferenceStore.get();
    // The presenter here is a HomeDataPresenter. HomeFragmentMembersInjector supplies a
    // HomePresenter instead.
    instance.presenter = presenter.get();
    instance.imageLoader = picasso.get();
    instance.actionsAdapter = actionsAdapter.get();
    instance.commonHelper = activityHelper.get();
    instance.deviceUtils = deviceInfo.get();
  }
}
