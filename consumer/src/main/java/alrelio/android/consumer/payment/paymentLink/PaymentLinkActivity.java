/*
 * Shows a payment gateway page in a WebView and turns the gateway's final redirect into a
 * payment-status check. onCreate sets the layout, hides the toolbar and calls setupPayment.
 * setupPayment reads the payable amount, request id and product that createIntent packed, and
 * loads the payment URL only when they are usable. The inner WebViewClient loads each navigation
 * it is asked about in the same WebView until a URL contains the redirect URL, and then
 * submitPaymentStatus hands the ids to the presenter. The presenter answers through refresh,
 * reset, setStatus, showPaymentFailed or openTrackRequest.
 */
package alrelio.android.consumer.payment.paymentLink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;

public class PaymentLinkActivity extends BaseActivity implements PaymentLinkView {

    PaymentLinkPresenter presenter;
    WebView wvPayment;

    private ConsumerPayableAmount payableAmount;
    /**
     * 0 is both the default and the getIntExtra fallback, so the code treats 0 as "no request id".
     */
    private int serviceRequestId = 0;
    private ConsumerProduct product;

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }


    private void setupPayment() {
        Intent intent = getIntent();
        if (intent != null) {

            payableAmount = intent.getParcelableExtra("ConsumerPayableAmount");
            serviceRequestId = intent.getIntExtra("ConsumerServiceRequestID", 0);
            product = intent.getParcelableExtra("ConsumerProduct");

            // Loads nothing unless the amount exists, its payment URL is not blank after trimming,
            // and the request id is nonzero; otherwise the WebView stays empty.
            if (payableAmount != null && !payableAmount.getPaymentUrl().trim().isEmpty() && serviceRequestId != 0) {
                wvPayment.setWebViewClient(new PaymentLinkWebViewClient());
                WebSettings webSettings = wvPayment.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
                // LOAD_NO_CACHE makes each page load come from the network instead of from earlier
                // cached responses.
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                wvPayment.loadUrl(payableAmount.getPaymentUrl());
                checkServiceRequestId();
            }
        }
    }

    @Override
    public void reset() {
        hideLoadingDialog();
    }

    @Override
    public void refresh() {
        // Shows the verifying message while the presenter's status request runs; reset hides it
        // again.
        showLoading(getString(R.string.serv_verifying_payment_dont_press_back), false);
    }

    public void checkServiceRequestId() {

        // A 0 here means the Intent carried no id, so the user gets an error toast and the screen
        // closes.
        if (serviceRequestId == 0) {

            setStatus(context.getString(R.string.serv_something_went_wrong), true);
            finish();
        }
    }

    @Override
    public void showPaymentFailed() {

        setStatus(getString(R.string.serv_payment_failed), false);
        // The result is still RESULT_OK, so the caller must read the paymentSuccessful extra,
        // which is false here, to learn the outcome.
        Intent intent = new Intent();
        intent.putExtra("paymentSuccessful", false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void openTrackRequest() {
        Intent intent = new Intent(context, TrackRequestActivity.class);
        intent.putExtra("paymentSuccessful", true);
        // Only the id is set on this fresh request object before it is handed to the tracking
        // screen.
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerServiceRequestID(serviceRequestId);
        intent.putExtra("ConsumerServiceRequest", request);
        intent.putExtra("ConsumerProduct", product);
        // With CLEAR_TOP, if a TrackRequestActivity is already in the task, the activities above
        // it are removed and that instance gets this intent; finish then closes this screen as
        // well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_payment_webview);
        baseToolbar.setVisibility(View.GONE);
        setupPayment();
    }

    @Override
    protected void onDestroy() {
        // Skips dispose when no presenter was set.
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }

    /**
     * Extra keys must match the ones setupPayment reads back.
     */
    public static Intent createIntent(Context context, ConsumerPayableAmount payableAmount, ConsumerProduct product, int consumerServiceRequestID) {
        Intent intent = new Intent(context, PaymentLinkActivity.class);
        intent.putExtra("ConsumerPayableAmount", payableAmount);
        intent.putExtra("ConsumerServiceRequestID", consumerServiceRequestID);
        intent.putExtra("ConsumerProduct", product);
        return intent;
    }

    @Override
    public void setStatus(String status, boolean isError) {
        showToast(status, Toast.LENGTH_SHORT, isError);
    }

    private void submitPaymentStatus(String url) {
        // The same payableAmount id fills both the payment process id and the payment id, and the
        // full URL that matched is passed as the redirect URL.
        presenter.checkPaymentStatus(session.getConsumerId(), payableAmount.getAmount(), product.getConsumerProductID(), serviceRequestId, payableAmount.getId(), payableAmount.getId(), url);
    }

    // Loads pages inside the WebView until the gateway reaches the redirect URL, then verifies the payment.
    private class PaymentLinkWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            com.orhanobut.logger.Logger.d((Object) ("URL : " + request.getUrl().toString() + " RedirectURL :  " + payableAmount.getRedirectUrl()));

            // The match is a substring test, so a URL such as the redirect URL with query
            // parameters appended still triggers verification and is not loaded.
            if (request.getUrl().toString().contains(payableAmount.getRedirectUrl())) {
                submitPaymentStatus(request.getUrl().toString());
            } else
                view.loadUrl(request.getUrl().toString());

            // True tells the WebView that the app handled the URL; non-redirect URLs were already
            // reloaded explicitly above.
            return true;
        }

        /**
         * String form that older platform versions call instead of the request-based overload; it
         * applies the same redirect rule.
         */
        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String request) {

            com.orhanobut.logger.Logger.d((Object) ("URL : " + request + " RedirectURL :  " + payableAmount.getRedirectUrl()));

            if (request.contains(payableAmount.getRedirectUrl())) {
                submitPaymentStatus(request);
            } else
                view.loadUrl(request);

            return true;
        }
    }
}
