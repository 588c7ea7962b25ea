/*
 * Fills the dependency fields of a ServiceModesActivity from seven Providers captured at
 * construction. create is a static factory over the constructor. injectMembers pulls one value
 * from each Provider on every call and assigns it to the activity. The Context Provider goes
 * through BaseActivityMembersInjector.injectContext instead of being set directly. The Providers
 * are asked again on each injection, so whether the activity gets a shared or a fresh object
 * depends on how each Provider is scoped.
 */
package alrelio.android.consumer.service.servicemodes;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;

public final class ServiceModesActivityMembersInjector implements MembersInjector<ServiceModesActivity> {
  public ServiceModesActivityMembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> sessionManagerProvider,
      Provider<CleverTapTracker> commonHelperProvider,
      Provider<ServiceModesPresenter> presenterProvider) {
    // These asserts run only when the JVM has assertions enabled. With assertions off, a null
    // Provider is stored and surfaces only later, as a NullPointerException at get().
    assert dialogProvider != null;
    this.dialog = dialogProvider;
    assert contextProvider != null;
    this.context = contextProvider;
    assert appContextProvider != null;
    this.appContext = appContextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayout = bottomSheetLayoutProvider;
    assert sessionManagerProvider != null;
    this.sessionManager = sessionManagerProvider;
    assert commonHelperProvider != null;
    this.commonHelper = commonHelperProvider;
    assert presenterProvider != null;
    this.presenter = presenterProvider;
  }

  public static MembersInjector<ServiceModesActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> sessionManagerProvider,
      Provider<CleverTapTracker> commonHelperProvider,
      Provider<ServiceModesPresenter> presenterProvider) {
    return new ServiceModesActivityMembersInjector(
        dialogProvider,
        contextProvider,
        appContextProvider,
        bottomSheetLayoutProvider,
        sessionManagerProvider,
        commonHelperProvider,
        presenterProvider);
  }

  @Override
  public void injectMembers(ServiceModesActivity instance) {
    // A null activity is rejected at the start with an explicit message, before any field
    // assignment is attempted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialog.get();
    // The Provider itself, not its value, is handed over, so the base injector decides when to
    // call get().
    BaseActivityMembersInjector.injectContext(
        instance,
        context);
    // Two Provider<Context> are kept apart: this one fills appContext, while the other is handed
    // to the base injector above.
    instance.appContext = appContext.get();
    instance.bottomSheet = bottomSheetLayout.get();
    instance.session = sessionManager.get();
    instance.commonComponent = commonHelper.get();
    instance.serviceModePresenter = presenter.get();
  }
  private final Provider<Dialog> dialog;
  private final Provider<Context> context;
  private final Provider<Context> appContext;
  private final Provider<BottomSheetLayout> bottomSheetLayout;
  private final Provider<AppPreferences> sessionManager;
  private final Provider<CleverTapTracker> commonHelper;
  private final Provider<ServiceModesPresenter> presenter;
}
