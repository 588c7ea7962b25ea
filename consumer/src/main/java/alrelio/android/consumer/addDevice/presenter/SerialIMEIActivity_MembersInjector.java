package alrelio.android.consumer.addDevice.presenter;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import d.b_2;

import g.a.a_2;

import app.sdk.core.prefs.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills SerialIMEIActivity's injected fields from providers; each get() runs on every injection,
 * so sharing depends on the provider.
 */
public final class SerialIMEIActivity_MembersInjector implements b_2<SerialIMEIActivity> {
  private final a_2<Dialog> dialogProvider;

  private final a_2<Context> contextProvider;

  private final a_2<Context> activityContextProvider;

  private final a_2<BottomSheetLayout> bottomSheetProvider;

  private final a_2<AppPreferences> preferencesProvider;

  private final a_2<CleverTapTracker> analyticsProvider;

  /**
   * Two providers are a_2<Context>; swapping contextProvider and activityContextProvider still
   * compiles but injects the wrong context.
   */
  public SerialIMEIActivity_MembersInjector(a_2<Dialog> dialogProvider, a_2<Context> contextProvider, a_2<Context> activityContextProvider, a_2<BottomSheetLayout> bottomSheetProvider, a_2<AppPreferences> preferencesProvider, a_2<CleverTapTracker> analyticsProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider fails later, at
    // injection.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityContextProvider != null;
    this.activityContextProvider = activityContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  public static b_2<SerialIMEIActivity> create(a_2<Dialog> dialogProvider, a_2<Context> contextProvider, a_2<Context> activityContextProvider, a_2<BottomSheetLayout> bottomSheetProvider, a_2<AppPreferences> preferencesProvider, a_2<CleverTapTracker> analyticsProvider) {
      return new SerialIMEIActivity_MembersInjector(dialogProvider, contextProvider, activityContextProvider, bottomSheetProvider, preferencesProvider, analyticsProvider);
  }

  @Override
  public void a(SerialIMEIActivity instance) {
    if (instance == null) {
      // A null instance fails at once with this message instead of partway through.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The base context is handed over as the provider itself, not a value.
    BaseActivityMembersInjector.injectBaseContext(instance, contextProvider);
    instance.activityContext = activityContextProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    instance.tracker = analyticsProvider.get();
  }
}
