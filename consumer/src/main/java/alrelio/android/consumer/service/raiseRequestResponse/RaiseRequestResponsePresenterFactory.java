/*
 * Builds RaiseRequestResponsePresenterImpl instances for injection. Each get delegates to
 * createPresenter. That method pulls a data source, document presenter, session callback, context
 * and preferences from their providers and passes them to the presenter's constructor. It then
 * runs the members injector on the finished object. No instance is cached, so every get yields a
 * new presenter.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import app.preferences.AppPreferences;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class RaiseRequestResponsePresenterFactory implements Factory<RaiseRequestResponsePresenterImpl> {
  private final MembersInjector<RaiseRequestResponsePresenterImpl> presenterMembersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> repositoryProvider;

  private final Provider<SessionCallback> componentProvider;

  private final Provider<Context> contextProvider;

  private final Provider<AppPreferences> prefsProvider;

  public RaiseRequestResponsePresenterFactory(
      MembersInjector<RaiseRequestResponsePresenterImpl> presenterMembersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> componentProvider, Provider<Context> contextProvider,
      Provider<AppPreferences> prefsProvider) {
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert componentProvider != null;
    this.componentProvider = componentProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public RaiseRequestResponsePresenterImpl get() {
    // get and createPresenter follow the same path, so callers may use either one.
    return createPresenter();
  }

  public RaiseRequestResponsePresenterImpl createPresenter() {
    // Construction must come first, because field injection needs an existing object to write
    // into.
    RaiseRequestResponsePresenterImpl presenter = new RaiseRequestResponsePresenterImpl(
        dataSourceProvider.get(),
        repositoryProvider.get(),
        componentProvider.get(),
        contextProvider.get(),
        prefsProvider.get());
    // Applies the field injection declared for the presenter type once the constructor has run.
    MembersInjectors.injectMembers(presenterMembersInjector, presenter);
    return presenter;
  }

  /**
   * componentProvider must yield a RaiseRequestResponseSubcomponent, since the presenter's
   * constructor casts the callback to that type.
   */
  public static Factory<RaiseRequestResponsePresenterImpl> create(
      MembersInjector<RaiseRequestResponsePresenterImpl> presenterMembersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> componentProvider, Provider<Context> contextProvider,
      Provider<AppPreferences> prefsProvider) {
    return new RaiseRequestResponsePresenterFactory(presenterMembersInjector, dataSourceProvider, repositoryProvider, componentProvider, contextProvider, prefsProvider);
  }
}
