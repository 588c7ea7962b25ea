/*
 * Supplies TrackRequestPresenter instances to Dagger. The constructor and the static create method
 * only store the members injector and the five providers. Each get call then asks every provider
 * for a value, passes the values to the presenter constructor, and runs the members injector on
 * the new object. No presenter exists until get or createInstance is called.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class TrackRequestFactory implements Factory<TrackRequestPresenter> {
  private final dagger.MembersInjector<TrackRequestPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> schedulerProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  public TrackRequestFactory(dagger.MembersInjector<TrackRequestPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewProvider, Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider) {
    // These asserts only take effect when assertions are enabled. Otherwise a null argument is
    // stored silently and only fails when createInstance calls get on it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  /**
   * The constructor runs first, then the finished presenter goes to MembersInjectors.injectMembers with membersInjector.
   * Anything that call sets on the presenter is applied after construction.
   */
  public TrackRequestPresenter createInstance() {
    // The argument order must match the presenter constructor: data source, DocsBasePresenter
    // value, SessionCallback, context, tracker. Every provider is asked again on each call, so
    // whether presenters share these objects depends on the providers.
    TrackRequestPresenter presenter = new TrackRequestPresenter(
        dataSourceProvider.get(),
        schedulerProvider.get(),
        viewProvider.get(),
        contextProvider.get(),
        trackerProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  @Override
  public TrackRequestPresenter get() {
    return createInstance();
  }

  /**
   * Static entry point that builds the same object as the constructor and returns it typed as the
   * Factory interface.
   */
  public static Factory<TrackRequestPresenter> create(
      dagger.MembersInjector<TrackRequestPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewProvider, Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider) {
    return new TrackRequestFactory(
        membersInjector,
        dataSourceProvider,
        schedulerProvider,
        viewProvider,
        contextProvider,
        trackerProvider);
  }
}
