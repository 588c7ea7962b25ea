/*
 * Builds ConsumerProductPresenter instances for Dagger. Each get() call pulls one value from each
 * of the four providers, constructs a new presenter with them, and then runs the members injector
 * on it. The providers are resolved at get() time rather than when the factory is built.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

@SuppressWarnings("ALL")
public final class ConsumerProductPresenterFactory implements Factory<ConsumerProductPresenter> {
  private final MembersInjector<ConsumerProductPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> repositoryProvider;

  private final Provider<SessionCallback> apiProvider;

  private final Provider<Context> contextProvider;

  public ConsumerProductPresenterFactory(
      MembersInjector<ConsumerProductPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> apiProvider,
      Provider<Context> contextProvider) {
    // These checks only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConsumerProductPresenter get() {
    // The argument order matches the presenter constructor: data source, repository, api and then
    // context. The api value must also implement PlanActivatedView, or construction throws.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ConsumerProductPresenter(
            dataSourceProvider.get(),
            repositoryProvider.get(),
            apiProvider.get(),
            contextProvider.get()));
  }

  /**
   * A static entry point that wraps the constructor and takes the same five arguments in the same
   * order.
   */
  public static Factory<ConsumerProductPresenter> create(
      MembersInjector<ConsumerProductPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> apiProvider,
      Provider<Context> contextProvider) {
    return new ConsumerProductPresenterFactory(membersInjector, dataSourceProvider, repositoryProvider, apiProvider, contextProvider);
  }
}
