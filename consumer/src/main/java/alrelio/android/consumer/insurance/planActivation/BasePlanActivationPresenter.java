/*
 * Common parent for the plan activation presenters; PlanActivationPresenter2 extends it and
 * PlanActivationView2 names it as its SessionCallback type argument.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Adds nothing to BaseAppConfigPresenter. The package-private constructor limits subclasses to
 * this package.
 */
public abstract class BasePlanActivationPresenter extends BaseAppConfigPresenter {

    BasePlanActivationPresenter(ConsumerDataSource dataSource, DocsBasePresenter repository, SessionCallback api, Context context, CleverTapTracker appInfo) {
        // All five arguments pass through in order; subclasses reach them through inherited fields
        // such as appInfo and context.
        super(dataSource, repository, api, context, appInfo);
    }
}
