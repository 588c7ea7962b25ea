/*
 * Abstract base for home presenters, used as the presenter type of HomeView and HomeFragmentView;
 * its package-private constructor passes the data source, request manager, view, context and
 * tracker to BaseAppConfigPresenter, so only classes in this package can extend it.
 */
package alrelio.android.consumer.home;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.data.source.local.AlrelioLocalDataSource;

public abstract class HomePresenterBase extends BaseAppConfigPresenter {
    HomePresenterBase(ConsumerDataSource dataSource, AlrelioLocalDataSource
            localDataSource, DocsBasePresenter requestManager, SessionCallback
                                view, Context context, CleverTapTracker appInfo) {
        super(dataSource, requestManager, view, context, appInfo);
    }
}
