/*
 * Shows the outcome of a plan purchase or complimentary activation, and after a paid purchase also
 * lists other plans the same device can still buy. onCreate reads the intent extras and
 * showPurchaseResult sets the title and message. For a paid plan it asks the presenter for
 * eligible plans, which arrive in showPlans as a RecyclerView list or an empty state. Tapping a
 * listed plan finds its group and opens PlanDetailsActivity. Back always returns to HomeActivity.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import java.util.ArrayList;
import java.util.Iterator;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.DeviceIdentifiers;

public class PurchaseSuccessfulActivity extends BaseActivity
        implements SelectPlanAdapter.OnPlanClickListener, PurchaseSuccessfulView {

    FrameLayout flEmptyPlans;
    TextView tvBuyMore;
    FrameLayout flLoader;
    TextView tvResponse;
    TextView tvTitle;
    RecyclerView rvSelectPlans;
    PurchaseSuccessfulPresenter presenter;
    com.squareup.picasso.Picasso imageLoader;
    DeviceIdentifiers deviceIdentifiers;
    FacebookEventLogger facebookEventLogger;
    private PlanDetail planDetail;
    private PlanGroup planGroup;
    private ConsumerProduct consumerProduct;
    private String dateOfPurchase;
    /**
     * True only when the plan carries a config marked complimentary; it switches the wording and
     * skips the follow-up plan list.
     */
    private boolean isComplimentary = false;
    /**
     * Filled by showPlans and read by onPlanClick to find the group of a tapped plan.
     */
    private ArrayList<PlanGroup> planGroups;
    private int countryID;

    /**
     * These extra keys must match the ones read in readExtras. The two flags are the same ones
     * goToHome sets.
     */
    public static Intent newIntent(
            Context context,
            PlanGroup planGroup,
            PlanDetail planDetail,
            ConsumerProduct consumerProduct,
            String dateOfPurchase,
            int countryID) {
        Intent intent = new Intent(context, PurchaseSuccessfulActivity.class);
        intent.putExtra("planGroup", planGroup);
        intent.putExtra("PlanDetails", planDetail);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("DateOfPurchase", dateOfPurchase);
        intent.putExtra("CountryID", countryID);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * If an extra is missing its field stays null, and countryID defaults to 0.
     */
    private void readExtras() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.planGroup = intent.getParcelableExtra("planGroup");
            this.planDetail = intent.getParcelableExtra("PlanDetails");
            this.consumerProduct = intent.getParcelableExtra("ConsumerProduct");
            this.dateOfPurchase = intent.getStringExtra("DateOfPurchase");
            this.countryID = intent.getIntExtra("CountryID", 0);
            this.isComplimentary =
                    this.planDetail != null
                            && this.planDetail.getPlanConfig() != null
                            && this.planDetail.getPlanConfig().isComplimentary();
        }
    }

    @Override
    public void reset() {
        this.flLoader.setVisibility(View.GONE);
    }

    @Override
    public void refresh() {
        this.flLoader.setVisibility(View.VISIBLE);
    }

    @Override
    public PlanGroup getPlanGroup() {
        return this.planGroup;
    }

    /**
     * A null planDetail leaves an empty name in the message. Only the paid branch fetches more
     * plans, so a complimentary activation shows no list.
     */
    public void showPurchaseResult() {
        this.baseToolbar.setVisibility(View.GONE);
        if (this.isComplimentary) {
            this.tvTitle.setText(R.string.serv_activated);
            this.tvResponse.setText(
                    String.format(
                            this.getString(R.string.serv_successfully_activated_plan),
                            this.planDetail != null ? this.planDetail.getPlanHeader() : ""));
        } else {
            this.tvTitle.setText(R.string.serv_purchased);
            this.tvResponse.setText(
                    String.format(
                            this.getString(R.string.serv_successfully_purchased_plan),
                            this.planDetail != null ? this.planDetail.getPlanHeader() : ""));
            this.fetchEligiblePlans(this.dateOfPurchase);
        }

        this.facebookEventLogger.logPlanPurchase(this.session.getConsumerId(), this.planDetail);
    }

    public void goToHome() {
        Intent intent = new Intent(this.context, HomeActivity.class);
        // NEW_TASK together with CLEAR_TOP removes any activities stacked above an existing Home
        // instance, and finish() removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    public void setStatus(String msg, boolean isPositive) {
    }

    /**
     * Back never returns to the payment screens; it always routes through goToHome.
     */
    @Override
    public void onBackPressed() {
        this.goToHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.serv_activity_purchase_successful);
        this.readExtras();
        this.showPurchaseResult();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.commonComponent.pushScreenView("Plan Purchase Success", "");
    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    /**
     * consumerProduct must be non-null here, because its ID and finished-good ID are read
     * directly.
     */
    private void fetchEligiblePlans(String dateOfDeviceActivation) {
        this.presenter.fetchEligiblePlans(this.session.getConsumerId(), this.consumerProduct.getConsumerProductID(),
                dateOfDeviceActivation,
                this.consumerProduct.getFinishedGoodID(),
                this.deviceIdentifiers,
                this.countryID
            );
    }

    @Override
    public void showPlans(
            ArrayList<PlanDetail> planArrayList, ArrayList<PlanGroup> planGroupArrayList) {
        // The groups are kept even when the plan list is empty. A null or empty plan list shows
        // the empty state and hides the "buy more" text.
        this.planGroups = planGroupArrayList;
        if (planArrayList != null && !planArrayList.isEmpty()) {
            this.flEmptyPlans.setVisibility(View.GONE);
            this.rvSelectPlans.setVisibility(View.VISIBLE);
            SelectPlanAdapter selectPlanAdapter =
                    new SelectPlanAdapter(planArrayList, this.context, this, this.imageLoader);
            this.rvSelectPlans.setLayoutManager(new LinearLayoutManager(this.context));
            this.rvSelectPlans.setAdapter(selectPlanAdapter);
            this.tvBuyMore.setVisibility(View.VISIBLE);
        } else {
            this.flEmptyPlans.setVisibility(View.VISIBLE);
            this.rvSelectPlans.setVisibility(View.GONE);
            this.tvBuyMore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlanClick(View view, Object planDetail, int position) {
        if (view.getId() == ResourceIds.rlPlanContainer) {
            PlanGroup planGroup = this.planGroups.get(0);
            PlanDetail pd = (PlanDetail) planDetail;
            Iterator groupIterator = this.planGroups.iterator();

            while (groupIterator.hasNext()) {
                PlanGroup pg = (PlanGroup) groupIterator.next();
                Iterator detailIterator = pg.getPlanObject().iterator();

                while (detailIterator.hasNext()) {
                    PlanDetail planDetailItem = (PlanDetail) detailIterator.next();
                    if (planDetailItem.getPlanID() == pd.getPlanID()) {
                        planGroup = pg;
                    }
                }
            }

            this.presenter.logBuyPlan(pd);
            this.startActivity(PlanDetailsActivity.newIntent(this.context, planGroup, pd, null, true));
            this.overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }
}
