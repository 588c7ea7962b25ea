/*
 * Supplies SelectCountryPresenter instances to the injection graph: create or the constructor
 * stores one members injector and five providers, and each get() pulls one value from every
 * provider, constructs the presenter, then passes it through the members injector. The factory
 * keeps no presenter itself, so how long a presenter lives depends on whoever calls get(). The
 * provider order in create and the constructor must match the argument order used in
 * createInstance.
 */
package alrelio.android.consumer.user.login;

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
 * Builds a new SelectCountryPresenter on every get(). Nothing is cached here.
 */
public final class SelectCountryPresenterFactory implements Factory<SelectCountryPresenter> {
  /**
   * Applied after construction, through MembersInjectors.injectMembers, to the presenter the
   * constructor built.
   */
  private final MembersInjector<SelectCountryPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> wsClientProvider;

  /**
   * Supplies the SessionCallback that the presenter casts to SelectCountryView, so what it returns
   * must implement that interface or construction throws ClassCastException.
   */
  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * Its CleverTapTracker becomes the presenter's pushHelper argument.
   */
  private final Provider<CleverTapTracker> sessionManagerProvider;

  public SelectCountryPresenterFactory(
      MembersInjector<SelectCountryPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> wsClientProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> sessionManagerProvider) {
    // Asserts run only with assertions enabled. Otherwise a null provider fails later, at its
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert wsClientProvider != null;
    this.wsClientProvider = wsClientProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Delegates to createInstance so both entry points build the presenter the same way.
   */
  @Override
  public SelectCountryPresenter get() {
    return createInstance();
  }

  public SelectCountryPresenter createInstance() {
    // The constructor runs first, then member injection is applied to the built instance.
    MembersInjector<SelectCountryPresenter> _dontInject = membersInjector;
    // Argument order follows SelectCountryPresenter's constructor, with wsClient before view,
    // unlike LoginPresenterFactory.
    return MembersInjectors.injectMembers(_dontInject, new SelectCountryPresenter(
          dataSourceProvider.get(),
          wsClientProvider.get(),
          viewProvider.get(),
          contextProvider.get(),
          sessionManagerProvider.get()));
  }

  /**
   * Parameters pass straight through in the constructor's order; because wsClientProvider and
   * viewProvider have different types, swapping them fails to compile rather than miswiring.
   */
  public static Factory<SelectCountryPresenter> create(
      MembersInjector<SelectCountryPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> wsClientProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> sessionManagerProvider) {
    return new SelectCountryPresenterFactory(membersInjector, dataSourceProvider, wsClientProvider, viewProvider, contextProvider, sessionManagerProvider);
  }
}
