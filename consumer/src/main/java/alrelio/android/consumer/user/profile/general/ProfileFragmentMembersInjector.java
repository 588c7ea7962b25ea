/*
 * Fills the injectable fields of a ProfileFragmentGeneral from eight providers given at
 * construction. The three context-related providers go to BaseFragment_MembersInjector, which
 * handles the base fragment's part. The other five are resolved with get() and written straight
 * into the fragment's fields. create is a static factory that forwards its arguments to the
 * constructor. Beyond its providers the injector holds no state, so one instance can serve many
 * fragments.
 */
package alrelio.android.consumer.user.profile.general;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ProfileFragmentMembersInjector
    implements MembersInjector<ProfileFragmentGeneral> {
  private final Provider<Context> contextProvider;

  /**
   * A second Context provider, kept apart from contextProvider: one goes to injectContext and the
   * other to injectAppContext.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileFragmentMembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<ProfilePresenter> presenterProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored, and
    // the failure shows up later as a NullPointerException in injectMembers.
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
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProfileFragmentGeneral> create(
      Provider<Context> contextProvider,
      Provider<Context> appContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<ProfilePresenter> presenterProvider) {
    return new ProfileFragmentMembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        preferencesProvider,
        commonProvider,
        presenterProvider);
  }

  @Override public void injectMembers(ProfileFragmentGeneral instance) {
    // Fails fast with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members go in first, through the base injector, which receives the providers
    // themselves rather than resolved values.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, appContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // Each get() runs once per injection, so whether fragments share a Dialog or presenter depends
    // on how the providers are scoped.
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    instance.tracker = commonProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
