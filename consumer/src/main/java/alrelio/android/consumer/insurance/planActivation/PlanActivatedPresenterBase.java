/*
 * Abstract presenter base that passes a data source, repository, session callback and context up
 * to BaseAppConfigPresenter, so subclasses inherit its behaviour without this class adding state.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

/**
 * Unlike PlanActivationPresenterBase, no tracker is passed; this uses the four-argument super
 * constructor.
 */
public abstract class PlanActivatedPresenterBase extends BaseAppConfigPresenter {
    /**
     * Package-private, so only classes in this package can extend it.
     */
    PlanActivatedPresenterBase(ConsumerDataSource dataSource, DocsBasePresenter repository,
                               SessionCallback view, Context context) {
        super(dataSource, repository, view, context);
    }
}
