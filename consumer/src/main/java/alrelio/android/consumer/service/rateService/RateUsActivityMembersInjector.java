/*
 * Sets the injected fields of a RateUsActivity. The constructor or create stores eight providers.
 * injectMembers takes a value from seven of them and writes each straight to a field. The
 * application context provider is passed on to BaseActivityMembersInjector. presenter and
 * ratingTracker are read in submitRating, and presenter is disposed in onDestroy, so injection
 * must run before either is used.
 */
package alrelio.android.consumer.service.rateService;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;

/**
 * Fills RateUsActivity's injected fields from providers.
 */
public final class RateUsActivityMembersInjector implements MembersInjector<RateUsActivity> {
  private final Provider<Dialog> dialog;

  /**
   * The provider itself, not a value from it, goes to BaseActivityMembersInjector.injectContext.
   */
  private final Provider<Context> applicationContext;

  /**
   * Its value is written to the appContext field, not to the field the base injector sets.
   */
  private final Provider<Context> activityContext;

  private final Provider<BottomSheetLayout> bottomSheetLayout;

  /**
   * Its value becomes session, which submitRating reads for the consumer id sent to the rating
   * tracker.
   */
  private final Provider<AppPreferences> appSettings;

  /**
   * Its value is stored in commonComponent.
   */
  private final Provider<CleverTapTracker> tracker;

  /**
   * The presenter taken from here is the one onDestroy disposes, so a second injection on the same
   * activity would replace it before disposal.
   */
  private final Provider<RatePresenter> presenter;

  /**
   * Supplies the logger that submitRating calls logRating on before each rating request.
   */
  private final Provider<FacebookEventLogger> ratingTracker;

  public RateUsActivityMembersInjector(Provider<Dialog> dialog,
      Provider<Context> applicationContext,
      Provider<Context> activityContext,
      Provider<BottomSheetLayout> bottomSheetLayout,
      Provider<AppPreferences> appSettings,
      Provider<CleverTapTracker> tracker,
      Provider<RatePresenter> presenter,
      Provider<FacebookEventLogger> ratingTracker) {
    // Assertions run only when enabled, so a null provider may otherwise pass unnoticed until
    // injection.
    assert dialog != null;
    this.dialog = dialog;
    assert applicationContext != null;
    this.applicationContext = applicationContext;
    assert activityContext != null;
    this.activityContext = activityContext;
    assert bottomSheetLayout != null;
    this.bottomSheetLayout = bottomSheetLayout;
    assert appSettings != null;
    this.appSettings = appSettings;
    assert tracker != null;
    this.tracker = tracker;
    assert presenter != null;
    this.presenter = presenter;
    assert ratingTracker != null;
    this.ratingTracker = ratingTracker;
  }

  /**
   * Static entry point; it runs the same assertions as the constructor and does nothing else.
   */
  public static MembersInjector<RateUsActivity> create(
      Provider<Dialog> dialog,
      Provider<Context> applicationContext,
      Provider<Context> activityContext,
      Provider<BottomSheetLayout> bottomSheetLayout,
      Provider<AppPreferences> appSettings,
      Provider<CleverTapTracker> tracker,
      Provider<RatePresenter> presenter,
      Provider<FacebookEventLogger> ratingTracker) {
    return new RateUsActivityMembersInjector(
        dialog, applicationContext, activityContext, bottomSheetLayout, appSettings, tracker, presenter, ratingTracker);
  }

  /**
   * get() is called on each provider on every injection. Base-class fields are set before this
   * class's own.
   */
  @Override
  public void injectMembers(RateUsActivity instance) {
    // A null instance throws instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Becomes loadingDialog.
    instance.loadingDialog = dialog.get();
    // Receives the provider itself, not a value taken from it.
    BaseActivityMembersInjector.injectContext(instance, applicationContext);
    // appContext receives the activityContext provider's value, not the applicationContext one.
    instance.appContext = activityContext.get();
    instance.bottomSheet = bottomSheetLayout.get();
    instance.session = appSettings.get();
    instance.commonComponent = tracker.get();
    instance.presenter = presenter.get();
    instance.ratingTracker = ratingTracker.get();
  }
}
