package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import c.g.a.u;

import d.c.b_2;
import d.c.c_2;

import g.a.a_2;

import app.session.presenter.SessionCallback;

import lib.app.core.session.docs.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a SpeakIssuePresenter from the six dependencies it holds. It never keeps an instance of
 * its own.
 */
public final class SpeakIssueFactory implements b_2<SpeakIssuePresenter> {
  private final d.b_2<SpeakIssuePresenter> membersInjector;

  private final a_2<ConsumerDataSource> dataSourceProvider;

  private final a_2<DocsBasePresenter> repositoryProvider;

  private final a_2<SessionCallback> interactorProvider;

  private final a_2<Context> contextProvider;

  private final a_2<u> retrofitProvider;

  public SpeakIssueFactory(
      d.b_2<SpeakIssuePresenter> membersInjector,
      a_2<ConsumerDataSource> dataSourceProvider,
      a_2<DocsBasePresenter> repositoryProvider,
      a_2<SessionCallback> interactorProvider,
      a_2<Context> contextProvider,
      a_2<u> retrofitProvider) {
    // Java assertions are off unless enabled. A null argument can therefore pass here and only
    // fail later, with a NullPointerException, when get() calls get() on it.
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
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SpeakIssuePresenter get() {
    // Every call constructs a new presenter and calls get() on each provider again.
    SpeakIssuePresenter instance =
        new SpeakIssuePresenter(
            dataSourceProvider.get(),
            repositoryProvider.get(),
            interactorProvider.get(),
            contextProvider.get(),
            retrofitProvider.get());
    // membersInjector is handed over only after the constructor has returned. The constructor
    // cannot rely on anything this step sets.
    c_2.a(membersInjector, instance);
        return instance;
  }

  /**
   * Static entry point. It gives the same result as calling the constructor with the same
   * arguments in the same order.
   */
  public static b_2<SpeakIssuePresenter> create(
      d.b_2<SpeakIssuePresenter> membersInjector,
      a_2<ConsumerDataSource> dataSourceProvider,
      a_2<DocsBasePresenter> repositoryProvider,
      a_2<SessionCallback> interactorProvider,
      a_2<Context> contextProvider,
      a_2<u> retrofitProvider) {
    return new SpeakIssueFactory(
        membersInjector,
        dataSourceProvider,
        repositoryProvider,
        interactorProvider,
        contextProvider,
        retrofitProvider);
  }
}
