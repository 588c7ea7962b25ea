/*
 * Shows the result of a plan activation and then hands off either to device details or to a repair
 * claim. Each time the screen resumes, readActivationResults reads the activated, failed and
 * detail plan lists from the intent extras and fills the Protect and Secure confirmation panels.
 * The back button and the next button both branch on entryPoint. One path asks the presenter for
 * product details, and its answer arrives in onProductLoaded, which opens DeviceDetailsActivity
 * and closes this screen. The views are assigned by the matching _ViewBinding class, and reset and
 * refresh swap the loader and the next button.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.claim.repair.RepairClaimHandler;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.RxEventBus;

public class PlanActivatedActivity extends BaseActivity implements PlanActivatedView {

    /**
     * Fetches product details for the back and next paths; the result comes back through
     * onProductLoaded, and the presenter is disposed in onDestroy.
     */
    ConsumerProductPresenter presenter;

    LinearLayout llProtectConfirmation;

    TextView tvProtectValidTill;

    LinearLayout llSecureConfirmation;

    TextView tvSecureValidTill;

    TextView tvSecureActivation;

    TextView tvProtectActivation;

    RelativeLayout rlToolbar;

    ImageView ivBack;

    TextView tvTitle;

    AVLoadingIndicatorView loader;

    TextView tvNext;

    TextView tvProtectHeader;

    /**
     * Type of the first activated plan that is Protect or Secure, passed on to
     * DeviceDetailsActivity; it stays null if no activated plan has one of those types.
     */
    private String planType;
    /**
     * Set to true when more than one plan was activated, then forwarded with planType.
     */
    private boolean multiplePlans = false;
    private ArrayList<SoldPlan> activatedPlans = new ArrayList<>();
    private ArrayList<SoldPlan> failedPlans = new ArrayList<>();
    private ArrayList<PlanDetail> planDetails = new ArrayList<>();
    /**
     * Read from the "listener" extra; the value 11 selects the plain back and repair claim paths
     * instead of fetching the default device product.
     */
    private int entryPoint = 0;
    private ConsumerProduct consumerProduct;


    // Applies the toolbar theme colours.
    private void applyToolbarColors() {
        rlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_toolbar));
        ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_text));
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.serv_toolbar_text));
    }


    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }


    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    public void reset() {
        // Counterpart of refresh: the next button comes back once the loader is hidden, so only
        // one of the two is visible at a time.
        loader.setVisibility(View.GONE);
        tvNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        loader.setVisibility(View.VISIBLE);
        tvNext.setVisibility(View.GONE);
    }

    @Override
    public void setStatus(String status, boolean isError) {
        showToast(status, Toast.LENGTH_SHORT, isError);
    }

    @Override
    public void onProductLoaded(ConsumerProduct consumerProduct) {
        // "PlanActivated" tells the next screen where it was opened from; planType may still be
        // null here.
        Intent intent = DeviceDetailsActivity.createIntentWithPlan(context, consumerProduct, "PlanActivated", planType, multiplePlans);
        // CLEAR_TOP closes any activities above an existing DeviceDetailsActivity in the task, and
        // finish then removes this screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.serv_activity_plan_activated);
        setUpToolbar();
    }

    @Override
    protected void onDestroy() {
        if(presenter != null) presenter.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        baseToolbar.setVisibility(View.GONE);
        // Runs on every resume, so the panels are refilled from the same extras each time.
        readActivationResults();
        commonComponent.pushScreenView("Plan Activated", "");
    }

    // Reads the activation results from the intent extras and fills the confirmation views.
    private void readActivationResults() {
        // Posted before the extras are checked, so it goes out even when the screen has no data.
        RxEventBus.post("closeActivationScreens", true);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing key yields null, which replaces the initial empty list; the later null
            // checks depend on this.
            activatedPlans = extras.getParcelableArrayList("activatedPlans");
            failedPlans = extras.getParcelableArrayList("activationFailedPlans");
            planDetails = extras.getParcelableArrayList("PlanDetails");
            consumerProduct = extras.getParcelable("ConsumerProduct");
            // Defaults to 0 when the extra is absent, which takes the non-11 branches.
            entryPoint = extras.getInt("listener");
        } else {
            showToast(getString(R.string.serv_something_went_wrong), Toast.LENGTH_SHORT, true);
        }
        // Example: activated plans [Protect, Secure] show both panels, set multiplePlans to true
        // and leave planType as "Protect".
        if (activatedPlans != null) {
            if (activatedPlans.size() > 1) multiplePlans = true;
            for (SoldPlan plan : activatedPlans) {
                // A plan with no type is skipped; later plans and the failed list are still
                // shown.
                if (plan.getPlan() != null && plan.getPlan().getPlanType() != null) {
                    if (plan.getPlan().getPlanType().equals("Protect")) {
                        llProtectConfirmation.setVisibility(View.VISIBLE);
                        tvProtectActivation.setText(getString(R.string.serv_activation_confirmed));
                        String validityDate = DateUtils.formatDate(plan.getValidityDate(), "dd MMM yyyy", context);
                        String header = plan.getPlan().getPlanMeta().getPlanHeader();
                        String planName = plan.getPlan().getPlanName();
                        if (!TextUtils.isEmpty(header)) {
                            tvProtectHeader.setText(header);
                            tvProtectHeader.setVisibility(View.VISIBLE);
                        }
                        // Whether the validity line is shown depends on the plan name, but its
                        // text is built from the header and the formatted date.
                        if (TextUtils.isEmpty(planName))
                            tvProtectValidTill.setVisibility(View.GONE);
                        else {
                            tvProtectValidTill.setVisibility(View.VISIBLE);
                            tvProtectValidTill.setText(String.format(getString(R.string.serv_plan_activated_and_validity_date), plan.getPlan().getPlanMeta().getPlanHeader(), validityDate));
                        }
                        // Only the first typed plan sets planType; later plans leave it unchanged.
                        if (planType == null) planType = plan.getPlan().getPlanType();

                    } else if (plan.getPlan().getPlanType().equals("Secure")) {
                        llSecureConfirmation.setVisibility(View.VISIBLE);
                        tvSecureActivation.setText(getString(R.string.serv_activation_confirmed));
                        String validityDate = DateUtils.formatDate(plan.getValidityDate(), "dd MMM yyyy", context);
                        if (planType == null) planType = plan.getPlan().getPlanType();
                        tvSecureValidTill.setText(String.format(getString(R.string.serv_plan_activated_and_validity_date), plan.getPlan().getPlanMeta().getPlanHeader(), validityDate));
                    }
                } else {
                    Logger.i("Plan type null");
                    continue;
                }
            }
        }
        // This loop runs after the activated loop, so a type that appears in both lists ends up
        // showing the failure text on its panel.
        if (failedPlans != null) {
            for (SoldPlan sp : failedPlans) {
                if (sp.getPlan() == null || sp.getPlan().getPlanType() == null) continue;
                if (sp.getPlan().getPlanType().equals("Protect")) {
                    llProtectConfirmation.setVisibility(View.VISIBLE);
                    tvProtectActivation.setText(getString(R.string.serv_activation_failed));
                    tvProtectValidTill.setText(String.format(getString(R.string.serv_activation_failed_check_code), sp.getPlan().getPlanMeta().getPlanHeader()));
                } else {
                    if (sp.getPlan().getPlanType().equals("Secure")) {
                        llSecureConfirmation.setVisibility(View.VISIBLE);
                        tvSecureActivation.setText(getString(R.string.serv_activation_failed));
                        tvSecureValidTill.setText(String.format(getString(R.string.serv_activation_failed_check_code), sp.getPlan().getPlanMeta().getPlanHeader()));
                    }
                }
            }
        }
        // Fallback used only when both result lists are null, for example when the extras carry
        // just PlanDetails. An empty but non-null activatedPlans list skips it, and the Protect
        // panel is used whatever plan the first detail describes.
        if (activatedPlans == null && failedPlans == null && planDetails != null) {
            if (planDetails.size() > 0) {
                llProtectConfirmation.setVisibility(View.VISIBLE);
                tvProtectActivation.setText(getString(R.string.serv_activation_confirmed));
                String protectPlanName = planDetails.get(0).getPlanHeader();
                // Falls back to the plan name when the first detail has no header.
                if (TextUtils.isEmpty(protectPlanName))
                    protectPlanName = planDetails.get(0).getPlanName();
                tvProtectValidTill.setText(String.format(getString(R.string.serv_plan_activated), protectPlanName));
            }
        }
    }

    /**
     * For entry point 11 this is a normal back; otherwise it fetches the product and goes on via
     * onProductLoaded, or does nothing when Hawk gives no product.
     */
    public void onBack() {
        // For entry point 11 the activity closes normally, without fetching anything.
        if (entryPoint == 11)
            super.onBackPressed();
        else {
            // The default device product is read from Hawk storage; a successful fetch ends in
            // onProductLoaded.
            ConsumerProduct product = (ConsumerProduct) Hawk.get("defaultDeviceProduct");
            if (product != null)
                presenter.fetchConsumerProductDetails(product.getConsumerProductID());
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    public void dismissActivity() {
        // Starts a repair claim for the current product with the first plan detail, so planDetails
        // must hold at least one entry on this path.
        if (entryPoint == 11) {
            RepairClaimHandler claimHandler = new RepairClaimHandler(consumerProduct, this, "repair", commonComponent);
            claimHandler.proceedClaim(true, new ProductDetails(planDetails.get(0)));
        } else {
            ConsumerProduct product = (ConsumerProduct) Hawk.get("defaultDeviceProduct");
            if (product != null) presenter.fetchConsumerProductDetails(product.getConsumerProductID());
        }
    }

    /**
     * Called from onCreate right after setContentView, and the toolbar views must already be
     * assigned by then.
     */
    public void setUpToolbar(){
        applyToolbarColors();
    }
}
