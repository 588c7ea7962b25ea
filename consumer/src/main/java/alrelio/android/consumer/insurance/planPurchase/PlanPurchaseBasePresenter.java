/*
 * An abstract presenter base for plan purchase screens that adds nothing to BaseAppConfigPresenter
 * and only forwards the data source, docs presenter, view callback, context and tracker. Its
 * package-private constructor keeps subclasses inside this package.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import app.base.presenter.DocsBasePresenter;
import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class PlanPurchaseBasePresenter extends BaseAppConfigPresenter {
    PlanPurchaseBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter docsBasePresenter, SessionCallback view, Context context, CleverTapTracker analytics) {
        super(dataSource, docsBasePresenter, view, context, analytics);
    }
}
