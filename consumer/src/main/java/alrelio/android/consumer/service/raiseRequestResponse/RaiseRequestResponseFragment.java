/*
 * Fills the confirmation fragment's title, message, extra text and action label according to the
 * mode and objects the host activity passes in its arguments. onViewCreated first reads the
 * arguments into fields and then renders. The rendering for modes 5 and 6 depends on whether a
 * service request or a claim is present. canAddIssue links rendering to navigation:
 * showProductAdded may change it, and both the action label and takeAction depend on it.
 * takeAction either opens device details or the issues screen, or calls the activity's
 * onBackPressed, which the activity then routes by the same mode.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.session.presenter.SessionCallback;
import app.ui.base.BaseFragment;

import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductDetails;
import alrelio.android.consumer.ownership.deviceDetails.DeviceDetailsActivity;
import alrelio.android.consumer.service.issues.addIssue.IssuesActivity;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.TextHelper;

public class RaiseRequestResponseFragment extends BaseFragment {

    ImageView ivRaiseRequestThumbnail;

    TextView tvTitle;
    TextView tvResponse;
    TextView tvExtraText;
    TextView tvAction;

    View vDividerExtratext;

    private ConsumerProduct consumerProduct;
    private ConsumerServiceRequest consumerServiceRequest;
    private ConsumerClaimRequest consumerClaimRequest;
    private ProductDetails productDetails;

    /**
     * Starts from the "CanAddIssue" argument, which defaults to false. In mode 3, showProductAdded
     * then overwrites it.
     */
    private boolean canAddIssue;
    /**
     * Set to 5 when the arguments exist but have no "listener" key. If there are no arguments at
     * all, it stays 0, so no mode case runs and the views keep their layout text.
     */
    private int listenerMode;

    @Override
    protected SessionCallback getCallbacks() {
        return null;
    }

    @Override
    protected void bindComponent(ActivityInjector injector) {
        injector.inject(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.serv_fragment_raise_request_response, container, false);
    }

    /**
     * The arguments must be read before setupViews, because every render method relies on the
     * fields they fill.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        readArguments();
        setupViews();
    }

    private void setupViews() {

        showResponseForMode();

        // Runs after the texts are set and only replaces the thumbnail image. It leaves the texts
        // as they are.
        if (FeatureFlags.useAlternateThumbnail) {
            ivRaiseRequestThumbnail.setImageDrawable(ContextCompat
                    .getDrawable(baseContext, DrawableIds.serv_ic_moto));
        }
    }

    /**
     * In modes 5 and 6, a service request takes priority over a claim. If neither is present,
     * nothing is rendered. Mode 7 and any unknown mode also leave the layout as it is.
     */
    private void showResponseForMode() {

        // 3: product added, 5: service request raised, 6: claim raised
        switch (listenerMode) {

            case 3: {

                showProductAdded();
                break;
            }
            case 5:
            case 6: {

                if (consumerServiceRequest != null) {
                    showServiceRequestRaised();
                } else if (consumerClaimRequest != null) {
                    showClaimRaised();
                }
                break;
            }
        }
    }

    /**
     * In modes 5 and 6, a walk-in request always exits. Otherwise the issues screen opens only
     * when canAddIssue is true. Since the activity puts false into the arguments for these modes,
     * that path normally exits.
     */
    public void takeAction() {

        switch (listenerMode) {

            case 3: {
                openDeviceDetails();
                break;
            }
            case 5:
            case 6: {

                if (consumerServiceRequest != null && consumerServiceRequest.isWalkin()) {
                    exitActivity();
                } else {

                    if (canAddIssue) {
                        openIssues();
                    } else {
                        exitActivity();
                    }
                }
                break;
            }
        }
    }

    /**
     * Hands exit to the host's onBackPressed so its mode routing runs; for example, in mode 5 that
     * opens request tracking. The null check skips this when the fragment is no longer attached.
     */
    public void exitActivity() {

        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Passes the canAddIssue value worked out in showProductAdded to the device details screen,
     * then closes the host activity so back does not return here.
     */
    private void openDeviceDetails() {

        Intent intent = DeviceDetailsActivity.createIntent(baseContext, consumerProduct, canAddIssue);
        startActivity(intent);
        finishActivity();
        overrideTransition(R.anim.serv_stay, R.anim.serv_slide_up_bottom);
    }

    /**
     * The given bundle itself becomes the arguments, so any keys the caller adds beforehand, such
     * as "CanAddIssue", reach readArguments.
     */
    public static RaiseRequestResponseFragment newInstance(Bundle bundle) {

        RaiseRequestResponseFragment fragment = new RaiseRequestResponseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The host activity is not finished here, so leaving the issues screen returns to this
     * confirmation.
     */
    private void openIssues() {

        startActivity(IssuesActivity.createIntent(baseContext, consumerProduct,
                consumerServiceRequest, true));

        overrideTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    /**
     * Does nothing when there is no product. Example: if the warranty check is valid and the
     * unique ID is empty, the action asks for the ID using the label for the product's
     * subcategory. If the ID is already present, canAddIssue becomes false and the action reads
     * "go ahead". In any other case, canAddIssue stays true and the action offers to add more
     * details.
     */
    private void showProductAdded() {

        if (consumerProduct != null) {

            tvTitle.setText(getString(R.string.serv_great));

            canAddIssue = true;
            String uniqueIdAction = null;

            if (consumerProduct.getProduct() != null && (
                    consumerProduct.getProduct().isWarrantyCheckValid())) {

                if (TextUtils.isEmpty(consumerProduct.getProductUniqueID())) {

                    String uniqueIdLabel = AppUtils.getUniqueIdLabel(consumerProduct.getProductSubCategoryID()
                            , baseContext);
                    uniqueIdAction = String.format(getString(R.string.serv_i_want_to_add_unique_id),
                            uniqueIdLabel);
                } else {
                    canAddIssue = false;
                }
            }

            String consumerProductName = consumerProduct.getConsumerProductName();
            String consumerProductSubCategoryName = consumerProduct.getProductSubcategoryName();

            // The message uses both name and subcategory, or the name alone, or generic text. A
            // subcategory without a name still gets the generic text.
            if (!TextUtils.isEmpty(consumerProductName)) {
                if (!TextUtils.isEmpty(consumerProductSubCategoryName)) {
                    tvResponse.setText(TextHelper.toHtmlText(String.format(getString(R.string.serv_we_have_added_your_device_cp_sc),
                            consumerProductName, consumerProductSubCategoryName)));
                } else {
                    tvResponse.setText(TextHelper.toHtmlText(String.format(getString(R.string.serv_we_have_added_your_device_cp),
                            consumerProductName)));
                }

            } else {
                tvResponse.setText(R.string.serv_we_have_added_your_device);
            }

            //to show action text
            tvAction.setVisibility(View.VISIBLE);
            // Priority: the unique-ID prompt, then the more-details label when canAddIssue is
            // true, then go ahead.
            tvAction.setText(uniqueIdAction != null ? uniqueIdAction
                    : canAddIssue ? getString(R.string.serv_i_want_to_add_more_details) :
                    getString(R.string.serv_go_ahead));
        }
    }

    private void showServiceRequestRaised() {

        tvTitle.setText(getString(R.string.serv_alright));
        tvExtraText.setVisibility(View.VISIBLE);

        // When the reference ID is present, it becomes the "Reference ID : value" line. A
        // non-empty token adds a second line below it; without a reference ID, the extra text
        // keeps its layout content.
        String referenceId = consumerServiceRequest.getReferenceID();

        if (!TextUtils.isEmpty(referenceId)) {

            tvExtraText.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(consumerServiceRequest.getToken())) {
                tvExtraText.setText(String.format("%s : %s\n%s", getString(R.string.serv_reference_id), referenceId,
                        getString(R.string.serv_token_no, consumerServiceRequest.getToken())));
            } else {
                tvExtraText.setText(String.format("%s : %s", getString(R.string.serv_reference_id), referenceId));
            }
        }

        String msgToShow = getString(R.string.serv_we_have_registered_your_repair_request);

        // Service types 5, 6 and 7 get the general registered message; every other type keeps the
        // repair wording.
        if ((consumerServiceRequest.getServiceTypeID() == 5)
                || (consumerServiceRequest.getServiceTypeID() == 6)
                || (consumerServiceRequest.getServiceTypeID() == 7)) {

            msgToShow = getString(R.string.serv_we_have_registered_your_request);
        }

        // For document-download requests, the pickup instructions and the stored consumer email
        // are appended. Hawk returns "" when no email is stored, so the text then ends with a bare
        // space.
        if (consumerServiceRequest.isDocDownload()) {
            msgToShow += getString(R.string.serv_pickup_documents_instruction_on_raising_request) + " "
                    + String.valueOf((Object) Hawk.get("ConsumerEmail", ""));
        }

        tvResponse.setText(TextHelper.toHtmlText(msgToShow));

        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText(canAddIssue ? getString(R.string.serv_describe_issues_with_device) :
                getString(R.string.serv_great_go_ahead));
    }

    /**
     * Uses the claim message with the product name when one exists. Example: a plan amount of 499
     * appends the charge sentence with "499"; an amount of 0 or missing product details appends
     * nothing.
     */
    private void showClaimRaised() {

        tvTitle.setText(R.string.serv_request_raised);
        String msgForResponse;

        if (consumerProduct.getConsumerProductName() != null) {
            msgForResponse = String.format(getString(R.string.serv_claim_request_raised_cp),
                    consumerProduct.getConsumerProductName());
        } else {
            msgForResponse = getString(R.string.serv_claim_request_raised);
        }

        if (productDetails != null) {

            int planAmount = productDetails.getPlanAmount();

            if (planAmount != 0) {
                msgForResponse += String.format(getString(R.string.serv_you_will_be_charged_mandatory_claim_amount), String.valueOf(planAmount));
            }
        }

        tvResponse.setText(TextHelper.toHtmlText(msgForResponse));

        tvAction.setVisibility(View.VISIBLE);
        tvAction.setText(canAddIssue ? getString(R.string.serv_describe_issues_with_device) :
                getString(R.string.serv_great_go_ahead));
    }

    /**
     * The keys here match the ones the activity's intent factories write and the "CanAddIssue" key
     * that showModeFragment adds. If the bundle is null, every field keeps its default.
     */
    private void readArguments() {

        Bundle arguments = getArguments();

        if (arguments != null) {

            listenerMode = arguments.getInt("listener", 5);

            consumerProduct = arguments.getParcelable("ConsumerProduct");
            consumerServiceRequest = arguments.getParcelable("ConsumerServiceRequest");

            consumerClaimRequest = arguments.getParcelable("ConsumerClaimRequest");

            productDetails = arguments.getParcelable("SelectedProductDetails");
            canAddIssue = arguments.getBoolean("CanAddIssue", false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logs the screen view on every resume, including returns from the issues screen, not just
        // on first display.
        tracker.pushScreenView("Request Raised", "");
    }
}
