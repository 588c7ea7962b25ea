/*
 * Runs the repair-request flow for one consumer product inside a host activity. Depending on the
 * product's plans and verification state, it lets the user pick a plan, verify the device, check
 * claim eligibility, or go straight to the search-area, invoice-upload, serial-entry or
 * claim-raise screens. Three network calls (getPlansForClaim, checkClaimEligibility,
 * getBillDocuments) go through RequestBuilder with this object as the ServiceCallback. The
 * callbacks switch on the request tag to hide loading, show errors or continue the flow. Callers
 * start with handleRepairRequestAsync or checkSubCategoryAsync, and may first set a pending action
 * that runs when the claim plan chooser closes or the no-plans message is acknowledged.
 */
package app.claim.repair;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.logger.Logger;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.network.ServiceCallback;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.addDevice.presenter.SerialIMEIActivity;
import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.instruction.Instruction;
import alrelio.android.consumer.common.instruction.InstructionsActivity;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.insurance.planActivation.DevicePurchaseDateActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm.ClaimRaiseActivity;
import alrelio.android.consumer.service.claimFulfilment.claimRaise.uploadInvoice.UploadInvoiceActivity;
import alrelio.android.consumer.service.claimFulfilment.planSelection.ClaimPlanSelecionAdapter;
import alrelio.android.consumer.service.claimFulfilment.planSelection.PlanSelectionAdapter;
import alrelio.android.consumer.service.models.claimFulfilment.ClaimIntroduction;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Handle Repair claim
 */

public class RepairClaimHandler implements ServiceCallback {

    private ConsumerProduct product;
    private BaseActivity activity;
    private String serviceName;
    /**
     * Action supplied through setPendingAction; it runs when the claim plan chooser is dismissed
     * or when the no-plans message's button is pressed. It may be null, in which case nothing
     * runs.
     */
    private Runnable onDismissAction;
    private CleverTapTracker analytics;
    /**
     * Kept as one field instance so that removeOnSheetDismissedListener and
     * addOnSheetDismissedListener refer to the same object; a fresh method reference each time
     * would not match on removal.
     */
    private final OnSheetDismissedListener chooserDismissedListener = this::onBottomSheetDismissed;

    /**
     * Without a required claim, the user chooses among active plans, or goes straight to the
     * subcategory check when there are none. With a claim required, the plans are fetched only
     * when the unique ID is locked and a purchase date exists. An editable unique ID, or missing
     * verification metadata, sends the user to device verification instead, and a locked ID
     * without a purchase date sends them to the purchase-date screen.
     */
    private void handleRepairRequest(boolean isClaimRequired) {
        if (!isClaimRequired) {
            ArrayList<ProductDetails> productDetails = AppUtils.getActivePlans(product);
            if (productDetails.size() > 0) {
                showPlanSelection(productDetails);
            } else {
                checkSubCategoryAsync();
            }
        } else {
            if (product.getVerificationStateMeta() != null) {
                if (!product.getVerificationStateMeta().IsUniqueIdEditable() && product.getDateOfPurchase() != null) {
                    requestPlansForClaim(activity.getComponent().getDataSource(), activity.getComponent().getRequestManager());
                } else if (product.getVerificationStateMeta().IsUniqueIdEditable()) {
                    activity.startActivity(SerialIMEIActivity.createVerificationIntent(activity, 14, product, 11));
                } else {
                    activity.startActivity(DevicePurchaseDateActivity.createIntentWithProduct(activity, product, null, 15));
                }
            } else {
                activity.startActivity(SerialIMEIActivity.createVerificationIntent(activity, 14, product, 11));
            }
        }

    }


