package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;

import d.c.b_2;
import d.c.c_2;

import g.a.a_2;

import app.session.presenter.SessionCallback;
import app.core.common.mvp.support.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a DeviceDetailsPresenter from its providers, then hands it to membersInjector.
 */
public final class DeviceDetailsPresenter_Factory implements b_2<DeviceDetailsPresenter> {
  private final d.b_2<DeviceDetailsPresenter> membersInjector;

  private final a_2<ConsumerDataSource> dataSourceProvider;

  private final a_2<DocsBasePresenter> apiProvider;

  private final a_2<SessionCallback> viewProvider;

  private final a_2<Context> contextProvider;

  public DeviceDetailsPresenter_Factory(
      d.b_2<DeviceDetailsPresenter> membersInjector,
      a_2<ConsumerDataSource> dataSourceProvider,
      a_2<DocsBasePresenter> apiProvider,
      a_2<SessionCallback> viewProvider,
      a_2<Context> contextProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider fails later,
    // inside get.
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
    // Each call builds a new presenter and reads every provider again.
    DeviceDetailsPresenter presenter =
        new DeviceDetailsPresenter(
            dataSourceProvider.get(), apiProvider.get(), viewProvider.get(), contextProvider.get());
    c_2.a(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static helper returning a new factory over the given providers.
   */
  public static b_2<DeviceDetailsPresenter> create(
      d.b_2<DeviceDetailsPresenter> membersInjector,
      a_2<ConsumerDataSource> dataSourceProvider,
      a_2<DocsBasePresenter> apiProvider,
      a_2<SessionCallback> viewProvider,
      a_2<Context> contextProvider) {
    return new DeviceDetailsPresenter_Factory(
        membersInjector, dataSourceProvider, apiProvider, viewProvider, contextProvider);
  }
}
