/*
 * Supplies RatePresenter instances to the dependency graph. create and the constructor only store
 * five providers. Each get() takes one value from each of the four argument providers and passes
 * them to RatePresenter's constructor in the order data source, repository, view, context. It then
 * hands the new presenter to the members injector. The view provider's value must also implement
 * RateView, because the presenter's constructor casts it.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new RatePresenter on every get() with no caching, then runs membersInjector on it.
 */
public final class RatePresenterFactory implements Factory<RatePresenter> {
  private final MembersInjector<RatePresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSource;

  /**
   * Its value becomes the presenter's configRepository, which submitRating passes to
   * RequestBuilder.
   */
  private final Provider<DocsBasePresenter> repository;

  /**
   * The same object serves as the base SessionCallback and, through the constructor's cast, as the
   * presenter's RateView.
   */
  private final Provider<SessionCallback> view;

  private final Provider<Context> context;

  public RatePresenterFactory(
      MembersInjector<RatePresenter> membersInjector,
      Provider<ConsumerDataSource> dataSource,
      Provider<DocsBasePresenter> repository,
      Provider<SessionCallback> view,
      Provider<Context> context) {
    // Assertions run only when enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSource != null;
    this.dataSource = dataSource;
    assert repository != null;
    this.repository = repository;
    assert view != null;
    this.view = view;
    assert context != null;
    this.context = context;
  }

  @Override
  public RatePresenter get() {
    // Injection happens after construction, so injected members are unset inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RatePresenter(
            dataSource.get(), repository.get(), view.get(), context.get()));
  }

  /**
   * Static entry point that adds no checks beyond the constructor's assertions.
   */
  public static Factory<RatePresenter> create(
      MembersInjector<RatePresenter> membersInjector,
      Provider<ConsumerDataSource> dataSource,
      Provider<DocsBasePresenter> repository,
      Provider<SessionCallback> view,
      Provider<Context> context) {
    return new RatePresenterFactory(membersInjector, dataSource, repository, view, context);
  }
}
