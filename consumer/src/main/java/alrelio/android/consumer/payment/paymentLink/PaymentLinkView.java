/*
 * Callbacks the presenter uses to end the payment flow either way.
 */
package alrelio.android.consumer.payment.paymentLink;

import app.session.presenter.SessionCallback;

public interface PaymentLinkView extends SessionCallback<PaymentLinkPresenterBase> {
    void showPaymentFailed();

    void openTrackRequest();
}
