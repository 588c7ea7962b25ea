package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Factory for TrackRequestPresenter. It keeps no instance, so every request builds a new presenter
 * from the current values of the five providers.
 */
public final class TrackRequestFactory implements Factory<TrackRequestPresenter> {
  private final dagger.MembersInjector<TrackRequestPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> interactorProvider;

  private final Provider<SessionCallback> apiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> appUtilsProvider;

  public TrackRequestFactory(dagger.MembersInjector<TrackRequestPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> interactorProvider,
      Provider<SessionCallback> apiProvider, Provider<Context> contextProvider,
      Provider<CleverTapTracker> appUtilsProvider) {
    // These null checks run only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails later, at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appUtilsProvider != null;
    this.appUtilsProvider = appUtilsProvider;
  }

  /**
   * The constructor runs first, then the finished presenter goes to MembersInjectors.injectMembers with membersInjector.
   * Anything that call sets on the presenter is applied after construction.
   */
  public TrackRequestPresenter createInstance() {
    TrackRequestPresenter presenter = new TrackRequestPresenter(
        dataSourceProvider.get(),
        interactorProvider.get(),
        apiProvider.get(),
        contextProvider.get(),
        appUtilsProvider.get());
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  @Override
  public TrackRequestPresenter get() {
    return createInstance();
  }

  public static Factory<TrackRequestPresenter> create(
      dagger.MembersInjector<TrackRequestPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> interactorProvider,
      Provider<SessionCallback> apiProvider, Provider<Context> contextProvider,
      Provider<CleverTapTracker> appUtilsProvider) {
    return new TrackRequestFactory(
        membersInjector,
        dataSourceProvider,
        interactorProvider,
        apiProvider,
        contextProvider,
        appUtilsProvider);
  }
}
