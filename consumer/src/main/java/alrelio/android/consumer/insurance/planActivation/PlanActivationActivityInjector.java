/*
 * Fills the fields of a PlanActivationActivity from eight providers. injectMembers delegates to
 * injectActivity, which rejects a null instance and then assigns each field from its provider. The
 * context provider is the exception: it is passed on to BaseActivityMembersInjector.injectContext.
 * Several provider names do not match what they supply. analyticsProvider supplies the
 * AppPreferences stored in session, commonProvider supplies the CleverTapTracker stored in
 * commonComponent, and eventBusProvider supplies the Picasso stored in imageLoader.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

@SuppressWarnings("ALL")
public final class PlanActivationActivityInjector implements MembersInjector<PlanActivationActivity> {
  private final Provider<Dialog> dialog;

  private final Provider<Context> context;
  
  private final Provider<Context> appContext;

  private final Provider<BottomSheetLayout> bottomSheetLayout;

  private final Provider<AppPreferences> analyticsProvider;

  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<PlanActivationPresenter2> presenterProvider;

  private final Provider<com.squareup.picasso.Picasso> eventBusProvider;

  public PlanActivationActivityInjector(
      Provider<Dialog> dialog,
      Provider<Context> context,
      Provider<Context> appContext,
      Provider<BottomSheetLayout> bottomSheetLayout,
      Provider<AppPreferences> analyticsProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<PlanActivationPresenter2> presenterProvider,
      Provider<com.squareup.picasso.Picasso> eventBusProvider) {
    assert dialog != null;
    this.dialog = dialog;
    assert context != null;
    this.context = context;
    assert appContext != null;
    this.appContext = appContext;
    assert bottomSheetLayout != null;
    this.bottomSheetLayout = bottomSheetLayout;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public void injectMembers(PlanActivationActivity instance) {
    injectActivity(instance);
  }

  /**
   * The arguments must keep the constructor's order, because two of them share the type
   * Provider<Context> and the compiler cannot catch a swap.
   */
  public static MembersInjector<PlanActivationActivity> create(
      Provider<Dialog> dialog,
      Provider<Context> context,
      Provider<Context> appContext,
      Provider<BottomSheetLayout> bottomSheetLayout,
      Provider<AppPreferences> analyticsProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<PlanActivationPresenter2> presenterProvider,
      Provider<com.squareup.picasso.Picasso> eventBusProvider) {
    return new PlanActivationActivityInjector(dialog, context, appContext, bottomSheetLayout, analyticsProvider, commonProvider, presenterProvider, eventBusProvider);
  }

  public void injectActivity(PlanActivationActivity instance) {
    // This throws before any field is touched, so a null instance never leaves the activity partly
    // injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialog.get();
    // This hands over the Provider itself rather than a resolved Context, unlike every other
    // assignment here.
    BaseActivityMembersInjector.injectContext(instance, context);
    instance.appContext = appContext.get();
    instance.bottomSheet = bottomSheetLayout.get();
    instance.session = analyticsProvider.get();
    instance.commonComponent = commonProvider.get();
    // Each injection calls get() on presenterProvider, so the activity holds whatever presenter
    // instance that provider returns at that moment.
    instance.presenter = presenterProvider.get();
    instance.imageLoader = eventBusProvider.get();
  }
}
