/*
 * Builds a CourierDetailsPresenter for Dagger. Each get call takes one value from each of the five
 * providers and passes them to the constructor in that order. It then runs the members injector on
 * the new object before returning it. create only wraps the constructor. The asserts reject null
 * arguments only when Java assertions are enabled.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class CourierDetailsPresenter_Factory implements Factory<CourierDetailsPresenter> {
  private final MembersInjector<CourierDetailsPresenter> membersInjector;

  private final Provider<ConsumerDataSource> repositoryProvider;

  /**
   * Supplies the DocsBasePresenter passed as the constructor's second argument.
   */
  private final Provider<DocsBasePresenter> schedulerProvider;

  /**
   * Supplies the SessionCallback. The presenter casts it to CourierDetailView, so the bound object
   * must implement both.
   */
  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  public CourierDetailsPresenter_Factory(
      MembersInjector<CourierDetailsPresenter> membersInjector,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public CourierDetailsPresenter get() {
    // A new presenter is built on every call; nothing is cached here. Argument order must match
    // the constructor: data source, DocsBasePresenter, SessionCallback, Context, Picasso.
    return (CourierDetailsPresenter)
        MembersInjectors.injectMembers(
            membersInjector,
            new CourierDetailsPresenter(
                repositoryProvider.get(),
                schedulerProvider.get(),
                viewProvider.get(),
                contextProvider.get(),
                picassoProvider.get()));
  }

  public static Factory<CourierDetailsPresenter> create(
      MembersInjector<CourierDetailsPresenter> membersInjector,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<DocsBasePresenter> schedulerProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    return new CourierDetailsPresenter_Factory(
        membersInjector,
        repositoryProvider,
        schedulerProvider,
        viewProvider,
        contextProvider,
        picassoProvider);
  }
}
