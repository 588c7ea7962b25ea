/*
 * Abstract inbox presenter base that adds nothing to BaseAppConfigPresenter and passes its data
 * source, category presenter, callbacks and context straight through.
 */
package alrelio.android.consumer.home.inbox;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class InboxBasePresenter extends BaseAppConfigPresenter {
    InboxBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter category, SessionCallback callbacks, Context context) {
        super(dataSource, category, callbacks, context);
    }
}
