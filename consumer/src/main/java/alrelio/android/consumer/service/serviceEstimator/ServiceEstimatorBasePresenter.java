/*
 * Abstract base that passes the data source, scheduler provider, session callback, context and
 * analytics tracker to BaseAppConfigPresenter, giving ServiceEstimatorPresenter one shared
 * constructor chain.
 */
package alrelio.android.consumer.service.serviceEstimator;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class ServiceEstimatorBasePresenter extends BaseAppConfigPresenter {
    ServiceEstimatorBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter schedulerProvider, SessionCallback view, Context context, CleverTapTracker common) {
        super(dataSource, schedulerProvider, view, context, common);
    }

}
