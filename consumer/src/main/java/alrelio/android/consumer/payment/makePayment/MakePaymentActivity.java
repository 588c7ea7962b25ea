/*
 * Takes one payment through a gateway chosen from the PaymentParams in the launching intent: a
 * Stripe card form when the gateway is "stripe", and Razorpay checkout otherwise. onCreate loads
 * the params, then setupPaymentView lays out the card form or the web view and fetches the
 * consumer profile. showConsumer then opens Razorpay checkout for non-Stripe payments, whose
 * results come back through onPaymentSuccess and onPaymentError. Stripe card data goes to the
 * presenter from saveCard, and redirect pages arrive through showRedirect. Success routes onward
 * by screenTag in showPaymentSuccess, and exits without success return the extra paymentSuccessful
 * set to false.
 */
package alrelio.android.consumer.payment.makePayment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.stripe.android.model.Card;
import com.stripe.android.view.CardInputListener;
import com.stripe.android.view.CardInputWidget;

import java.util.Locale;

import javax.inject.Inject;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.DrawableResources;
import app.injection.LayoutIds;
import app.injection.ResourceIds;

import app.session.presenter.SessionCallback;

import org.json.JSONObject;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.customViews.LinkInterceptWebViewClient;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.planActivation.PlanActivatedActivity;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.AppUtils;

public class MakePaymentActivity extends BaseActivity implements MakePaymentView, PaymentResultListener {

    //@formatter:off
    @Inject MakePaymentPresenter presenter;

    WebView wvPaynow;
    RelativeLayout rlPaymentStatus;
    TextView tvPaymentStatusMessage;
    FrameLayout flLoader;
    RelativeLayout rlCardDetails;
    CardInputWidget cwCardDetails;
    Button btnMakeStripePayment;
    TextView tvAmount;
    //@formatter:on

    private PaymentParams paymentParams;
    /**
     * Holds the nextAction value from showRedirect, not the page that was loaded. submitPayment
     * sends it, and showFailure clears it before a Stripe retry.
     */
    private String paymentUrl;
    /**
     * Starts empty and is normalised to "" when the extra is missing, so the equals checks on it
     * never meet null.
     */
    private String screenTag = "";
    /**
     * Drives the layout, the full-screen flag, the toolbar, the back behaviour and which gateway
     * runs. It stays false unless a gateway name equals "stripe" exactly.
     */
    private boolean isStripePayment = false;

    /**
     * The keys "PaymentParams" and "screenTag" must match the ones loadParams reads.
     */
    public static Intent createIntent(PaymentParams paymentParams, String screenTag, Context context) {

        Intent i = new Intent(context, MakePaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PaymentParams", paymentParams);
        bundle.putString("screenTag", screenTag);
        i.putExtras(bundle);
        return i;
    }

    /**
     * finish() only schedules closing and does not stop this method. That is why the null check
     * after logging returns early, and why onCreate checks paymentParams again before building any
     * views.
     */
    private void loadParams() {
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            paymentParams = bundle.getParcelable("PaymentParams");
            screenTag = bundle.getString("screenTag");
            screenTag = TextUtils.isEmpty(screenTag) ? "" : screenTag;
            if (paymentParams == null) {
                finish();
            }

        } else {
            finish();
        }

        Logger.d((Object) ("Payment Params: " + new Gson().toJson(paymentParams)));
        if (paymentParams == null) return;

        // The gateway inside the gateway details wins over the top-level field. For example,
        // details "stripe" with top-level "razorpay" gives Stripe. The match is case-sensitive, so
        // "Stripe" leaves this false, and if neither field is set it also stays false.
        if (paymentParams.getGatewayDetails() != null && paymentParams.getGatewayDetails().getGateway() != null) {
            isStripePayment = paymentParams.getGatewayDetails().getGateway().equals("stripe");
        } else if (paymentParams.getGateway() != null) {
            isStripePayment = paymentParams.getGateway().equals("stripe");
        }
    }

