package alrelio.android.consumer.diagnosis;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Abstract base with no members of its own; it only passes the presenter dependencies up to
 * BaseAppConfigPresenter. Its package-private constructor keeps subclasses within this package.
 */
public abstract class DiagnosisPresenterBase extends BaseAppConfigPresenter {
    DiagnosisPresenterBase(ConsumerDataSource consumerDataSource, DocsBasePresenter docsBasePresenter, SessionCallback sessionCallback, Context context) {
        super(consumerDataSource, docsBasePresenter, sessionCallback, context);
    }
}
