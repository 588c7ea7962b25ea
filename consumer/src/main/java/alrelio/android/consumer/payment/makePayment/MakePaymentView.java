/*
 * Screen callbacks MakePaymentPresenter uses to show the consumer, payment success, failures, and
 * a 3-D Secure redirect URL with its source id.
 */
package alrelio.android.consumer.payment.makePayment;

import app.session.presenter.SessionCallback;
import alrelio.android.consumer.data.models.Consumer;

public interface MakePaymentView extends SessionCallback<MakePaymentBasePresenter> {
    void showConsumer(Consumer consumer);

    void showPaymentSuccess();

    void showFailure(boolean canRefresh);

    void showRedirect(String redirectUrl,String sourceId);
}
