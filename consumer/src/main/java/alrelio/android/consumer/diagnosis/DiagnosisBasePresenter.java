/*
 * Abstract presenter base with no members of its own; its package-private constructor passes all
 * four dependencies straight to BaseAppConfigPresenter, so only classes in this package can
 * subclass it.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class DiagnosisBasePresenter extends BaseAppConfigPresenter {
  DiagnosisBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter basePresenter, SessionCallback sessionCallback, Context appContext) {
    super(dataSource, basePresenter, sessionCallback, appContext);
  }
}
