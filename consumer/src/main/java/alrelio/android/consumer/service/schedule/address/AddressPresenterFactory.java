package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import d.c.b_2;

import g.a.a_2;

import lib.android.app.base.model.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds an AddressPresenter from its providers, then passes it with membersInjector to d.c.c_2.a
 * before returning it.
 */
public final class AddressPresenterFactory implements b_2 {
  private final d.b_2<AddressPresenter> membersInjector;

  private final a_2<ConsumerDataSource> repositoryProvider;

  private final a_2<DocsBasePresenter> serviceModelProvider;

  private final a_2<SessionCallback> viewInterfaceProvider;

  private final a_2<Context> contextProvider;

  /**
   * Despite its name, this field supplies the CleverTapTracker that is passed as the tracker
   * argument.
   */
  private final a_2<CleverTapTracker> sessionProvider;

  public AddressPresenterFactory(
      d.b_2<AddressPresenter> membersInjector,
      a_2<ConsumerDataSource> repositoryProvider,
      a_2<DocsBasePresenter> serviceModelProvider,
      a_2<SessionCallback> viewInterfaceProvider,
      a_2<Context> contextProvider,
      a_2<CleverTapTracker> sessionProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert serviceModelProvider != null;
    this.serviceModelProvider = serviceModelProvider;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  /**
   * Each call builds a new presenter, never a cached one.
   */
  @Override
  public Object get() {
    return createAddressPresenter();
  }

  public static b_2<AddressPresenter> create(
      d.b_2<AddressPresenter> membersInjector,
      a_2<ConsumerDataSource> repositoryProvider,
      a_2<DocsBasePresenter> serviceModelProvider,
      a_2<SessionCallback> viewInterfaceProvider,
      a_2<Context> contextProvider,
      a_2<CleverTapTracker> sessionProvider) {
    return new AddressPresenterFactory(
        membersInjector,
        repositoryProvider,
        serviceModelProvider,
        viewInterfaceProvider,
        contextProvider,
        sessionProvider);
  }

  /**
   * Constructor arguments are read from the providers first. The finished presenter is then handed
   * to membersInjector.
   */
  public AddressPresenter createAddressPresenter() {
    AddressPresenter presenter =
        new AddressPresenter(
            repositoryProvider.get(),
            serviceModelProvider.get(),
            viewInterfaceProvider.get(),
            contextProvider.get(),
            sessionProvider.get());
    d.c.c_2.a(membersInjector, presenter);
    return presenter;
  }
}
