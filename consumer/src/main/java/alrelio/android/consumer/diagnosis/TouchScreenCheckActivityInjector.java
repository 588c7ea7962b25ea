/*
 * Fills the injectable fields of a TouchScreenCheckActivity from six providers. The constructor
 * and create keep the providers in one fixed order without resolving them. injectMembers resolves
 * them once per call, in the same field order as the other activity injectors. The context
 * provider goes to the base activity helper rather than being resolved here.
 */
package alrelio.android.consumer.diagnosis;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class TouchScreenCheckActivityInjector implements MembersInjector<TouchScreenCheckActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferenceProvider;

  private final Provider<CleverTapTracker> commonProvider;

  /**
   * Null checks rely on assert alone, so with assertions off a null provider is kept and fails
   * later, when injectMembers calls get on it.
   */
  public TouchScreenCheckActivityInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<Context> applicationContextProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferenceProvider, Provider<CleverTapTracker> commonProvider) {
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferenceProvider != null;
    this.preferenceProvider = preferenceProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  /**
   * Both Context providers share one type, so swapping contextProvider and
   * applicationContextProvider here compiles but injects the wrong context into each field.
   */
  public static MembersInjector<TouchScreenCheckActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferenceProvider,
      Provider<CleverTapTracker> commonProvider) {
    return new TouchScreenCheckActivityInjector(
             dialogProvider
    , contextProvider
    , applicationContextProvider
    , bottomSheetProvider
    , preferenceProvider
    , commonProvider
     );
  }

  @Override
  public void injectMembers(TouchScreenCheckActivity instance) {
    // A null activity fails here, before any get call runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The base activity helper takes the provider itself, while the other fields get values from
    // get directly; the dialog is assigned before the context.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = applicationContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = preferenceProvider.get();
    instance.commonComponent = commonProvider.get();
  }
}
