/*
 * Dagger members injector that fills the injected fields of a ProfileFragmentSettings instance
 * from eight providers. create builds it. injectMembers first fills the base-class context and
 * activity fields through BaseFragment_MembersInjector, then sets the dialog, bottom sheet,
 * session preferences, tracker and presenter fields directly. It calls get on each provider every
 * time it injects, so whether an instance is shared depends on the provider passed in.
 */
package alrelio.android.consumer.user.profile.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ProfileFragmentSettingsMembersInjector implements MembersInjector<ProfileFragmentSettings> {
  private final Provider<Context> contextProvider;

  /**
   * This has the same type as contextProvider, so the two are told apart only by their position in
   * the constructor; swapping them would still compile.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<ProfileSettingsPresenter> presenterProvider;

  public ProfileFragmentSettingsMembersInjector(Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferencesProvider, Provider<CleverTapTracker> analyticsProvider, Provider<ProfileSettingsPresenter> presenterProvider) {
    // Java assert statements run only when assertions are enabled, so without them a null provider
    // is accepted here and fails later, at injection.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * A static factory that simply forwards the providers to the constructor in the same order.
   */
  public static MembersInjector<ProfileFragmentSettings> create(Provider<Context> contextProvider, Provider<Context> appContextProvider, Provider<Activity> activityProvider, Provider<Dialog> dialogProvider, Provider<BottomSheetLayout> bottomSheetProvider, Provider<AppPreferences> preferencesProvider, Provider<CleverTapTracker> analyticsProvider, Provider<ProfileSettingsPresenter> presenterProvider) {  
      return new ProfileFragmentSettingsMembersInjector(contextProvider, appContextProvider, activityProvider, dialogProvider, bottomSheetProvider, preferencesProvider, analyticsProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentSettings instance) {
    // A null target fails here with a clear message instead of failing inside the first helper
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first through the shared helper, and then the fields declared
    // for this screen.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, appContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    instance.tracker = analyticsProvider.get();
    // A direct field write works because presenter is package-private and this class is in the
    // same package.
    instance.presenter = presenterProvider.get();
  }
}
