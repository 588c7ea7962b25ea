/*
 * Fills the fields of a ProfileFragmentAbout from eight providers. create wraps the constructor,
 * which keeps the providers, and injectMembers later draws from them each time it runs. The first
 * three providers (context, application context and activity) go unresolved to
 * BaseFragment_MembersInjector, which sets the base fragment's fields. The other five are resolved
 * with get() on every injectMembers call and written straight into the fragment's fields.
 */
package alrelio.android.consumer.user.profile.about;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;
import app.ui.base.BaseFragment_MembersInjector;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ProfileFragmentAboutInjector implements MembersInjector<ProfileFragmentAbout> {
  private final Provider<Context> context;

  private final Provider<Context> applicationContext;

  private final Provider<Activity> activity;

  private final Provider<Dialog> dialog;

  private final Provider<BottomSheetLayout> bottomSheet;

  private final Provider<AppPreferences> preferences;

  private final Provider<CleverTapTracker> userSession;

  private final Provider<Picasso> imageLoader;

  public ProfileFragmentAboutInjector(
      Provider<Context> context,
      Provider<Context> applicationContext,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<AppPreferences> preferences,
      Provider<CleverTapTracker> userSession,
      Provider<Picasso> imageLoader) {
    // These checks run only when assertions are enabled, which the JVM does not do by default.
    // With assertions off, a null provider is stored as given.
    assert context != null;
    this.context = context;
    assert applicationContext != null;
    this.applicationContext = applicationContext;
    assert activity != null;
    this.activity = activity;
    assert dialog != null;
    this.dialog = dialog;
    assert bottomSheet != null;
    this.bottomSheet = bottomSheet;
    assert preferences != null;
    this.preferences = preferences;
    assert userSession != null;
    this.userSession = userSession;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
  }

  public static MembersInjector<ProfileFragmentAbout> create(
      Provider<Context> context,
      Provider<Context> applicationContext,
      Provider<Activity> activity,
      Provider<Dialog> dialog,
      Provider<BottomSheetLayout> bottomSheet,
      Provider<AppPreferences> preferences,
      Provider<CleverTapTracker> userSession,
      Provider<Picasso> imageLoader) {
    return new ProfileFragmentAboutInjector(
        context, applicationContext, activity, dialog, bottomSheet, preferences, userSession, imageLoader);
  }

  @Override
  public void injectMembers(ProfileFragmentAbout instance) {
    // A null target is rejected before any provider is touched, so no get() call happens for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields receive the Provider objects themselves rather than resolved values;
    // resolving them is left to BaseFragment_MembersInjector.
    BaseFragment_MembersInjector.injectContext(instance, context);
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContext);
    BaseFragment_MembersInjector.injectActivity(instance, activity);
    instance.loadingDialog = dialog.get();
    instance.bottomSheetLayout = bottomSheet.get();
    // Mind the pairing: the AppPreferences provider fills session, and the CleverTapTracker
    // provider, held in the field userSession, fills tracker.
    instance.session = preferences.get();
    instance.tracker = userSession.get();
    instance.imageLoader = imageLoader.get();
  }
}
