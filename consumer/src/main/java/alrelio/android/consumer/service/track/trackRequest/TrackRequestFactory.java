package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;

import d.c.b_2;
import d.c.c_2;

import g.a.a_2;

import app.sdk.core.presentation.docs.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Factory for TrackRequestPresenter. It keeps no instance, so every request builds a new presenter
 * from the current values of the five providers.
 */
public final class TrackRequestFactory implements b_2<TrackRequestPresenter> {
  private final d.b_2<TrackRequestPresenter> membersInjector;

  private final a_2<ConsumerDataSource> dataSourceProvider;

  private final a_2<DocsBasePresenter> interactorProvider;

  private final a_2<SessionCallback> apiProvider;

  private final a_2<Context> contextProvider;

  private final a_2<CleverTapTracker> appUtilsProvider;

  public TrackRequestFactory(d.b_2<TrackRequestPresenter> membersInjector,
      a_2<ConsumerDataSource> dataSourceProvider,
      a_2<DocsBasePresenter> interactorProvider,
      a_2<SessionCallback> apiProvider, a_2<Context> contextProvider,
      a_2<CleverTapTracker> appUtilsProvider) {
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
   * The constructor runs first, then the finished presenter goes to c_2.a with membersInjector.
   * Anything that call sets on the presenter is applied after construction.
   */
  public TrackRequestPresenter createInstance() {
    TrackRequestPresenter presenter = new TrackRequestPresenter(
        dataSourceProvider.get(),
        interactorProvider.get(),
        apiProvider.get(),
        contextProvider.get(),
        appUtilsProvider.get());
    c_2.a(membersInjector, presenter);
    return presenter;
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public static b_2<TrackRequestPresenter> create(
      d.b_2<TrackRequestPresenter> membersInjector,
      a_2<ConsumerDataSource> dataSourceProvider,
      a_2<DocsBasePresenter> interactorProvider,
      a_2<SessionCallback> apiProvider, a_2<Context> contextProvider,
      a_2<CleverTapTracker> appUtilsProvider) {
    return new TrackRequestFactory(
        membersInjector,
        dataSourceProvider,
        interactorProvider,
        apiProvider,
        contextProvider,
        appUtilsProvider);
  }
}
