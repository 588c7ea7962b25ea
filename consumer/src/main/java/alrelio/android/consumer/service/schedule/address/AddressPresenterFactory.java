/*
 * Supplies new AddressPresenter instances to dependency injection. The static create only wraps
 * its six arguments in a factory, and each get call goes through createAddressPresenter. The five
 * providers and the members injector are fixed at construction and shared by every presenter this
 * factory builds.
 */
package alrelio.android.consumer.service.schedule.address;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds an AddressPresenter from its providers, then passes it with membersInjector to dagger.internal.MembersInjectors.injectMembers
 * before returning it.
 */
public final class AddressPresenterFactory implements Factory {
  private final dagger.MembersInjector<AddressPresenter> membersInjector;

  private final Provider<ConsumerDataSource> repositoryProvider;

  private final Provider<DocsBasePresenter> schedulerProvider;

  /**
   * Must yield an AddressView or null, since the AddressPresenter constructor casts this value and
   * throws ClassCastException for any other SessionCallback.
   */
  private final Provider<SessionCallback> viewInterfaceProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  public AddressPresenterFactory(
      dagger.MembersInjector<AddressPresenter> membersInjector,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewInterfaceProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider) {
    // Asserts run only with assertions enabled; otherwise a null argument is stored and fails
    // later, when createAddressPresenter calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewInterfaceProvider != null;
    this.viewInterfaceProvider = viewInterfaceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  /**
   * Each call builds a new presenter, never a cached one.
   */
  @Override
  public Object get() {
    // The raw Factory type makes this method return Object, so callers cast the result to
    // AddressPresenter.
    return createAddressPresenter();
  }

  public static Factory<AddressPresenter> create(
      dagger.MembersInjector<AddressPresenter> membersInjector,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewInterfaceProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider) {
    return new AddressPresenterFactory(
        membersInjector,
        repositoryProvider,
        schedulerProvider,
        viewInterfaceProvider,
        contextProvider,
        trackerProvider);
  }

  /**
   * Constructor arguments are read from the providers first. The finished presenter is then handed
   * to membersInjector.
   */
  public AddressPresenter createAddressPresenter() {
    // The five get calls run in argument order, each once per presenter, and if any of them throws
    // no presenter is built.
    AddressPresenter presenter =
        new AddressPresenter(
            repositoryProvider.get(),
            schedulerProvider.get(),
            viewInterfaceProvider.get(),
            contextProvider.get(),
            trackerProvider.get());
    // Injection happens after the constructor returns, so nothing the members injector sets is
    // available while the AddressPresenter constructor runs.
    dagger.internal.MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }
}
