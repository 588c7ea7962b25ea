/*
 * Creates NotificationPresenter instances for the dependency graph. Each get() builds a new
 * presenter from the current values of four providers, then runs the members injector on it.
 * Nothing is cached, so every call returns a separate presenter.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class NotificationPresenterFactory implements Factory<NotificationPresenter> {
  private final MembersInjector<NotificationPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataManagerProvider;

  private final Provider<DocsBasePresenter> appManagerProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> contextProvider;

  /**
   * The viewProvider here must supply a SessionCallback that is also an InboxView, because the
   * presenter constructor casts it.
   */
  public NotificationPresenterFactory(MembersInjector<NotificationPresenter> membersInjector,
      Provider<ConsumerDataSource> dataManagerProvider,
      Provider<DocsBasePresenter> appManagerProvider, Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPresenter get() {
    return createPresenter();
  }

  public NotificationPresenter createPresenter() {
    // Provider values are passed in the order the presenter constructor expects: data source,
    // config repository, view, then context.
    NotificationPresenter presenter = new NotificationPresenter(dataManagerProvider.get(), appManagerProvider.get(), viewProvider.get(), contextProvider.get());
    // Member injection runs after construction, so injected fields are set on an object whose
    // constructor has already finished.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Static factory that only forwards to the constructor, keeping the same parameter order.
   */
  public static Factory<NotificationPresenter> create(
      MembersInjector<NotificationPresenter> membersInjector,
      Provider<ConsumerDataSource> dataManagerProvider,
      Provider<DocsBasePresenter> appManagerProvider, Provider<SessionCallback> viewProvider,
      Provider<Context> contextProvider) {
    return new NotificationPresenterFactory(membersInjector, dataManagerProvider, appManagerProvider, viewProvider, contextProvider);
  }
}
