/*
 * Dagger factory that builds a new LoginPresenter on every get(). It pulls one value from each of
 * six providers and passes them to the constructor. It then runs the stored MembersInjector on the
 * result before returning it. create and the constructor only store the injector and providers;
 * nothing is built until get or createInstance is called.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class LoginPresenterFactory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<DocsBasePresenter> wsClientProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> sessionManagerProvider;

  private final Provider<AppPreferences> userPrefsProvider;

  public LoginPresenterFactory(
          MembersInjector<LoginPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> wsClientProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> sessionManagerProvider,
      Provider<AppPreferences> userPrefsProvider) {
    // These asserts run only when assertions are enabled; with them off, nulls are stored and fail
    // later in createInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert wsClientProvider != null;
    this.wsClientProvider = wsClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert userPrefsProvider != null;
    this.userPrefsProvider = userPrefsProvider;
  }

  @Override
  public LoginPresenter get() {
    return createInstance();
  }

  public LoginPresenter createInstance() {
    MembersInjector<LoginPresenter> _dontInject = membersInjector;
    // Arguments follow LoginPresenter's constructor order (dataSource, view, wsClient, ...).
    // MembersInjectors.injectMembers applies the injector to the new instance and returns that
    // same instance.
    return MembersInjectors.injectMembers(_dontInject, new LoginPresenter(
          dataSourceProvider.get(),
          viewProvider.get(),
          wsClientProvider.get(),
          contextProvider.get(),
          sessionManagerProvider.get(),
          userPrefsProvider.get()));
  }

  /**
   * Static counterpart of the constructor, with identical parameter order.
   */
  public static Factory<LoginPresenter> create(
          MembersInjector<LoginPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> wsClientProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> sessionManagerProvider,
      Provider<AppPreferences> userPrefsProvider) {
    return new LoginPresenterFactory(membersInjector, dataSourceProvider, viewProvider, wsClientProvider, contextProvider, sessionManagerProvider, userPrefsProvider);
  }
}
