/*
 * Abstract base that gives PaymentLinkView its presenter type; it adds no behaviour and passes its
 * four dependencies straight to BaseAppConfigPresenter.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.content.Context;

import app.session.presenter.BaseAppConfigPresenter;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;

public abstract class PaymentLinkPresenterBase extends BaseAppConfigPresenter {

    PaymentLinkPresenterBase(ConsumerDataSource dataSource, DocsBasePresenter service, SessionCallback session, Context context) {
        super(dataSource, service, session, context);
    }
}
