/*
 * Builds IssuesPresenter instances for injection from one members injector and five providers held
 * in final fields. Each get() pulls the five constructor arguments from their providers,
 * constructs the presenter, and then runs the members injector on it. The object from the
 * SessionCallback binding also becomes the presenter's view, so it has to implement IssuesView.
 */
package alrelio.android.consumer.service.issues.addIssue;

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
 * Builds a presenter through its constructor, then runs the members injector on it. Injected
 * fields are therefore unset while the constructor runs.
 */
public final class IssuesPresenterFactory implements Factory<IssuesPresenter> {
  private final MembersInjector<IssuesPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> repositoryProvider;

  /**
   * The presenter casts this provider's value to IssuesView in its constructor, so a callback that
   * does not implement IssuesView makes get() throw ClassCastException.
   */
  private final Provider<SessionCallback> requestProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CleverTapTracker> commonProvider;

  public IssuesPresenterFactory(
      MembersInjector<IssuesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> requestProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider) {
    // These asserts only run when assertions are enabled. Otherwise a null provider or injector is
    // stored and fails with a NullPointerException at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert requestProvider != null;
    this.requestProvider = requestProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert commonProvider != null;
    this.commonProvider = commonProvider;
  }

  /**
   * Java evaluates the constructor arguments left to right, so the providers are asked in field
   * order, from data source to tracker.
   */
  @Override
  public IssuesPresenter get() {
    // Every get() builds a new presenter and asks each provider again.
    IssuesPresenter presenter =
        new IssuesPresenter(
            dataSourceProvider.get(),
            repositoryProvider.get(),
            requestProvider.get(),
            contextProvider.get(),
            commonProvider.get());
    // Members injection must come after construction, because it needs the finished instance.
    MembersInjectors.injectMembers(membersInjector, presenter);
    return presenter;
  }

  /**
   * Forwards its arguments unchanged, in the same order, to the constructor.
   */
  public static Factory<IssuesPresenter> create(
      MembersInjector<IssuesPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> requestProvider,
      Provider<Context> contextProvider,
      Provider<CleverTapTracker> commonProvider) {
    return new IssuesPresenterFactory(
        membersInjector,
        dataSourceProvider,
        repositoryProvider,
        requestProvider,
        contextProvider,
        commonProvider);
  }
}
