/*
 * Abstract presenter base for the saved-places screens that adds nothing to BaseAppConfigPresenter
 * and passes its four dependencies straight through.
 */
package alrelio.android.consumer.user.profile.places;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class PlacesBasePresenter extends BaseAppConfigPresenter {

    /**
     * Package-private, so only presenters in this package can extend this class.
     */
    PlacesBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback view, Context context) {
        super(dataSource, configRepository, view, context);
    }
}
