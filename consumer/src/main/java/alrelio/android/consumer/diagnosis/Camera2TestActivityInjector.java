/*
 * Fills the injectable fields of a Camera2TestActivity from six providers. The constructor and
 * create only store the providers, in one fixed order, and resolve nothing. injectMembers calls
 * get on each provider once per call and assigns the results in a set order. The one exception is
 * the context provider, which is passed as is to the base activity helper rather than resolved
 * here.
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

public final class Camera2TestActivityInjector implements MembersInjector<Camera2TestActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferenceProvider;

  private final Provider<CleverTapTracker> commonProvider;

  /**
   * The asserts only act when assertions are enabled at run time; with them off, a null provider
   * is stored as is and shows up as a NullPointerException inside injectMembers.
   */
  public Camera2TestActivityInjector(Provider<Dialog> dialogProvider,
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
   * Two parameters share the type Provider<Context>, so swapping contextProvider and
   * applicationContextProvider here still compiles but puts each context into the other's field.
   */
  public static MembersInjector<Camera2TestActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferenceProvider,
      Provider<CleverTapTracker> commonProvider) {
    return new Camera2TestActivityInjector(
             dialogProvider
    , contextProvider
    , applicationContextProvider
    , bottomSheetProvider
    , preferenceProvider
    , commonProvider
     );
  }

  @Override
  public void injectMembers(Camera2TestActivity instance) {
    // A null target is rejected before any provider is touched, so no get call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The context goes through the base activity's static helper, which receives the provider
    // rather than a value; the other five fields are assigned directly from get.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = applicationContextProvider.get();
    instance.bottomSheet = bottomSheetProvider.get();
    instance.session = preferenceProvider.get();
    instance.commonComponent = commonProvider.get();
  }
}
