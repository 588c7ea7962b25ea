/*
 * Builds ProfilePlacesPresenter instances on demand from four providers and a members injector.
 * get() resolves the data source, view, config repository and context, calls the package-private
 * constructor, then runs the members injector on the new presenter. Nothing is cached, so each
 * get() yields a separate presenter.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class ProfilePlacesPresenter_Factory implements Factory<ProfilePlacesPresenter> {
  private final MembersInjector<ProfilePlacesPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<SessionCallback> viewProvider;

  /**
   * Supplies the DocsBasePresenter given as the constructor's third argument, which the presenter
   * forwards to its base as the config repository.
   */
  private final Provider<DocsBasePresenter> apiProvider;

  private final Provider<Context> contextProvider;

  public ProfilePlacesPresenter_Factory(
      MembersInjector<ProfilePlacesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> apiProvider,
      Provider<Context> contextProvider) {
    // These checks run only when assertions are enabled at runtime.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfilePlacesPresenter get() {
    // The SessionCallback from viewProvider must also implement ProfilePlacesView, because the
    // constructor casts it.
    ProfilePlacesPresenter presenter =
        new ProfilePlacesPresenter(
            dataSourceProvider.get(), viewProvider.get(), apiProvider.get(), contextProvider.get());
    // Runs only after construction, so nothing this injector sets is available inside the
    // presenter's constructor.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Wraps the given injector and providers in a new factory without resolving any of them.
   */
  public static Factory<ProfilePlacesPresenter> create(
      MembersInjector<ProfilePlacesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<SessionCallback> viewProvider,
      Provider<DocsBasePresenter> apiProvider,
      Provider<Context> contextProvider) {
    return new ProfilePlacesPresenter_Factory(
        membersInjector, dataSourceProvider, viewProvider, apiProvider, contextProvider);
  }
}
