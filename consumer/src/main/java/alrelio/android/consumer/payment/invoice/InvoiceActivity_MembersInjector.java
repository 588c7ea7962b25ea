/*
 * Fills the injectable fields of an InvoiceActivity from seven Dagger providers. The static create
 * builds an injector that holds the providers, and injectMembers then asks each provider for a
 * value and writes it into the activity. The context alone goes through the base activity's
 * injector helper rather than a direct field write.
 */
package alrelio.android.consumer.payment.invoice;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class InvoiceActivity_MembersInjector implements MembersInjector<InvoiceActivity> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks every provider again;
   * whether the values are shared depends on how each provider is scoped.
   */
  private final Provider<Dialog> dialogProvider;
  private final Provider<Context> contextProvider;
  private final Provider<Context> appContextProvider;
  private final Provider<BottomSheetLayout> bottomSheetProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<CleverTapTracker> analyticsProvider;
  private final Provider<InvoicePresenter> presenterProvider;

  public InvoiceActivity_MembersInjector(Provider<Dialog> dialogProvider,
                                         Provider<Context> contextProvider,
                                         Provider<Context> appContextProvider,
                                         Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<InvoicePresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and the failure shows up later as a NullPointerException in injectMembers.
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
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(InvoiceActivity instance) {
    // Null is rejected up front so the failure names its cause instead of appearing at the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // Passes the provider itself, not a fetched Context, so the base helper makes the get call.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    // The CleverTapTracker value is stored in the field commonComponent, so that field's declared
    // type must accept a CleverTapTracker.
    instance.commonComponent = analyticsProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Callers must pass providers in constructor order; the two Context providers share a type, so
   * swapping them would silently swap context and appContext with no compile error.
   */
  public static MembersInjector<InvoiceActivity> create(Provider<Dialog> dialogProvider,
                                                        Provider<Context> contextProvider,
                                                        Provider<Context> appContextProvider,
                                                        Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<InvoicePresenter> presenterProvider) {
    return new InvoiceActivity_MembersInjector(
        dialogProvider,
        contextProvider,
        appContextProvider,
        bottomSheetProvider,
        preferencesProvider,
        analyticsProvider,
        presenterProvider);
  }
}
