/*
 * A Dagger MembersInjector that fills the dependency fields of HomeFragmentMedion from twelve
 * providers. The constructor and the static create factory only store the providers. injectMembers
 * passes the context, application-context and activity providers themselves to
 * BaseFragment_MembersInjector and calls get() on each of the other nine providers at injection
 * time. The provider field names differ from the fragment fields they fill: eventBus fills
 * session, preferenceStore fills tracker, activityHelper fills commonHelper, picasso fills
 * imageLoader and deviceInfo fills deviceUtils.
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

public final class HomeFragmentMedionMembersInjector implements MembersInjector<HomeFragmentMedion> {
  private final Provider<Context> context;
  private final Provider<Context> applicationContext;
  private final Provider<Activity> activity;
  private final Provider<Dialog> dialog;
  private final Provider<BottomSheetLayout> bottomSheet;
  private final Provider<AppPreferences> eventBus;
  private final Provider<CleverTapTracker> preferenceStore;
  private final Provider<HomeDataPresenter> presenter;
  private final Provider<Picasso> picasso;
  private final Provider<ActionsAdapter> actionsAdapter;
  private final Provider<FacebookEventLogger> activityHelper;
  private final Provider<DeviceIdentifiers> deviceInfo;

  public HomeFragmentMedionMembersInjector(
      Provider<Context> context,
      Provider<Context> applicationContext,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<AppPreferences> eventBus,
      Provider<CleverTapTracker> preferenceStore,
      Provider<HomeDataPresenter> presenter,
      Provider<Picasso> picasso,
      Provider<ActionsAdapter> actionsAdapter,
      Provider<FacebookEventLogger> activityHelper,
      Provider<DeviceIdentifiers> deviceInfo) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails only when injectMembers calls it.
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
   * Takes the same twelve providers in the same order as the constructor, and swapping two of the
   * same type, such as the two Context providers, would go unnoticed at compile time.
   */
  public static MembersInjector<HomeFragmentMedion> create(
      Provider<Context> context,
      Provider<Context> applicationContext,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<AppPreferences> eventBus,
      Provider<CleverTapTracker> preferenceStore,
      Provider<HomeDataPresenter> presenter,
      Provider<Picasso> picasso,
      Provider<ActionsAdapter> actionsAdapter,
      Provider<FacebookEventLogger> activityHelper,
      Provider<DeviceIdentifiers> deviceInfo) {
    return new HomeFragmentMedionMembersInjector(context, applicationContext, activity, dialog, bottomSheet, eventBus, preferenceStore, presenter, picasso, actionsAdapter, activityHelper, deviceInfo);
  }

  @Override
  public void injectMembers(HomeFragmentMedion instance) {
    // A null fragment fails at once with an explicit message, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider objects are passed on, so BaseFragment_MembersInjector decides when to call
    // get().
    BaseFragment_MembersInjector.injectContext(instance, context);
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContext);
    BaseFragment_MembersInjector.injectActivity(instance, activity);
    // Each get() runs at injection time, so whether a fragment receives a new or shared instance
    // depends on how each provider is scoped.
    instance.loadingDialog = dialog.get();
    instance.bottomSheetLayout = bottomSheet.get();
    instance.session = eventBus.get();
    instance.tracker = preferenceStore.get();
    // The presenter here is a HomeDataPresenter, unlike HomeFragment's HomePresenter.
    instance.presenter = presenter.get();
    instance.imageLoader = picasso.get();
    instance.actionsAdapter = actionsAdapter.get();
    instance.commonHelper = activityHelper.get();
    instance.deviceUtils = deviceInfo.get();
  }
}
