/*
 * Shows the invoice for a service request or for a bought plan, and lets the user pay it, approve
 * or reject an estimate, or email it. onCreate reads the launch extras into fields. initScreen
 * then either shows the plan's invoice at once or asks the presenter to load the service request
 * invoice. The presenter answers through InvoiceView methods such as showInvoice,
 * showPayableAmount and showAmountDue, which refill the shared invoiceItems list and toggle the
 * button rows. Paying opens a payment link screen for a result, or a separate payment screen, and
 * onResume re-checks the payment status.
 */
package alrelio.android.consumer.payment.invoice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.Invoice;
import alrelio.android.consumer.payment.models.InvoiceItem;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.payment.paymentLink.PaymentLinkActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.TextHelper;

public class InvoiceActivity extends BaseActivity implements InvoiceView {

    RecyclerView rcvInvoice;
    LinearLayout llPayEmail;
    Button btnPay;
    Button btnEmail;
    LinearLayout llApproveReject;
    Button btnReject;
    Button btnApprove;
    TextView tvDisclaimer1;
    TextView tvDisclaimer2;
    LinearLayout llLoading;
    LinearLayout llAmountTag;
    TextView tvYouPay;
    TextView tvYouPayAmount;
    RelativeLayout rlInvoice;
    private PlanDetail planDetail;
    private Button btnYesEmail;
    /**
     * Zero means there is no service request: loading, status checks and service request emails
     * are all skipped when it is 0.
     */
    private int consumerServiceRequestId = 0;
    private boolean showEstimation = false;
    /**
     * Chooses behaviour: 15 selects the BER refund layout, and 11 or 12 make the user accept the
     * insurer disclaimer before paying.
     */
    private int serviceTypeId = 0;
    private Dialog emailDialog;
    /**
     * Set by showPayableAmount and reused by updateServiceRequest, which needs it to be non-null.
     */
    private ConsumerPayableAmount payableAmount;
    private boolean isPlanInvoice = false;
    private String insurerDisclaimer;
    private String repairCostDisclaimer;
    /**
     * The adapter is built on this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<InvoiceItem> invoiceItems = new ArrayList<>();
    private InvoiceAdapter adapter;
    private boolean isPushed = false;
    private boolean hasToolbar;
    private int countryId = 0;
    private String currencyCode;
    private Locale locale;
    private Invoice invoice;
    InvoicePresenter presenter;
    private ConsumerProduct consumerProduct;

    /**
     * Launches a service request invoice. ShowEstimation is not put, so it reads as false and
     * showPayableAmount offers pay rather than approve and reject.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, int consumerServiceRequestID, int serviceTypeID, boolean shouldStartPush) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        Bundle extras = new Bundle();
        extras.putBoolean("isPushed", shouldStartPush);
        extras.putParcelable("ConsumerProduct", consumerProduct);
        extras.putInt("ConsumerServiceRequestID", consumerServiceRequestID);
        extras.putInt("ServiceTypeID", serviceTypeID);

        intent.putExtras(extras);

        return intent;
    }

    /**
     * Same as the first overload but also sets ShowEstimation; when it is true, showPayableAmount
     * offers approve and reject instead of pay.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, int consumerServiceRequestID, int serviceTypeID, boolean showEstimation, boolean shouldStartPush) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("ConsumerProduct", consumerProduct);
        extras.putInt("ConsumerServiceRequestID", consumerServiceRequestID);
        extras.putInt("ServiceTypeID", serviceTypeID);
        extras.putBoolean("isPushed", shouldStartPush);
        extras.putBoolean("ShowEstimation", showEstimation);

        intent.putExtras(extras);

        return intent;
    }

    /**
     * Plan launches put no service request or type id, so the plan branch of initScreen shows the
     * invoice carried in PlanDetails without a network load.
     */
    public static Intent createPlanIntent(Context context, PlanDetail planDetail, boolean isPlanInvoice, boolean shouldStartPush) {
        Intent intent = new Intent(context, InvoiceActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("PlanDetails", planDetail);
        extras.putBoolean("IsPlanInvoice", isPlanInvoice);
        extras.putBoolean("isPushed", shouldStartPush);

        intent.putExtras(extras);

        return intent;
    }

    private void setupInvoiceList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rcvInvoice.setLayoutManager(layoutManager);
        adapter = new InvoiceAdapter(this.context, invoiceItems);
        rcvInvoice.setAdapter(adapter);
    }

