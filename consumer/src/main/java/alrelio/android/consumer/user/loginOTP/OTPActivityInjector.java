/*
 * Builds the OTP login screen's dependencies from nine providers and writes them into an
 * OTPActivity's fields. The create factory and the constructor only store the providers.
 * injectMembers calls each provider's get once per call and assigns the result to one field. The
 * context is set through BaseActivityMembersInjector before the screen's own fields, and the later
 * fields reach the activity directly.
 */
package alrelio.android.consumer.user.loginOTP;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Each field holds the provider for one activity field. The pairings are fixed in injectMembers,
 * for example webServiceProvider fills session and helperProvider fills consumerSession.
 */
public final class OTPActivityInjector implements MembersInjector<OTPActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> webServiceProvider;

  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<OTPPresenter> presenterProvider;

  private final Provider<FacebookEventLogger> navigatorProvider;

  private final Provider<DeviceIdentifiers> helperProvider;

  public OTPActivityInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> webServiceProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<OTPPresenter> presenterProvider,
      Provider<FacebookEventLogger> navigatorProvider,
      Provider<DeviceIdentifiers> helperProvider) {
    // Java checks these asserts only when assertions are enabled. Otherwise a null provider is
    // stored and fails later, on get in injectMembers.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert webServiceProvider != null;
    this.webServiceProvider = webServiceProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
  }

  /**
   * Static factory that returns the injector under its MembersInjector type. The arguments go to
   * the constructor in the same order, so two providers of one type, such as the two Context ones,
   * must not be swapped.
   */
  public static MembersInjector<OTPActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> webServiceProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<OTPPresenter> presenterProvider,
      Provider<FacebookEventLogger> navigatorProvider,
      Provider<DeviceIdentifiers> helperProvider) {
    return new OTPActivityInjector(
        dialogProvider,
        contextProvider,
        appContextProvider,
        bottomSheetProvider,
        webServiceProvider,
        commonProvider,
        presenterProvider,
        navigatorProvider,
        helperProvider);
  }

  @Override
  public void injectMembers(OTPActivity instance) {
  // A null activity is rejected before any provider is called, so no get runs for it.
  if (instance == null) {
    throw new NullPointerException("Cannot inject members into a null reference");
  }
  instance.loadingDialog = dialogProvider.get();
  // The base-class context is handed to BaseActivityMembersInjector as a provider rather than a
  // value, so that injector decides when get is called.
  BaseActivityMembersInjector.injectContext(instance, contextProvider);
  instance.appContext = appContextProvider.get();
  instance.bottomSheet = bottomSheetProvider.get();
  instance.session = webServiceProvider.get();
  instance.commonComponent = commonProvider.get();
  // The presenter is whatever presenterProvider returns at injection time, so each injection may
  // receive a new OTPPresenter.
  instance.otpPresenter = presenterProvider.get();
  instance.loginFlow = navigatorProvider.get();
  instance.consumerSession = helperProvider.get();
  }
}
