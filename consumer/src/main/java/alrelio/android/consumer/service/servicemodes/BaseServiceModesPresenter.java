/*
 * Abstract presenter base for the service-modes screen that adds nothing to
 * BaseAppConfigPresenter. Its package-private constructor passes the data source, config
 * repository, view callback, context and tracker straight to the superclass.
 */
package alrelio.android.consumer.service.servicemodes;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseServiceModesPresenter extends BaseAppConfigPresenter {

    BaseServiceModesPresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback view, Context context, CleverTapTracker commonHelper) {
        super(dataSource, configRepository, view, context, commonHelper);
    }
}
