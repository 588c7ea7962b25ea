/*
 * Produces the ordered action tiles shown for one product, or for no product, and wires what each
 * tile does when tapped. getActions picks numeric action codes 1 to 14 from the product's flags
 * and IDs, or from AppConfigHelper switches when product is null. createAction turns each code
 * into an ActionItem with an icon, a label from getActionLabel and a click lambda. Most lambdas
 * hand a start method to activity.runIfOnline, which then launches an activity, starts a
 * RepairClaimHandler, or passes a configured link to adapterListener. The same code number selects
 * the tile, its label and its link.
 */
package alrelio.android.consumer.util;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.claim.repair.RepairClaimHandler;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.base.adapter.OnItemClickListener;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.webView.WebViewActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.diagnosis.DiagnosisSelectionActivity;
import alrelio.android.consumer.faqs.FAQActivity;
import alrelio.android.consumer.faqs.models.GuideTopic;
import alrelio.android.consumer.home.ActionItem;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.serviceEstimator.ServiceEstimatorActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.user.profile.places.searchArea.SearchAreaActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;

/**
 * Builds the list of actions for a product based on config and product states.
 */
public class ProductActionsBuilder {
    /**
     * Null selects the generic, config-driven action list in getActions instead of the
     * product-specific one.
     */
    private final ConsumerProduct product;
    private final BaseActivity activity;
    /**
     * Forwarded to every RepairClaimHandler this class creates.
     */
    private final CleverTapTracker actionCallback;
    /**
     * Only checked for emptiness, to decide whether the guide action (code 10) is offered for a
     * product.
     */
    private final ArrayList<GuideTopic> guideTopics;
    /**
     * Set only by the five-argument constructor. When it is null, the link-based taps do nothing:
     * partner get-in-touch, partner FAQ, community, YouTube and store.
     */
    private OnItemClickListener adapterListener;

    /**
     * Leaves adapterListener null; use the other constructor when link-based tiles must respond.
     */
    public ProductActionsBuilder(ConsumerProduct product, BaseActivity activity, CleverTapTracker actionCallback, ArrayList<GuideTopic> guideTopics) {
        this.product = product;
        this.activity = activity;
        this.actionCallback = actionCallback;
        this.guideTopics = guideTopics;
    }

    public ProductActionsBuilder(ConsumerProduct product, BaseActivity activity, CleverTapTracker actionCallback, ArrayList<GuideTopic> guideTopics, OnItemClickListener adapterListener) {
        this.product = product;
        this.activity = activity;
        this.actionCallback = actionCallback;
        this.guideTopics = guideTopics;
        this.adapterListener = adapterListener;
    }

