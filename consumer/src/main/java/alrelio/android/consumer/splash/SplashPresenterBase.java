/*
 * Adds nothing of its own: it passes the data source, config repository, view and context to
 * BaseAppConfigPresenter and gives SplashView one presenter type to name.
 */
package alrelio.android.consumer.splash;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class SplashPresenterBase extends BaseAppConfigPresenter {

  SplashPresenterBase(
    ConsumerDataSource dataSource,
    DocsBasePresenter configRepository,
    SessionCallback view,
    Context context) {
    super(dataSource, configRepository, view, context);
  }
}
