/*
 * Abstract bills presenter that only forwards its four dependencies to BaseAppConfigPresenter; its
 * package-private constructor limits subclasses to this package.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceBills;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class BillsBasePresenter extends BaseAppConfigPresenter {

    BillsBasePresenter(ConsumerDataSource dataSource, DocsBasePresenter api, SessionCallback view, Context context) {
        super(dataSource, api, view, context);
    }


}
