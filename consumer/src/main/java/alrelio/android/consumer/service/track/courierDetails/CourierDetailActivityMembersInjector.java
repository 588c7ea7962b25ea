/*
 * Fills a CourierDetailActivity's injected fields from eight providers, one instance from each.
 * The constructor or the static create stores the providers. injectMembers casts the instance and
 * hands it to injectFields, which writes the base activity fields and then this screen's presenter
 * and picasso. The activity needs these fields before setupViews runs, because loadData calls the
 * presenter straight away.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.app.Dialog;
import android.content.Context;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.BaseActivityMembersInjector;
import alrelio.android.consumer.common.analytics.CleverTapTracker;

/**
 * Fills the activity's injected fields from its providers.
 */
public final class CourierDetailActivityMembersInjector implements MembersInjector {
  /**
   * The dialog from this provider becomes the activity's loadingDialog.
   */
  private final Provider<Dialog> dialogProvider;

  private final Provider<Context> contextProvider;

  /**
   * Both this provider and contextProvider are Provider<Context>. This one fills appContext, which
   * the activity's getContext returns. contextProvider goes through the base injector instead.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<BottomSheetLayout> bottomSheetLayoutProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  /**
   * The presenter obtained here is the one the activity disposes in onDestroy.
   */
  private final Provider<CourierDetailsPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public CourierDetailActivityMembersInjector(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> preferencesProvider, Provider<CleverTapTracker> trackerProvider,
      Provider<CourierDetailsPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // at injection time.
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert bottomSheetLayoutProvider != null;
    this.bottomSheetLayoutProvider = bottomSheetLayoutProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Static factory with the same provider order as the constructor.
   */
  public static MembersInjector<CourierDetailActivity> create(Provider<Dialog> dialogProvider,
      Provider<Context> contextProvider, Provider<Context> appContextProvider,
      Provider<BottomSheetLayout> bottomSheetLayoutProvider,
      Provider<AppPreferences> preferencesProvider, Provider<CleverTapTracker> trackerProvider,
      Provider<CourierDetailsPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
      // Two parameters share the type Provider<Context>, so swapping contextProvider and
      // appContextProvider would still compile but would give each field the wrong context.
      // Argument order is the only thing that keeps them apart.
      return new CourierDetailActivityMembersInjector(dialogProvider, contextProvider, appContextProvider, bottomSheetLayoutProvider, preferencesProvider, trackerProvider, presenterProvider, picassoProvider);
  }

  @Override
  public void injectMembers(Object instance) {
 	// Instances of any other type fail the cast with ClassCastException.
 	injectFields((CourierDetailActivity) instance);
  }

  /**
   * Base activity fields are set first, then this screen's presenter and picasso. Each provider is
   * queried once per injection.
   */
  public void injectFields(CourierDetailActivity instance) {
    // Rejects null up front with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loadingDialog = dialogProvider.get();
    // The base injector gets the provider itself rather than a value, so it decides how context is
    // read.
    BaseActivityMembersInjector.injectContext(instance, contextProvider);
    instance.appContext = appContextProvider.get();
    instance.bottomSheet = bottomSheetLayoutProvider.get();
    instance.session = preferencesProvider.get();
    // The tracker instance is stored in the field named commonComponent.
    instance.commonComponent = trackerProvider.get();
    instance.presenter = presenterProvider.get();
    // picasso is later passed to each DocumentUploadAdapter that setDocuments builds.
    instance.picasso = picassoProvider.get();
  }
}
