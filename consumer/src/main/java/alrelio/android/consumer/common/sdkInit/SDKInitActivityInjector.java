package alrelio.android.consumer.common.sdkInit;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import d.b_2;

import g.a.a_2;

import app.sdk.core.prefs.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class SDKInitActivityInjector implements b_2<SDKInitActivity> {
  private final a_2<Dialog> dialogProvider;

  private final a_2<Context> contextProvider;

  private final a_2<Context> appContextProvider;

  private final a_2<BottomSheetLayout> bottomSheetProvider;

  private final a_2<AppPreferences> repositoryProvider;

  private final a_2<CleverTapTracker> analyticsProvider;

  public SDKInitActivityInjector(
      a_2<Dialog> dialogProvider,
      a_2<Context> contextProvider,
      a_2<Context> appContextProvider,
      a_2<BottomSheetLayout> bottomSheetProvider,
      a_2<AppPreferences> repositoryProvider,
      a_2<CleverTapTracker> analyticsProvider) {
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static b_2<SDKInitActivity> create(
      a_2<Dialog> dialogProvider,
      a_2<Context> contextProvider,
      a_2<Context> appContextProvider,
      a_2<BottomSheetLayout> bottomSheetProvider,
      a_2<AppPreferences> repositoryProvider,
      a_2<CleverTapTracker> analyticsProvider) {
    return new SDKInitActivityInjector(
        dialogProvider,
        contextProvider,
        appContextProvider,
        bottomSheetProvider,
        repositoryProvider,
        analyticsProvider);
  }

  @Override
  public void a(SDKInitActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = repositoryProvider.get();
    instance.commonComponent = analyticsProvider.get();
  }
}
