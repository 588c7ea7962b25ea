/*
 * Abstract presenter type for the model-selection screen that adds nothing to
 * BaseAppConfigPresenter. It only forwards the data source, docs presenter, session callback,
 * context and analytics tracker. Its constructor is package-private, so subclasses must be in this
 * package.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class SelectModelBasePresenter extends BaseAppConfigPresenter {

    SelectModelBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter docsPresenter,
                         SessionCallback sessionCallback, Context context, CleverTapTracker analyticsTracker) {
        super(dataSource, docsPresenter, sessionCallback, context, analyticsTracker);
    }

}
