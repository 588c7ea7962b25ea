/*
 * Sets the dependency fields of a SelectPlanFragment from eight providers held in final fields.
 * injectMembers rejects a null target, then fills the context, app context and activity, followed
 * by the loading dialog, bottom sheet layout, session, tracker and image loader. Every provider's
 * get() is called again on each injection, so whether a field receives a shared or a new object
 * depends on that provider. create simply forwards its arguments to the constructor.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;
import app.ui.base.BaseFragment_MembersInjector;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills SelectPlanFragment's injected fields, including the imageLoader that is later handed to
 * SelectPlanAdapter.
 */
public final class SelectPlanFragment_MembersInjector implements MembersInjector<SelectPlanFragment> {
  /**
   * Shares the type Provider<Context> with appContextProvider, so the two are told apart only by
   * argument position.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<com.flipboard.bottomsheet.BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<CleverTapTracker> commonComponentProvider;

  /**
   * Its Picasso instance loads each row's plan image in SelectPlanAdapter, except when the adapter
   * hides plan details.
   */
  private final Provider<com.squareup.picasso.Picasso> imageLoaderProvider;

  public SelectPlanFragment_MembersInjector(
          Provider<Context> contextProvider,
          Provider<Context> appContextProvider,
          Provider<Activity> activityProvider,
          Provider<Dialog> dialogProvider,
          Provider<BottomSheetLayout> bottomSheetProvider,
          Provider<AppPreferences> sessionProvider,
          Provider<CleverTapTracker> commonComponentProvider,
          Provider<com.squareup.picasso.Picasso> imageLoaderProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // in injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert commonComponentProvider != null;
    this.commonComponentProvider = commonComponentProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }


  @Override
  public void injectMembers(SelectPlanFragment instance) {
    // A null target throws at once, before any provider is asked for a value, so no provider is
    // touched on a failed call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Context, app context and activity are set through BaseFragment_MembersInjector's static
    // helpers. The remaining fields are written directly.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);

    BaseFragment_MembersInjector.injectAppContext(instance, appContextProvider);

    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);

    // The dialog, bottom sheet layout and session are written directly to the fragment's fields
    // rather than through the base-class helpers used above.
    instance.loadingDialog = dialogProvider.get();

    instance.bottomSheetLayout = bottomSheetProvider.get();

    instance.session = sessionProvider.get();

    // tracker receives the CleverTapTracker, which onResume uses for screen views.
    instance.tracker = commonComponentProvider.get();
    // setupPlanList passes this to the adapter, so it has to be injected before the fragment's
    // view is created.
    instance.imageLoader = imageLoaderProvider.get();

  }

  /**
   * Parameters follow the constructor's order. Passing the two Context providers the other way
   * round would compile but swap the context and the app context.
   */
  public static MembersInjector<SelectPlanFragment> create(

          Provider<Context> contextProvider,
          Provider<Context> appContextProvider,
          Provider<Activity> activityProvider,
          Provider<Dialog> dialogProvider,
          Provider<BottomSheetLayout> bottomSheetProvider,
          Provider<AppPreferences> sessionProvider,
          Provider<CleverTapTracker> commonComponentProvider,
          Provider<com.squareup.picasso.Picasso> imageLoaderProvider) {
    return new SelectPlanFragment_MembersInjector(
            contextProvider,
            appContextProvider,
            activityProvider,
            dialogProvider,
            bottomSheetProvider,
            sessionProvider,
            commonComponentProvider,
            imageLoaderProvider);
  }
}