    /**
     * Only hides the loading dialog; called before each exit and before a redirect page is shown.
     */
    @Override
    public void reset() {
        hideLoadingDialog();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    public void showPaymentSuccess() {
        // Routing depends on screenTag. A plan screen with a plan array goes to
        // PlanActivatedActivity when a sold plan exists, and to PurchaseSuccessfulActivity
        // otherwise. "InvoiceActivity" opens request tracking. Any other tag only shows the toast
        // and stores the date, and the screen stays open. "PlanEligibility" is compared
        // case-sensitively, while "PlanActivation" ignores case.
        setStatus(getString(R.string.serv_payment_successful), false);
        Hawk.put("DateOfPurchase", paymentParams.getDateOfPurchase());
        if ((screenTag.equals("PlanEligibility") ||
                screenTag.equalsIgnoreCase("PlanActivation")) &&
                paymentParams.getPlanArray() != null) {
            presenter.trackPlanSelection("Buy Plan", "Payment Completed", paymentParams.getPlanArray());
            if (paymentParams.getSoldPlan() != null) {
                Intent intent = new Intent(context, PlanActivatedActivity.class);
                intent.putParcelableArrayListExtra("PlanDetails", paymentParams.getPlanArray());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
                finish();
            } else {
                // Needs at least one plan in the array, and passes its first element as a
                // PlanDetail.
                startActivity(PurchaseSuccessfulActivity.newIntent(context, paymentParams.getPlanGroup(), (PlanDetail) paymentParams.getPlanArray().get(0), paymentParams.getConsumerProduct(), paymentParams.getDateOfPurchase(), paymentParams.getCountryID()));
                finish();
            }
        } else if (screenTag.equals("InvoiceActivity")) {
            // Only the request ID is filled in; the tracking screen receives this minimal request
            // together with flags that clear the activities above it.
            ConsumerServiceRequest consumerServiceRequest = new ConsumerServiceRequest();
            consumerServiceRequest.setConsumerServiceRequestID(paymentParams.getConsumerServiceRequestID());

            startActivity(TrackRequestActivity.createIntentWithRequest(context, paymentParams.getConsumerProduct(), consumerServiceRequest, "Make Payment", Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }
    }

    /**
     * Swaps the web view for the card layout, sends the stored nextAction to the presenter, then
     * shows the processing dialog.
     */
    public void submitPayment() {
        wvPaynow.setVisibility(View.GONE);
        rlCardDetails.setVisibility(View.VISIBLE);
        presenter.submitPayment(paymentParams, paymentUrl);
        refresh();
    }

    public void setupPaymentView() {
        if (isStripePayment) {
            // The currency code is resolved from the currency ID or code in the params, and the
            // locale used for formatting is looked up from that code.
            String currencyCode = AppUtils.resolveCurrencyCode(paymentParams.getCurrencyID(), paymentParams.getCurrencyCode());
            Locale locale = AppUtils.findLocaleForCurrency(context, currencyCode);
            // Amount is given in the smallest currency unit
            tvAmount.setText(AppUtils.formatCurrency(context, paymentParams.getCountryID(), currencyCode, locale, Double.valueOf(paymentParams.getAmount()) / 100.0));
            rlCardDetails.setVisibility(View.VISIBLE);
            wvPaynow.setVisibility(View.GONE);
            // Only onCardComplete() has an effect, revealing the pay button. The other callbacks are ignored,
            // so the button stays hidden until then.
            cwCardDetails.setCardInputListener(new CardInputListener() {
                @Override
                public void onCardComplete() {
                    btnMakeStripePayment.setVisibility(View.VISIBLE);
                }

                @Override public void onCvcComplete() { }

                @Override public void onFocusChange(String focusField) { }

                @Override public void onExpirationComplete() { }

                @Override public void onPostalCodeComplete() { }
            });
        } else {
            rlCardDetails.setVisibility(View.GONE);
            wvPaynow.setVisibility(View.VISIBLE);

        }
        // The toolbar is hidden first and shown again, with the payment-details title and a back
        // icon, only for Stripe; the Razorpay path runs full screen without it.
        if (baseToolbar != null) {
            Logger.d((Object) "Initialising toolbar");
            baseToolbar.setVisibility(View.GONE);
            if (isStripePayment) {
                baseToolbar.setVisibility(View.VISIBLE);
                vDivider.setVisibility(View.VISIBLE);
                AppUtils.setupToolbar(this, getString(R.string.serv_payment_details), R.color.serv_toolbar_text, R.color.serv_toolbar, DrawableIds.serv_ic_back);
            }
        }
        // The profile is fetched for both gateways, but showConsumer acts on the result only for
        // non-Stripe payments.
        presenter.fetchConsumerProfile(session.getConsumerId());
    }

    /**
     * For Stripe, back asks for confirmation in a bottom sheet, and otherwise leaves at once.
     * Every exit here returns RESULT_OK, so callers have to read the paymentSuccessful extra to
     * learn the outcome.
     */
    @Override
    public void onBackPressed() {
        if (isStripePayment) {
            BottomSheetLayout bottomSheetLayout = findViewById(ResourceIds.bottomsheet);
            View bottomSheetView = LayoutInflater.from(context).inflate(LayoutIds.serv_bottomsheet_with_actions, bottomSheetLayout, false);
            bottomSheetView.findViewById(ResourceIds.llBottomSheetTitle).setVisibility(View.GONE);
            ((TextView) bottomSheetView.findViewById(ResourceIds.tvBottomSheetDescription)).setText(getString(R.string.serv_are_you_sure_exit_payment));
            ((TextView) bottomSheetView.findViewById(ResourceIds.tvBottomSheetDescription)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            // One listener serves both buttons; onBottomSheetAction tells them apart by view ID.
            View.OnClickListener actionListener = view -> onBottomSheetAction(bottomSheetLayout, view);
            bottomSheetView.findViewById(ResourceIds.btnYes).setOnClickListener(actionListener);
            bottomSheetView.findViewById(ResourceIds.btnNo).setOnClickListener(actionListener);
            bottomSheetLayout.showWithSheetView(bottomSheetView);
        } else {
            reset();
            Intent intent = new Intent();
            intent.putExtra("paymentSuccessful", false);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadParams();
        if (paymentParams == null) return;
        // Window features must be requested before setContentView, so the no-title and full-screen
        // flags for Razorpay are set here first.
        if (!isStripePayment) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(LayoutIds.serv_activity_make_payment);
        setupPaymentView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.dispose();
    }

    /**
     * Yes leaves with paymentSuccessful false, the same way as the non-Stripe back path; No only
     * closes the sheet and keeps the card form.
     */
    private void onBottomSheetAction(BottomSheetLayout bottomSheetLayout, View view) {
        if (view.getId() == ResourceIds.btnYes) {
            reset();
            Intent intent = new Intent();
            intent.putExtra("paymentSuccessful", false);
            setResult(RESULT_OK, intent);
            finish();
        } else if (view.getId() == ResourceIds.btnNo) {
            bottomSheetLayout.dismissSheet();
        }
    }

    /**
     * A final failure closes the screen with paymentSuccessful false. A non-final one keeps the
     * screen open, and for Stripe it drops the pending nextAction, blanks the web view and shows
     * the card form again for another try.
     */
    @Override
    public void showFailure(boolean isFinalStatus) {
        if (isFinalStatus) {
            setStatus(getString(R.string.serv_payment_failed), true);
            Intent intent = new Intent();
            intent.putExtra("paymentSuccessful", false);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setStatus(getString(R.string.serv_payment_failed_try_again), true);
            if (isStripePayment) {
                paymentUrl = null;
                wvPaynow.loadUrl("about:blank");
                wvPaynow.setVisibility(View.GONE);
                rlCardDetails.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showConsumer(Consumer consumer) {
        Logger.d((Object) "startPayment called");
        // Payment start is tracked only for an exact "PlanEligibility" tag, not for
        // "PlanActivation".
        if (screenTag.equals("PlanEligibility") && paymentParams.getPlanArray() != null)
            presenter.trackPlanSelection("Buy Plan", "InitiatePayment", paymentParams.getPlanArray());

        if (!isStripePayment) {
            Logger.d((Object) ("Amount - " + paymentParams.getAmount()));
            final Activity activity = this;
            String consumerName = "", consumerEmail = "", consumerContact = "";

            // With a null consumer, the prefill gets empty name and contact strings; a non-null
            // consumer's values are copied as they are.
            if (consumer != null) {
                consumerName = consumer.getName();
                consumerContact = consumer.getMobileNo();
                consumerEmail = consumer.getEmailID();
            }

            Checkout razorPayCheckout = new Checkout();
            razorPayCheckout.setKeyID(paymentParams.getApiKey());
            razorPayCheckout.setImage(DrawableResources.ic_launcher);

            try {
                JSONObject options = new JSONObject();
                options.put("description", paymentParams.getPaymentDescription());
                // Currency is always sent as "INR", whatever currency the params carry. The amount
                // is passed unchanged, so it is in the smallest unit.
                options.put("currency", "INR");
                options.put("amount", paymentParams.getAmount());
                options.put("name", getString(R.string.serv_app_name));

                // The notes carry the consumer, request and payment-process IDs alongside the
                // Razorpay payment.
                JSONObject notes = new JSONObject();
                notes.put("ConsumerID", paymentParams.getConsumerID());
                notes.put("ConsumerServiceRequestID", paymentParams.getConsumerServiceRequestID());
                notes.put("id", paymentParams.getPaymentProcessID());
                notes.put("app", getString(R.string.serv_rest_client_app_name));
                options.put("notes", notes);

                JSONObject prefill = new JSONObject();
                // Email is added only when it is non-empty, while contact and name are always
                // added.
                if (!TextUtils.isEmpty(consumerEmail))
                    prefill.put("email", consumerEmail);
                prefill.put("contact", consumerContact);
                prefill.put("name", consumerName);
                options.put("prefill", prefill);

                // Drop the alpha byte to get an RGB hex colour
                String hexColor = Integer.toHexString(ContextCompat.getColor(context, R.color.serv_colorPrimary)).substring(2);
                JSONObject themeJSONObject = new JSONObject();
                themeJSONObject.put("color", "#" + hexColor);
                options.put("theme", themeJSONObject);

                razorPayCheckout.open(activity, options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameter URL is loaded now. nextAction is kept in paymentUrl, and submitPayment later
     * submits it.
     */
    @Override
    public void showRedirect(String paymentUrl, String nextAction) {
        Logger.d((Object) ("URL" + paymentUrl));
        reset();
        this.paymentUrl = nextAction;
        // The redirect page takes the place of the card form, with JavaScript turned on and links
        // passed through LinkInterceptWebViewClient.
        wvPaynow.setVisibility(View.VISIBLE);
        rlCardDetails.setVisibility(View.GONE);
        wvPaynow.setWebViewClient(new LinkInterceptWebViewClient(this, this, false, false, false));
        wvPaynow.getSettings().setJavaScriptEnabled(true);
        wvPaynow.loadUrl(paymentUrl);
    }

    /**
     * Status is shown only as a short toast, with isError passed through to it.
     */
    @Override
    public void setStatus(String text, boolean isError) {
        showToast(text, Toast.LENGTH_SHORT, isError);
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    /**
     * The activity serves as its own session callback.
     */
    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    /**
     * Razorpay success does not show success here. The returned string goes to fetchPaymentStatus,
     * then plan tracking and the stored purchase date follow, and any exception is only logged.
     */
    @Override
    public void onPaymentSuccess(String s) {
        try {
            Logger.d((Object) ("Payment Successful : " + s));
            Logger.i("Making payment state code: " + paymentParams.getStateCode());
            presenter.fetchPaymentStatus(paymentParams, s);
            if (screenTag.equals("PlanEligibility") && paymentParams.getPlanArray() != null)
                presenter.trackPlanSelection("Buy Plan", "RazorPay Payment Successful", paymentParams.getPlanArray());
            Hawk.put("DateOfPurchase", paymentParams.getDateOfPurchase());
        } catch (Exception e) {
            Logger.i("com.merchant" + e.getMessage(), e);
        }
    }

    /**
     * Tracks the failure on plan screens, shows a toast not styled as an error, and finishes
     * without setting a result.
     */
    @Override
    public void onPaymentError(int i, String s) {
        try {
            if ((screenTag.equals("PlanEligibility") ||
                    screenTag.equalsIgnoreCase("PlanActivation")) &&
                    paymentParams.getPlanArray() != null)
                presenter.trackPlanSelection("Buy Plan", "Payment Failed", paymentParams.getPlanArray());

            Logger.d((Object) ("Payment failed : " + Integer.toString(i)));
            setStatus(getString(R.string.serv_payment_failed_try_again), false);
            finish();
        } catch (Exception e) {
            Logger.i("com.merchant", e.getMessage(), e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen from checkout reports the screen
        // view again.
        commonComponent.pushScreenView("Make Payment", "");
    }

    /**
     * Called from the Stripe pay button. A null card from the widget shows an error toast and
     * sends nothing to the presenter.
     */
    public void saveCard() {
        Card card = cwCardDetails.getCard();

        if (card == null) {
            setStatus(getString(R.string.serv_card_seems_invalid), true);
            return;
        }

        presenter.processStripePayment(card, paymentParams);
    }
}