    /**
     * Plans Selection bottomsheet
     */
    private void showPlanSelection(ArrayList<ProductDetails> productDetails) {
        // Pseudo-entry with plan ID 0 stands for normal repair; onProductPlanSelected recognises
        // ID 0 and routes it to the subcategory check rather than to eligibility.
        ProductDetails noPlanSelected = new ProductDetails();
        noPlanSelected.setPlanHeader(activity.getString(R.string.serv_normal_repair));
        noPlanSelected.setPlanID(0);
        // The caller only passes a non-empty list, so adding this entry gives at least two rows
        // (for example one active plan plus normal repair makes 2), which forces the sheet to
        // show. Without it, a lone plan is chosen without any sheet.
        if (AppConfigHelper.shouldShowNormalRepairOptions())
            productDetails.add(noPlanSelected);
        View view = LayoutInflater.from(activity).inflate(R.layout.serv_bottomsheet_with_list, activity.getBottomSheet(), false);
        LinearLayout llBottomSheetTitle = view.findViewById(R.id.llBottomSheetTitle);
        TextView tvBottomSheetTitle = view.findViewById(R.id.tvBottomSheetTitle);
        ListView plansList = view.findViewById(R.id.bottomSheetList);
        RecyclerView recyclerView = view.findViewById(R.id.rvList);
        Button btnDone = view.findViewById(R.id.btnNext);
        // Only the RecyclerView is shown in this layout; the list view, button and title rows stay
        // hidden.
        plansList.setVisibility(View.GONE);
        btnDone.setVisibility(View.GONE);
        tvBottomSheetTitle.setVisibility(View.GONE);
        llBottomSheetTitle.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        tvBottomSheetTitle.setText(R.string.serv_choose_plan_to_raise_req);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        PlanSelectionAdapter planAdapter = new PlanSelectionAdapter(productDetails, activity, this::onPlanSelected);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(planAdapter);
        recyclerView.setHasFixedSize(true);
        // With two or more entries the user chooses from the sheet; with exactly one it is handled
        // at once; an empty list does nothing.
        if (productDetails.size() > 1) {
            activity.getBottomSheet().showWithSheetView(view);
        } else if (productDetails.size() == 1) {
            onProductPlanSelected(productDetails.get(0));
        }

    }


    /**
     * Open search area module
     */
    private void openSearchArea() {

        // After the screen is started, an analytics event is also recorded for this entry point.
        activity.startActivity(SearchAreaActivity.createIntent(activity, product, serviceName, 4, false, true, null, false));
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        trackInitiateRequest();
    }

    /**
     * Open Claim upload Invoice
     */
    private void openUploadInvoice() {
        activity.startActivity(UploadInvoiceActivity.createIntent(activity, product, serviceName, 10, false));
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        trackInitiateRequest();
    }

    /**
     * Analytics event for repair requests
     */
    private void trackInitiateRequest() {
        // The event is skipped when there is no product; otherwise it records the device name, the
        // service name and a fixed source value.
        if (product != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("DeviceName", product.getProduct().getProductName());
            map.put("ServiceName", serviceName);
            map.put("Source", "DeviceAction");
            analytics.pushEvent("Initiate Request", map, false);
        }
    }

    /**
     * Guards against a null activity so the network callbacks can call this in any state.
     */
    private void hideProgress() {
        if (activity != null)
            activity.hideLoadingDialog();
    }

    /**
     * Also hides the loading dialog, so error paths need only this one call.
     */
    private void showGenericError() {
        if (activity != null) {
            activity.hideLoadingDialog();
            activity.showToast(activity.getString(R.string.serv_something_went_wrong), 0, true);
        }
    }

    /**
     * A product without a subcategory stops here with only a log line; the user gets no message.
     */
    private void checkSubCategoryAndProceed() {
        if (product.getProductSubCategory() != null) {
            routeClaimRaise();
        } else
            Logger.d("Product sub category not found in config");
    }

    // Runs the pending action, if any
    private void runPendingAction() {
        if (onDismissAction != null) {
            onDismissAction.run();
        }
    }

    /**
     * Stores the collaborators; analytics is used only by trackInitiateRequest, and the activity
     * supplies the bottom sheet, the data source and the request manager.
     */
    public RepairClaimHandler(ConsumerProduct product, BaseActivity activity, String serviceName, CleverTapTracker analytics) {
        this.product = product;
        this.activity = activity;
        this.serviceName = serviceName;
        this.analytics = analytics;
    }

    public void handleRepairRequestAsync(boolean shouldHaveClaim) {
        // The flow runs only if the activity reports being online; null is passed as the second
        // argument.
        activity.runIfOnline(() -> handleRepairRequest(shouldHaveClaim), null);
    }

