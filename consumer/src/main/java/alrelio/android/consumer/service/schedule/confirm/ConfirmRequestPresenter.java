/*
 * Raises service requests of several kinds, uploads request documents, updates the consumer's
 * email and logs analytics events for the confirm screen. Each raise or update method builds its
 * call through dataSource and RequestBuilder.build and adds it to the shared subscriptions
 * container. A successful raise does not finish the flow by itself: the returned request is then
 * passed to submitServiceRequest, and only that second call's result updates the view. The
 * inherited fields context, dataSource, appInfo, configRepository and subscriptions are shared by
 * all methods, along with the view cast from the session callback.
 */
package alrelio.android.consumer.service.schedule.confirm;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

/**
 * Presenter for the confirm-request screen. It raises a service request through one of several
 * endpoints. Each result comes back through onSuccess, onFailure or onError, keyed by the
 * call-site string passed to RequestBuilder.build.
 */
public class ConfirmRequestPresenter extends ConfirmBasePresenter {

    /**
     * The same object as the requestHelper given to the constructor, seen through its ConfirmView
     * interface so screen-specific calls can be made.
     */
    private final ConfirmView view;

    ConfirmRequestPresenter(ConsumerDataSource presenterDataSource,
                            DocsBasePresenter docsPresenter,
                            SessionCallback requestHelper,
                            Context context,
                            CleverTapTracker preferences) {
        super(presenterDataSource, docsPresenter, requestHelper, context, preferences);
        // The cast throws ClassCastException at construction if a non-null requestHelper does not
        // implement ConfirmView.
        view = (ConfirmView) requestHelper;
    }

    /**
     * Pushes a "Confirm Request" event built from the product's properties, and for service type 3
     * a second "Service Estimator" event. If either the request or the product is null, it returns
     * at once and pushes no event.
     */
    public void logRequestAnalytics(ConsumerServiceRequest consumerServiceRequest,
                                    ConsumerProduct consumerProduct,
                                    String eventName,
                                    boolean isTextAdded,
                                    boolean isVoiceAdded,
                                    int imageCount) {
        if (consumerServiceRequest == null || consumerProduct == null) return;

        HashMap<String, Object> requestProperties = AppUtils.getProductProperties(consumerProduct);

        // The service type decides how the request is categorised in the event
        int serviceTypeID = consumerServiceRequest.getServiceTypeID();
        // Example: type 5 gives "install" and type 25 gives "repair". A type such as 4 matches no
        // branch, so no ServiceName is added here.
        if (serviceTypeID == 1 || serviceTypeID == 2 ||
                serviceTypeID == 3)
            requestProperties.put("ServiceName", "repair");
        else if (serviceTypeID == 5 ||
                serviceTypeID == 6)
            requestProperties.put("ServiceName", "install");
        else if (serviceTypeID == 7)
            requestProperties.put("ServiceName", "service");
        else if (serviceTypeID == 11 ||
                serviceTypeID == 12 ||
                serviceTypeID == 25)
            requestProperties.put("ServiceName", "repair");

        // Only types 11 and 12 get the prefix. With eventName "Submitted", type 11 gives "Claim
        // Submitted" and type 25 gives plain "Submitted".
        if (consumerServiceRequest.getServiceTypeID() == 11 ||
                consumerServiceRequest.getServiceTypeID() == 12)
            requestProperties.put("Type", "Claim " + eventName);
        else requestProperties.put("Type", eventName);

        if (consumerProduct.getProduct() != null)
            requestProperties.put("DeviceName", consumerProduct.getProduct().getProductName());

        appInfo.pushEvent("Confirm Request", requestProperties, false);

        // Service type 3 additionally logs the estimator details
        if (consumerServiceRequest.getServiceTypeID() == 3) {
            HashMap<String, Object> ieProperties = new HashMap<>();
            if (consumerProduct.getProduct() != null)
                ieProperties.put("DeviceName", consumerProduct.getProduct().getProductName());
            ieProperties.put("InWarranty", consumerProduct.IsUnderWarranty());
            // IssueCount is read from the request's issue list, so a type 3 request must carry a
            // non-null list when this runs.
            ieProperties.put("IssueCount", consumerServiceRequest.getIssues().size());
            ieProperties.put("RequestID", consumerServiceRequest.getConsumerServiceRequestID());
            ieProperties.put("Text", isTextAdded);
            ieProperties.put("Audio", isVoiceAdded);
            ieProperties.put("ImageCount", imageCount);
            appInfo.pushEvent("Service Estimator", ieProperties, false);
        }
    }

