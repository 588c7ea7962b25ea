/*
 * Builds OTPPresenter instances for dependency injection. The five providers supply the
 * constructor arguments, and the members injector then fills any remaining injected members. Both
 * get and createPresenter build a fresh object each time, so no presenter is cached or shared
 * between callers. The static create method is a shortcut to the constructor.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.preferences.AppPreferences;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a new OTPPresenter on every get, then runs member injection on it.
 */
public final class OTPPresenterFactory implements Factory<OTPPresenter> {
  /**
   * Kept for the factory's whole life and applied to every presenter it builds.
   */
  private final MembersInjector<OTPPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  /**
   * Declared as a SessionCallback provider, but OTPPresenter casts the value to OTPView, so
   * whatever it supplies must implement OTPView or createPresenter throws ClassCastException.
   */
  private final Provider<SessionCallback> viewProvider;

  private final Provider<DocsBasePresenter> schedulerProvider;

  private final Provider<AppPreferences> webServiceProvider;

  /**
   * Its value is passed up to the presenter base and becomes the context the presenter reads its
   * status strings from.
   */
  private final Provider<Context> contextProvider;

  public OTPPresenterFactory(
      MembersInjector<OTPPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<AppPreferences> webServiceProvider,
      Provider<Context> contextProvider) {
    // These asserts act only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert webServiceProvider != null;
    this.webServiceProvider = webServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OTPPresenter get() {
    // Each call asks every provider once and returns a separate presenter.
    return createPresenter();
  }

  public OTPPresenter createPresenter() {
    // Arguments follow OTPPresenter's constructor order: viewProvider feeds sessionCallback,
    // schedulerProvider feeds basePresenter, webServiceProvider feeds sessionStore.
    OTPPresenter p =
        new OTPPresenter(
            dataSourceProvider.get(),
            viewProvider.get(),
            schedulerProvider.get(),
            webServiceProvider.get(),
            contextProvider.get());
    // Member injection runs after construction, so injected members are still unset inside the
    // constructor.
    MembersInjectors.injectMembers(membersInjector, p);
    return p;
  }

  public static Factory<OTPPresenter> create(
      MembersInjector<OTPPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<AppPreferences> webServiceProvider,
      Provider<Context> contextProvider) {
    // Callers get the result typed as Factory, so they depend only on that interface.
    return new OTPPresenterFactory(
        membersInjector,
        dataSourceProvider,
        viewProvider,
        schedulerProvider,
        webServiceProvider,
        contextProvider);
  }
}
