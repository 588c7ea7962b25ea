/*
 * Abstract presenter base for the rating screen that adds nothing of its own; its package-private
 * constructor passes the data source, config repository, view callback and context to
 * BaseAppConfigPresenter.
 */
package alrelio.android.consumer.service.rateService;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseRatePresenter extends BaseAppConfigPresenter {

    BaseRatePresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback view, Context context) {
        super(dataSource, configRepository, view, context);
    }
}