    /**
     * Turns the last amount received by showPayableAmount into an update request for this service
     * request and the current consumer. Until showPayableAmount has received a non-null amount,
     * payableAmount is still null here.
     */
    private void updateServiceRequest() {
        payableAmount.setConsumerServiceRequestID(consumerServiceRequestId);
        payableAmount.setConsumerId(session.getConsumerId());
        payableAmount.setAction("update");

        presenter.getPayableAmount(payableAmount);
    }

    /**
     * Copies the launch extras into fields. This must run before initScreen, which
     * branches on them. Missing extras leave 0, false or null.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isPlanInvoice = extras.getBoolean("IsPlanInvoice", false);
            planDetail = extras.getParcelable("PlanDetails");
            Logger.d("Plan details : " + new Gson().toJson(planDetail));
            consumerProduct = extras.getParcelable("ConsumerProduct");
            consumerServiceRequestId = extras.getInt("ConsumerServiceRequestID");
            serviceTypeId = extras.getInt("ServiceTypeID", 0);
            showEstimation = extras.getBoolean("ShowEstimation", false);
            isPushed = extras.getBoolean("isPushed", false);

            Logger.d("ConsumerServiceID : " + consumerServiceRequestId);
        }
    }

    private void showEmailDialog() {
        // The dialog is kept in a field so showResult can re-enable its Yes button and close it
        // after a send.
        emailDialog = new Dialog(context, R.style.serv_DialogSlideAnim);

        Window window = emailDialog.getWindow();
        // Without a window the method returns before any content or listeners are set, so no
        // dialog appears.
        if (window == null) return;

        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        emailDialog.setContentView(LayoutIds.serv_dailog_with_input_action);
        emailDialog.setCancelable(true);

        TextView tvTitle = emailDialog.findViewById(ResourceIds.tvTitle);
        EditText etEmail = emailDialog.findViewById(ResourceIds.etInput);
        Button btnNo = emailDialog.findViewById(ResourceIds.btnNo);
        btnYesEmail = emailDialog.findViewById(ResourceIds.btnYes);

        tvTitle.setText(R.string.serv_email_invoice);

        // Prefills the address saved under ConsumerEmail, when there is one, so the user can send
        // without typing.
        String userEmail = (String) Hawk.get("ConsumerEmail");
        if (!TextUtils.isEmpty(userEmail)) {
            etEmail.setText(userEmail);
        }

        etEmail.requestFocus();
        etEmail.setPadding(0,
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen._5dp));
        btnYesEmail.setOnClickListener(view -> sendInvoiceEmail(etEmail, view));
        btnNo.setOnClickListener(view -> dismissEmailDialog(view));
        emailDialog.setOnDismissListener(dialogInterface -> onEmailDialogDismissed(dialogInterface));
        emailDialog.show();

        etEmail.requestFocus();
    }

    public void approveEstimation() {
        // 1 approves; rejectEstimation sends 0 for the same request.
        presenter.updateEstimation(consumerServiceRequestId, 1);
    }

    /**
     * Undoes refresh: it re-enables the three action buttons and hides both the inline loader and
     * the loading dialog.
     */
    @Override
    public void reset() {
        btnPay.setClickable(true);
        btnApprove.setClickable(true);
        btnReject.setClickable(true);
        llLoading.setVisibility(View.GONE);
        hideLoadingDialog();
    }

    /**
     * Blocks the three action buttons while a request runs, so they can't be tapped twice, and
     * shows the inline loader.
     */
    @Override
    public void refresh() {
        btnPay.setClickable(false);
        btnApprove.setClickable(false);
        btnReject.setClickable(false);
        llLoading.setVisibility(View.VISIBLE);
    }

