/*
 * Abstract base for the document presenters that only passes the data source, settings, view and
 * context on to BaseAppConfigPresenter and adds no state or behaviour of its own.
 */
package alrelio.android.consumer.user.profile.documents;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseUserDocumentPresenter extends BaseAppConfigPresenter {

    BaseUserDocumentPresenter(ConsumerDataSource dataSource, DocsBasePresenter settings,
                              SessionCallback view, Context context) {
        super(dataSource, settings, view, context);
    }

}