    /**
     * The loading dialog is hidden on completion for the bill-documents and plans requests; the
     * eligibility request hides it in onSuccess and onFailure instead.
     */
    @Override
    public void deleteSubscriberOnComplete(String requestTag, Disposable disposable) {
        switch (requestTag) {
            case "getBillDocuments":
                hideProgress();
                break;
            case "getPlansForClaim": {
                hideProgress();
                break;
            }
        }
    }

    /**
     * Transport-level errors on all three requests end in the generic error toast, which also
     * hides the loading dialog.
     */
    @Override
    public void onError(String requestTag, Throwable th, HashMap<String, Object> map) {
        switch (requestTag) {
            case "getBillDocuments":
            case "checkClaimEligibility":
            case "getPlansForClaim": {
                showGenericError();
                break;
            }
        }
    }

    /**
     * Server-reported failures on the eligibility and plans requests show the server's message
     * when one is attached; bill-document failures are not handled in this switch.
     */
    @Override
    public void onFailure(String requestTag, AlrelioResponse serifyResponse, HashMap<String, Object> map) {
        switch (requestTag) {
            case "checkClaimEligibility":
            case "getPlansForClaim": {
                hideProgress();
                showResponseError(serifyResponse);
                break;
            }
        }
    }

    @Override
    public void onSessionExpired() {
        // Closes the host only while it is not finishing and only when it implements
        // SessionCallback.
        if (activity != null && !activity.isFinishing()) {
            if (activity instanceof SessionCallback)
                ((SessionCallback) activity).close();
        }
    }

    @Override
    public void onSuccess(String requestTag, AlrelioResponse serifyResponse, HashMap<String, Object> map) {
        // The casts assume each tag's payload type. The eligibility case reads the chosen plan
        // back out of the map that requestClaimEligibility handed to RequestBuilder.
        switch (requestTag) {
            case "getBillDocuments": {
                // Loading for this request is hidden in deleteSubscriberOnComplete, not here.
                handleAttachmentsResponse(serifyResponse);
                break;
            }
            case "checkClaimEligibility": {
                hideProgress();
                handleEligibilityResponse((AlrelioResponse<CheckEligibility>) serifyResponse, (ProductDetails) map.get("SoldPlan"));
                break;
            }
            case "getPlansForClaim": {
                hideProgress();
                handlePlanGroups((ArrayList<PlanGroup>) serifyResponse.getData());
                break;
            }
        }
    }


    /**
     * Request the plans against which a claim can be raised
     */
    private void requestPlansForClaim(ConsumerDataSource dataSource, DocsBasePresenter schedulers) {
        // The loading dialog shown here is hidden in deleteSubscriberOnComplete, or by the error
        // paths in onError and onFailure.
        activity.showLoading(activity.getString(R.string.serv_processing), false);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ConsumerProductID", product.getConsumerProductID());
        hashMap.put("PlanType", "Protect");
        hashMap.put("AllowPlanRegistration", true);
        hashMap.put("action", "ActivationWithClaimRaise");
        // The request map is passed as the last argument as well as being sent as the query.
        RequestBuilder.build("getPlansForClaim", dataSource.getPlansForClaim(hashMap), schedulers, this, hashMap);
    }


    /**
     * Populate all the active plans which can be claimed
     */
    private void handlePlanGroups(ArrayList<PlanGroup> planGroups) {
        // Flowable.fromIterable without a scheduler emits synchronously during subscribe, so the
        // list is fully filled before its size is checked on the next line.
        ArrayList planDetails = new ArrayList();
        Flowable.fromIterable(planGroups).subscribe(planGroup -> collectClaimablePlan(planDetails, planGroup));
        if (planDetails.size() == 0) {
            BottomSheetLayout bottomSheetLayout = activity.getBottomSheet();
            // Pressing the message's button runs the pending action, the same action the chooser
            // runs on dismissal.
            AppUtils.showBottomSheetMessage(bottomSheetLayout, activity, activity.getResources().getString(R.string.serv_no_plans_for_claim), false, activity.getResources().getString(R.string.serv_okay), this::runPendingAction);
        } else showClaimPlanChooser(planDetails);
    }


