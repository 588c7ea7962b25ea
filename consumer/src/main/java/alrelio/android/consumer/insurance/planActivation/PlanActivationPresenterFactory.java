/*
 * Supplies PlanActivationPresenter2 objects to the dependency graph. Nothing is cached: each get()
 * resolves all five constructor providers again and yields a fresh presenter, so two presenters
 * from this factory never share their stored plan selection. Construction finishes before the
 * members injector runs.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new PlanActivationPresenter2 on every get(), passing the CleverTapTracker as its
 * analytics dependency, then injects its members.
 */
@SuppressWarnings("ALL")
public final class PlanActivationPresenterFactory implements Factory<PlanActivationPresenter2> {
  /**
   * Applied to the finished presenter, so any fields it sets are still unset while the presenter's
   * constructor runs.
   */
  private final MembersInjector<PlanActivationPresenter2> membersInjector;

  /**
   * Queried first in get(), so if it throws, construction stops before the other providers are
   * touched.
   */
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> repositoryProvider;

  /**
   * Whatever this provides must also implement PlanActivationView2, because the presenter
   * constructor casts it and throws ClassCastException otherwise.
   */
  private final Provider<SessionCallback> apiProvider;

  private final Provider<Context> contextProvider;

  /**
   * Its value becomes the fifth constructor argument, which the base class keeps as appInfo for
   * the analytics events the presenter pushes.
   */
  private final Provider<CleverTapTracker> commonProvider;

  public PlanActivationPresenterFactory(
      MembersInjector<PlanActivationPresenter2> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> apiProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is accepted
    // here and fails later in get().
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
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  @Override
  public PlanActivationPresenter2 get() {
    // Each provider is queried once per call, left to right, before member injection.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PlanActivationPresenter2(
            dataSourceProvider.get(),
            repositoryProvider.get(),
            apiProvider.get(),
            contextProvider.get(),
            commonProvider.get()));
  }

  /**
   * Static entry point equivalent to the constructor, typed as Factory so callers depend only on
   * that interface.
   */
  public static Factory<PlanActivationPresenter2> create(
      MembersInjector<PlanActivationPresenter2> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> apiProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider) {
    return new PlanActivationPresenterFactory(membersInjector, dataSourceProvider, repositoryProvider, apiProvider, contextProvider, commonProvider);
  }
}
