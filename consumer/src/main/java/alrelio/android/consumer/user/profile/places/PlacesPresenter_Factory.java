/*
 * Supplies PlacesPresenter to Dagger from seven inputs: six providers feed the presenter's
 * constructor, and a members injector completes the object afterwards. create is a static entry
 * point that only forwards its arguments to the constructor in the same order. No instance is
 * kept, so callers receive a separate presenter per get().
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Each get() builds a new PlacesPresenter and then runs membersInjector on it.
 */
public final class PlacesPresenter_Factory
    implements Factory<PlacesPresenter> {
  /**
   * Applied only after the constructor returns, so nothing it injects is available inside the
   * constructor.
   */
  private final MembersInjector<PlacesPresenter> membersInjector;

  /**
   * Its value goes first to the base constructor.
   */
  private final Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * Provided as SessionCallback, but PlacesPresenter casts it to PlacesView, so the binding must
   * supply a PlacesView.
   */
  private final Provider<SessionCallback> viewProvider;

  /**
   * Supplies the DocsBasePresenter that PlacesPresenter hands to its base as the second argument,
   * ahead of the view.
   */
  private final Provider<DocsBasePresenter> configProvider;

  /**
   * The one context from this provider goes both to the base constructor and to the presenter's
   * own field, which supplies strings for status messages.
   */
  private final Provider<Context> contextProvider;

  /**
   * Passed through to the base constructor; PlacesPresenter keeps no tracker field of its own.
   */
  private final Provider<CleverTapTracker> trackerProvider;

  private final Provider<AppPreferences> preferencesProvider;

  public PlacesPresenter_Factory(
      MembersInjector<PlacesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> configProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<AppPreferences> preferencesProvider) {
    // Checked only with assertions enabled. A null provider otherwise fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert configProvider != null;
    this.configProvider = configProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * If the view provider yields something that is not a PlacesView, the constructor's cast throws
   * here, before membersInjector runs.
   */
  @Override
  public PlacesPresenter get() {
    // The view comes before the config here, matching PlacesPresenter's parameter order, not the
    // field order.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PlacesPresenter(dataSourceProvider.get(), viewProvider.get(), configProvider.get(), contextProvider.get(), trackerProvider.get(), preferencesProvider.get()));
  }

  /**
   * Each parameter here has a distinct type, so a misordered call fails to compile rather than
   * mixing up inputs.
   */
  public static Factory<PlacesPresenter> create(
      MembersInjector<PlacesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> configProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new PlacesPresenter_Factory(membersInjector, dataSourceProvider, viewProvider, configProvider, contextProvider, trackerProvider, preferencesProvider);
  }
}
