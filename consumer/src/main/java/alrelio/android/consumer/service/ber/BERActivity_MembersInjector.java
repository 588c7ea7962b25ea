/*
 * Fills an activity's injectable fields from Dagger providers. The constructor stores seven
 * providers, and injectMembers pulls one value from each and writes it into the matching field;
 * the context goes through the base activity's injector helper instead. create is a static factory
 * for the same object.
 */
package alrelio.android.consumer.service.ber;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class BERActivity_MembersInjector implements MembersInjector<BERActivity> {
  private final Provider<Dialog> dialogProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Context> appContextProvider;
  private final Provider<BottomSheetLayout> bottomSheetProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<CleverTapTracker> commonProvider;
  private final Provider<BERPresenter> presenterProvider;

  public BERActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<BERPresenter> presenterProvider) {
    // These checks run only when assertions are enabled for the runtime; without them a null
    // provider is stored as given.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BERActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The context is set by the base activity's injector helper, which receives the provider
    // itself rather than a value.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    instance.commonComponent = commonProvider.get();
    // The presenter is written last, after the base fields, and BERActivity reads it when
    // initScreen requests options.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Takes the providers in the same order as the constructor; swapping the two Context providers
   * would silently swap context and appContext.
   */
  public static MembersInjector<BERActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<BERPresenter> presenterProvider) {
    return new BERActivity_MembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetProvider, preferencesProvider, commonProvider, presenterProvider);
  }
}
