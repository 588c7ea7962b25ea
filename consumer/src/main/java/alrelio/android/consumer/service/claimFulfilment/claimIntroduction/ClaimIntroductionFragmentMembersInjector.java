/*
 * Fills the injectable fields of ClaimIntroductionActivity.ClaimIntroductionFragment from eight
 * providers. The three context-like values go through BaseFragment_MembersInjector helpers, while
 * the dialog, bottom sheet, preferences, tracker and Picasso instance are written straight into
 * fields. Each injectMembers call asks every provider again; create only wraps the constructor.
 */
package alrelio.android.consumer.service.claimFulfilment.claimIntroduction;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.ui.base.BaseFragment_MembersInjector;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;

public final class ClaimIntroductionFragmentMembersInjector implements MembersInjector<ClaimIntroductionActivity.ClaimIntroductionFragment> {
  /**
   * The context, application context and Activity providers are kept separate even though two
   * share the Context type, so their position in the constructor decides which field each one
   * reaches.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  private final Provider<Picasso> picassoProvider;

  public ClaimIntroductionFragmentMembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<Picasso> picassoProvider) {
    // The null checks are active only when assertions are enabled for the JVM.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetProvider != null;
    this.bottomSheetProvider = bottomSheetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * create takes its arguments in the same order as the constructor; mixing up the two Context
   * providers here would compile and inject the wrong contexts.
   */
  public static MembersInjector<ClaimIntroductionActivity.ClaimIntroductionFragment> create(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<Picasso> picassoProvider) {
    return new ClaimIntroductionFragmentMembersInjector(
        contextProvider, applicationContextProvider, activityProvider, dialogProvider, bottomSheetProvider, preferencesProvider, trackerProvider, picassoProvider);
  }

  @Override
  public void injectMembers(ClaimIntroductionActivity.ClaimIntroductionFragment instance) {
    // Rejects a null fragment before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    instance.session = preferencesProvider.get();
    instance.tracker = trackerProvider.get();
    // imageLoader is the Picasso instance onViewCreated uses to load each page image, so injection
    // has to happen before the fragment's view is created or that load fails on a null reference.
    instance.imageLoader = picassoProvider.get();
  }
}
