/*
 * Fills a WebFragment's injected fields from eight providers passed to the constructor or to
 * create. injectMembers hands the context, application context and activity providers to
 * BaseFragment_MembersInjector, then calls get() on the other five and assigns each result
 * straight to a fragment field. The injector keeps only these final provider references. It must
 * run before the fragment reads session or presenter, as in likedPost and dislikedPost.
 */
package alrelio.android.consumer.common.webView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;
import javax.inject.Provider;
import app.preferences.AppPreferences;
import app.ui.base.BaseFragment_MembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Injects WebFragment's fields, with one Provider per injected value.
 */
public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
  /**
   * contextProvider and applicationContextProvider share the type Provider<Context>, so only their
   * position in the argument list tells them apart, and swapping them would still compile.
   */
  private final Provider<Context> contextProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Dialog> dialogProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  /**
   * dataProvider fills the fragment's session field, which likedPost and dislikedPost read for the
   * consumer ID.
   */
  private final Provider<AppPreferences> dataProvider;

  private final Provider<CleverTapTracker> analyticsProvider;

  private final Provider<LikeDislikePresenter> presenterProvider;

  public WebFragment_MembersInjector(
      Provider<Context> contextProvider,
      Provider<Context> applicationContextProvider,
      Provider<Activity> activityProvider,
      Provider<Dialog> dialogProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> dataProvider,
      Provider<CleverTapTracker> analyticsProvider,
      Provider<LikeDislikePresenter> presenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails on first use in injectMembers.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(WebFragment instance) {
    // The null check comes before any provider is called, so a null instance leaves every provider
    // untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fragment fields go through BaseFragment_MembersInjector, and the rest are assigned from
    // their provider's get().
    BaseFragment_MembersInjector.injectContext(instance, contextProvider);
    BaseFragment_MembersInjector.injectAppContext(instance, applicationContextProvider);
    BaseFragment_MembersInjector.injectActivity(instance, activityProvider);
    // Each get() runs once per injectMembers call, and the fragment keeps whatever that call
    // returned.
    instance.loadingDialog = dialogProvider.get();
    instance.bottomSheetLayout = bottomSheetLayoutProvider.get();
    instance.session = dataProvider.get();
    instance.tracker = analyticsProvider.get();
    // presenter is set only here, so likedPost and dislikedPost rely on injection having run.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory that takes the same arguments in the same order as the constructor.
   */
  public static MembersInjector<WebFragment> create(
      Provider<Context> contextProvider, 
      Provider<Context> applicationContextProvider, 
      Provider<Activity> activityProvider, 
      Provider<Dialog> dialogProvider, 
      Provider<BottomSheetLayout> bottomSheetLayoutProvider, 
      Provider<AppPreferences> dataProvider, 
      Provider<CleverTapTracker> analyticsProvider, 
      Provider<LikeDislikePresenter> presenterProvider) {  
      // Each call to create returns a new injector over the same providers.
      return new WebFragment_MembersInjector(
          contextProvider, 
          applicationContextProvider, 
          activityProvider, 
          dialogProvider, 
          bottomSheetLayoutProvider, 
          dataProvider, 
          analyticsProvider, 
          presenterProvider);
  }
}