    /**
     * Shows progress first, so that the reset call in each result callback clears the screen. The
     * call-site string passed to build must match a case label in onSuccess, or a success is
     * dropped with no view change.
     */
    public void raisePickupDropRequest(final ConsumerServiceRequest consumerServiceRequest) {
        Logger.d("raisePickupDropRequest called");
        view.showProgress(context.getString(R.string.serv_raising_request));
        subscriptions.add(RequestBuilder.build("raisePickupDropRequest", dataSource.raisePickupDropRequest(consumerServiceRequest), configRepository, this, subscriptions));
    }

    /**
     * Same pattern as raisePickupDropRequest; its label "raiseCarryInRequest" is handled in
     * onSuccess.
     */
    public void raiseCarryInRequest(final ConsumerServiceRequest consumerServiceRequest) {
        Logger.d("raiseCarryInRequest called");
        view.showProgress(context.getString(R.string.serv_raising_request));
        subscriptions.add(RequestBuilder.build("raiseCarryInRequest", dataSource.raiseCarryInRequest(consumerServiceRequest), configRepository, this, subscriptions));
    }

    /**
     * Same pattern; its label "raiseOnSiteRequest" is handled in onSuccess.
     */
    public void raiseOnSiteRequest(final ConsumerServiceRequest consumerServiceRequest) {
        Logger.d("raiseOnSiteRequest called");
        view.showProgress(context.getString(R.string.serv_raising_request));
        subscriptions.add(RequestBuilder.build("raiseOnSiteRequest", dataSource.raiseOnSiteRequest(consumerServiceRequest), configRepository, this, subscriptions));
    }

    /**
     * Same pattern; its label "raiseUnderClaimRequest" is handled in onSuccess.
     */
    public void raiseUnderClaimRequest(final ConsumerServiceRequest consumerServiceRequest) {
        Logger.d("raiseUnderClaimRequest called");
        view.showProgress(context.getString(R.string.serv_raising_request));
        subscriptions.add(RequestBuilder.build("raiseUnderClaimRequest", dataSource.raiseUnderClaimRequest(consumerServiceRequest), configRepository, this, subscriptions));
    }

    /**
     * Same pattern; its label "raiseNormalRequest" is handled in onSuccess.
     */
    public void raiseNormalRequest(final ConsumerServiceRequest consumerServiceRequest) {
        Logger.d("raiseNormalRequest called");
        view.showProgress(context.getString(R.string.serv_raising_request));
        subscriptions.add(RequestBuilder.build("raiseNormalRequest", dataSource.raiseNormalRequest(consumerServiceRequest), configRepository, this, subscriptions));
    }

