/*
 * Abstract presenter base for the raise-request-response screen that adds nothing of its own and
 * forwards all four arguments to BaseAppConfigPresenter; its package-private constructor limits
 * subclasses to this package.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class RaiseRequestResponseBasePresenter extends BaseAppConfigPresenter {

  RaiseRequestResponseBasePresenter(ConsumerDataSource dataSource,
      DocsBasePresenter repositoryDocs, SessionCallback component, Context context) {
    super(dataSource, repositoryDocs, component, context);
  }

}
