/*
 * Builds a new PlanActivationPresenter on each get call. It reads one value from each of the five
 * constructor providers, constructs the presenter and then runs the members injector on it. The
 * injector and providers are fixed at construction, so every presenter from one factory draws on
 * the same sources. create is a static shortcut for the constructor.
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

public final class PlanActivationPresenter_Factory implements Factory<PlanActivationPresenter> {
  /**
   * Runs only after construction, so the presenter's constructor cannot use anything this injector
   * fills.
   */
  private final MembersInjector<PlanActivationPresenter> presenterMembersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> repositoryProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> commonProvider;

  /**
   * The asserts reject null arguments only when assertions are enabled at runtime.
   */
  public PlanActivationPresenter_Factory(MembersInjector<PlanActivationPresenter> presenterMembersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> repositoryProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> commonProvider) {  
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  @Override
  public PlanActivationPresenter get() {  
    // Nothing is cached: each call builds and injects a new presenter.
    return createPresenter();
  }

  public PlanActivationPresenter createPresenter() {
    PlanActivationPresenter planActivationPresenter = new PlanActivationPresenter(dataSourceProvider.get(), repositoryProvider.get(), viewProvider.get(), contextProvider.get(), commonProvider.get());
    // Field injection happens after the constructor has finished and before the presenter is
    // returned.
    MembersInjectors.injectMembers(presenterMembersInjector, planActivationPresenter);
    return planActivationPresenter;}

  public static Factory<PlanActivationPresenter> create(MembersInjector<PlanActivationPresenter> presenterMembersInjector, Provider<ConsumerDataSource> dataSourceProvider, Provider<DocsBasePresenter> repositoryProvider, Provider<SessionCallback> viewProvider, Provider<Context> contextProvider, Provider<CleverTapTracker> commonProvider) {  
      return new PlanActivationPresenter_Factory(presenterMembersInjector, dataSourceProvider, repositoryProvider, viewProvider, contextProvider, commonProvider);
  }
}
