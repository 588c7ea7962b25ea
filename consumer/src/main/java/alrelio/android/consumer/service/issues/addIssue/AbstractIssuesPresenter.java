/*
 * Declares an abstract presenter base for the issues screens. It only forwards its five
 * collaborators to BaseAppConfigPresenter and adds no state or behaviour of its own.
 */
package alrelio.android.consumer.service.issues.addIssue;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class AbstractIssuesPresenter extends BaseAppConfigPresenter {

    /**
     * The constructor is package-private, so only subclasses in this package, such as
     * IssuesPresenter, can build on it.
     */
    AbstractIssuesPresenter(final ConsumerDataSource dataSource, final DocsBasePresenter repository, final SessionCallback request, final Context context, final CleverTapTracker commonTracker) {
        super(dataSource, repository, request, context, commonTracker);
    }
}
