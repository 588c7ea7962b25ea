/*
 * Abstract base presenter for the service-centers screen that adds no behaviour of its own. Its
 * package-private constructor passes the data source, docs presenter, session callback and context
 * unchanged to BaseAppConfigPresenter.
 */
package alrelio.android.consumer.service.serviceCenters;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseServiceCentersPresenter extends BaseAppConfigPresenter {

    BaseServiceCentersPresenter(ConsumerDataSource dataSource,
                                DocsBasePresenter docsPresenter,
                                SessionCallback callback,
                                Context context) {
        super(dataSource, docsPresenter, callback, context);
    }
}