    /**
     * Tiles appear in the order they are added, so where a new check is inserted decides where its
     * tile shows.
     */
    public ArrayList<ActionItem> getActions() {
        ArrayList<ActionItem> actionList = new ArrayList<>();

        if (product != null) {
            // Diagnosis is offered only for the device in hand: the product's unique ID must
            // equal, ignoring case, the IMEI read from DeviceIdentifiers.
            if (product.getProductUniqueID() != null && product.getProductUniqueID().equalsIgnoreCase(DeviceIdentifiers.getInstance(activity).getImei())) {
                actionList.add(createAction(1));
            }

            // The guide needs both topics to show and the product's own guide flag.
            if (guideTopics != null && !guideTopics.isEmpty() && product.isShowAlrelioGuide()) {
                actionList.add(createAction(10));
            }

            // A product ID of 0 or less gets only diagnosis, guide and get-in-touch; it gets no
            // service, tracking, estimator or service-centre tiles.
            if (product.getConsumerProductID() > 0) {
                // Mode-based tiles need brand and product data and no open service request; a
                // nonzero request ID leads to the tracking tile instead.
                if (product.getBrand() != null && product.getProduct() != null && product.getConsumerServiceRequestID() == 0) {
                    ProductSubCategory subCategory = product.getProductSubCategory();
                    if (subCategory != null) {
                        // Tiles follow the order of the subcategory's supported modes. Unknown
                        // mode strings are skipped, and a repeated mode would add its tiles twice.
                        for (String action : subCategory.getSupportedModes()) {
                            switch (action) {
                                case "repair":
                                    // Booking a repair (code 2) also needs plan eligibility from
                                    // AppUtils, while raising a claim (code 14) does not, so a
                                    // product can show either, both or neither.
                                    if (product.isShowRepair() && product.isServiceable()
                                            && AppUtils.isEligibleForPlans(product)) {
                                        actionList.add(createAction(2));
                                    }
                                    if (product.isShowRaiseClaim() && product.isServiceable()) {
                                        actionList.add(createAction(14));
                                    }
                                    break;
                                case "install":
                                    if (product.isServiceable() && product.isShowInstallAndDemo()) {
                                        actionList.add(createAction(3));
                                    }
                                    break;
                                case "service":
                                    if (product.isServiceable() && product.isShowService()) {
                                        actionList.add(createAction(4));
                                    }
                                    break;
                            }
                        }
                    }
                }

                // Example: consumer product ID 5 with request ID 42 and the track flag set skips
                // the mode tiles above and gets code 7 here.
                if (product.getConsumerServiceRequestID() != 0 && product.isShowTrackRequest()) {
                    actionList.add(createAction(7));
                }

                if (product.isShowServiceEstimator()) {
                    actionList.add(createAction(5));
                }

                if (product.isShowFindServiceCenter()) {
                    actionList.add(createAction(9));
                }
            }

            // Sits outside the ID check, so even an unregistered product can show get-in-touch.
            if (product.isShowGetInTouch()) {
                actionList.add(createAction(6));
            }
        } else {
            actionList.add(createAction(1));
            if (AppConfigHelper.shouldShowGuide()) {
                actionList.add(createAction(10));
            }
            if (AppConfigHelper.shouldShowRepairOptions()) {
                actionList.add(createAction(2));
            }
            if (AppConfigHelper.shouldShowRaiseClaim()) {
                actionList.add(createAction(14));
            }
            if (AppConfigHelper.shouldShowInstallAndDemo()) {
                actionList.add(createAction(3));
            }
            if (AppConfigHelper.shouldShowServicing()) {
                actionList.add(createAction(4));
            }
            if (AppConfigHelper.shouldShowServiceEstimator()) {
                actionList.add(createAction(5));
            }
            if (AppConfigHelper.shouldShowFindServiceCenter()) {
                actionList.add(createAction(9));
            }
            if (AppConfigHelper.shouldShowFaqs()) {
                actionList.add(createAction(8));
            }
            // Partner builds add the community, YouTube and store tiles, whose taps need
            // adapterListener.
            if (FeatureFlags.isPartnerApp) {
                actionList.add(createAction(11));
                actionList.add(createAction(12));
                actionList.add(createAction(13));
            }
            actionList.add(createAction(6));
        }
        return actionList;
    }