    public void initScreen() {
        // When either brand flag is on, the brand name goes into the insurer disclaimer; otherwise
        // the generic text is used.
        insurerDisclaimer = FeatureFlags.brandInsurerDisclaimer || FeatureFlags.brandRepairDisclaimer ? String.format(getString(R.string.serv_insurer_liability_disclaimer_brand), AppConfigHelper.getBrandConnectName()) : getString(R.string.serv_insurer_liability_disclaimer);
        // The repair disclaimer gets the brand name plus a slash, so a brand named B inserts B/,
        // but only under brandRepairDisclaimer; otherwise it gets an empty string.
        repairCostDisclaimer = String.format(getString(R.string.serv_repair_cost_disclaimer), FeatureFlags.brandRepairDisclaimer?AppConfigHelper.getBrandConnectName()+"/":"");

        // The back icon matches the exit animation chosen in closeWithResult for the same isPushed
        // value.
        setupToolbar(getString(R.string.serv_payment_details), R.color.serv_toolbar_text, R.color.serv_toolbar, isPushed ? DrawableIds.serv_ic_back : DrawableIds.serv_ic_back_cross);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setupInvoiceList();

        // Plan invoices already arrive in the launch extras, so they are shown directly and the
        // pay/email row and email button are made visible, with no presenter call.
        if (isPlanInvoice) {
            if (planDetail != null && planDetail.getInvoiceAmount() != null) {
                Logger.i("plan is not null");
                showInvoice(planDetail.getInvoiceAmount());
                llPayEmail.setVisibility(View.VISIBLE);
                btnEmail.setVisibility(View.VISIBLE);
            } else {
                Logger.d("Plan invoice not available");
            }
        } else {
            Logger.d("Showing invoice for consumerServiceRequest payment");
            // With no request id nothing is loaded and the invoice list stays empty.
            if (consumerServiceRequestId != 0) {
                // Service type 15 shows a BER refund break down
                if (serviceTypeId == 15) {
                    presenter.loadInvoiceForBER(consumerServiceRequestId);
                } else {
                    presenter.loadInvoice(consumerServiceRequestId);
                }
            } else {
                Logger.d("ConsumerServiceRequestId not available");
            }
        }
    }

    @Override
    public void closeWithResult() {
        // The result is OK on every exit, including back presses, since onBackPressed comes here
        // too.
        setResult(RESULT_OK);
        finish();
        // Called right after finish so the chosen animation applies to this closing: a screen not
        // pushed slides down, a pushed one exits to the right.
        if (!isPushed) {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
        } else {
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        }
    }

    @Override
    public void refreshPaymentStatus() {
        // Skipped for plan invoices. The request goes in a new object carrying only the request
        // id, so the stored payableAmount is left untouched.
        if (!isPlanInvoice) {
            if (consumerServiceRequestId != 0) {
                ConsumerPayableAmount payableAmount = new ConsumerPayableAmount();
                payableAmount.setConsumerServiceRequestID(consumerServiceRequestId);

                presenter.checkPaymentStatus(payableAmount);
            } else {
                Logger.d("ConsumerServiceRequestId not available");
            }
        }
    }