    /**
     * Lets the base class handle the error first, then resets the view. For the document upload
     * only the reset happens, so no error message is shown for it.
     */
    @Override
    public void onError(String callSite, Throwable error, HashMap<String, Object> params) {
        super.onError(callSite, error, params);
        if (view != null) {
            view.reset();
            if (!callSite.equals("submitRequestDocs"))
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    /**
     * Shows the server's own message from the response rather than the generic text used in
     * onError. Document uploads again get only a reset.
     */
    @Override
    public void onFailure(String callSite, AlrelioResponse errorResponse, HashMap<String, Object> params) {
        if (view != null) {
            view.reset();
            if (!callSite.equals("submitRequestDocs"))
                view.setStatus(errorResponse.getMsg(), true);
        }
    }

    /**
     * Only the listed call sites do anything. Any other label, including "submitRequestDocs",
     * falls through the switch and leaves the view as it is.
     */
    @Override
    public void onSuccess(String callSite, AlrelioResponse alrelioResponse, HashMap<String, Object> params) {
        if (view == null) return;

        switch (callSite) {
            case "updateConsumerProfile":
                view.reset();
                saveConsumerProfile(alrelioResponse);
                break;
            case "raisePickupDropRequest":
            case "raiseCarryInRequest":
            case "raiseOnSiteRequest":
            case "raiseNormalRequest":
            case "raiseUnderClaimRequest":
            // These two labels must match, character for character, the strings passed to build in
            // raiseRequestUnderClaim and raiseSelfCourierRequest.
            case "raisRqeusteUnderClaim":
            case "SelfCourierRequest":
                if (alrelioResponse.getData() != null) {
                    // For these call sites the response data is cast to a ConsumerServiceRequest.
                    // Data of any other type would throw ClassCastException here.
                    final ConsumerServiceRequest consumerServiceRequest = (ConsumerServiceRequest) alrelioResponse.getData();
                    // The confirmation is shown only from the callback given to
                    // submitServiceRequest, not directly here.
                    subscriptions.add(dataSource.submitServiceRequest(consumerServiceRequest).subscribe( isConfirmed-> {
                        showRequestConfirmation(consumerServiceRequest, isConfirmed);
                    }, error -> {
                        // A failure of the follow-up submission shows the generic message,
                        // whatever the cause.
                        view.reset();
                        view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                    }));
                } else {
                    // A raise call that succeeds but carries no data is shown to the user through
                    // the response's message.
                    view.reset();
                    view.setStatus(alrelioResponse.getMsg(), true);
                }
                break;
        }
    }

    /**
     * Builds one parameter map for the claim endpoint. When invoiceForClaimArgs is null, the map
     * holds only the "ConsumerServiceRequest" entry.
     */
    void raiseRequestUnderClaim(ConsumerServiceRequest consumerServiceRequest,
                                InvoiceForClaimArguments invoiceForClaimArgs) {
        Logger.d("raiseRequestUnderClaim called");

        view.showProgress(context.getString(R.string.serv_raising_request));

        HashMap<String, Object> params = new HashMap<>();
        if (invoiceForClaimArgs != null) {

            // Nested details, sent under "consumerServiceRequestDetails". A key is added only when
            // its source text is non-empty, so an empty place of device leaves out "placeOfDevice"
            // entirely.
            HashMap<String, Object> consumerServiceRequestDetails = new HashMap<>();
            if (!TextUtils.isEmpty(invoiceForClaimArgs.getIncidentDate()))
                consumerServiceRequestDetails.put("lossDateTime", invoiceForClaimArgs.getIncidentDate());

            // The check is on the damage text, but the value sent is the damage id.
            if (!TextUtils.isEmpty(invoiceForClaimArgs.getDamage()))
                consumerServiceRequestDetails.put("damageId", invoiceForClaimArgs.getDamageId());

            if (!TextUtils.isEmpty(invoiceForClaimArgs.getDescriptionOfDamage()))
                consumerServiceRequestDetails.put("descriptionOfLoss", invoiceForClaimArgs.getDescriptionOfDamage());

            if (!TextUtils.isEmpty(invoiceForClaimArgs.getPlaceOfDamage()))
                consumerServiceRequestDetails.put("placeOfDamage", invoiceForClaimArgs.getPlaceOfDamage());

            if (!TextUtils.isEmpty(invoiceForClaimArgs.getPlaceOfDevice()))
                consumerServiceRequestDetails.put("placeOfDevice", invoiceForClaimArgs.getPlaceOfDevice());

            // The check is on the switch-on text, but the value sent is the boolean from
            // isDeviceOn.
            if (!TextUtils.isEmpty(invoiceForClaimArgs.getDeviceSwitchOn()))
                consumerServiceRequestDetails.put("deviceSwitchOn", invoiceForClaimArgs.isDeviceOn());

            // Only the recording's file path is sent, not the audio itself.
            if (invoiceForClaimArgs.getDescriptionVoice() != null) {
                consumerServiceRequestDetails.put("DescriptionRecording", invoiceForClaimArgs.getDescriptionVoice().getFilePath());
            }

            // Unlike the details map, these top-level keys are written even when their values are
            // null or empty.
            params.put("SoldPlanID", invoiceForClaimArgs.getSoldPlanID());
            params.put("ConsumerID", invoiceForClaimArgs.getConsumerID());
            params.put("ConsumerProductID", invoiceForClaimArgs.getConsumerProductID());
            params.put("ServiceTypeID", invoiceForClaimArgs.getServiceTypeID());
            params.put("Description", invoiceForClaimArgs.getDescriptionOfDamage());
            params.put("IncidentDate", invoiceForClaimArgs.getIncidentDate());
            params.put("consumerServiceRequestDetails", consumerServiceRequestDetails);
        }
        params.put("ConsumerServiceRequest", consumerServiceRequest);
        // Its result returns under the label "raisRqeusteUnderClaim", which onSuccess lists beside
        // the other raise labels.
        subscriptions.add(RequestBuilder.build("raisRqeusteUnderClaim", dataSource.raiseRequestUnderClaim(params), configRepository, this, subscriptions));
    }

    /**
     * Copies the consumer, product and service type IDs out of the request itself, so the request
     * must be non-null.
     */
    void raiseSelfCourierRequest(ConsumerServiceRequest consumerServiceRequest) {
        Logger.d("raiseSelfCourierRequest called");
        view.showProgress(context.getString(R.string.serv_raising_request));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerServiceRequest.getConsumerID());
        params.put("ConsumerProductID", consumerServiceRequest.getConsumerProductID());
        params.put("ServiceTypeID", consumerServiceRequest.getServiceTypeID());
        params.put("ConsumerServiceRequest", consumerServiceRequest);
        subscriptions.add(RequestBuilder.build("SelfCourierRequest", dataSource.raiseSelfCourierRequest(params), configRepository, this, subscriptions));
    }

    /**
     * Shows no progress. Its success is not handled in onSuccess, and its failure only resets the
     * view.
     */
    public void submitRequestDoc(ArrayList<AttachFile> fileUploads) {
        Logger.d("submitRequestDoc called");
        subscriptions.add(RequestBuilder.build("submitRequestDocs", dataSource.submitRequestDocs(fileUploads), configRepository, this, subscriptions));
    }

    /**
     * Wraps the caller's field map under "updateObj". For example, ID 42 with a one-entry map
     * gives {ConsumerID: 42, updateObj: {that entry}}. Its result is routed through the
     * "updateConsumerProfile" label.
     */
    public void updateConsumerEmail(int consumerID, HashMap<String, Object> params) {
        Logger.d("updateConsumerEmail called");
        view.refresh();
        HashMap<String, Object> param = new HashMap<>();
        param.put("ConsumerID", consumerID);
        param.put("updateObj", params);
        subscriptions.add(RequestBuilder.build("updateConsumerProfile", dataSource.updateConsumerProfile(param), configRepository, this, subscriptions));
    }

    /**
     * Runs after onSuccess has reset the view. Hawk persists the email, name and alternate mobile
     * number, the profile is pushed to analytics, and the view is then given the consumer. With no
     * data, only the generic error is shown.
     */
    private void saveConsumerProfile(AlrelioResponse<Consumer> res) {
        if (res.getData() != null) {
            Consumer consumer = res.getData();
            Hawk.put("ConsumerEmail", consumer.getEmailID());
            Hawk.put("ConsumerName", consumer.getName());
            Hawk.put("ConsumerAltMobile", consumer.getAlternateMobileNo());
            appInfo.pushProfile(res.getData());
            view.showConsumer(res.getData());
        } else {
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    /**
     * Resets the view, then passes the same request first to showUpdatedServiceRequest and then to
     * showServiceRequest, in that order.
     */
    private void showRequestConfirmation(ConsumerServiceRequest consumerServiceRequest, Boolean isConfirmed) throws Exception {
        view.reset();
        view.showUpdatedServiceRequest(consumerServiceRequest);
        view.showServiceRequest(consumerServiceRequest);
    }
}
