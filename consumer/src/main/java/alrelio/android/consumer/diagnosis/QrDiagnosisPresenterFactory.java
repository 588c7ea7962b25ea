/*
 * Dagger factory that creates a new QrDiagnosisPresenter on each get call. It passes four provided
 * values to the package-private constructor and then runs the members injector on the result.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;

import dagger.MembersInjector;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public final class QrDiagnosisPresenterFactory implements Factory<QrDiagnosisPresenter> {
  private final MembersInjector<QrDiagnosisPresenter> membersInjector;

  private final Provider<ConsumerDataSource> dataSourceProvider;

  private final Provider<DocsBasePresenter> docsBasePresenterProvider;

  private final Provider<SessionCallback> viewProvider;

  private final Provider<Context> app2Provider;

  public QrDiagnosisPresenterFactory(
      MembersInjector<QrDiagnosisPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> docsBasePresenterProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> app2Provider) {
    // These asserts guard only when the runtime enables assertions; with them off, a null provider
    // is stored and fails at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert docsBasePresenterProvider != null;
    this.docsBasePresenterProvider = docsBasePresenterProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert app2Provider != null;
    this.app2Provider = app2Provider;
  }

  @Override
  public QrDiagnosisPresenter get() {
    // The session callback from viewProvider must implement QrView, because the presenter's
    // constructor casts it.
    QrDiagnosisPresenter instance =
        new QrDiagnosisPresenter(
            dataSourceProvider.get(),
            docsBasePresenterProvider.get(),
            viewProvider.get(),
            app2Provider.get());
    // Field injection runs after construction, so injected fields are still unset inside the
    // constructor.
    MembersInjectors.injectMembers(membersInjector, instance);
    return instance;
  }

  /**
   * Static entry point with the constructor's argument order, returning the factory typed as
   * Factory.
   */
  public static Factory<QrDiagnosisPresenter> create(
      MembersInjector<QrDiagnosisPresenter> membersInjector,
      Provider<ConsumerDataSource> dataSourceProvider,
      Provider<DocsBasePresenter> docsBasePresenterProvider,
      Provider<SessionCallback> viewProvider,
      Provider<Context> app2Provider) {
    return new QrDiagnosisPresenterFactory(
        membersInjector, dataSourceProvider, docsBasePresenterProvider, viewProvider, app2Provider);
  }
}
