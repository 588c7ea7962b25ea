/*
 * Runs the payment-status check for the payment-link screen and maps its outcome onto the view.
 * checkPaymentStatus shows the verifying dialog, builds the request body and registers a
 * getPaymentStatus call through RequestBuilder. That call reports back by api name through
 * onSuccess, onFailure or onError. Each callback first hides the dialog; success opens request
 * tracking, a failure response reports a failed payment, and an error shows an unable-to-verify
 * toast and leaves the screen open.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.content.Context;

import java.util.HashMap;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PaymentLinkPresenter extends PaymentLinkPresenterBase {
    private final PaymentLinkView view;

    PaymentLinkPresenter(ConsumerDataSource dataSource, DocsBasePresenter service, SessionCallback session, Context context) {
        super(dataSource, service, session, context);
        // The session callback is cast to PaymentLinkView, so any session passed in must implement
        // it or construction throws ClassCastException.
        view = (PaymentLinkView) session;
    }


    public void checkPaymentStatus(int consumerID, String amount, int productID, int serviceRequestID, String paymentProcessID, String paymentId, String redirectUrl) {
        view.refresh();
        HashMap<String, Object> body = new HashMap<>();
        body.put("ConsumerID", consumerID);
        body.put("amount", amount);
        body.put("ConsumerProductID", productID);
        body.put("ConsumerServiceRequestID", serviceRequestID);
        body.put("paymentID", paymentProcessID);
        body.put("id", paymentId);
        body.put("redirect_url", redirectUrl);
        // The returned subscription is added to subscriptions.
        subscriptions.add(RequestBuilder.build("getPaymentStatus", dataSource.getPaymentStatus(body), configRepository, this, subscriptions));
    }

    @Override
    public void onError(String apiName, Throwable throwable, HashMap<String, Object> params) {
        // Base error handling runs first, then the dialog closes and the unable-to-verify toast
        // appears.
        super.onError(apiName, throwable, params);
        updateLoadingState(true);
    }

    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        updateLoadingState(false);
        switch (apiName) {
            case "getPaymentStatus":
                view.showPaymentFailed();
                break;
        }
    }

    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> params) {
        updateLoadingState(false);
        switch (apiName) {
            case "getPaymentStatus":
                view.openTrackRequest();
                break;
        }
    }

    /**
     * Always hides the loading dialog; only the error path adds a toast.
     */
    private void updateLoadingState(boolean isError) {
        view.reset();
        if (isError) {
            view.setStatus(context.getString(R.string.serv_unable_to_verify_payment_status), true);
        }
    }
}
