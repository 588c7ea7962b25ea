/*
 * Defines an abstract base type for the search-area presenter that adds no members of its own and
 * only forwards its five dependencies to BaseAppConfigPresenter.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseSearchAreaPresenter extends BaseAppConfigPresenter {

    /**
     * Parameters arrive as (dataSource, preferences, view) but the superclass takes them in that
     * same order, so subclasses must reorder their own arguments to fit.
     */
    BaseSearchAreaPresenter(ConsumerDataSource userDataSource, DocsBasePresenter preferences, SessionCallback view, Context context, CleverTapTracker analytics) {
        super(userDataSource, preferences, view, context, analytics);
    }
}
