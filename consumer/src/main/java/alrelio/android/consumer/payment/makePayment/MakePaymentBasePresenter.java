/*
 * Serves as the abstract parent of the payment presenter, forwarding the data source, config
 * repository, view callback, context and tracker to the app-config base presenter.
 */
package alrelio.android.consumer.payment.makePayment;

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
public abstract class MakePaymentBasePresenter extends BaseAppConfigPresenter {

    MakePaymentBasePresenter(ConsumerDataSource dataSource,
                             DocsBasePresenter configRepository,
                             SessionCallback view, Context context, CleverTapTracker appInfo) {
        // The arguments pass through in the same order. MakePaymentPresenter's view therefore
        // reaches the base as a SessionCallback before the subclass casts it.
        super(dataSource, configRepository, view, context, appInfo);
    }

}
