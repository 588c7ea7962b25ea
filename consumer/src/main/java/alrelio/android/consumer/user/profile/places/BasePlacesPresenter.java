/*
 * Abstract base for the places presenters; it adds nothing of its own and passes the data source,
 * DocsBasePresenter, session callback, context and tracker straight to BaseAppConfigPresenter.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BasePlacesPresenter extends BaseAppConfigPresenter {

    BasePlacesPresenter(ConsumerDataSource ds, DocsBasePresenter rp, SessionCallback v, Context c, CleverTapTracker tracker) {
        super (ds, rp, v, c, tracker);
    }
}
