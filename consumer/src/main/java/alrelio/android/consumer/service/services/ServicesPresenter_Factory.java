/*
 * Dagger factory that builds a new ServicesPresenter on each get() call, from the current values
 * of its four providers. It then runs the members injector on the new presenter before returning
 * it. The provider named for a scheduler supplies the DocsBasePresenter that the presenter
 * receives as its configuration repository.
 */
package alrelio.android.consumer.service.services;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ServicesPresenter_Factory implements Factory<ServicesPresenter> {
  private final MembersInjector<ServicesPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> schedulerProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  public ServicesPresenter_Factory(
      MembersInjector<ServicesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled; otherwise null providers are
    // stored silently.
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
  }

  @Override
  public ServicesPresenter get() {
    // Constructor arguments are resolved first; field and method injection happens only after
    // construction.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ServicesPresenter(
            dataSourceProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor with the same arguments.
   */
  public static Factory<ServicesPresenter> create(
      MembersInjector<ServicesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider) {
    return new ServicesPresenter_Factory(
        membersInjector, dataSourceProvider, schedulerProvider, viewProvider, contextProvider);
  }
}
