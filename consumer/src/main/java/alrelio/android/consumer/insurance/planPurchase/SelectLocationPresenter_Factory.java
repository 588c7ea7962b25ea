/*
 * Builds SelectLocationPresenter objects for dependency injection. The constructor stores five
 * providers. get() asks each constructor-argument provider for one value, passes the values to the
 * presenter's constructor, and then hands the new presenter to the stored members injector before
 * returning it. create is a static shorthand that only forwards its arguments to the constructor.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Each get() builds a new SelectLocationPresenter from fresh provider values, then runs member
 * injection on it.
 */
public final class SelectLocationPresenter_Factory implements Factory<SelectLocationPresenter> {
  /**
   * Applied only after the presenter's constructor has returned, so any values it sets are not yet
   * available inside that constructor.
   */
  private final MembersInjector<SelectLocationPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> apiServiceProvider;

  /**
   * Whatever this supplies must implement SelectLocationView, because the presenter constructor
   * casts it to that type.
   */
  private final Provider<SessionCallback> viewProvider;

  /**
   * The presenter reads its error and placeholder strings through this context.
   */
  private final Provider<Context> contextProvider;

  public SelectLocationPresenter_Factory(
      MembersInjector<SelectLocationPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> apiServiceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider fails later,
    // in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SelectLocationPresenter get() {
    // Arguments are passed in the order the constructor declares them: data source, api service,
    // view, context.
    return (SelectLocationPresenter)
        MembersInjectors.injectMembers(
            membersInjector,
            new SelectLocationPresenter(
                dataSourceProvider.get(),
                apiServiceProvider.get(),
                viewProvider.get(),
                contextProvider.get()));
  }

  /**
   * Takes the providers in the constructor's order and returns the result typed as Factory, so
   * callers depend only on the interface.
   */
  public static Factory<SelectLocationPresenter> create(
          MembersInjector<SelectLocationPresenter> membersInjector,
          Provider<ConsumerDataSource> dataSourceProvider,
          Provider<DocsBasePresenter> apiServiceProvider,
          Provider<SessionCallback> viewProvider,
          Provider<Context> contextProvider) {
    return new SelectLocationPresenter_Factory(
        membersInjector, dataSourceProvider, apiServiceProvider, viewProvider, contextProvider);
  }
}
