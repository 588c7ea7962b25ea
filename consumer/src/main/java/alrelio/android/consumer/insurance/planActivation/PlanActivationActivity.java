/*
 * Lists the plans bought for one consumer product and activates each one with a code the user
 * enters. setUpScreen reads the launch extras from createIntent or createIntentWithCost, keeps one
 * plan per group and builds the adapter. Adapter callbacks go through onPlanPurchaseRequested and
 * activatePlan to the presenter, whose success and failure callbacks update each row's status.
 * Once every row has activated, the screen moves on to PlanActivatedActivity. A failed voucher
 * activation that offers an eligible plan opens a chain of steps: sheet, payment params, location
 * picker, payable amount and then MakePaymentActivity, with the shared state held in
 * selectedSoldPlans, stateCode and selectedLocation.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import com.orhanobut.hawk.Hawk;

import com.orhanobut.logger.Logger;

import com.squareup.picasso.Picasso;

import com.flipboard.bottomsheet.BottomSheetLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseHelper;
import alrelio.android.consumer.insurance.planPurchase.SelectLocationFragment;
import alrelio.android.consumer.payment.makePayment.MakePaymentActivity;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.payment.models.PaymentParams;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.TextHelper;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanActivationActivity extends BaseActivity implements PlanActivationView2, PlanPurchaseListener,
        SelectLocationFragment.OnLocationSelectedListener {

    Picasso imageLoader;

    ImageView ivBack;
    RecyclerView rvActivationPlans;
    Button btnNext;
    RelativeLayout rlToolbar;
    TextView tvTitle;
    TextView tvSubTitle;

    PlanActivationPresenter2 presenter;

    /**
     * Gathers the sold plan from every successful inner response; its size is compared with the
     * adapter's item count to decide when every shown plan is active.
     */
    private final ArrayList<SoldPlan> activatedPlans = new ArrayList<>();
    /**
     * Filled in onPlanPurchaseRequested keyed by plan ID, so a repeat request for the same plan
     * replaces its earlier entry.
     */
    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, PlanDetail> planDetailsById = new HashMap<>();
    /**
     * Holds at most one code, because each request overwrites index 0, so the presenter always
     * receives only the latest code and its group.
     */
    private final ArrayList<ActivationCode> activationCodes = new ArrayList<>();
    private String dateOfPurchase;
    private ArrayList<PlanDetail> planDetails;
    private PlanActivationAdapter planAdapter;

    /**
     * Stays 0 when the screen is launched through createIntent, which puts no
     * "ProductPurchaseCost" extra.
     */
    private int productPurchaseCost;
    /**
     * The pair stateCode == -1 and an empty selectedLocation means no location has been picked
     * yet; onRequiredPaymentParams uses this pair to choose between showing the picker and
     * requesting the amount.
     */
    private int stateCode = -1;
    private int entryPoint = 0;
    private String selectedLocation = "";

    /**
     * Built before the group dedupe in setupPlanList, so it still has the IDs of plans that get
     * removed from the list; only the voucher activation request receives it.
     */
    private ArrayList<Integer> planIds = new ArrayList<>();
    private boolean requiresVoucherValidation = false;
    private boolean requiresInvoice = false;
    private boolean hasSkippedDOP = false;
    /**
     * Stays true only when no ConsumerProduct extra arrived; the default product is then
     * requested, and a voucher success also stores the purchase date in PlanPurchaseHelper.
     */
    private boolean fetchConfig = true;
    private RequiredPaymentParams requiredPaymentParams;
    /**
     * Reset on every failure callback; the sheet, the payment-params step and the payable-amount
     * step all read index 0 and its first eligible plan.
     */
    private ArrayList<SoldPlan> selectedSoldPlans;

    private ConsumerProduct consumerProduct;

    LinearLayout llInstructions;
    TextView tvInstructions;

    /**
     * The extra keys here must match the ones read in setUpScreen. "listener" is later
     * forwarded as the entry point.
     */
    public static Intent createIntent(Context context, ConsumerProduct consumerProduct, ArrayList<PlanDetail> items, String dateOfPurchase, boolean hasSkippedDOP, int listener){
        Intent intent = new Intent(context, PlanActivationActivity.class);
        intent.putParcelableArrayListExtra("PlanDetails", items);
        intent.putExtra("DateOfPurchase", dateOfPurchase);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.putExtra("HasSkippedDOP", hasSkippedDOP);
        intent.putExtra("listener", listener);
        return intent;
    }

    /**
     * Only the first plan's config is consulted; if any link in the chain is null or the text is
     * empty, tvInstructions keeps its text from the layout.
     */
    private void showActivationInstructions() {
        if(planDetails!=null && !planDetails.isEmpty() && planDetails.get(0).getPlanConfig()!=null && !TextUtils.isEmpty(planDetails.get(0).getPlanConfig().getActivationCodeInstructions())){
            tvInstructions.setText(TextHelper.toHtmlText(planDetails.get(0).getPlanConfig().getActivationCodeInstructions()));
        }
    }

    /**
     * Both flags start at false and become true if any plan's config asks for them. Example: plan
     * A needs a voucher and plan B needs an invoice, so both flags are true after B, and the loop
     * stops early once both are set.
     */
    private void readPlanRequirements() {
        requiresVoucherValidation = false;
        requiresInvoice = false;
        if(planDetails!=null){
            for(PlanDetail detail:planDetails){
                if(detail!=null)
                    if(detail.getPlanConfig()!=null){
                        if(detail.getPlanConfig().isRequiresVoucherValidation())
                            requiresVoucherValidation = true;
                        if(detail.getPlanConfig().isRequiresInvoiceForActivation())
                            requiresInvoice = true;
                        if(requiresVoucherValidation && requiresInvoice)
                            break;
                    }
            }
        }

    }

    @Override
    protected void injectComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public void setStatus(String message, boolean isError) {
        showToast(message, Toast.LENGTH_SHORT, isError);
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    /**
     * Goes through onBackPressed so the exit slide animation is applied here as well.
     */
    public void dismissView(){
        onBackPressed();
    }

    @SuppressLint("MissingPermission")
    private void callCallCenter() {
        // The config is read from the Hawk cache; a call-center number of 0 counts as not set, and
        // nothing is dialled.
        Config config = Hawk.get("appConfig");
        if (config != null && config.getCallCenterNumber() != 0)
            AppUtils.callNumber(this, String.valueOf(config.getCallCenterNumber()));
    }

    @Override
    public void onProductLoaded(ConsumerProduct consumerProduct) {
        // Stores the product that activation requests, the eligible-plan sheet and the payment
        // parameters all read.
        this.consumerProduct = consumerProduct;
    }

    public void setUpScreen() {
        // Steps run in a set order: read the extras, load the default product if none was passed,
        // stop on missing data, then collect plan IDs before the dedupe and read the plan
        // requirements before picking the subtitle.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            dateOfPurchase = b.getString("DateOfPurchase");
            planDetails = b.getParcelableArrayList("PlanDetails");
            productPurchaseCost = b.getInt("ProductPurchaseCost", 0);
            hasSkippedDOP = b.getBoolean("HasSkippedDOP");
            consumerProduct= b.getParcelable("ConsumerProduct");
            if(consumerProduct!=null)
                fetchConfig = false;
            entryPoint = b.getInt("listener");
        }
        if(fetchConfig)
            loadDefaultProduct();


        // Returning here leaves the RecyclerView without an adapter, so the user sees only the
        // error toast.
        if (planDetails == null) {
            setStatus(getString(R.string.serv_sorry_something_went_wrong), true);
            Logger.d("items not available");
            return;
        }

        if (consumerProduct == null) {
            setStatus(getString(R.string.serv_sorry_something_went_wrong), true);
            Logger.d("defaultDevice not available");
            return;
        }

        collectPlanIds();
        setupPlanList();
        readPlanRequirements();
        showActivationInstructions();
        // With an invoice required and no skipped date, the step-3 text is shown; with no invoice
        // required and a skipped date, the plain activation-code text is shown; the other two
        // combinations keep the subtitle from the layout.
        if(requiresInvoice) {
            if(!hasSkippedDOP)
                tvSubTitle.setText(getString(R.string.serv_step_3_3_activation_code));
        } else if(hasSkippedDOP)
            tvSubTitle.setText(getString(R.string.serv_activation_code));

    }

    private void setupPlanList() {
        // Tracking receives the full list before duplicates are removed.
        presenter.trackPlansBought(planDetails);
        if (planDetails != null) {
            // keep only the first plan of each group
            Iterator<PlanDetail> iterator = planDetails.iterator();
            HashMap<Integer, Boolean> itemReference = new HashMap<>();
            while (iterator.hasNext()) {
                PlanDetail item = iterator.next();
                if (!itemReference.containsKey(item.getGroup()))
                    itemReference.put(item.getGroup(), true);
                else
                    iterator.remove();
            }
        }
        // The deduped list sets the adapter's item count, which is the target the success
        // callbacks check against.
        planAdapter = new PlanActivationAdapter(planDetails, dateOfPurchase, imageLoader, hasSkippedDOP);

        rvActivationPlans.setAdapter(planAdapter);
        rvActivationPlans.setLayoutManager(new LinearLayoutManager(this));
        planAdapter.setListener(this);
    }

    public void loadDefaultProduct() {
        presenter.onDefaultProductLoaded();
    }

    @Override
    public void reset() {
        hideLoadingDialog();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    public void onPlansSuccess(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail soldPlan, int position) {
        presenter.trackPlanRegistration(soldPlan, dateOfPurchase);
        Logger.i("Success activation");
        for (AlrelioResponse r : response.getData()
                ) {
            Logger.i("response : " + r.isSuccess());
            if (r.isSuccess()) {
                // The cast is needed because the loop variable is the raw AlrelioResponse type.
                activatedPlans.add((SoldPlan) r.getData());
                btnNext.setVisibility(View.VISIBLE);
                soldPlan.setValidationStatus(2);
                planAdapter.updatePlan(soldPlan,position);
                if (activatedPlans.size() == planAdapter.getItemCount()) {
                    goToPlansActivated();
                }
            } else {
                soldPlan.setValidationStatus(3);
                planAdapter.updatePlan(soldPlan,position);
                showErrorSheet(response.getMsg());
            }
        }

    }

    @Override
    public void onVoucherPlansSuccess(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail soldPlan, int position) {
        presenter.trackPlanRegistration(soldPlan, dateOfPurchase);
        for (AlrelioResponse r : response.getData()
                ) {
            Logger.i("response : " + r.isSuccess());
            if (r.isSuccess()) {
                activatedPlans.add((SoldPlan) r.getData());
                btnNext.setVisibility(View.VISIBLE);
                soldPlan.setValidationStatus(2);
                planAdapter.updatePlan(soldPlan,position);
                if(fetchConfig){
                    PlanPurchaseHelper.setPurchaseDate(dateOfPurchase);
                }
                if (activatedPlans.size() == planAdapter.getItemCount()) {
                    goToPlansActivated();
                }
            } else {
                soldPlan.setValidationStatus(3);
                planAdapter.updatePlan(soldPlan,position);
                AppUtils.showServerMessage(r, this);
            }
        }

    }

    @Override
    public void onPlansFailure(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail soldPlan, int position) {
        soldPlan.setValidationStatus(3);
        planAdapter.updatePlan(soldPlan,position);
        ArrayList<AlrelioResponse<SoldPlan>> responses = response.getData();
        selectedSoldPlans = new ArrayList<>();
        selectedSoldPlans.clear();
        if (responses != null) {
            for (AlrelioResponse res : responses
                    ) {
                if (res != null) {
                    AppUtils.showServerMessage(res, this);
                    return;
                }
            }
            showErrorSheet(response.getMsg());
        } else {
            showErrorSheet(response.getMsg());
        }
    }

    @Override
    public void onVoucherPlansFailure(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> response, PlanDetail soldPlan, int position) {
        soldPlan.setValidationStatus(3);
        planAdapter.updatePlan(soldPlan,position);
        ArrayList<AlrelioResponse<SoldPlan>> responses = response.getData();
        selectedSoldPlans = new ArrayList<>();
        selectedSoldPlans.clear();
        if (responses != null) {
            for (AlrelioResponse res : responses
                    ) {
                if(res != null && !res.isSuccess()){
                    if(res.getData()!=null){
                        SoldPlan failedSoldPlan = (SoldPlan) res.getData();
                        ArrayList<PlanDetail> filteredPlans = new ArrayList<>();
                        if(failedSoldPlan!=null && failedSoldPlan.getEligiblePlans()!=null){
                            for(PlanDetail p:failedSoldPlan.getEligiblePlans()){
                                if(p.getChangeStatus()== 1 || p.getChangeStatus()== -1){
                                    // Links the offered plan to the failed sold plan's ID, so the
                                    // later payment carries that reference.
                                    p.setPlanReferenceID(failedSoldPlan.getSoldPlanID());
                                    filteredPlans.add(p);
                                    failedSoldPlan.setEligiblePlans(filteredPlans);
                                    selectedSoldPlans.add(failedSoldPlan);
                                    showEligiblePlanSheet();
                                    return;
                                }
                            }

                        }
                    }
                }
            }
            showErrorSheet(response.getMsg());
        } else {
            showErrorSheet(response.getMsg());
        }
    }

    private void showEligiblePlanSheet() {
        // Needs selectedSoldPlans[0] to have a non-empty eligible list, which
        // onVoucherPlansFailure sets up just before calling this method.
        int changeStatus = selectedSoldPlans.get(0).getEligiblePlans().get(0).getChangeStatus();
        String productName = consumerProduct.getProductName();
        if(TextUtils.isEmpty(productName)&& consumerProduct.getProduct()!=null){
            productName = consumerProduct.getProduct().getProductName();
        }
        String title = selectedSoldPlans.get(0).getEligiblePlans().get(0).getTitle();
        String description = selectedSoldPlans.get(0).getEligiblePlans().get(0).getDescriptionText();
        String buttonText = selectedSoldPlans.get(0).getEligiblePlans().get(0).getButtonText();
        BottomSheetLayout bottomSheetLayout = findViewById(ResourceIds.bottomsheet);
        View singleAction = LayoutInflater.from(context).inflate(LayoutIds.serv_bottomsheet_single_action, bottomSheetLayout, false);
        TextView tvTitle = singleAction.findViewById(ResourceIds.tvBottomSheetTitle);
        TextView tvDescription = singleAction.findViewById(ResourceIds.tvBottomSheetDescription);
        Button btnDone = singleAction.findViewById(ResourceIds.btnDone);
        // Empty server texts fall back to the okay and oops strings and an empty description;
        // "@device" is replaced by the product name, then the nested product's name, and finally
        // the word "device".
        btnDone.setText(TextUtils.isEmpty(buttonText)?getString(R.string.serv_okay):buttonText);
        tvTitle.setText(TextUtils.isEmpty(title)? getString(R.string.serv_oops):title);
        tvDescription.setText(TextUtils.isEmpty(description)?"":description
                .replace("@device", TextUtils.isEmpty(productName)? "device": productName));
        // The changeStatus read when the sheet opens decides what the button does in
        // onSheetAction.
        btnDone.setOnClickListener(view-> onSheetAction(bottomSheetLayout, changeStatus, view));
        bottomSheetLayout.showWithSheetView(singleAction);
    }

    @Override
    public void onPlanSelected(PlanDetail soldPlan, int position) {
        soldPlan.setValidationStatus(3);
        planAdapter.updatePlan(soldPlan,position);
    }

    @Override
    public void onPlanPurchaseRequested(PlanDetail planDetail, String couponCode, int position) {
        // The plan is stored by ID, and the code, together with the plan's group, replaces slot 0
        // of activationCodes before the request goes out.
        planDetailsById.put(planDetail.getPlanID(), planDetail);
        if (activationCodes.size() == 0)
            activationCodes.add(new ActivationCode(couponCode, planDetail.getGroup()));
        else
            activationCodes.set(0, new ActivationCode(couponCode, planDetail.getGroup()));
        activatePlan(planDetail,position);
    }

    private void activatePlan(PlanDetail planDetail, int position) {
        // With no purchase date, nothing happens: the row keeps its status and no request is sent.
        // Status 1 marks the row as pending until a callback sets it to 2 or 3.
        if(dateOfPurchase!=null){
            planDetail.setValidationStatus(1);
            planAdapter.updatePlan(planDetail,position);
            // The voucher flag from readPlanRequirements picks the voucher endpoint, which also
            // receives planIds. Both requests use consumerProduct, which setUpScreen checked for
            // null.
            if(requiresVoucherValidation)
                presenter.activateVoucherPlans(session.getConsumerId(), consumerProduct.getConsumerProductID(), dateOfPurchase, activationCodes, planDetail,position,productPurchaseCost,planIds);
            else
                presenter.activatePlans(session.getConsumerId(), consumerProduct.getConsumerProductID(), dateOfPurchase, activationCodes, planDetail,position,productPurchaseCost);
        }
    }

    private void collectPlanIds() {
        planIds.clear();
        if(planDetails!=null){
            for(PlanDetail detail:planDetails){
                planIds.add(detail.getPlanID());

            }
        }
    }

    public void goToPlansActivated() {
        // Passes on the activated plans, the entry point, the deduped plan list and the product.
        // CLEAR_TOP with NEW_TASK, followed by finish, keeps this screen out of the back stack.
        Intent intent = new Intent(context, PlanActivatedActivity.class);

        intent.putParcelableArrayListExtra("activatedPlans", activatedPlans);
        intent.putExtra("listener", entryPoint);
        intent.putExtra("PlanDetails", planDetails);
        intent.putExtra("ConsumerProduct", consumerProduct);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is overridden after super so the screen leaves by sliding out to the
        // right.
        overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
    }

    public static Intent createIntentWithCost(Context context, ConsumerProduct consumerProduct, ArrayList<PlanDetail> items, String dateOfPurchase, int productPurchaseCost, boolean hasSkippedDOP, int listener) {
        // Adds the purchase cost that setUpScreen reads; without it, the cost defaults to 0.
        Intent intent = createIntent(context, consumerProduct, items, dateOfPurchase, hasSkippedDOP, listener);
        intent.putExtra("ProductPurchaseCost", productPurchaseCost);
        return intent;
    }

    /**
     * The layout must be set first, since applyToolbarColors and setUpScreen both use its
     * views. The "closeActivationScreens" event finishes this screen from elsewhere.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_plan_activation);
        applyToolbarColors();
        setUpScreen();

        RxEventBus.subscribe("closeActivationScreens", this, this::onPlansSuccessNotify);
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed before super.onDestroy.
        if (presenter != null)
            presenter.dispose();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen view on every resume, not only on first creation.
        commonComponent.pushScreenView("Plan Activation", "");
    }

    private void onPlansSuccessNotify(final Object units) throws Exception {
        // The event payload is ignored; any event on this channel closes the screen.
        finish();
    }

    private void showErrorSheet(String message){
        // The message is used as the title, the description view is hidden, and Okay only
        // dismisses the sheet.
        BottomSheetLayout bottomSheetLayout = findViewById(ResourceIds.bottomsheet);
        View singleAction = LayoutInflater.from(context).inflate(LayoutIds.serv_bottomsheet_single_action, bottomSheetLayout, false);
        TextView tvTitle = singleAction.findViewById(ResourceIds.tvBottomSheetTitle);
        tvTitle.setText(message);
        singleAction.findViewById(ResourceIds.tvBottomSheetDescription).setVisibility(View.GONE);
        Button btnDone = singleAction.findViewById(ResourceIds.btnDone);
        btnDone.setText(getString(R.string.serv_okay));
        btnDone.setOnClickListener(view-> dismissSheet(bottomSheetLayout, view));
        bottomSheetLayout.showWithSheetView(singleAction);
    }

    private static void dismissSheet(BottomSheetLayout bottomSheetLayout, View view) {
        bottomSheetLayout.dismissSheet();
    }

    private void onSheetAction(BottomSheetLayout bottomSheetLayout, int actionCode, View view) {
        // The sheet is dismissed first. Code 1 requests payment params for the country of the
        // first eligible plan, and the answer comes back in onRequiredPaymentParams. Code -1 dials
        // the call center. The failure filter passes only these two values.
        bottomSheetLayout.dismissSheet();
        if(actionCode == 1){
            presenter.loadRequiredPaymentParams(selectedSoldPlans.get(0).getEligiblePlans().get(0).getCountryID());
        }else if(actionCode == -1){
            callCallCenter();
        }
    }

    private void applyToolbarColors() {
        // The base toolbar is hidden in favour of the layout's own toolbar, whose views must
        // already be bound, which onCreate ensures by calling setContentView first.
        baseToolbar.setVisibility(View.GONE);
        rlToolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.serv_toolbar));
        ivBack.setColorFilter(ContextCompat.getColor(context, R.color.serv_toolbar_text));
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.serv_toolbar_text));
        tvSubTitle.setTextColor(ContextCompat.getColor(context, R.color.serv_toolbar_text));
    }


    @Override
    public void onRequiredPaymentParams(RequiredPaymentParams requiredPaymentParams) {
        // The params are saved so that onLocationSelected can call this method again. With no
        // location yet, the picker is shown for the eligible plan's country; once either stateCode
        // or the location text is set, the payable amount is requested instead.
        this.requiredPaymentParams = requiredPaymentParams;
        if(stateCode == -1 &&  selectedLocation.isEmpty()){
            SelectLocationFragment locationFragment = new SelectLocationFragment();
            locationFragment.setRequiredPaymentParams(requiredPaymentParams);
            locationFragment.setCountryId(selectedSoldPlans.get(0).getEligiblePlans().get(0).getCountryID());
            locationFragment.show(getSupportFragmentManager(), "select location");
        }else {
            presenter.loadPayableAmount(session.getConsumerId(), selectedSoldPlans, selectedLocation);
        }
    }

    @Override
    public void onPayableAmount(ConsumerPayableAmount consumerPayableAmount) {
        // Every value comes from the first eligible plan of the first selected sold plan; the
        // description uses the plan header when it is not null, otherwise the plan name.
        PlanDetail planDetail = selectedSoldPlans.get(0).getEligiblePlans().get(0);
        String description = planDetail.getPlanHeader()!=null? planDetail.getPlanHeader():planDetail.getPlanName();
        PaymentParams paymentParams = new PaymentParams();
        paymentParams.setPaymentDescription("Plan Purchase - "+consumerProduct.getConsumerProductName()+ ", "+description);
        paymentParams.setDateOfPurchase(dateOfPurchase);
        // The activation time is the current time in the given pattern; status is fixed at 1, and
        // stateCode comes from the location picker.
        paymentParams.setDateOfActivation(DateUtils.formatDate(Calendar.getInstance(),"yyyy-MM-dd'T'HH:mm:ss.SSSZ", context));
        paymentParams.setStatus(1);
        paymentParams.setConsumerProduct(consumerProduct);
        paymentParams.setAmount(consumerPayableAmount.getAmount());
        paymentParams.setStateCode(stateCode);
        paymentParams.setApiKey(consumerPayableAmount.getApiKey());
        paymentParams.setPaymentProcessID(consumerPayableAmount.getId());
        paymentParams.setPlanArray(selectedSoldPlans.get(0).getEligiblePlans());
        paymentParams.setSoldPlan(selectedSoldPlans.get(0));
        paymentParams.setCountryID(selectedSoldPlans.get(0).getEligiblePlans().get(0).getCountryID());
        paymentParams.setCurrencyID(selectedSoldPlans.get(0).getEligiblePlans().get(0).getCurrencyID());
        paymentParams.setCurrencyCode(selectedSoldPlans.get(0).getEligiblePlans().get(0).getCurrencyCode());
        // Payment opens on top of this screen, which stays in the back stack, and is tagged
        // "PlanActivation" as its source.
        startActivity(MakePaymentActivity.createIntent(paymentParams, "PlanActivation",context));
    }

    @Override
    public void onLocationSelected(int stateCode, String stateDescription) {
        // Saves the chosen location and calls onRequiredPaymentParams again with the stored
        // params, which now takes the payable-amount branch.
        this.stateCode = stateCode;
        this.selectedLocation = stateDescription;
        onRequiredPaymentParams(requiredPaymentParams);
    }
}
