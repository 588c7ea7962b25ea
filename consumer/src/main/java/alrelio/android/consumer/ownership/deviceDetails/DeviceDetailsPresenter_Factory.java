/*
 * Dagger factory for DeviceDetailsPresenter: each get() call pulls a fresh value from every
 * provider, builds a new presenter with them, and then runs the members injector on it, so
 * injected fields are set only after the constructor returns. create is a static shorthand for the
 * constructor.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class DeviceDetailsPresenter_Factory implements Factory<DeviceDetailsPresenter> {
  private final dagger.MembersInjector<DeviceDetailsPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> apiProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  public DeviceDetailsPresenter_Factory(
      dagger.MembersInjector<DeviceDetailsPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> apiProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceDetailsPresenter get() {
    // Provider order must match the presenter constructor: data source, API presenter, view
    // callback, context.
    DeviceDetailsPresenter presenter =
        new DeviceDetailsPresenter(
            dataSourceProvider.get(), apiProvider.get(), viewProvider.get(), contextProvider.get());
    // Fields filled here are not yet available while the constructor runs.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  public static Factory<DeviceDetailsPresenter> create(
      dagger.MembersInjector<DeviceDetailsPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> apiProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider) {
    return new DeviceDetailsPresenter_Factory(
        membersInjector, dataSourceProvider, apiProvider, viewProvider, contextProvider);
  }
}
