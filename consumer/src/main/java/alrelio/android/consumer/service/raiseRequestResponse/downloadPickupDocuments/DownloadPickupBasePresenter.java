/*
 * Base type for the pickup documents presenters; it adds nothing to BaseAppConfigPresenter and
 * passes its four dependencies straight through a package-private constructor.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class DownloadPickupBasePresenter extends BaseAppConfigPresenter {

    DownloadPickupBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter apiHelper, SessionCallback session, Context context) {
        super(dataSource, apiHelper, session, context);
    }
}
