/*
 * Dagger members injector that fills a StartDiagnosisFragment's injected fields from seven stored
 * providers. The constructor and create only keep the providers. None is read until injectMembers,
 * which calls each provider once per injection. The context, application context and activity go
 * through BaseFragment_MembersInjector, and the other four fields are assigned directly from
 * get().
 */
package alrelio.android.consumer.diagnosis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;

import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Members injector for StartDiagnosisFragment. It injects the base fragment fields plus the
 * dialog, bottom sheet, session and tracker fields.
 */
public final class StartDiagnosisFragmentInjector implements MembersInjector<StartDiagnosisFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferenceProvider;

  private final Provider<CleverTapTracker> commonProvider;

  /**
   * The null checks are asserts only, so they run only when assertions are enabled.
   */
  public StartDiagnosisFragmentInjector(Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferenceProvider, Provider<CleverTapTracker> commonProvider) {
    // If assertions are off, a null provider is stored as is, and the failure only appears later
    // in injectMembers, when dialogProvider.get() throws NullPointerException on it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  /**
   * contextProvider and applicationContextProvider share the type Provider<Context>, so passing
   * them in the wrong order still compiles.
   */
  public static MembersInjector<StartDiagnosisFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferenceProvider,
      Provider<CleverTapTracker> commonProvider) {
    // Arguments are forwarded in the constructor's exact parameter order, so a swap between the
    // two Context providers here would inject the wrong context without any compile error.
    return new StartDiagnosisFragmentInjector(
             contextProvider
    , applicationContextProvider
    , activityProvider
    , dialogProvider
    , bottomSheetProvider
    , preferenceProvider
    , commonProvider
     );
  }

  @Override
  public void injectMembers(StartDiagnosisFragment instance) {
    // The null check runs before any provider is read, so a null instance makes no provider
    // produce a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fragment fields are injected first, then this fragment's own fields.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // Each get() runs at injection time. Whether a second injection gets the same dialog, bottom
    // sheet, preferences or tracker instance depends on the provider's scope.
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = preferenceProvider.get();
    instance.tracker = commonProvider.get();
  }
}