    /**
     * Codes match getActionLabel and AppConfigHelper.getActionLink. getActions only passes 1 to
     * 14, so it never gets the null default.
     */
    private ActionItem createAction(int actionType) {
        switch (actionType) {
            case 1:
                return new ActionItem(DrawableIds.serv_ic_dignose, getActionLabel(actionType),
                        () -> openDiagnosis());
            case 2:
                return new ActionItem(DrawableIds.serv_ic_request_repair, getActionLabel(actionType),
                        () -> requireLoginForRepair());
            case 3:
                return new ActionItem(DrawableIds.serv_ic_demo_install, getActionLabel(actionType),
                        () -> requireLoginForInstall());
            case 4:
                return new ActionItem(DrawableIds.serv_ic_routine_service, getActionLabel(actionType),
                        () -> requireLoginForRoutineService());
            case 5:
                return new ActionItem(DrawableIds.serv_ic_service_estimator, getActionLabel(actionType),
                        () -> requireLoginForEstimator());
            case 6:
                // In partner builds, get-in-touch waits for runIfOnline and then opens a
                // configured link; otherwise the contact bottom sheet opens at once, without
                // runIfOnline.
                if (FeatureFlags.isPartnerApp)
                    return new ActionItem(DrawableIds.serv_ic_get_in_touch, getActionLabel(actionType),
                            () -> requireLoginForGetInTouch());
                else
                    return new ActionItem(DrawableIds.serv_ic_get_in_touch, getActionLabel(actionType),
                            () -> showGetInTouchSheet());
            case 7:
                // Tracking and raising a claim reuse the repair icon.
                return new ActionItem(DrawableIds.serv_ic_request_repair, getActionLabel(actionType),
                        () -> requireLoginForTrack());
            case 8:
                return new ActionItem(DrawableIds.serv_ic_faq, getActionLabel(actionType),
                        () -> requireLoginForFaq());
            case 9:
                return new ActionItem(DrawableIds.serv_ic_find_service_center, getActionLabel(actionType),
                        () -> requireLoginForServiceCenter());
            case 10:
                return new ActionItem(DrawableIds.serv_ic_guide, getActionLabel(actionType),
                        () -> requireLoginForGuide());
            case 11:
                return new ActionItem(DrawableIds.serv_community_connect, getActionLabel(actionType),
                        () -> requireLoginForCommunity());
            case 12:
                return new ActionItem(DrawableIds.serv_medion_youtube_channel, getActionLabel(actionType),
                        () -> requireLoginForYoutube());
            case 13:
                return new ActionItem(DrawableIds.serv_ic_store, getActionLabel(actionType),
                        () -> requireLoginForStore());
            case 14:
                return new ActionItem(DrawableIds.serv_ic_request_repair, getActionLabel(actionType),
                        () -> requireLoginForRepairRequest());
            default:
                return null;
        }
    }

    /**
     * Same icon and label as code 1, for callers that need the product-added flag and list
     * position carried in the ActionItem; getActions does not use it.
     */
    public ActionItem createDiagnosisAction(boolean isProductAdded, int position) {
        return new ActionItem(DrawableIds.serv_ic_dignose, getActionLabel(1),
                () -> openDiagnosisFallback(), isProductAdded, position);
    }

    /**
     * Every requireLoginFor wrapper here defers its start method to activity.runIfOnline, passing
     * null as the second argument.
     */
    private void requireLoginForRepair() {
        activity.runIfOnline(this::startRepair, null);
    }

    private void requireLoginForRepairRequest() {
        activity.runIfOnline(this::startRepairRequest, null);
    }

