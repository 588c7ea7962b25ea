/*
 * Abstract presenter base for plan activation: PlanActivationPresenter sends its data source,
 * repository, view, context and tracker through here to BaseAppConfigPresenter, and this class
 * adds no state or behaviour of its own.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Only forwards the tracker to BaseAppConfigPresenter. The constructor is package-private, so
 * subclasses must live in this package.
 */
public abstract class PlanActivationPresenterBase extends BaseAppConfigPresenter {

    /**
     * PlanActivationPresenter reaches this through its own constructor, which
     * PlanActivationPresenter_Factory calls with values taken from its providers.
     */
    PlanActivationPresenterBase(ConsumerDataSource dataSource,
                                DocsBasePresenter repository,
                                SessionCallback view,
                                Context context,
                                CleverTapTracker cleverTapTracker) {
        super(dataSource, repository, view, context, cleverTapTracker);
    }
}