    @Override
    protected void injectComponent(ActivityInjector appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the payment link screen started in showAmountDue. On success this
        // screen restarts itself with its original intent, so the invoice and its status are
        // loaded again.
        if (resultCode == RESULT_OK && requestCode == 1) {
            Bundle extra = data.getExtras();
            Logger.d(extra != null ? extra.getBoolean("paymentSuccessful", false) : false);

            startActivity(getIntent());
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        closeWithResult();
    }

    /**
     * Order matters: the layout must exist before views are used, the presenter must be attached
     * before initScreen calls it, and the extras must be read before that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_invoice);
        hasToolbar = true;
        setCallbacks(presenter);
        readIntentExtras();
        initScreen();
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d("onResume called");
        if (presenter != null) {
            // Checked again on every resume, so a payment finished in MakePaymentActivity, which
            // is started without a result, is picked up on return; BER refunds (type 15) and plans
            // skip this.
            if (!isPlanInvoice && serviceTypeId != 15) {
                refreshPaymentStatus();
            }
        }

        commonComponent.pushScreenView("Invoice", "");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onSendEmailClicked() {
        runIfOnline(() -> showEmailDialog(), null);
    }

    public void rejectEstimation() {
        presenter.updateEstimation(consumerServiceRequestId, 0);
    }

    public void showDisclaimerBottomSheet() {
        // Types 11 and 12 wait for the user to accept the insurer disclaimer before asking for the
        // payable amount; other types ask at once.
        if (serviceTypeId == 11 || serviceTypeId == 12) {
            showMessage(insurerDisclaimer, true, getString(R.string.serv_go_ahead), () -> updateServiceRequest());
        } else {
            updateServiceRequest();
        }
    }

    @Override
    public void showAmountDue(ConsumerPayableAmount payableAmount) {
        // A payment URL means paying happens on a link screen, whose result comes back with code
        // 1. Otherwise payment parameters are built from this amount, the current invoice and the
        // product, and the in-app payment screen is started.
        if (!TextUtils.isEmpty(payableAmount.getPaymentUrl())) {
            startActivityForResult(PaymentLinkActivity.createIntent(this, payableAmount, consumerProduct, consumerServiceRequestId), 1);
        } else {
            PaymentParams params = new PaymentParams();
            params.setAmount(payableAmount.getAmount());
            params.setConsumerID(session.getConsumerId());
            params.setConsumerProduct(consumerProduct);
            params.setInvoice(invoice);
            params.setApiKey(payableAmount.getApiKey());
            params.setPaymentProcessID(payableAmount.getId());
            params.setConsumerServiceRequestID(consumerServiceRequestId);
            params.setGateway(payableAmount.getGateway());
            params.setServiceTypeID(serviceTypeId);
            // The description is Service Request - followed by the name of the product taken from
            // the launch extras.
            params.setPaymentDescription("Service Request - " + consumerProduct.getConsumerProductName());
            params.setCountryID(payableAmount.getCountryID());
            params.setCurrencyID(payableAmount.getCurrencyID());
            params.setCurrencyCode(payableAmount.getCurrencyCode());

            startActivity(MakePaymentActivity.createIntent(params, "InvoiceActivity", context));
        }
    }

    @Override
    public void showInvoice(Invoice invoice) {
        // The currency code is resolved from the invoice's currency id and code, and the locale
        // from that code. The adapter gets them before its rows are refreshed, so every amount is
        // formatted for the invoice's region.
        this.invoice = invoice;
        countryId = invoice.getCountryID();
        currencyCode = AppUtils.resolveCurrencyCode(invoice.getCurrencyID(), invoice.getCurrencyCode());
        locale = AppUtils.findLocaleForCurrency(context, currencyCode);
        adapter.setRegionalFormat(countryId, currencyCode, locale);

        // Refund layout: it shows the refund amount when present, fills the rows from
        // buildBerInvoiceItems, and hides the approve/reject and pay/email rows and the second
        // disclaimer.
        if (serviceTypeId == 15) {
            Logger.d("BER Refund break down");

            if (invoice.getRefundAmount() != null) {
                tvYouPay.setText(invoice.getRefundAmount().getDisplayName());
                tvYouPayAmount.setText(AppUtils.formatCurrency(context, invoice.getCountryID(), currencyCode, locale, invoice.getRefundAmount().getValue()));
            } else {
                llAmountTag.setVisibility(View.GONE);
            }

            invoiceItems.clear();
            invoiceItems.addAll(presenter.buildBerInvoiceItems(invoice));

            llApproveReject.setVisibility(View.GONE);
            llPayEmail.setVisibility(View.GONE);
            tvDisclaimer2.setVisibility(View.GONE);
        } else {
            Logger.d("Payment invoice");

            if (invoice.getConsumerAmount() == null) {
                llAmountTag.setVisibility(View.GONE);
            } else {
                tvYouPay.setText(invoice.getConsumerAmount().getDisplayName());
                tvYouPayAmount.setText(AppUtils.formatCurrency(context, invoice.getCountryID(), currencyCode, locale, invoice.getConsumerAmount().getValue()));
                // A zero amount replaces the formatted price with the free service text and blanks
                // its label. For example, a value of 0 shows the free text where 12.5 would show
                // the formatted price.
                if (invoice.getConsumerAmount().getValue() == 0) {
                    tvYouPayAmount.setText(R.string.serv_free_service);
                    tvYouPay.setText("");
                }
            }

            invoiceItems.clear();
            invoiceItems.addAll(presenter.buildInvoiceItems(invoice));
        }

        // A single full refresh covers both branches once the shared list has been refilled.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPayableAmount(ConsumerPayableAmount payableAmount) {
        // A null amount is ignored and leaves the buttons as they were.
        if (payableAmount != null) {
            this.payableAmount = payableAmount;

            // A free invoice hides paying and emailing; only an estimate still shows approve and
            // reject.
            if (invoice != null && invoice.getConsumerAmount() != null && invoice.getConsumerAmount().getValue() == 0f) {
                Logger.d("ConsumerAmount value zero");

                btnPay.setVisibility(View.GONE);
                llApproveReject.setVisibility(View.GONE);
                llPayEmail.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);

                if (showEstimation) {
                    llApproveReject.setVisibility(View.VISIBLE);
                }
            } else {
                // The status string true, in any letter case, marks a paid request: pay and
                // approve/reject are hidden and emailing is offered.
                if (payableAmount.getStatus().equalsIgnoreCase("true")) {
                    Logger.d("Payment done");

                    btnPay.setVisibility(View.GONE);
                    llApproveReject.setVisibility(View.GONE);
                    llPayEmail.setVisibility(View.VISIBLE);
                    btnEmail.setVisibility(View.VISIBLE);
                } else {
                    btnEmail.setVisibility(View.GONE);

                    // Unpaid: an estimate shows approve and reject only; otherwise the repair cost
                    // disclaimer and the pay button are shown.
                    if (showEstimation) {
                        llApproveReject.setVisibility(View.VISIBLE);
                        llPayEmail.setVisibility(View.GONE);
                    } else {
                        Logger.d("service type id : " + serviceTypeId);

                        tvDisclaimer2.setText(repairCostDisclaimer);
                        llApproveReject.setVisibility(View.GONE);
                        tvDisclaimer2.setVisibility(View.VISIBLE);
                        llPayEmail.setVisibility(View.VISIBLE);
                        btnPay.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void showMessage(String message) {
        // Routes the message to showLoading rather than to a toast.
        showLoading(message, false);
    }

    @Override
    public void setStatus(String message, boolean requestFailed) {
        showToast(message, Toast.LENGTH_SHORT, requestFailed);
    }

    @Override
    public void showResult(boolean bool, String message) {
        // bool means success, so the toast is flagged as a failure when it is false.
        setStatus(message, !bool);

        // The Yes button is re-enabled either way. Only a success closes the dialog, so after a
        // failure the typed address stays for a retry.
        if (emailDialog != null) {
            btnYesEmail.setClickable(true);
            if (bool) {
                hideKeyboard();
                emailDialog.dismiss();
            }
        }
    }

    private void sendInvoiceEmail(EditText etEmail, View view) {
        // Surrounding spaces are trimmed first; an empty address and an invalid one show the same
        // error and send nothing.
        String email = etEmail.getText().toString().trim();

        if (TextUtils.isEmpty(email)) {
            setStatus(getString(R.string.serv_email_notValid), true);
            return;
        }

        if (TextHelper.isValidEmail(email)) {
            hideKeyboard();

            // A plan invoice sends a one-item list holding its sold plan id; a service request
            // invoice is sent only with a non-zero request id.
            if (isPlanInvoice && planDetail != null) {
                ArrayList<Integer> soldPlanIDs = new ArrayList<>();
                soldPlanIDs.add(planDetail.getSoldPlanID());
                presenter.emailPlanInvoice(email, soldPlanIDs, true);
            } else {
                if (consumerServiceRequestId != 0) {
                    presenter.emailInvoice(email, consumerServiceRequestId);
                }
            }

            // Blocks repeat sends until showResult re-enables the button.
            btnYesEmail.setClickable(false);
        } else {
            setStatus(getString(R.string.serv_email_notValid), true);
        }
    }

    /**
     * Runs on every dismissal, including back presses and outside taps since the dialog is
     * cancelable, so the keyboard is hidden however the dialog closes.
     */
    private void onEmailDialogDismissed(DialogInterface dialogInterface) {
        hideKeyboard();
    }

    private void dismissEmailDialog(View view) {
        emailDialog.dismiss();
    }
}
