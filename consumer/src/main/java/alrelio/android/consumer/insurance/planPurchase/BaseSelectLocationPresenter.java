/*
 * Abstract base presenter for location selection. It adds no members and passes a data source,
 * config repository, view callback and app context up to BaseAppConfigPresenter.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BaseSelectLocationPresenter extends BaseAppConfigPresenter {
    /**
     * Takes no tracker, unlike BasePlanPurchasePresenter, and uses the four-argument parent
     * constructor.
     */
    BaseSelectLocationPresenter(ConsumerDataSource repository, DocsBasePresenter configRepository, SessionCallback view, Context appContext) {
        super(repository, configRepository, view, appContext);
    }
}
