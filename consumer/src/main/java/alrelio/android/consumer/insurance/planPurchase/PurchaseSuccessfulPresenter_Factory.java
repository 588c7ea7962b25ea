/*
 * Supplies PurchaseSuccessfulPresenter instances. Nothing is cached, so every get() pulls a fresh
 * value from each of the five providers and returns a new presenter. create is a static shortcut
 * for the constructor with the same argument order.
 */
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
 * Builds a PurchaseSuccessfulPresenter through its constructor, then runs the members injector on the
 * new instance.
 */
public final class PurchaseSuccessfulPresenter_Factory implements Factory<PurchaseSuccessfulPresenter> {
  private final MembersInjector<PurchaseSuccessfulPresenter> purchaseSuccessfulPresenterMembersInjector;

  private final Provider<ConsumerDataSource> repositoryProvider;

  private final Provider<DocsBasePresenter> configRepositoryProvider;

  /**
   * This provider must yield a PurchaseSuccessfulView, or the presenter's constructor cast fails.
   */
  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> appContextProvider;

  private final Provider<CleverTapTracker> appSessionProvider;

  public PurchaseSuccessfulPresenter_Factory(
      MembersInjector<PurchaseSuccessfulPresenter> purchaseSuccessfulPresenterMembersInjector,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<DocsBasePresenter> configRepositoryProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> appContextProvider,
      Provider<CleverTapTracker> appSessionProvider) {  
    // Active only when assertions are enabled; without them, a null is caught no earlier than the
    // first get().
    assert purchaseSuccessfulPresenterMembersInjector != null;
    this.purchaseSuccessfulPresenterMembersInjector = purchaseSuccessfulPresenterMembersInjector;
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

  @Override
  public PurchaseSuccessfulPresenter get() {  
    // Arguments are evaluated left to right, in constructor parameter order. If viewProvider's
    // value is not a PurchaseSuccessfulView, the constructor cast throws before the members
    // injector runs.
    return (PurchaseSuccessfulPresenter) MembersInjectors.injectMembers(
        purchaseSuccessfulPresenterMembersInjector,
        new PurchaseSuccessfulPresenter(
            repositoryProvider.get(),
            configRepositoryProvider.get(),
            viewProvider.get(),
            appContextProvider.get(),
            appSessionProvider.get()));
  }

  /**
   * Unlike get(), this builds the factory only and queries no provider.
   */
  public static Factory<PurchaseSuccessfulPresenter> create(
      MembersInjector<PurchaseSuccessfulPresenter> purchaseSuccessfulPresenterMembersInjector,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<DocsBasePresenter> configRepositoryProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> appContextProvider,
      Provider<CleverTapTracker> appSessionProvider) {  
    return new PurchaseSuccessfulPresenter_Factory(
        purchaseSuccessfulPresenterMembersInjector,
        repositoryProvider,
        configRepositoryProvider,
        viewProvider,
        appContextProvider,
        appSessionProvider);
  }
}
