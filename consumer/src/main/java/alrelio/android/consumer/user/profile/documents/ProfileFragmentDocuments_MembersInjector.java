/*
 * Dagger members injector that fills the fields of a ProfileFragmentDocuments from nine providers.
 * The static create method and the constructor only store the providers. injectMembers does the
 * work: it first runs the base fragment injections for the application context, context and
 * activity, then assigns the fragment's own fields. It takes one value from each remaining
 * provider per call. The field names do not always match the provided types, so check the type of
 * each provider when wiring a change.
 */
package alrelio.android.consumer.user.profile.documents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ProfileFragmentDocuments_MembersInjector implements MembersInjector<ProfileFragmentDocuments> {
  private final Provider<Context> applicationContextProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> imageStorageProvider;

  private final Provider<CleverTapTracker> navigatorProvider;

  private final Provider<UserDocumentPresenter> presenterProvider;

  private final Provider<Picasso> glideProvider;

  public ProfileFragmentDocuments_MembersInjector(
      Provider<Context> applicationContextProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> imageStorageProvider,
      Provider<CleverTapTracker> navigatorProvider,
      Provider<UserDocumentPresenter> presenterProvider,
      Provider<Picasso> glideProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, with a NullPointerException, at the first get() inside injectMembers.
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert imageStorageProvider != null;
    this.imageStorageProvider = imageStorageProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert glideProvider != null;
    this.glideProvider = glideProvider;
  }

  /**
   * Static factory that forwards all nine providers unchanged to the constructor, in the same
   * order.
   */
  public static MembersInjector<ProfileFragmentDocuments> create(
      Provider<Context> applicationContextProvider,
      Provider<Context> contextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> imageStorageProvider,
      Provider<CleverTapTracker> navigatorProvider,
      Provider<UserDocumentPresenter> presenterProvider,
      Provider<Picasso> glideProvider) {
    return new ProfileFragmentDocuments_MembersInjector(
        applicationContextProvider,
        contextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        imageStorageProvider,
        navigatorProvider,
        presenterProvider,
        glideProvider);
  }

  @Override
  public void injectMembers(ProfileFragmentDocuments instance) {
    // An explicit null check gives a clear message instead of a bare NullPointerException at the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are injected before the subclass fields, so the base injector is handed
    // the providers rather than resolved values.
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // Each get() runs once per injection; whether two fragments share an instance depends on the
    // scope of the provider, not on this class.
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = imageStorageProvider.get();
    instance.tracker = navigatorProvider.get();
    instance.presenter = presenterProvider.get();
    instance.imageLoader = glideProvider.get();
  }
}