    /**
     * Collects the first plan of a group whose status allows raising a claim
     */
    private static void collectClaimablePlan(ArrayList planDetails, PlanGroup planGroup) throws Exception {
        // Only groups with one of these five status values contribute, and only the first plan
        // object of each such group is taken.
        if (planGroup.getGroupStatus() == 1 || planGroup.getGroupStatus() == -2 || planGroup.getGroupStatus() == 0 || planGroup.getGroupStatus() == 2 || planGroup.getGroupStatus() == -7)
            planDetails.add(planGroup.getPlanObject().get(0));
    }


    /**
     * Plan Selection Bottomsheet
     */
    private void showClaimPlanChooser(ArrayList<PlanDetail> planDetails) {
        View view = LayoutInflater.from(activity).inflate(R.layout.serv_bottomsheet_select_claim_plan, activity.getBottomSheet(), false);
        TextView tvBottomSheetTitle = view.findViewById(R.id.tvBottomSheetTitle);
        tvBottomSheetTitle.setText(R.string.serv_how_would_you_like_to_proceed);
        RecyclerView recyclerView = view.findViewById(R.id.rvList);
        Logger.d("recieved plans " + planDetails.size());
        ClaimPlanSelecionAdapter adapter = new ClaimPlanSelecionAdapter(planDetails, activity, this::onClaimPlanClicked);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        RelativeLayout rlNormalRepair = view.findViewById(R.id.rlNormalRepair);
        // The normal repair row is hidden, so only the fetched plans are offered in this sheet.
        rlNormalRepair.setVisibility(View.GONE);
        activity.getBottomSheet().showWithSheetView(view);
        // Removing before adding keeps the listener registered only once, even when the chooser is
        // shown again while it is already attached.
        activity.getBottomSheet().removeOnSheetDismissedListener(chooserDismissedListener);
        activity.getBottomSheet().addOnSheetDismissedListener(chooserDismissedListener);

    }


    private void onBottomSheetDismissed(BottomSheetLayout bottomSheetLayout) {
        // The listener unregisters itself, so the pending action runs once for each time the
        // chooser is shown.
        bottomSheetLayout.removeOnSheetDismissedListener(chooserDismissedListener);
        if (onDismissAction != null) {
            onDismissAction.run();
        }
    }

    /**
     * Proceed with the plan
     */
    private void onPlanSelected(View v, Object object) {
        // The choice is acted on first, and the plan sheet is closed afterwards.
        onProductPlanSelected((ProductDetails) object);
        activity.getBottomSheet().dismissSheet();
    }

    private void onProductPlanSelected(ProductDetails productDetails) {
        // Plan ID 0 and plans without a claim intro both take the normal repair route. Only plans
        // with a claim intro are checked for eligibility.
        if (productDetails.getPlanID() == 0) {
            checkSubCategoryAsync();
        } else {
            if (productDetails.getClaimIntro() == null || productDetails.getClaimIntro().size() == 0) {
                checkSubCategoryAsync();
            } else {
                // The whole plan is passed along so that the eligibility response can later be
                // matched to it.
                requestClaimEligibility(activity.getComponent().getDataSource(), activity.getComponent().getRequestManager(), productDetails);
            }
        }

    }

    /**
     * Open Serial Entry module
     */

