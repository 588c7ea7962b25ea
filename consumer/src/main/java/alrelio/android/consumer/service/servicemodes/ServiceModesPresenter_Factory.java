/*
 * Builds a ServiceModesPresenter for the dependency graph. Each call to get or createPresenter
 * resolves all five constructor providers again, constructs a new presenter from their values, and
 * then passes it to the stored members injector. The factory keeps no instance, so every call
 * returns a distinct presenter unless a caller caches it. The static create method only wraps the
 * constructor.
 */
package alrelio.android.consumer.service.servicemodes;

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
 * Builds a ServiceModesPresenter from providers, then runs members injection on it.
 */
public final class ServiceModesPresenter_Factory implements Factory<ServiceModesPresenter> {
  /**
   * Applied in createPresenter to each presenter after its constructor has returned.
   */
  private final MembersInjector<ServiceModesPresenter> membersInjector;

  /**
   * Resolved once per createPresenter call, so the provider's scope decides whether presenters
   * share a data source.
   */
  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> configRepositoryProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> commonHelperProvider;

  /**
   * The asserts check only when assertions are enabled. viewProvider must supply a
   * ServiceModesView, or the presenter constructor throws.
   */
  public ServiceModesPresenter_Factory(MembersInjector<ServiceModesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> configRepositoryProvider,
      Provider<SessionCallback> viewProvider, Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonHelperProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commonHelperProvider != null;
    this.commonHelperProvider = commonHelperProvider;
  }

  @Override
  public ServiceModesPresenter get() {
    // Delegates so that get and createPresenter build presenters the same way, and each call makes
    // a new object.
    return createPresenter();
  }

  public ServiceModesPresenter createPresenter() {
    final MembersInjector<ServiceModesPresenter> membersInjector = this.membersInjector;
    // The constructor runs first and members injection then fills the finished object, so injected
    // fields are still unset inside the constructor.
    ServiceModesPresenter instance =  new ServiceModesPresenter(dataSourceProvider.get(),configRepositoryProvider.get(),viewProvider.get(),contextProvider.get(),commonHelperProvider.get());
    // If the injector throws, the half-built presenter is dropped and nothing is returned.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  /**
   * Equivalent to calling the constructor, but typed as Factory so callers depend only on the
   * interface. The arguments are checked only by the constructor's asserts.
   */
  public static Factory<ServiceModesPresenter> create(MembersInjector<ServiceModesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> configRepositoryProvider,
      Provider<SessionCallback> viewProvider, Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonHelperProvider) {
    return new ServiceModesPresenter_Factory(
        membersInjector,
        dataSourceProvider,
        configRepositoryProvider,
        viewProvider,
        contextProvider,
        commonHelperProvider);
  }
}
