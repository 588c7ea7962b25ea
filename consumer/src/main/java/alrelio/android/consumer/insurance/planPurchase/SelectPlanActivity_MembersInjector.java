/*
 * Sets the dependency fields of a SelectPlanActivity. The constructor stores six providers once.
 * injectMembers rejects a null target, then writes the loading dialog, passes the context provider
 * to BaseActivityMembersInjector, and writes the app context, bottom sheet, session and tracker
 * fields in that order. create only forwards its arguments to the constructor, in the same order.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills SelectPlanActivity's injected fields. Each call reads every provider again, so scoping is
 * up to the providers.
 */
public final class SelectPlanActivity_MembersInjector implements MembersInjector<SelectPlanActivity> {
  private final Provider<Dialog> dialogProvider;

  /**
   * contextProvider and appContextProvider share the type Provider<Context>, so swapping them at a
   * call site still compiles but fills the wrong fields.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> sessionProvider;

  private final Provider<CleverTapTracker> commonComponentProvider;

  public SelectPlanActivity_MembersInjector(
          Provider<Dialog> dialogProvider,
          Provider<Context> contextProvider,

          Provider<Context> appContextProvider,
          Provider<BottomSheetLayout> bottomSheetProvider,
          Provider<AppPreferences> sessionProvider,
          Provider<CleverTapTracker> commonComponentProvider) {
    // Asserts are skipped unless assertions are enabled. Otherwise a null provider shows up as a
    // NullPointerException when its get() is called inside injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert commonComponentProvider != null;
    this.commonComponentProvider = commonComponentProvider;
  }


  @Override
  public void injectMembers(SelectPlanActivity instance) {
    // A null instance fails at once with a clear message, instead of on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();

    // The context goes through BaseActivityMembersInjector rather than a direct field write.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);

    // appContext is filled from its own provider and does not depend on the context set just
    // above.
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = sessionProvider.get();
    // commonComponent receives the CleverTapTracker provider's value.
    instance.commonComponent = commonComponentProvider.get();

  }

  /**
   * Argument order must match the constructor's, including the two Context providers, because
   * nothing but position tells them apart.
   */
  public static MembersInjector<SelectPlanActivity> create(

           Provider<Dialog> dialogProvider,
           Provider<Context> contextProvider,

           Provider<Context> appContextProvider,
           Provider<BottomSheetLayout> bottomSheetProvider,
           Provider<AppPreferences> sessionProvider,
           Provider<CleverTapTracker> commonComponentProvider) {
    return new SelectPlanActivity_MembersInjector(
            dialogProvider,
            contextProvider,
            appContextProvider,
            bottomSheetProvider,
            sessionProvider,
            commonComponentProvider);
  }
}
