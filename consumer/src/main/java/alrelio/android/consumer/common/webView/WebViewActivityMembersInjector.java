/*
 * Fills the injectable fields of a WebViewActivity from six providers. The constructor stores the
 * providers once. Each injectMembers call asks every provider for a value and writes it into the
 * matching field, so the activity must get this call before it uses those fields. Whether two
 * calls yield the same objects depends on the providers' own scoping.
 */
package alrelio.android.consumer.common.webView;

public final class WebViewActivityMembersInjector implements dagger.MembersInjector<WebViewActivity> {
  private final javax.inject.Provider<android.app.Dialog> dialogProvider;

  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<android.content.Context> applicationContextProvider;

  private final javax.inject.Provider<com.flipboard.bottomsheet.BottomSheetLayout> bottomSheetLayoutProvider;

  private final javax.inject.Provider<app.preferences.AppPreferences> preferencesProvider;

  private final javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> sessionManagerProvider;

  public WebViewActivityMembersInjector(
      javax.inject.Provider<android.app.Dialog> dialogProvider,
      javax.inject.Provider<android.content.Context> contextProvider,
      javax.inject.Provider<android.content.Context> applicationContextProvider,
      javax.inject.Provider<com.flipboard.bottomsheet.BottomSheetLayout> bottomSheetLayoutProvider,
      javax.inject.Provider<app.preferences.AppPreferences> preferencesProvider,
      javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> sessionManagerProvider) {  
    // These null checks are Java asserts and run only with assertions enabled; otherwise a null
    // provider is kept and throws NullPointerException when injectMembers calls it.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static dagger.MembersInjector<WebViewActivity> create(
      javax.inject.Provider<android.app.Dialog> dialogProvider,
      javax.inject.Provider<android.content.Context> contextProvider,
      javax.inject.Provider<android.content.Context> applicationContextProvider,
      javax.inject.Provider<com.flipboard.bottomsheet.BottomSheetLayout> bottomSheetLayoutProvider,
      javax.inject.Provider<app.preferences.AppPreferences> preferencesProvider,
      javax.inject.Provider<alrelio.android.consumer.common.analytics.CleverTapTracker> sessionManagerProvider) {  
      return new WebViewActivityMembersInjector(dialogProvider, contextProvider, applicationContextProvider, bottomSheetLayoutProvider, preferencesProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(WebViewActivity instance) {  
    // A null target is rejected up front, so the failure names its cause instead of surfacing at
    // the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The plain context is set through the base activity's injector, which is given the provider
    // itself rather than a value. The application context goes straight into appContext, and the
    // two come from separate providers.
    alrelio.android.consumer.base.activity.BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = applicationContextProvider.get();
    instance.bottomSheet = bottomSheetLayoutProvider.get();
    instance.session = preferencesProvider.get();
    instance.commonComponent = sessionManagerProvider.get();
  }
}
