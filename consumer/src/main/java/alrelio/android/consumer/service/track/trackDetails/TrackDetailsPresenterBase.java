/*
 * Adds no members of its own to BaseAppConfigPresenter. It is the type TrackDetailsView is bound
 * to, with TrackDetailsPresenter as its concrete subclass.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class TrackDetailsPresenterBase extends BaseAppConfigPresenter {

    /**
     * The constructor is package-private, so only classes in this package can subclass it.
     */
    TrackDetailsPresenterBase(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback view, Context context, CleverTapTracker appInfo) {
        super(dataSource, configRepository, view, context, appInfo);
    }
}
