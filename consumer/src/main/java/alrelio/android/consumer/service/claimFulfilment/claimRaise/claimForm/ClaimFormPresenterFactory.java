package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.content.Context;

import d.c.b_2;
import d.c.c_2;

import g.a.a_2;

import app.consumer.core.mvp.data.Repository;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Builds a ClaimFormPresenter from its providers. Every get() creates a new instance, so no
 * presenter is shared between callers.
 */
public final class ClaimFormPresenterFactory implements b_2<ClaimFormPresenter> {
  private final d.b_2<ClaimFormPresenter> membersInjector;

  private final a_2<ConsumerDataSource> dataSourceProvider;

  private final a_2<Repository> repositoryProvider;

  private final a_2<SessionCallback> viewProvider;

  private final a_2<Context> contextProvider;

  /**
   * Despite its name, this provider supplies the CleverTapTracker passed as the presenter's last
   * argument.
   */
  private final a_2<CleverTapTracker> preferencesProvider;

  public ClaimFormPresenterFactory(
      d.b_2<ClaimFormPresenter> membersInjector,
      a_2<ConsumerDataSource> dataSourceProvider,
      a_2<Repository> repositoryProvider,
      a_2<SessionCallback> viewProvider,
      a_2<Context> contextProvider,
      a_2<CleverTapTracker> preferencesProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise null providers are
    // accepted here and only fail once get() is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ClaimFormPresenter get() {
    return newInstance();
  }

  public ClaimFormPresenter newInstance() {
    d.b_2<ClaimFormPresenter> injector =
        membersInjector;
    ClaimFormPresenter instance =
        new ClaimFormPresenter(
            dataSourceProvider.get(),
            repositoryProvider.get(),
            viewProvider.get(),
            contextProvider.get(),
            preferencesProvider.get());
    c_2.a(injector, instance);
    return instance;
  }

  public static b_2<ClaimFormPresenter> create(
      d.b_2<ClaimFormPresenter> membersInjector,
      a_2<ConsumerDataSource> dataSourceProvider,
      a_2<Repository> repositoryProvider,
      a_2<SessionCallback> viewProvider,
      a_2<Context> contextProvider,
      a_2<CleverTapTracker> preferencesProvider) {
    return new ClaimFormPresenterFactory(
        membersInjector,
        dataSourceProvider,
        repositoryProvider,
        viewProvider,
        contextProvider,
        preferencesProvider);
  }
}
