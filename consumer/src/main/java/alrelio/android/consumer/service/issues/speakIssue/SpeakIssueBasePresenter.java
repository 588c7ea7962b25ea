/*
 * Abstract base for the speak-issue presenter. It adds nothing and passes the data source, docs
 * presenter, session callback and context on to BaseAppConfigPresenter.
 */
package alrelio.android.consumer.service.issues.speakIssue;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

 public abstract class SpeakIssueBasePresenter extends BaseAppConfigPresenter {

    SpeakIssueBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter basePresenter, SessionCallback callback, Context context) {
        super(dataSource, basePresenter, callback, context);
    }
}
