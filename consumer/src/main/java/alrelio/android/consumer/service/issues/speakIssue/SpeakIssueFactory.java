/*
 * Builds SpeakIssuePresenter instances for injection: get() takes one value from each of the five
 * constructor providers, builds the presenter, then runs the members injector on it before
 * returning it. The static create method only forwards to the constructor. The factory holds no
 * state beyond the six references it is given.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class SpeakIssueFactory implements Factory<SpeakIssuePresenter> {
  private final dagger.MembersInjector<SpeakIssuePresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> repositoryProvider;

  private final Provider<SessionCallback> interactorProvider;

  private final Provider<Context> contextProvider;

  private final Provider<Picasso> picassoProvider;

  public SpeakIssueFactory(
      dagger.MembersInjector<SpeakIssuePresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> interactorProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public SpeakIssuePresenter get() {
    // Every call asks each provider again, so whether two presenters share a data source, context
    // or image loader depends on how those providers are scoped, not on this factory.
    SpeakIssuePresenter instance =
        new SpeakIssuePresenter(
            dataSourceProvider.get(),
            repositoryProvider.get(),
            interactorProvider.get(),
            contextProvider.get(),
            picassoProvider.get());
    // Field injection runs after construction, so any field filled by the members injector is
    // still unset while the presenter's constructor runs.
    MembersInjectors.injectMembers(membersInjector, instance);
        return instance;
  }

  public static Factory<SpeakIssuePresenter> create(
      dagger.MembersInjector<SpeakIssuePresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> repositoryProvider,
      Provider<SessionCallback> interactorProvider,
      Provider<Context> contextProvider,
      Provider<Picasso> picassoProvider) {
    return new SpeakIssueFactory(
        membersInjector,
        dataSourceProvider,
        repositoryProvider,
        interactorProvider,
        contextProvider,
        picassoProvider);
  }
}
