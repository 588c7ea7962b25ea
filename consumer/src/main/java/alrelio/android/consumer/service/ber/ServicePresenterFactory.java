/*
 * Builds a BERPresenter on each get call: it pulls one value from each of the five providers,
 * passes them to the presenter constructor, then hands the new object to the members injector for
 * field injection before returning it. The static create method only wraps the constructor, so
 * callers can hold the result as a Factory.
 */
package alrelio.android.consumer.service.ber;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ServicePresenterFactory implements Factory<BERPresenter> {
  private final MembersInjector<BERPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> schedulerProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> trackerProvider;

  public ServicePresenterFactory(
      MembersInjector<BERPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails only later inside get.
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
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public BERPresenter get() {
    // Nothing is cached here: each call builds a new presenter and calls get on every provider
    // again, so whether the arguments are shared depends only on how those providers are scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new BERPresenter(
            dataSourceProvider.get(),
            schedulerProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            trackerProvider.get()));
  }

  public static Factory<BERPresenter> create(
      MembersInjector<BERPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> trackerProvider) {
    return new ServicePresenterFactory(membersInjector, dataSourceProvider, schedulerProvider, viewProvider, contextProvider, trackerProvider);
  }
}
