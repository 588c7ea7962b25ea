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

  private final Provider<DocsBasePresenter> apiProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Picasso> requestManagerProvider;

  public CourierDetailsPresenter_Factory(
      MembersInjector<CourierDetailsPresenter> membersInjector,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<DocsBasePresenter> apiProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> requestManagerProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored and
    // fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert requestManagerProvider != null;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public CourierDetailsPresenter get() {
    // A new presenter is built on every call, and members are injected after construction. The
    // provider order must match the constructor: data source, DocsBasePresenter, session callback,
    // context, image loader.
    return (CourierDetailsPresenter)
        MembersInjectors.injectMembers(
            membersInjector,
            new CourierDetailsPresenter(
                repositoryProvider.get(),
                apiProvider.get(),
                viewProvider.get(),
                contextProvider.get(),
                requestManagerProvider.get()));
  }

  /**
   * This static helper just forwards to the constructor with the same arguments.
   */
  public static Factory<CourierDetailsPresenter> create(
      MembersInjector<CourierDetailsPresenter> membersInjector,
      Provider<ConsumerDataSource> repositoryProvider,
      Provider<DocsBasePresenter> apiProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> requestManagerProvider) {
    return new CourierDetailsPresenter_Factory(
        membersInjector,
        repositoryProvider,
        apiProvider,
        viewProvider,
        contextProvider,
        requestManagerProvider);
  }
}
