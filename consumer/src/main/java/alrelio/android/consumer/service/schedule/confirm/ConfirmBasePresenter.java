/*
 * Abstract base that adds nothing to BaseAppConfigPresenter; it passes its five dependencies
 * through unchanged.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class ConfirmBasePresenter extends BaseAppConfigPresenter {
    /**
     * Package-private, so only subclasses in this package can extend it.
     */
    ConfirmBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter serviceModel, SessionCallback viewInterface, Context context, CleverTapTracker tracker) {
        super(dataSource, serviceModel, viewInterface, context, tracker);
    }
}
