/*
 * Fills a SplashFragment from nine providers held since construction. Each injectMembers call
 * resolves the providers again: the context, app context and activity providers go unresolved to
 * BaseFragment_MembersInjector, and the other six results are written straight into the fragment's
 * fields. The static create method only wraps the constructor, taking the same arguments in the
 * same order.
 */
package alrelio.android.consumer.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import app.ui.base.BaseFragment_MembersInjector;
import app.preferences.AppPreferences;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills SplashFragment's fields. Base-fragment fields come first, then the splash-specific ones.
 */
public final class SplashFragmentMembersInjector implements MembersInjector<SplashFragment> {
  /**
   * contextProvider and appContextProvider share the type Context, so swapping them in the
   * constructor or in create still compiles; only argument position decides which field each one
   * feeds.
   */
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<Context> appContextProvider;

  private final javax.inject.Provider<Activity> activityProvider;

  private final javax.inject.Provider<Dialog> dialogProvider;

  private final javax.inject.Provider<BottomSheetLayout> bottomSheetProvider;

  private final javax.inject.Provider<AppPreferences> storageProvider;

  private final javax.inject.Provider<CleverTapTracker> commonProvider;

  private final javax.inject.Provider<SplashPresenter> presenterProvider;

  /**
   * Typed only as Picasso. The field it feeds is named imageLoader.
   */
  private final javax.inject.Provider<Picasso> imageLoaderProvider;

  public SplashFragmentMembersInjector(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider,
      javax.inject.Provider<AppPreferences> storageProvider,
      javax.inject.Provider<CleverTapTracker> commonProvider,
      javax.inject.Provider<SplashPresenter> presenterProvider,
      javax.inject.Provider<Picasso> imageLoaderProvider) {
    // These asserts only run when JVM assertions are enabled; without them a null provider fails
    // on first injection instead.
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
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Callers can use this in place of the constructor; it adds no checks of its own beyond the
   * constructor's asserts.
   */
  public static MembersInjector<SplashFragment> create(
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<Context> appContextProvider,
      javax.inject.Provider<Activity> activityProvider,
      javax.inject.Provider<Dialog> dialogProvider,
      javax.inject.Provider<BottomSheetLayout> bottomSheetProvider,
      javax.inject.Provider<AppPreferences> storageProvider,
      javax.inject.Provider<CleverTapTracker> commonProvider,
      javax.inject.Provider<SplashPresenter> presenterProvider,
      javax.inject.Provider<Picasso> imageLoaderProvider) {
    return new SplashFragmentMembersInjector(
        contextProvider,
        appContextProvider,
        activityProvider,
        dialogProvider,
        bottomSheetProvider,
        storageProvider,
        commonProvider,
        presenterProvider,
        imageLoaderProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // The check comes before any provider is touched, so a null fragment causes no provider to be
    // resolved.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base context, app context and activity go through BaseFragment_MembersInjector, which
    // receives the providers rather than resolved values.
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, appContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // Assignments run in this order, so if a provider's get() throws, the fields set above it stay
    // set and the ones below keep their previous values.
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetProvider.get();
    // Field and provider names differ here: storageProvider feeds session, and commonProvider
    // feeds tracker.
    instance.session = storageProvider.get();
    instance.tracker = commonProvider.get();
    // Whether repeated injections share one presenter depends on how presenterProvider is scoped.
    instance.presenter = presenterProvider.get();
    // The Picasso instance lands in imageLoader last, after the presenter, so the presenter is
    // already set when imageLoader is assigned.
    instance.imageLoader = imageLoaderProvider.get();
  }
}
