/*
 * Runs the screen where a customer confirms when their device was bought and learns whether one
 * preselected plan is eligible for it, then starts paying for that plan. onCreate sets the layout
 * and setUpScreen reads the plan group, plan and product from the intent before asking the
 * presenter for the default device. onProductLoaded uses a purchase date from the product or from
 * Hawk storage; otherwise the user picks one through onDateSelected, and both paths call
 * loadPlans. onEligibilityChecked matches the preselected plan against the returned groups and
 * seeds selectedPlans. Next runs startPayment, then onPaymentParamsLoaded (detouring through
 * SelectLocationFragment and onLocationSelected while no location is set), and proceedToPayment
 * opens MakePaymentActivity.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.TextHelper;

public class PlansEligibilityActivity extends BaseActivity
        implements SelectDateFragment.DateSelectionListener,
                SelectLocationFragment.OnLocationSelectedListener,
                PlanPurchaseObserver,
                PlanPurchaseHandler,
                PlanPurchaseView {

    PlanPurchasePresenter presenter;
    com.squareup.picasso.Picasso imageLoader;
    DeviceIdentifiers deviceIdentifiers;
    FacebookEventLogger facebookEventLogger;
    /**
     * The view fields from here down are assigned by PlansEligibilityActivity_ViewBinding, which
     * also attaches the click handlers for ivBack, rlDevicePurchaseDate and btnNext.
     */
    ImageView ivBack;
    RelativeLayout rlDevicePurchaseDate;
    RelativeLayout rlUserMsg;
    LinearLayout llEligibilityText;
    TextView tvDevicePurchaseDate;
    AVLoadingIndicatorView avPlansLoader;
    TextView tvUserMessage;
    TextView tvEligibilityText;
    ImageView ivSelectedPlan;
    TextView tvSelectedPlanPrice;
    TextView tvSelectedPlanName;
    TextView tvSelectedPlanDescription;
    TextView tvSelectedPlanDuration;
    Button btnNext;
    LinearLayout llPreSelectedPlanGroup;
    FrameLayout flLoader;
    ImageView ivChevron;

    /**
     * Keyed by plan ID, so adding the same plan twice keeps one entry. Its values drive the Next
     * label and become the plan list for the payable amount, the analytics calls and
     * PaymentParams. The lint suppression covers the Integer-keyed HashMap.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, alrelio.android.consumer.insurance.models.PlanDetail>
            selectedPlans = new HashMap<>();

    /**
     * Set to the current time by setDateOfPurchase and replaced by the picked date in
     * onDateSelected. It stays null when the date came from the product or from storage, and
     * proceedToPayment formats it as the purchase date.
     */
    private Calendar purchaseDate;
    /**
     * Cleared by onProductLoaded once any date is known; while it is false, tapping the date row
     * opens no picker.
     */
    private boolean needsPurchaseDate = true;
    private String currencyCode;
    private Locale locale;
    /**
     * A stateCode of -1 together with an empty zipCode means no location has been chosen yet;
     * onPaymentParamsLoaded tests both.
     */
    private int stateCode = -1;
    /**
     * Copied from the first plan in the intent's group and sent with the eligibility request; it
     * stays 0 when the intent has no extras.
     */
    int countryID = 0;
    private String zipCode = "";
    private PlanDetail planDetail;
    private ConsumerProduct consumerProduct;
    private PlanGroup planGroup;
    private RequiredPaymentParams paymentParams;

    /**
     * The extra keys here must match the ones loadIntentExtras reads.
     */
    public static Intent newIntent(
            Context context, PlanGroup planGroup, PlanDetail planDetail, ConsumerProduct product) {
        Intent intent = new Intent(context, PlansEligibilityActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("ConsumerProduct", product);
        intent.putExtra("PlanDetails", planDetail);
        return intent;
    }

    private void setupPlanToggleListener() {
        CompoundButton.OnCheckedChangeListener listener =
                (view, isChecked) -> this.onPlanToggled(view, isChecked);
    }

    /**
     * With no extras every field stays null and countryID stays 0. When extras exist, the group
     * must carry at least one plan, because get(0) is read unchecked.
     */
    private void loadIntentExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.planGroup =
                    (PlanGroup) extras.getParcelable("planGroup");
            this.countryID =
                    this.planGroup.getPlanObject().get(0).getCountryID();
            this.planDetail =
                    (PlanDetail) extras.getParcelable("PlanDetails");
            this.consumerProduct =
                    (ConsumerProduct) extras.getParcelable("ConsumerProduct");
        }
    }

    /**
     * The picked date comes back through onDateSelected, because this activity is passed in as the
     * listener.
     */
    private void showDatePicker() {
        SelectDateFragment datePickerDialog =
                SelectDateFragment.newInstance(this, this.getString(R.string.serv_select_device_purchase_date));
        datePickerDialog.show(this.getSupportFragmentManager(), "selectDate");
    }

    /**
     * Adds up the prices of every selected plan and shows "buy now" only for a positive total. For
     * example, one selected plan priced 499 gives 499 and "buy now"; an empty map, or plans that
     * are all priced 0, keep the "please select a plan" label.
     */
    private void updateNextButtonLabel() {
        int totalAmount = 0;
        int countryID = 0;
        Iterator iterator = this.selectedPlans.values().iterator();

        while (iterator.hasNext()) {
            alrelio.android.consumer.insurance.models.PlanDetail planDetail =
                    (alrelio.android.consumer.insurance.models.PlanDetail) iterator.next();
            Logger.i(totalAmount + "");
            totalAmount += planDetail.getPlanPrice();
            if (countryID == 0 && planDetail.getCountryID() != 0) {
                countryID = planDetail.getCountryID();
            }
        }

        if (totalAmount > 0) {

            this.btnNext.setText(this.getString(R.string.serv_buy_now));
        } else {
            this.btnNext.setText(this.getString(R.string.serv_please_select_plan));
        }
    }

    /**
     * Shows msg as a short toast, passing isNegative on to the base showToast.
     */
    @Override
    public void setStatus(String msg, boolean isNegative) {
        this.showToast(msg, Toast.LENGTH_SHORT, isNegative);
    }

    /**
     * Hides the flLoader overlay; refresh below shows it again.
     */
    @Override
    public void reset() {
        this.flLoader.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        this.flLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the back arrow, so it goes through onBackPressed and gets the same exit animation.
     */
    public void dismissView() {
        this.onBackPressed();
    }

    /**
     * Extras must be loaded before anything reads planGroup, planDetail or consumerProduct.
     */
    public void setUpScreen() {

        this.loadIntentExtras();
        this.baseToolbar.setVisibility(View.GONE);
        this.setupPlanToggleListener();
        this.ivChevron.setVisibility(View.GONE);
        // On the first pass from onCreate purchaseDate is still null, so the prompt fades in over
        // one second and Next stays hidden until eligibility is known.
        if (purchaseDate == null){
            rlUserMsg.setVisibility(View.VISIBLE);
            tvUserMessage.setAlpha(0);
            tvUserMessage.animate().alpha(1.0f).setDuration(1000).start();
            btnNext.setVisibility(View.GONE);
        }else {
            btnNext.setVisibility(View.VISIBLE);
            rlUserMsg.setVisibility(View.GONE);
        }


        // Asks the presenter for the consumer's default device; onProductLoaded is where the
        // purchase date is settled and plan loading begins.
        this.presenter.fetchDefaultDeviceDetails(this.session.getConsumerId(), this.deviceIdentifiers);
    }

    @Override
    public void onBackPressed() {
        // The transition is applied after super so the screen slides out to the right instead of
        // using the default animation.
        super.onBackPressed();
        this.overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.serv_activity_plans_eligibility);
        this.setUpScreen();
    }

    @Override
    protected void onDestroy() {
        // The presenter is null-checked before it is disposed, ahead of the base teardown.
        if (this.presenter != null) {
            this.presenter.dispose();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is reset only while nothing is selected, so a label set by
        // updateNextButtonLabel survives a pause and resume.
        if (this.selectedPlans.size() == 0) {
            this.btnNext.setText(this.getString(R.string.serv_please_select_plan));
        }


        this.commonComponent.pushScreenView("Plan Eligibility", "");
    }

    /**
     * Bound to tapping the date row. purchaseDate is set to now before the picker opens, so it is
     * not null even if the dialog is dismissed without a choice.
     */
    public void setDateOfPurchase() {
        if (this.needsPurchaseDate) {
            this.purchaseDate = Calendar.getInstance();
            this.showDatePicker();
        }
    }

    public void startPayment() {
        // Depends on planDetail being set, from the intent or from onEligibilityChecked; the
        // country it carries picks the payment parameters.
        this.presenter.fetchRequiredPaymentParams(this.planDetail.getCountryID());
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    /**
     * Finds the preselected plan in the eligible list by matching the group value first and then
     * the plan ID. A match swaps planDetail for the returned copy, so later price and country come
     * from the server list. For example, with groups [A, B] and the plan in B, index becomes 1 and
     * B is removed from planGroups. The text then says eligible, the card shows at full opacity,
     * Next appears and selectedPlans holds that one plan. If several groups match, the last index
     * wins.
     */
    @Override
    public void onEligibilityChecked(ArrayList<PlanGroup> planGroups) {
        this.showSelectedPlan(this.planGroup);
        int index = -1;
        // An empty result dims the preselected card to 0.6 and shows the not-eligible text with
        // the model number, hiding Next.
        if (planGroups.size() == 0) {
            this.btnNext.setVisibility(View.GONE);
            this.llPreSelectedPlanGroup.setVisibility(View.VISIBLE);
            this.llPreSelectedPlanGroup.setAlpha(0.6F);
            this.tvEligibilityText.setText(
                    String.format(this.getString(R.string.serv_model_not_eligible), this.consumerProduct.getModelNo()));
            this.llEligibilityText.setVisibility(View.VISIBLE);
        } else {
            PlanGroup planGroup;
            Iterator detailIterator;
            PlanDetail eligiblePlanDetail;

            for (int i = 0; i < planGroups.size(); i++) {
                planGroup = planGroups.get(i);
                if (this.planGroup.getGroup() == planGroup.getGroup()) {
                    detailIterator = planGroup.getPlanObject().iterator();

                    while (detailIterator.hasNext()) {
                        eligiblePlanDetail = (PlanDetail) detailIterator.next();
                        if (eligiblePlanDetail.getPlanID() == this.planDetail.getPlanID()) {
                            this.planDetail = eligiblePlanDetail;
                            index = i;
                        }
                    }
                }
            }
            this.llPreSelectedPlanGroup.setVisibility(View.VISIBLE);
            this.llEligibilityText.setVisibility(View.VISIBLE);

            if (index > -1) {
                planGroups.remove(index);
                this.tvEligibilityText.setText(
                        String.format(this.getString(R.string.serv_model_eligible), this.consumerProduct.getModelNo()));
                this.llPreSelectedPlanGroup.setAlpha(1.0F);
                this.btnNext.setVisibility(View.VISIBLE);

            } else {

                this.tvEligibilityText.setText(
                        String.format(this.getString(R.string.serv_model_not_eligible), this.consumerProduct.getModelNo()));

                this.llPreSelectedPlanGroup.setAlpha(0.6F);
                this.btnNext.setVisibility(View.GONE);
            }
        }

        // Cleared before re-seeding so that a second eligibility check, such as one after a new
        // date, drops the earlier selection.
        this.selectedPlans.clear();
        if (this.planDetail != null && index > -1) {
            Logger.i("Adding plan");
            this.selectedPlans.put(this.planDetail.getPlanID(), this.planDetail);
        }

        this.updateNextButtonLabel();
    }

    /**
     * Country, currency and plan name come from the group's first plan, with the header preferred
     * over the plan name. Without a group they come from planDetail and the name stays empty. Any
     * zero ID, or a currency code that is empty or not three characters long (for example "AB"),
     * is taken from the payable-amount result instead.
     */
    @Override
    public void proceedToPayment(ConsumerPayableAmount result) {
        ArrayList selectedPlansList = new ArrayList(this.selectedPlans.values());
        PlanDetail firstPlan = null;
        String planName = "";
        int countryID = 0;
        int currencyID = 0;
        String currencyCode = "";
        if (this.planGroup != null && this.planGroup.getPlanObject().size() > 0) {
            firstPlan = this.planGroup.getPlanObject().get(0);
            countryID = this.planGroup.getPlanObject().get(0).getCountryID();
            currencyID = this.planGroup.getPlanObject().get(0).getCurrencyID();
            currencyCode = this.planGroup.getPlanObject().get(0).getCurrencyCode();
            if (firstPlan.getPlanHeader() != null) {
                planName = this.planGroup.getPlanObject().get(0).getPlanHeader();
            } else {
                planName = this.planGroup.getPlanObject().get(0).getPlanName();
            }
        } else if (this.planDetail != null) {
            countryID = this.planDetail.getCountryID();
            currencyID = this.planDetail.getCurrencyID();
            currencyCode = this.planDetail.getCurrencyCode();
        }

        if (countryID == 0) {
            countryID = result.getCountryID();
        }

        if (currencyID == 0) {
            currencyID = result.getCurrencyID();
        }

        if (TextUtils.isEmpty(currencyCode)
                || currencyCode.length() != 3) { //if invalid then get currency code from result
            currencyCode = result.getCurrencyCode();
        }

        PaymentParams paymentParams = new PaymentParams();
        paymentParams.setPaymentDescription(
                "Plan Purchase - "
                        + this.consumerProduct.getConsumerProductName()
                        + ", "
                        + planName);
        paymentParams.setDateOfPurchase(
                DateUtils.formatDate(this.purchaseDate, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", this.context));
        // Activation is stamped with the current time, while the purchase date comes from the date
        // the user picked.
        paymentParams.setDateOfActivation(
                DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", this.context));
        paymentParams.setConsumerProduct(this.consumerProduct);
        paymentParams.setStatus(1);
        // The plan array is the selectedPlans snapshot taken at the start of this method, not the
        // whole group.
        paymentParams.setPlanArray(selectedPlansList);
        paymentParams.setAmount(result.getAmount());
        paymentParams.setPlanGroup(this.planGroup);
        paymentParams.setStateCode(this.stateCode);
        paymentParams.setZipCode(this.zipCode);
        paymentParams.setApiKey(result.getApiKey());
        paymentParams.setPaymentProcessID(result.getId());
        paymentParams.setCountryID(countryID);
        paymentParams.setCurrencyID(currencyID);
        paymentParams.setCurrencyCode(currencyCode);
        paymentParams.setGateway(result.getGateway());
        // The "PlanEligibility" string is passed to MakePaymentActivity.createIntent together with
        // the built parameters.
        this.startActivity(MakePaymentActivity.createIntent(paymentParams, "PlanEligibility", this.context));
        this.overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    @Override
    public void onProductLoaded(ConsumerProduct product) {
        this.consumerProduct = product;
        // A non-empty date on the product takes priority; otherwise the value saved under the Hawk
        // key "DateOfPurchase" is used, defaulting to "".
        String dateOfPurchase = product.getDateOfPurchase();
        if (dateOfPurchase != null && !dateOfPurchase.isEmpty()) {
            this.needsPurchaseDate = false;
        } else {
            dateOfPurchase = Hawk.get("DateOfPurchase", "");
        }

        // Any known date hides the prompt, shows the date as "dd MMM yyyy" and loads plans
        // straight away, so no picker is needed.
        if (!dateOfPurchase.equals("")) {
            this.needsPurchaseDate = false;
            this.rlUserMsg.setVisibility(View.GONE);
            String readableDate =
                    DateUtils.formatDate(dateOfPurchase, "dd MMM yyyy", this.context);
            this.tvDevicePurchaseDate.setText(readableDate);
            this.loadPlans(dateOfPurchase);
        } else {
            this.needsPurchaseDate = true;
        }

        // The date row is always shown while a date is still needed. Once a date is known, it is
        // hidden only when planDetail exists and asks to hide the purchase date; with no
        // planDetail it stays visible. The row then fades in over one second.
        this.rlDevicePurchaseDate.setVisibility(
                this.needsPurchaseDate
                                ? View.VISIBLE
                                : this.planDetail != null
                                        ? this.planDetail.isHideDevicePurchaseDate()
                                                        ? View.GONE
                                                        : View.VISIBLE
                                        : View.VISIBLE);
        this.rlDevicePurchaseDate.setAlpha(0.0F);
        this.rlDevicePurchaseDate.animate().alpha(1.0F).setDuration(1000L).start();

    }

    private void loadPlans(String dateOfPurchase) {
        // Passes this activity as the observer, so the eligible groups come back through
        // onEligibilityChecked. The date string is passed through unchanged, whether it came from
        // storage or from the picker's ISO format.
        this.presenter.fetchEligiblePlans(this.session.getConsumerId(), this.consumerProduct.getConsumerProductID(),
                dateOfPurchase,
                this.consumerProduct.getStorageCapacity(),
                this.consumerProduct.getRAM(),
                this.consumerProduct.getFinishedGoodID(),
                this.countryID, this);

    }

    @Override
    public void onPaymentParamsLoaded(RequiredPaymentParams params) {
        this.paymentParams = params;
        if (this.stateCode == -1 && this.zipCode.isEmpty()) {
            SelectLocationFragment fragment = new SelectLocationFragment();
            fragment.setRequiredPaymentParams(params);
            fragment.setCountryId(this.planDetail.getCountryID());
            fragment.show(this.getSupportFragmentManager(), "select location");
        } else {
            ArrayList tempArray = new ArrayList(this.selectedPlans.values());
            if (this.selectedPlans.size() == 0) {
                this.setStatus(this.getString(R.string.serv_please_select_plan_proceed), true);
            } else {
                this.presenter.fetchPayableAmount(this.session.getConsumerId(), tempArray, this.zipCode,
                        this.planDetail.getCountryID());
                this.facebookEventLogger.logCheckoutStarted(this.session.getConsumerId(), tempArray);
                this.presenter.trackBuyPlan(tempArray, this.deviceIdentifiers);
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    private void showSelectedPlan(PlanGroup group) {
        PlanDetail displayPlanDetail = this.planDetail;
        if (displayPlanDetail == null && group != null) {
            displayPlanDetail = group.getPlanObject().get(0);
        }

        if (displayPlanDetail != null) {
            this.currencyCode =
                    AppUtils.resolveCurrencyCode(
                            displayPlanDetail.getCurrencyID(), displayPlanDetail.getCurrencyCode());
            this.locale = AppUtils.findLocaleForCurrency(this.context, this.currencyCode);
            this.tvSelectedPlanName.setText(displayPlanDetail.getPlanHeader());
            this.tvSelectedPlanDescription.setText(
                    TextHelper.toHtmlText(displayPlanDetail.getPlanDescription()));
            this.tvSelectedPlanPrice.setText(
                    AppUtils.formatCurrency(
                            this.context,
                            displayPlanDetail.getCountryID(),
                            this.currencyCode,
                            this.locale,
                            displayPlanDetail.getPlanPrice()));
            this.tvSelectedPlanDuration.setText(displayPlanDetail.getPlanValidity());
            this.imageLoader.load(displayPlanDetail.getPlanImage()).into(this.ivSelectedPlan);
        }
    }

    /**
     * Adds or removes the current planDetail by its ID, then recomputes the Next label.
     */
    private void onPlanToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.selectedPlans.put(this.planDetail.getPlanID(), this.planDetail);
            this.updateNextButtonLabel();
        } else {
            this.selectedPlans.remove(this.planDetail.getPlanID());
            this.updateNextButtonLabel();
        }
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        this.purchaseDate = calendar;
        String readableDate = DateUtils.formatDate(calendar, "dd MMM yyyy", this.context);
        this.tvDevicePurchaseDate.setText(readableDate);
        String requestDate = DateUtils.formatDate(calendar, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", this.context);
        this.rlUserMsg.setVisibility(View.GONE);
        this.loadPlans(requestDate);
    }

    @Override
    public void onLocationSelected(int stateId, String zipCode) {
        this.stateCode = stateId;
        this.zipCode = zipCode;
        this.onPaymentParamsLoaded(this.paymentParams);
    }
}
