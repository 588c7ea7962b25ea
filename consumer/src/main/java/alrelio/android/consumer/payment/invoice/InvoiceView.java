package alrelio.android.consumer.payment.invoice;

import android.content.Context;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;

/**
 * Screen contract for showing an invoice, amounts due and the payment outcome. Its session
 * callback is tied to InvoiceBasePresenter.
 */
public interface InvoiceView extends SessionCallback<InvoiceBasePresenter> {

    void showInvoice(Invoice invoice);

    void showPayableAmount(ConsumerPayableAmount consumerPayableAmount);

    void showMessage(String message);

    void closeWithResult();

    void refreshPaymentStatus();

    Context getContext();

    void showResult(boolean paymentSuccessful, String message);

    void showAmountDue(ConsumerPayableAmount consumerPayableAmount);
}
