/*
 * Abstract presenter base for the diagnosis feature screens. It adds nothing to
 * BaseAppConfigPresenter and only forwards its four dependencies to it. Its constructor is
 * package-private, so subclasses must live in this package.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class DiagnosisFeaturePresenterBase extends BaseAppConfigPresenter {
    DiagnosisFeaturePresenterBase(ConsumerDataSource consumerDataSource, DocsBasePresenter docsBasePresenter, SessionCallback sessionCallback, Context context) {
        super(consumerDataSource, docsBasePresenter, sessionCallback, context);
    }
}
