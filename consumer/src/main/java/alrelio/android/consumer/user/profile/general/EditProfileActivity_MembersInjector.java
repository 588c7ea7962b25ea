/*
 * Injects an EditProfileActivity's fields from seven Dagger providers. The static create factory
 * and the constructor take the providers in one fixed order and keep each one. injectMembers then
 * calls get() on each provider and stores the result in its field. The context is the one
 * exception: it is handed to BaseActivityMembersInjector instead of being set here. apiProvider
 * fills session and commonProvider fills commonComponent, so the field names do not match the
 * provider names.
 */
package alrelio.android.consumer.user.profile.general;

import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<AppPreferences> apiProvider;

  private final Provider<CleverTapTracker> commonProvider;

  private final Provider<ProfileGeneralPresenter> presenterProvider;

  public EditProfileActivity_MembersInjector(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> apiProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<ProfileGeneralPresenter> presenterProvider) {
    // Java asserts run only when assertions are enabled. Without them a null provider is stored as
    // is, and the failure shows up later, when injectMembers calls get() on it.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Both Context providers have the same type, so the compiler cannot catch them being swapped.
   * Argument order alone decides which one becomes appContext.
   */
  public static MembersInjector<EditProfileActivity> create(
      Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> apiProvider,
      Provider<CleverTapTracker> commonProvider,
      Provider<ProfileGeneralPresenter> presenterProvider) {
    return new EditProfileActivity_MembersInjector(dialogProvider, contextProvider, applicationContextProvider, bottomSheetLayoutProvider, apiProvider, commonProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // A null instance fails at once with this message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The context provider goes to the base-activity injector rather than into a field here, so
    // the base class decides how its context is set.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = applicationContextProvider.get();
    instance.bottomSheet = bottomSheetLayoutProvider.get();
    instance.session = apiProvider.get();
    instance.commonComponent = commonProvider.get();
    instance.presenter = presenterProvider.get();
  }
}
