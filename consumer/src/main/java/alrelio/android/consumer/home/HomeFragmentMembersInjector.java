/*
 * Dagger members injector for HomeFragment: it stores twelve providers and copies their values
 * into the fragment's fields when injectMembers is called. The create factory forwards to the
 * constructor, which keeps each provider as given. During injection, the context,
 * application-context and activity providers go to BaseFragment_MembersInjector unchanged, while
 * the other nine are resolved with get(). Several provider names do not match their targets:
 * eventBus supplies session, preferenceStore supplies tracker, activityHelper supplies
 * analyticsTracker and deviceInfo supplies deviceHelper.
 */
package alrelio.android.consumer.home;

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
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.util.DeviceIdentifiers;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<Context> context;
  private final Provider<Context> applicationContext;
  private final Provider<Activity> activity;
  private final Provider<Dialog> dialog;
  private final Provider<BottomSheetLayout> bottomSheet;
  private final Provider<AppPreferences> eventBus;
  private final Provider<CleverTapTracker> preferenceStore;
  /**
   * Supplies a HomePresenter, not the HomeDataPresenter used for HomeFragmentMedion.
   */
  private final Provider<HomePresenter> presenter;
  private final Provider<Picasso> picasso;
  private final Provider<ActionsAdapter> actionsAdapter;
  private final Provider<FacebookEventLogger> activityHelper;
  private final Provider<DeviceIdentifiers> deviceInfo;

  public HomeFragmentMembersInjector(
      Provider<Context> context,
      Provider<Context> applicationContext,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<AppPreferences> eventBus,
      Provider<CleverTapTracker> preferenceStore,
      Provider<HomePresenter> presenter,
      Provider<Picasso> picasso,
      Provider<ActionsAdapter> actionsAdapter,
      Provider<FacebookEventLogger> activityHelper,
      Provider<DeviceIdentifiers> deviceInfo) {
    // Active only with assertions enabled; without them, a null provider is kept and the failure
    // appears later when injectMembers calls get() on it.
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
   * The argument order matches the constructor, and the two Context providers share a type, so
   * exchanging them would still compile.
   */
  public static MembersInjector<HomeFragment> create(
      Provider<Context> context,
      Provider<Context> applicationContext,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<AppPreferences> eventBus,
      Provider<CleverTapTracker> preferenceStore,
      Provider<HomePresenter> presenter,
      Provider<Picasso> picasso,
      Provider<ActionsAdapter> actionsAdapter,
      Provider<FacebookEventLogger> activityHelper,
      Provider<DeviceIdentifiers> deviceInfo) {
    return new HomeFragmentMembersInjector(context, applicationContext, activity, dialog, bottomSheet, eventBus, preferenceStore, presenter, picasso, actionsAdapter, activityHelper, deviceInfo);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Rejects a null fragment before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These three helpers receive providers rather than resolved values.
    BaseFragment_MembersInjector.injectContext(instance, context);
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContext);
    BaseFragment_MembersInjector.injectActivity(instance, activity);
    // Values are resolved on each injectMembers call, so a second injection takes whatever each
    // provider returns then.
    instance.loadingDialog = dialog.get();
    instance.bottomSheetLayout = bottomSheet.get();
    instance.session = eventBus.get();
    instance.tracker = preferenceStore.get();
    instance.presenter = presenter.get();
    // Here the image loader lands in a field named picasso, while HomeFragmentMedion's injector
    // fills imageLoader instead.
    instance.picasso = picasso.get();
    instance.actionsAdapter = actionsAdapter.get();
    instance.analyticsTracker = activityHelper.get();
    instance.deviceHelper = deviceInfo.get();
  }
}
