package alrelio.android.consumer.insurance.planPurchase;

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
 * Builds a PlanPurchasePresenter2 through its constructor, then runs the members injector on the
 * new instance.
 */
public final class PlanPurchasePresenter_Factory implements Factory<PlanPurchasePresenter2> {
  private final MembersInjector<PlanPurchasePresenter2> planPurchasePresenter2MembersInjector;

  private final Provider<ConsumerDataSource> repositoryProvider;

  private final Provider<DocsBasePresenter> configRepositoryProvider;

  /**
   * This provider must yield a PlanPurchaseView2, or the presenter's constructor cast fails.
   */
  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<CleverTapTracker> appSessionProvider;

  public PlanPurchasePresenter_Factory(
      MembersInjector<PlanPurchasePresenter2> planPurchasePresenter2MembersInjector,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<DocsBasePresenter> configRepositoryProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> appContextProvider,
      Provider<CleverTapTracker> appSessionProvider) {  
    assert planPurchasePresenter2MembersInjector != null;
    this.planPurchasePresenter2MembersInjector = planPurchasePresenter2MembersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
  }

  /**
   * Each call builds a new presenter and calls every provider once. Nothing is cached here.
   */
  @Override
  public PlanPurchasePresenter2 get() {  
    // Constructor arguments are supplied first and member fields are injected afterwards, so the
    // constructor cannot see injected fields.
    return (PlanPurchasePresenter2) MembersInjectors.injectMembers(
        planPurchasePresenter2MembersInjector,
        new PlanPurchasePresenter2(
            repositoryProvider.get(),
            configRepositoryProvider.get(),
            viewProvider.get(),
            appContextProvider.get(),
            appSessionProvider.get()));
  }

  /**
   * Arguments pass to the constructor in the same order.
   */
  public static Factory<PlanPurchasePresenter2> create(
      MembersInjector<PlanPurchasePresenter2> planPurchasePresenter2MembersInjector,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<DocsBasePresenter> configRepositoryProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> appContextProvider,
      Provider<CleverTapTracker> appSessionProvider) {  
    return new PlanPurchasePresenter_Factory(
        planPurchasePresenter2MembersInjector,
        repositoryProvider,
        configRepositoryProvider,
        viewProvider,
        appContextProvider,
        appSessionProvider);
  }
}
