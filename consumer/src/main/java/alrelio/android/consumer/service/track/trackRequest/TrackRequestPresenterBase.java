/*
 * Adds no behaviour of its own. It passes all five constructor arguments straight to
 * BaseAppConfigPresenter and is the presenter type TrackRequestView is parameterised with.
 */
package alrelio.android.consumer.service.track.trackRequest;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class TrackRequestPresenterBase extends BaseAppConfigPresenter {

    /**
     * Package-private, so only classes in this package, such as TrackRequestPresenter, can call
     * it.
     */
    TrackRequestPresenterBase(ConsumerDataSource consumerDataSource,
                              DocsBasePresenter schedulesBasePresenter,
                              SessionCallback callback,
                              Context context,
                              CleverTapTracker analytics) {
        super(consumerDataSource, schedulesBasePresenter, callback, context, analytics);
    }
}