    /**
     * Raise-claim flow: it passes true to handleRepairRequestAsync, where startRepair passes
     * false. Without a product, the user picks a device in a claim-only MyDevicesActivity.
     */
    private void startRepairRequest() {
        if (product != null) {
            RepairClaimHandler claimHandler = new RepairClaimHandler(product, activity, "repair", actionCallback);
            claimHandler.handleRepairRequestAsync(true);
        } else {
            activity.startActivity(MyDevicesActivity.newIntentOnlyClaim(activity, "repair", 11, "Action", true));
            activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    private void requireLoginForGuide() {
        activity.runIfOnline(this::openGuide, null);
    }

    private void requireLoginForStore() {
        activity.runIfOnline(this::openStore, null);
    }

    /**
     * Unlike the YouTube and community links, the store link also requires a partner build.
     */
    private void openStore() {
        if (FeatureFlags.isPartnerApp && adapterListener != null) {
            // The link for code 13 is passed as the item argument, with no view.
            adapterListener.onItemClick(null, AppConfigHelper.getActionLink(13));
        }
    }

    private void requireLoginForYoutube() {
        activity.runIfOnline(this::openYoutubeChannel, null);
    }

    private void openYoutubeChannel() {
        if (adapterListener != null) {
            adapterListener.onItemClick(null, AppConfigHelper.getActionLink(12));
        }
    }

    private void requireLoginForCommunity() {
        activity.runIfOnline(this::openCommunity, null);
    }

    private void openCommunity() {
        if (adapterListener != null) {
            adapterListener.onItemClick(null, AppConfigHelper.getActionLink(11));
        }
    }

    /**
     * product may be null here when the tile came from the config-driven list.
     */
    private void openGuide() {
        String title = activity.getString(R.string.serv_select_topic);
        Intent intent = FAQActivity.createGuideIntent(activity, "GuideTopic",
                title, null, false, product,
                null, null);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void requireLoginForServiceCenter() {
        activity.runIfOnline(this::openServiceCenterSearch, null);
    }

    /**
     * Without a product, config decides whether the user must first choose a device
     * (MyDevicesActivity, code 4) or goes straight to area search with no product.
     */
    private void openServiceCenterSearch() {
        if (product == null) {
            if (AppConfigHelper.isProductRequiredForServiceCenter()) {
                activity.startActivity(MyDevicesActivity.newIntent(activity, "", 4, "Action"));
                activity.overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
            } else {
                activity.startActivity(SearchAreaActivity.createIntent(activity, null, "", 6, false, true, null, true));
                activity.overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
            }
        } else {
            activity.startActivity(SearchAreaActivity.createIntent(activity, product, "", 6, false, true, null, true));
            activity.overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
        }
    }

    private void requireLoginForFaq() {
        activity.runIfOnline(this::openFaq, null);
    }

    private void openFaq() {
        if (FeatureFlags.isPartnerApp) {
            if (adapterListener != null) {
                adapterListener.onItemClick(null, AppConfigHelper.getActionLink(8));
            }
        } else {
            activity.startActivity(FAQActivity.createFaqIntent(activity, "FAQTopic", null, null, false));
            activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    private void requireLoginForTrack() {
        activity.runIfOnline(this::openTrackRequest, null);
    }

    /**
     * Reads product without a null check; getActions adds code 7 only for a non-null product with
     * a nonzero request ID.
     */
    private void openTrackRequest() {
        // The request object carries only the service request ID.
        ConsumerServiceRequest req = new ConsumerServiceRequest();
        req.setConsumerServiceRequestID(product.getConsumerServiceRequestID());
        activity.startActivity(TrackRequestActivity.createIntentWithRequest(activity, product, req, "ActionUtils", 0));
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void requireLoginForGetInTouch() {
        activity.runIfOnline(this::contactSupport, null);
    }

    private void contactSupport() {
        if (adapterListener != null) {
            adapterListener.onItemClick(null, AppConfigHelper.getActionLink(6));
        }
    }

    private void requireLoginForEstimator() {
        activity.runIfOnline(this::startServiceEstimator, null);
    }

    /**
     * Without a product, the user first picks a device (MyDevicesActivity, code 1); otherwise the
     * estimator opens for this product.
     */
    private void startServiceEstimator() {
        if (product == null) {
            activity.startActivity(MyDevicesActivity.newIntent(activity, "", 1, "Action"));
            activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        } else {
            activity.startActivity(ServiceEstimatorActivity.createIntent(activity, product, false));
            activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    private void requireLoginForRoutineService() {
        activity.runIfOnline(this::startRoutineService, null);
    }

    /**
     * Service and install share this shape. With a product, RepairClaimHandler checks the
     * subcategory using the mode string; without one, MyDevicesActivity opens with code 2 and the
     * same mode string.
     */
    private void startRoutineService() {
        if (product != null) {
            RepairClaimHandler claimHandler = new RepairClaimHandler(product, activity, "service", actionCallback);
            claimHandler.checkSubCategoryAsync();
        } else {
            activity.startActivity(MyDevicesActivity.newIntent(activity, "service", 2, "Action"));
            activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    private void requireLoginForInstall() {
        activity.runIfOnline(this::startInstallation, null);
    }

    private void startInstallation() {
        if (product != null) {
            RepairClaimHandler claimHandler = new RepairClaimHandler(product, activity, "install", actionCallback);
            claimHandler.checkSubCategoryAsync();
        } else {
            activity.startActivity(MyDevicesActivity.newIntent(activity, "install", 2, "Action"));
            activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    /**
     * Partner builds always open the configured repair link (code 2) in a web view, even when a
     * product is present. In other builds, product decides between RepairClaimHandler and device
     * selection.
     */
    private void startRepair() {
        if (FeatureFlags.isPartnerApp) {
            activity.startActivity(createWebViewIntent(activity, AppConfigHelper.getActionLink(2)));
            activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        } else if (product != null) {
            RepairClaimHandler claimHandler = new RepairClaimHandler(product, activity, "repair", actionCallback);
            claimHandler.handleRepairRequestAsync(false);
        } else {
            activity.startActivity(MyDevicesActivity.newIntent(activity, "repair", 2, "Action"));
            activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
        }
    }

    private void openDiagnosis() {
        activity.startActivity(DiagnosisSelectionActivity.createIntent(activity));
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void openDiagnosisFallback() {
        activity.startActivity(DiagnosisSelectionActivity.createIntent(activity));
        activity.overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);
    }

    private void showGetInTouchSheet() {
        // attachToRoot is false because the view is handed to showWithSheetView rather than added
        // to the parent here.
        View view = LayoutInflater.from(activity).inflate(LayoutIds.serv_bottomsheet_with_actions, activity.getBottomSheet(), false);
        TextView txtTitle = view.findViewById(ResourceIds.tvBottomSheetTitle);
        txtTitle.setText(AppConfigHelper.getContactTitle(activity));
        TextView txtDesc = view.findViewById(ResourceIds.tvBottomSheetDescription);
        // Only the title and the two buttons stay visible.
        txtDesc.setVisibility(View.GONE);
        View.OnClickListener listener = this::onBottomSheetClick;

        // The No button becomes Email and the Yes button becomes Call; onBottomSheetClick tells
        // them apart by these same IDs.
        Button btnEmail = view.findViewById(ResourceIds.btnNo);
        btnEmail.setText(R.string.serv_email_us);

        Button btnCall = view.findViewById(ResourceIds.btnYes);
        btnCall.setText(R.string.serv_call_us);

        btnEmail.setOnClickListener(listener);
        btnCall.setOnClickListener(listener);
        activity.getBottomSheet().showWithSheetView(view);
    }

    private void onBottomSheetClick(View v) {
        int i = v.getId();
        if (i == ResourceIds.btnNo) {
            // Several configured emails open a picker sheet; a single email is sent through
            // AppUtils.sendEmail.
            if (AppConfigHelper.hasMultipleEmails())
                AppUtils.showListBottomSheet(activity, activity.getString(R.string.serv_email_us),
                        AppConfigHelper.getBrandConnectEmails(), "email");
            else
                AppUtils.sendEmail(activity, AppConfigHelper.getContactEmail(activity));
        } else if (i == ResourceIds.btnYes) {
            // Dials directly only when there is a single number and the app is not a partner build
            // on a tablet. For example, one number on a partner tablet still shows the picker
            // list.
            if (!AppConfigHelper.hasMultiplePhones() && !(FeatureFlags.isPartnerApp && AppUtils.isTablet(activity)))
                AppUtils.callNumber(activity, AppConfigHelper.getPrimaryContactNumber());
            else
                AppUtils.showListBottomSheet(activity, activity.getString(R.string.serv_call_us),
                        AppConfigHelper.getBrandConnectPhones(), "phone");
        }
    }

    /**
     * Empty strings and all-false flags for the remaining WebViewActivity options.
     */
    public static Intent createWebViewIntent(Context context, String productUrl) {
        return WebViewActivity.newIntentWithMargin(context, productUrl, "", "", false, false, false, false, false, false);
    }


    /**
     * Unknown codes give an empty label instead of failing.
     */
    public String getActionLabel(int action) {
        switch (action) {
            case 1:
                return activity.getString(R.string.serv_diagnose_action_util);
            case 2:
                return activity.getString(R.string.serv_book_repair_action_util);
            case 3:
                return activity.getString(R.string.serv_install_demo_action_util);
            case 4:
                return activity.getString(R.string.serv_maintenance_action_util);
            case 5:
                return activity.getString(R.string.serv_estimate_action_util);
            case 6:
                return activity.getString(R.string.serv_get_in_touch_action_util);
            case 7:
                return activity.getString(R.string.serv_track_action_util);
            case 8:
                return activity.getString(R.string.serv_faq_action_util);
            case 9:
                return activity.getString(R.string.serv_service_center_util);
            case 10:
                return activity.getString(R.string.serv_guide);
            case 11:
                return activity.getString(R.string.serv_community_connect);
            case 12:
                return activity.getString(R.string.serv_medion_youTube_kanal);
            case 13:
                return activity.getString(R.string.serv_medion_shop);
            case 14:
                return activity.getString(R.string.serv_raise_claim);
            default:
                return "";
        }

    }
}
