/*
 * Collects a device's purchase date, plus the invoice value where a plan needs one, before plans
 * are activated or the flow moves on. onCreate reads the launch extras and derives plan flags from
 * all plan details. It then lays out the screen and either shows the passed product or asks the
 * presenter for the default device, which comes back through showProduct. A chosen date goes to
 * the presenter for an eligibility check unless a plan skips it; showEligibility or the skip path
 * sets dateValid, and updateNextButton shows Next only once the date and any required amount pass.
 * Pressing Next branches on screenTag: direct activation, a product update, or a hand-off to the
 * invoice upload or plan activation screen.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.injection.ActivityInjector;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import alrelio.android.consumer.R;
import app.claim.repair.RepairClaimHandler;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.common.dateTimeBS.SelectDateFragment;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseHelper;
import alrelio.android.consumer.insurance.planPurchase.PurchaseSuccessfulActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.RxEventBus;

public class DevicePurchaseDateActivity extends BaseActivity implements SelectDateFragment
        .DateSelectionListener, PlanActivationView {

    /**
     * Not assigned anywhere in this class; every server call goes through it, and the results
     * return through the PlanActivationView callbacks below. onDestroy disposes it when non-null.
     */
    PlanActivationPresenter presenter;
    DeviceIdentifiers utilHelper;
    /**
     * These package-private view fields are assigned by DevicePurchaseDateActivity_ViewBinding, so
     * they are null until that binding has run.
     */
    TextView tvDevicePurchaseDate;
    Button btnNext;
    TextView tvSubTitle;
    RelativeLayout rlNext;
    FrameLayout flLoader;
    RelativeLayout rlToolbar;
    TextView tvTitle;
    ImageView ivBack;
    TextView tvBroughtFromStore;
    TextView tvBroughtFromStoreContain;
    TextView tvBroughtFromSeller;
    TextView tvBroughtFromOtherSeller;
    TextView tvFooter;
    TextView tvWhereToFindTitle;
    LinearLayout llAmazon;
    LinearLayout llStore;
    LinearLayout llOtherSeller;
    EditText etDeviceInvoice;
    LinearLayout llDeviceInvoiceValue;
    RelativeLayout rlDevicePurchaseDate;

    private ArrayList<PlanDetail> planDetails = new ArrayList<>();
    private ConsumerProduct consumerProduct;
    /**
     * Selects the flow: 1 activates plans here, 2 and 15 only update the product's date, 11 may
     * skip this screen, and any other value opens invoice upload or plan activation. Stays 0 when
     * no extra is given.
     */
    private int screenTag = 0;
    /**
     * Held in the yyyy-MM-dd'T'HH:mm:ss.SSSZ form sent onward, while tvDevicePurchaseDate shows
     * the same date as dd MMM yyyy.
     */
    private String dateOfPurchase;
    /**
     * Starts true and is flipped by each changeToggle tap; goToPlanActivation reads it for tag 1
     * and the default branch, but not for tags 2 and 15.
     */
    private boolean termsAccepted = true;
    /**
     * Cleared once the product or the stored value supplies a date, after which setDateOfPurchase
     * ignores taps on the date row.
     */
    private boolean dateSelectable = true;
    /**
     * True unless a ConsumerProduct extra was passed. While true, the default device is fetched
     * and the Hawk entry "DateOfPurchase" is read in showProduct and written in
     * showProductUpdated.
     */
    private boolean shouldFetchProduct = true;
    private boolean requiresPurchaseCost = false;
    /**
     * Gate for updateNextButton. It is set by showProduct, onDateSelected or showEligibility.
     */
    private boolean dateValid = false;
    private boolean skipEligibilityCheck = false;
    /**
     * Only ever raised, never reset, and read only together with requiresInvoice to pick the step
     * title.
     */
    private boolean allowPlanCreation = false;
    private boolean requiresInvoice = false;

    public DevicePurchaseDateActivity() {
    }

    /**
     * The extra keys here must match the ones read in readExtras. Without a ConsumerProduct
     * extra, the screen fetches the default device itself.
     */
    public static Intent createIntent(Context context,
                                      ArrayList<PlanDetail> planDetails,
                                      int screenTag) {
        Intent intent = new Intent(context, DevicePurchaseDateActivity.class);
        intent.putExtra("PlanDetails", planDetails);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    /**
     * Passing a product makes readExtras clear shouldFetchProduct, so setUpScreen shows this
     * product instead of fetching the default device.
     */
    public static Intent createIntentWithProduct(Context context,
                                                 ConsumerProduct consumerProduct,
                                                 ArrayList<PlanDetail> planDetails,
                                                 int screenTag) {
        Intent intent = new Intent(context, DevicePurchaseDateActivity.class);
        intent.putExtra("PlanDetails", planDetails);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("screenTag", screenTag);
        return intent;
    }

    /**
     * Must run first in onCreate, because readPlanRequirements and setUpScreen read the screenTag
     * and planDetails set here. With no extras, screenTag stays 0 and planDetails stays an empty
     * list.
     */
    private void readExtras() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            screenTag = bundle.getInt("screenTag");
            // Yields null when the key is absent, replacing the empty-list default.
            planDetails = bundle.getParcelableArrayList("PlanDetails");
            consumerProduct = bundle.getParcelable("ConsumerProduct");
            if (consumerProduct != null) {
                shouldFetchProduct = false;
            }
            // Skip this screen when the product already has a purchase date and no cost is needed
            if (screenTag == 11 &&
                    consumerProduct != null &&
                    consumerProduct.getDateOfPurchase() != null &&
                    planDetails != null &&
                    !planDetails.get(0).getPlanConfig().isRequiresProductPurchaseCost()) {
                // finish() does not stop this method, so the next screen is still started below.
                // This runs before readPlanRequirements, so requiresInvoice still holds its false default
                // and this path opens plan activation, never invoice upload. The skip test needs a
                // non-empty planDetails whose first entry has a non-null config.
                finish();
                dateOfPurchase = consumerProduct.getDateOfPurchase();
                if (termsAccepted) {
                    if (requiresInvoice) {
                        openUploadInvoice();
                    } else {
                        openPlanActivation();
                    }
                }
            }
        }
    }

    /**
     * Raises each flag when any plan detail's config asks for it, so one plan needing a cost makes
     * the whole screen ask for one. Example: configs (cost) and (invoice) give
     * requiresPurchaseCost and requiresInvoice true and skipEligibilityCheck false. A null config
     * only counts toward allowPlanCreation.
     */
    private void readPlanRequirements() {
        requiresPurchaseCost = false;
        skipEligibilityCheck = false;
        requiresInvoice = false;
        if (planDetails != null) {
            for (PlanDetail planDetail : planDetails) {
                if (planDetail.isAllowPlanCreation()) {
                    allowPlanCreation = true;
                }
                if (planDetail.getPlanConfig() != null) {
                    if (planDetail.getPlanConfig().isRequiresProductPurchaseCost())
                        requiresPurchaseCost = true;
                    if (planDetail.getPlanConfig().isSkipEligibilityCheck())
                        skipEligibilityCheck = true;
                    if (planDetail.getPlanConfig().isRequiresInvoiceForActivation())
                        requiresInvoice = true;
                    // Once all three flags are true no later plan can change them, so the loop
                    // stops; plans after this point are not read for allowPlanCreation.
                    if (requiresPurchaseCost && skipEligibilityCheck && requiresInvoice) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * periodDefined repeats the skip test from readExtras, so it is true exactly when that path
     * could have opened this screen.
     */
    private void openPlanActivation() {
        boolean periodDefined = screenTag == 11
                && consumerProduct != null
                && consumerProduct.getDateOfPurchase() != null
                && planDetails != null
                && !planDetails.get(0).getPlanConfig().isRequiresProductPurchaseCost();
        Intent planActivationIntent;
        // The typed amount goes along as an Integer. Text that does not parse, such as an empty
        // field, is logged and nothing is started.
        if (requiresPurchaseCost) {
            try {
                planActivationIntent = PlanActivationActivity
                        .createIntentWithCost(context,
                                consumerProduct,
                                planDetails,
                                dateOfPurchase,
                                Integer.valueOf(etDeviceInvoice.getText().toString().trim()),
                                periodDefined,
                                screenTag);
            } catch (Exception e) {
                Logger.d((Object) "Exception while converting int from string");
                return;
            }
        } else {
            planActivationIntent = PlanActivationActivity
                    .createIntent(context,
                            consumerProduct,
                            planDetails,
                            dateOfPurchase,
                            periodDefined,
                            screenTag);
        }
        startActivity(planActivationIntent);
        // Slides the new screen in from the right while this one stays in place.
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    /**
     * Both Next views are hidden first, then shown again only when the date is valid and, if a
     * cost is required, the amount is a whole number above the configured minimum.
     */
    private void updateNextButton() {
        rlNext.setVisibility(View.GONE);
        btnNext.setVisibility(View.GONE);

        if (!dateValid)
            return;

        if (requiresPurchaseCost) {
            String amount = etDeviceInvoice.getText().toString().trim();
            // Strips leading zeros but keeps a lone zero: "0050" becomes "50" and "000" becomes
            // "0", so an all-zero entry still parses and fails the minimum test.
            amount = amount.replaceFirst("^0+(?!$)", "");
            if (amount.isEmpty())
                return;
            else {
                try {
                    int value = Integer.parseInt(amount);
                    // Example: with a minimum of 500, an amount of 500 keeps Next hidden and 501
                    // shows it. A value too large for int throws below and also keeps it hidden.
                    if (value <= AppConfigHelper.getMinimumInvoiceValue())
                        return;
                } catch (NumberFormatException e) {
                    return;
                }
            }
        }


        // Tag 1 shows both the wrapper and the button, tag 2 relabels the button and shows the
        // footer, and any other tag shows only the button.
        switch (screenTag) {
            case 1:
                rlNext.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
                break;
            case 2:
                btnNext.setVisibility(View.VISIBLE);
                btnNext.setText(getString(R.string.serv_let_open_kotak_811_account));
                tvFooter.setVisibility(View.VISIBLE);
                break;
            default:
                btnNext.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the binding's TextWatcher after each edit of the invoice field, including setText
     * calls, to re-evaluate Next.
     */
    public void onTextChangedInSearch(Editable editable) {
        updateNextButton();
    }

    /**
     * The picked date comes back through onDateSelected, because this activity is passed as the
     * listener.
     */
    private void showDatePicker() {
        SelectDateFragment.newInstance(this, getString(R.string.serv_select_device_purchase_date)).show(getSupportFragmentManager(), "selectDate");
    }


    /**
     * Only restyles the button; a disabled look does not block taps, which goToPlanActivation
     * filters using termsAccepted.
     */
    public void changeToggle(View view) {
        termsAccepted = !termsAccepted;

        if (termsAccepted) {
            btnNext.setBackgroundResource(DrawableIds.serv_accent_button_ripple);
        } else {

            btnNext.setBackgroundResource(DrawableIds.serv_disabled_corner_radius);
        }
    }

    /**
     * Same choice as openPlanActivation but targets invoice upload. When the amount fails to
     * parse, the catch returns before the transition, so nothing animates.
     */
    private void openUploadInvoice() {
        boolean periodDefined = screenTag == 11
                && consumerProduct != null
                && consumerProduct.getDateOfPurchase() != null
                && planDetails != null
                && !planDetails.get(0).getPlanConfig().isRequiresProductPurchaseCost();

        if (requiresPurchaseCost) {
            try {
                Intent invoiceIntent = UploadInvoiceActivity
                        .createPlanIntentWithCost(
                                context,
                                consumerProduct,
                                planDetails,
                                dateOfPurchase,
                                Integer.valueOf(etDeviceInvoice.getText().toString().trim()),
                                periodDefined,
                                screenTag);
                startActivity(invoiceIntent);
            } catch (Exception e) {
                Logger.d((Object) "Exception while converting int from string");
                return;
            }
        } else {
            Intent invoiceIntent = UploadInvoiceActivity
                    .createPlanIntent(context,
                            consumerProduct,
                            planDetails,
                            dateOfPurchase,
                            periodDefined,
                            screenTag);
            startActivity(invoiceIntent);
        }
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }


    /**
     * Hides the loader overlay that refresh shows.
     */
    @Override
    public void reset() {
        flLoader.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        flLoader.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the back icon; routing through onBackPressed applies the same per-tag exit
     * animation as the system back key.
     */
    public void dismissView() {
        onBackPressed();
    }


    /**
     * Until onDateSelected replaces it, dateOfPurchase holds the current time in the send format,
     * including when the picker is dismissed without a choice.
     */
    public void setDateOfPurchase() {
        if (dateSelectable) {
            dateOfPurchase = DateUtils.formatDate(Calendar.getInstance(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
            showDatePicker();
        }
    }

    /**
     * The layout's own toolbar replaces the base toolbar. Tag 2 gets a back arrow and other tags a
     * cross, matching the exit animations in onBackPressed.
     */
    private void applyToolbarStyle() {
        baseToolbar.setVisibility(View.GONE);
        rlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_toolbar));
        if (screenTag == 2)
            ivBack.setImageResource(DrawableIds.serv_ic_back);
        else
            ivBack.setImageResource(DrawableIds.serv_ic_back_cross);
        ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_text));
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.serv_toolbar_text));
        tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.serv_toolbar_text));
    }

    /**
     * Depends on readPlanRequirements having set requiresPurchaseCost, requiresInvoice and
     * allowPlanCreation. The flag checks below only hide views and never show them again, so each
     * applies regardless of the others.
     */
    public void setUpScreen() {

        applyToolbarStyle();

        // Each flag only hides its views, and the tag 2 or carrier check below hides an
        // overlapping set.
        if (FeatureFlags.hideStoreInfo) {
            tvBroughtFromStore.setVisibility(View.GONE);
            tvBroughtFromStoreContain.setVisibility(View.GONE);
        }

        if (FeatureFlags.hideSellerInfo) {
            tvBroughtFromSeller.setVisibility(View.GONE);
            tvBroughtFromOtherSeller.setVisibility(View.GONE);
        }
        if (FeatureFlags.hidePurchaseSourceOptions) {
            llStore.setVisibility(View.GONE);
            llAmazon.setVisibility(View.GONE);
        }
        // Screen tag 2, or a default device that PlanPurchaseHelper reports as the carrier's,
        // hides both purchase-source rows and the seller line.
        if (screenTag == 2 ||
                PlanPurchaseHelper.isDefaultDeviceCarrier(this)) {
            llAmazon.setVisibility(View.GONE);
            llStore.setVisibility(View.GONE);
            tvBroughtFromSeller.setVisibility(View.GONE);
        }

        // The subtitle is composed as "step - heading". A cost switches the heading to device
        // details, and an invoice requirement without plan creation switches the step to
        // serv_step_1_3.
        String stepTitle = getString(R.string.serv_step_1_2);
        String steps = getString(R.string.serv_device_purchase_date);
        if (requiresPurchaseCost) {

            tvWhereToFindTitle.setText(getString(R.string.serv_where_to_find_this_date_and_invoice_value));
            tvBroughtFromSeller.setText(getString(R.string.serv_bought_from_seller));
            tvBroughtFromOtherSeller.setText(getString(R.string.serv_find_device_purchase_date_and_invoice_value_instructions));
            tvSubTitle.setText(getString(R.string.serv_step_1_2_device_details));
            steps = getString(R.string.serv_device_details);
        }
        if (requiresInvoice && !allowPlanCreation) {
            stepTitle = getString(R.string.serv_step_1_3);
        }

        String finalTitle = String.format("%s - %s",
                stepTitle,
                steps);
        tvSubTitle.setText(finalTitle);
        llDeviceInvoiceValue.setVisibility(requiresPurchaseCost ? View.VISIBLE : View.GONE);

        // A fetched device arrives later through showProduct; a passed product is shown at once.
        if (shouldFetchProduct)
            presenter.fetchDefaultDevice(session.getConsumerId(), this);
        else
            showProduct(consumerProduct);

        if (planDetails == null) {
            Logger.i("selectedPlanDetailsList is null");
        }

        // Tags 1, 2 and 11 replace the composed subtitle with a plain heading. Tag 15 hides the
        // subtitle and puts the heading in the main title.
        if (screenTag == 1 ||
                screenTag == 2 ||
                screenTag == 11) {
            if (requiresPurchaseCost) {
                tvSubTitle.setText(R.string.serv_device_details);
            } else {
                tvSubTitle.setText(R.string.serv_device_purchase_date);
            }
        }
        if (screenTag == 15) {
            tvTitle.setText(R.string.serv_device_purchase_date);
            tvSubTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Called after the presenter's activation succeeds. It records the date, tracks the purchase
     * under the first plan's header and opens the success screen for that first plan.
     */
    @Override
    public void onPlansActivated() {
        PlanPurchaseHelper.setPurchaseDate(dateOfPurchase);
        presenter.trackPlanPurchase(planDetails.get(0).getPlanHeader(), dateOfPurchase);
        if (planDetails != null && planDetails.size() > 0) {
            session.putBoolean("kotakActivationShown", true);
        }
        startActivity(PurchaseSuccessfulActivity.newIntent(context, null, planDetails.get(0), null, null,
                planDetails.get(0).getCountryID()));
        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    /**
     * Bound to Next. Tag 1 activates here, and the result arrives in onPlansActivated. Tags 2 and
     * 15 send only the date to updateConsumerProduct and continue in showProductUpdated. Any other
     * tag hands off to the next screen.
     */
    public void goToPlanActivation() {
        switch (screenTag) {
            case 1:
                if (termsAccepted) {
                    Logger.i("Terms Checked");
                    if (planDetails != null) {
                        Logger.i("Activating");
                        try {
                            if (requiresPurchaseCost) {
                                // With a cost, the amount must parse as an int; a
                                // NumberFormatException sends nothing.
                                presenter.activatePlansWithCost(
                                        session.getConsumerId(),
                                        consumerProduct.getConsumerProductID(),
                                        dateOfPurchase,
                                        Integer.parseInt(etDeviceInvoice.getText()
                                                .toString().trim()),
                                        planDetails);
                            } else {
                                presenter.activatePlans(
                                        session.getConsumerId(),
                                        consumerProduct.getConsumerProductID(),
                                        dateOfPurchase,
                                        planDetails);
                            }
                        } catch (NumberFormatException e) {
                            return;
                        }
                    }
                } else {
                    setStatus(getString(R.string.serv_agree_to_terms_and_conditions), true);
                }
                break;
            case 2:
            case 15:
                // Only the date is sent, keyed "DateOfPurchase"; the cost is left as it is.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("DateOfPurchase", dateOfPurchase);
                presenter.updateConsumerProduct(consumerProduct.getConsumerProductID(), hashMap);
                break;

            default:
                if (termsAccepted) {
                    if (requiresInvoice) {
                        openUploadInvoice();
                    } else {
                        openPlanActivation();
                    }
                }
        }
    }

    /**
     * Opens the first plan's terms link in a web view titled with its plan header.
     */
    public void openConditions() {
        startActivity(WebViewActivity.newIntent(context, planDetails.get(0).getTermsAndConditionsLink(), "",
                planDetails.get(0).getPlanHeader(), false, false, false, false, false));
    }


    /**
     * Exit animation mirrors the entry: tag 2 slides out to the right, other tags slide down.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (screenTag == 2)
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        else
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
    }

    /**
     * Reached from the picker opened by setDateOfPurchase.
     */
    @Override
    public void onDateSelected(Calendar date) {


        // The same Calendar is formatted twice: dd MMM yyyy for display and the full timestamp for
        // sending.
        String dateOfPurchaseString = DateUtils.formatDate(date,
                "dd MMM yyyy", context);
        tvDevicePurchaseDate.setText(dateOfPurchaseString);
        dateOfPurchase = DateUtils.formatDate(date,
                "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
        // Skipping the check, or tag 15, accepts the date at once. Otherwise dateValid stays false
        // until showEligibility answers for the first plan's ID only.
        if (skipEligibilityCheck) {
            dateValid = true;
            updateNextButton();
        } else {
            dateValid = false;
            if (screenTag == 15) {
                dateValid = true;
                updateNextButton();
            } else
                presenter.checkEligibility(planDetails.get(0).getPlanID(), dateOfPurchase);
        }
    }

    /**
     * The order of the three setup calls matters: extras feed the plan flags, and both feed
     * setUpScreen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_device_purchase_date);

        readExtras();
        readPlanRequirements();
        setUpScreen();
        // Lets a later screen in the flow close this one by posting closeActivationScreens.
        RxEventBus.subscribe("closeActivationScreens", this, this::finishOnEvent);
    }

    /**
     * The event payload is ignored.
     */
    private void finishOnEvent(Object o) throws Exception {
        finish();
    }

    @Override
    public void setStatus(String status, boolean isError) {
        showToast(status, Toast.LENGTH_SHORT, isError);
    }

    /**
     * The message becomes the sheet's title, the description is hidden, and the single OK button
     * only dismisses the sheet.
     */
    @Override
    public void showError(String error) {
        String title = error;

        BottomSheetLayout bottomSheetLayout = findViewById(ResourceIds.bottomsheet);
        View sheetView =
                LayoutInflater.from(context).inflate(LayoutIds.serv_bottomsheet_single_action, bottomSheetLayout, false);

        TextView tvBottomSheetTitle = sheetView.findViewById(ResourceIds.tvBottomSheetTitle);
        TextView tvBottomSheetDescription = sheetView.findViewById(ResourceIds.tvBottomSheetDescription);
        Button btnDone = sheetView.findViewById(ResourceIds.btnDone);

        tvBottomSheetTitle.setText(title);
        tvBottomSheetDescription.setVisibility(View.GONE);
        btnDone.setText(getString(R.string.serv_okay));
        btnDone.setOnClickListener(v -> dismissBottomSheet(bottomSheetLayout, v));
        bottomSheetLayout.showWithSheetView(sheetView);
    }

    private static void dismissBottomSheet(BottomSheetLayout bottomSheetLayout, View v) {
        bottomSheetLayout.dismissSheet();
    }

    /**
     * Returns the activity itself as the SessionCallback.
     */
    @Override
    protected SessionCallback createConfig() {
        return this;
    }


    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);

    }

    /**
     * The date is taken from the product first. Only when the product was fetched, the Hawk entry
     * "DateOfPurchase" is used next. An empty string counts as no date, leaving the row open for
     * picking.
     */
    @Override
    public void showProduct(ConsumerProduct consumerProduct) {
        this.consumerProduct = consumerProduct;
        dateOfPurchase = consumerProduct.getDateOfPurchase();
        int consumerProductPurchaseCost = consumerProduct.getProductPurchaseCost();
        if (dateOfPurchase != null && !dateOfPurchase.equals("")) {
            dateSelectable = false;
        } else if (shouldFetchProduct) {
            dateOfPurchase = Hawk.get("DateOfPurchase", "");
        }
        if (dateOfPurchase != null && !dateOfPurchase.equals("")) {
            dateSelectable = false;
            dateValid = true;
            tvDevicePurchaseDate.setText(DateUtils.formatDate(dateOfPurchase, "dd MMM yyyy", context));
            updateNextButton();
        } else {
            dateSelectable = true;
        }

        // The row is hidden only when the date is fixed, a cost is required, planDetails is
        // non-null and the first plan asks to hide the date; in every other case it shows.
        rlDevicePurchaseDate.setVisibility(
                dateSelectable ||
                        !requiresPurchaseCost ||
                        planDetails == null || !planDetails.get(0).isHideDevicePurchaseDate() ?
                        View.VISIBLE : View.GONE);


        // A stored cost above the minimum fills and locks the amount field. setText fires the
        // binding's watcher, so Next is re-evaluated with that amount.
        if (consumerProductPurchaseCost > AppConfigHelper.getMinimumInvoiceValue()) {
            etDeviceInvoice.setText(String.valueOf(consumerProductPurchaseCost));
            etDeviceInvoice.setEnabled(false);
        }


    }

    /**
     * Copies only the date and cost onto the held product. When the product was fetched, the date
     * is also stored in Hawk so a later showProduct can reuse it.
     */
    @Override
    public void showProductUpdated(ConsumerProduct consumerProduct) {
        if (consumerProduct != null) {
            this.consumerProduct.setDateOfPurchase(consumerProduct.getDateOfPurchase());
            this.consumerProduct.setProductPurchaseCost(consumerProduct.getProductPurchaseCost());
            if (shouldFetchProduct) {
                Hawk.put("DateOfPurchase", consumerProduct.getDateOfPurchase());
                PlanPurchaseHelper.setPurchaseDate(consumerProduct.getDateOfPurchase());
            }

            // Tag 2 continues to bank account opening with the updated product.
            if (screenTag == 2) {
                PlanPurchaseHelper.openBankAccount(consumerProduct, this, true);
            }
            // Tag 15 announces the updated device on the event bus, then starts a repair request
            // for the held product.
            if (screenTag == 15) {
                RxEventBus.post("deviceUpdatedWithDetails", consumerProduct);
                RepairClaimHandler repairClaimHandler = new RepairClaimHandler(this.consumerProduct, this, "repair", commonComponent);
                repairClaimHandler.handleRepairRequestAsync(true);
            }
        }
    }

    /**
     * A null eligibility is ignored. A refusal resets the shown date to the placeholder and shows
     * the message, while dateValid stays false from onDateSelected, so Next remains hidden.
     */
    @Override
    public void showEligibility(PurchaseEligibility eligibility) {
        if (eligibility != null) {
            if (eligibility.isPurchasedAllowed()) {
                dateValid = true;
                updateNextButton();
            } else {
                tvDevicePurchaseDate.setText(getString(R.string.serv_DD_MM_YY_WITH_SPACE));
                showError(eligibility.getMessage());

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy so pending presenter work stops while the views still
        // exist.
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen view each time the screen comes to the front, not only on first
        // creation.
        commonComponent.pushScreenView("Device Date Of Purchase", "");

    }
}