    private void openSerialEntry() {
        // Unlike the search-area and invoice-upload screens, this entry records no analytics
        // event.
        activity.startActivity(SerialIMEIActivity.createEntryIntent(activity, product, serviceName, 13, false, product.getAllowedValues()));
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void onClaimPlanClicked(View v, Object object) {
        Logger.d("On Plan clicked");
        PlanDetail planDetail = ((PlanDetail) object);
        // A plan with status 1 goes straight to claim raising, wrapped in a ProductDetails.
        // Statuses -2, 0 and 2 go to the purchase-date screen. A plan with status -7, although it
        // was collected, does nothing when clicked.
        if (planDetail.getStatus() == 1) {
            proceedClaim(true, new ProductDetails(planDetail));
        } else if (planDetail.getStatus() == -2 || planDetail.getStatus() == 0 || planDetail.getStatus() == 2) {
            ArrayList<PlanDetail> planDetails = new ArrayList<>();
            planDetails.add(planDetail);
            // The purchase-date screen opens only when the product's unique ID is valid; otherwise
            // a toast is shown.
            if (product.hasValidUniqueID()) {
                activity.startActivity(DevicePurchaseDateActivity.createIntentWithProduct(activity, product, planDetails, 11));
            } else {
                activity.showToast(activity.getString(R.string.serv_invalid_unique_id), 0, true);
            }
        }


    }

    /**
     * Replaces any earlier action; it must be set before the chooser or the no-plans message
     * appears to take effect.
     */
    public void setPendingAction(Runnable runnable) {
        this.onDismissAction = runnable;
    }

    /**
     * Check if eligible for raising claim
     */
    private void requestClaimEligibility(ConsumerDataSource dataSource, DocsBasePresenter schedulers, ProductDetails planDetails) {
        if (activity != null) {
            activity.showLoading(activity.getString(R.string.serv_processing), false);
            HashMap<String, Object> hashMap = new HashMap<>();
            // The map carries both the plan's ID for the server and the plan object itself under
            // "SoldPlan", which onSuccess reads back when the response arrives.
            hashMap.put("SoldPlanID", planDetails.getSoldPlanID());
            hashMap.put("SoldPlan", planDetails);
            hashMap.put("ConsumerID", product.getConsumerID());
            RequestBuilder.build("checkClaimEligibility", dataSource.checkClaimEligibility(hashMap), schedulers, this, hashMap);
        }
    }

    /**
     * Check Subcategory and proceed
     */

    public void checkSubCategoryAsync() {
        // Like handleRepairRequestAsync, this runs only while the activity reports being online.
        activity.runIfOnline(this::checkSubCategoryAndProceed, null);
    }


    private void handleAttachmentsResponse(AlrelioResponse<ArrayList<AttachFile>> serifyResponse) {
        if (activity != null) {
            // An unsuccessful response does nothing here; the loading dialog is still hidden by
            // deleteSubscriberOnComplete. If bills are already attached, the user goes on to the
            // area search; otherwise they are asked to upload an invoice.
            if (serifyResponse.isSuccess()) {
                ArrayList<AttachFile> data = serifyResponse.getData();
                if (data != null && data.size() > 0) {
                    openSearchArea();
                } else
                    openUploadInvoice();
            }
        }
    }

    private void routeClaimRaise() {
        // The unique-ID check comes first. For example, a product that needs both a unique ID and
        // an invoice, but has no valid ID, goes to serial entry, and no bill request is made.
        if (product.isUniqueIDRequiredForRepair() && !product.hasValidUniqueID()) {
            openSerialEntry();
        } else {
            if (product.isInvoiceRequired()) {
                requestBillDocuments(activity.getComponent().getDataSource(), activity.getComponent().getRequestManager());
            } else {
                openSearchArea();
            }
        }
    }


    private void handleEligibilityResponse(AlrelioResponse<CheckEligibility> response, ProductDetails productDetails) {
        // A response with no data is treated as an error and shown through the response's
        // supporting message, if it has one.
        if (response.getData() != null) {
            showEligibilitySheet(response.getData(), productDetails);
        } else {
            showResponseError(response);
        }
    }

    /**
     * Request Bill module
     */

    private void requestBillDocuments(ConsumerDataSource dataSource, DocsBasePresenter schedulers) {
        HashMap<String, Object> hashMap = new HashMap<>();
        // This request passes no map to RequestBuilder, so no extra data comes back with this tag
        // in the callbacks.
        hashMap.put("ConsumerProductID", product.getConsumerProductID());
        if (activity != null) {
            activity.showLoading(activity.getString(R.string.serv_processing), false);
            RequestBuilder.build("getBillDocuments", dataSource.getBillDocuments(hashMap), schedulers, this);
        }
    }

    private void showEligibilitySheet(CheckEligibility checkEligibility, ProductDetails productDetails) {
        if (activity != null) {
            // Missing text falls back to the normal repair title and to the "next" button label.
            String title = (TextUtils.isEmpty(checkEligibility.getTitle())) ? activity.getString(R.string.serv_normal_repair) : checkEligibility.getTitle();
            String subtitle = checkEligibility.getSubtitle();
            String description = checkEligibility.getDescription();
            String buttonTitle = (TextUtils.isEmpty(checkEligibility.getButtonText())) ? activity.getString(R.string.serv_next) : checkEligibility.getButtonText();
            boolean isClaim = checkEligibility.isCanRaiseClaim();
            // When no claim can be raised and normal repair is not offered, proceedClaim does
            // nothing, so the button is relabelled "okay" and only closes the sheet.
            if (!isClaim && !AppConfigHelper.shouldShowNormalRepairOptions())
                buttonTitle = activity.getString(R.string.serv_okay);
            // The sheet container is looked up by view ID here, rather than taken from
            // getBottomSheet as in the other sheets.
            BottomSheetLayout bottomSheetLayout = (BottomSheetLayout) activity.findViewById(R.id.bottomsheet);
            View view = LayoutInflater.from(activity).inflate(R.layout.serv_bottomsheet_single_action, bottomSheetLayout, false);
            TextView tvBottomSheetTitle = view.findViewById(R.id.tvBottomSheetTitle);
            TextView tvBottomSheetSubTitle = view.findViewById(R.id.tvBottomSheetSubTitle);
            TextView tvBottomSheetDescription = view.findViewById(R.id.tvBottomSheetDescription);
            Button btnDone = (Button) view.findViewById(R.id.btnDone);
            btnDone.setText(buttonTitle);
            tvBottomSheetTitle.setText(title);
            tvBottomSheetSubTitle.setText(subtitle);
            tvBottomSheetDescription.setText(description);
            tvBottomSheetTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            tvBottomSheetSubTitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
            tvBottomSheetDescription.setVisibility(!TextUtils.isEmpty(description) ? View.VISIBLE : View.GONE);
            btnDone.setOnClickListener(v -> onEligibilityButtonClicked(bottomSheetLayout, isClaim, productDetails, v));
            // With skipDialog set, the flow continues at once and the inflated view is never
            // shown.
            if (checkEligibility.isSkipDialog())
                proceedClaim(isClaim, productDetails);
            else
                bottomSheetLayout.showWithSheetView(view);

        }
    }

    private void showResponseError(AlrelioResponse response) {
        // Supporting data decides between the server's own message and the generic toast.
        if (response.getSupportingData() != null) {
            AppUtils.showServerMessage(response, activity);
        } else {
            showGenericError();
        }
    }

    private void openClaimRaise(ProductDetails planDetail) {
        ArrayList<Instruction> instructions = new ArrayList<>();
        Intent nextIntent = ClaimRaiseActivity.newIntent(activity, product, planDetail, serviceName, true);
        // Each intro entry becomes an instruction, with "@ADMIN_FEE" in its text replaced by the
        // plan amount's string form. The instructions screen receives the claim-raise intent so it
        // can continue to the claim form; plans without intros open the claim form directly.
        if (planDetail.getClaimIntro() != null && !planDetail.getClaimIntro().isEmpty()) {
            for (ClaimIntroduction claimIntro :
                    planDetail.getClaimIntro()) {
                instructions.add(new Instruction(claimIntro.getImage(), claimIntro.getText().replace("@ADMIN_FEE", "" + planDetail.getPlanAmount())));
            }
            activity.startActivity(InstructionsActivity.createIntentWithNextIntent(activity, instructions, nextIntent));
            activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        } else {
            activity.startActivity(nextIntent);
        }
    }

    private void onEligibilityButtonClicked(BottomSheetLayout bottomSheetLayout, boolean isClaim, ProductDetails planDetail, View v) {
        // The sheet is dismissed before the flow continues, so the next screen is not covered by
        // it.
        bottomSheetLayout.dismissSheet();
        proceedClaim(isClaim, planDetail);
    }

    public void proceedClaim(boolean isClaim, ProductDetails planDetail) {
        // There are three outcomes: claim raising when allowed, the normal repair route when the
        // config offers it, and otherwise nothing.
        if (isClaim) {
            openClaimRaise(planDetail);
        } else if (AppConfigHelper.shouldShowNormalRepairOptions())
            checkSubCategoryAsync();
    }
}
