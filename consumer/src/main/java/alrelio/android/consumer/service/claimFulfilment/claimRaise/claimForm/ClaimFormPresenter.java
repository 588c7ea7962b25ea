/*
 * Drives the claim-raise form: each public method puts request fields into a HashMap, sends it
 * through the data source with a string id via RequestBuilder, and tracks the result in the shared
 * subscriptions. The responses come back to onSuccess, onFailure or onError, which use that same
 * id to decide which ClaimRaiseView call to make. Changing the alternate mobile number leads on
 * success to handleConsumerProfileUpdate, which caches the number, updates the analytics profile
 * and lets the view go on with the claim. trackRaiseClaim only sends analytics events and makes no
 * request.
 */
package alrelio.android.consumer.service.claimFulfilment.claimRaise.claimForm;

import android.app.Activity;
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
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.claimFulfilment.ConsumerClaimRequest;
import alrelio.android.consumer.service.models.claimFulfilment.InvoiceForClaimArguments;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ClaimFormPresenter extends BaseClaimRaisePresenter {

    /**
     * The SessionCallback passed to the constructor cast to ClaimRaiseView, so a view that does
     * not implement ClaimRaiseView fails with ClassCastException at construction.
     */
    private final ClaimRaiseView view;

    ClaimFormPresenter(ConsumerDataSource dataSource,
                       DocsBasePresenter repository, SessionCallback view,
                       Context context, CleverTapTracker cleverTapTracker) {
        super(dataSource, repository, view, context, cleverTapTracker);
        this.view = (ClaimRaiseView) view;
    }

    /**
     * Pushes two analytics events, each built on a fresh product-properties map so that keys added
     * for one do not leak into the other: a generic "Confirm Request" event, then "Raise Claim
     * Request" carrying the damage details from the claim arguments.
     */
    public void trackRaiseClaim(Activity activity, ConsumerProduct mConsumerProduct, InvoiceForClaimArguments claimArguments) {
        HashMap<String, Object> properties = AppUtils.getProductProperties(mConsumerProduct);
        // Add type and mode
        properties.put("Type", "repair");
        properties.put("Mode", "Claim ");

        cleverTapTracker.pushEvent("Confirm Request", properties, false);

        HashMap<String, Object> cProperties = AppUtils.getProductProperties(mConsumerProduct);
        // The incident date goes through DateUtils with the "ddMMyyyy" pattern; the other damage
        // fields are sent exactly as the arguments hold them.
        cProperties.put("Date of Damage", DateUtils.formatDate(claimArguments.getIncidentDate(), "ddMMyyyy", context));
        cProperties.put("Type of Damage", claimArguments.getDamage());
        cProperties.put("Place of Damage", claimArguments.getPlaceOfDamage());
        cProperties.put("Description", claimArguments.getDescriptionOfDamage());
        cProperties.put("Place of Device", claimArguments.getPlaceOfDevice());
        cProperties.put("Device On", claimArguments.getDeviceSwitchOn());
        cleverTapTracker.pushEvent("Raise Claim Request", cProperties, false);

    }

    @Override
    public void onError(String id, Throwable e, HashMap<String, Object> dataMap) {
        // The base handling runs first; the view is then always reset so any progress or
        // processing state ends.
        super.onError(id, e, dataMap);

        if (view != null) {
            view.reset();
            // A "submitRequestDocs" error only resets the view and shows no generic error message.
            if (!id.equals("submitRequestDocs"))
                view.showError(context.getString(R.string.serv_something_went_wrong), true);
        }

    }

    @Override
    public void onFailure(String id, AlrelioResponse errorResponse, HashMap<String, Object> dataMap) {
        // Failures for ids not listed here, such as "getBillDocuments" or "getDamageTypes", only
        // reset the view.
        if (view != null) {
            view.reset();
            switch (id) {
                case "raiseClaimRequest":
                case "updateConsumerProfile":
                    view.showError(context.getString(R.string.serv_could_not_raise_request), true);
                    break;
                case "submitRequestDocs":
                    // Only the document submission shows the server's own message; claim and
                    // profile failures show one fixed string.
                    view.showError(errorResponse.getMsg(), true);
                    break;
            }
        }
    }

    @Override
    public void onSuccess(String id, AlrelioResponse response, HashMap<String, Object> dataMap) {
        // Every branch needs the view, so nothing happens without one; otherwise the view is reset
        // before it gets the response data.
        if (view == null) return;
        view.reset();
        switch (id) {
            case "getBillDocuments":
                // The response data is passed on as a raw ArrayList, so the element type is not
                // checked here.
                view.showAttachments((ArrayList) response.getData());
                break;

            case "raiseClaimRequest":
                view.showClaimRequest((ConsumerClaimRequest) response.getData());
                break;

            case "getDamageTypes":
                view.showDamages((ArrayList) response.getData());
                break;

            case "updateConsumerProfile":
                handleConsumerProfileUpdate((AlrelioResponse<Consumer>) response);
                break;
            case "submitRequestDocs":
                // A successful document submission needs nothing beyond the reset above.
                break;
        }

    }

    public void loadBillDocuments(int cProductId) {
        Logger.d("getBillDocuments called");
        HashMap<String, Object> mapToSend = new HashMap<>();
        mapToSend.put("ConsumerProductID", cProductId);
        subscriptions.add(RequestBuilder.build("getBillDocuments",
                dataSource.getBillDocuments(mapToSend), repository, this));
    }

    /**
     * Shows a processing message, then builds a top-level map of ids, description and incident
     * date plus a nested consumerServiceRequestDetails map that holds only the optional fields
     * that are present.
     */
    public void raiseClaim(InvoiceForClaimArguments arguments) {
        Logger.d("raiseClaimRequest called");
        view.showMessage(context.getString(R.string.serv_processing));

        HashMap<String, Object> mapToSend = new HashMap<>();
        HashMap<String, Object> consumerServiceRequestDetails = new HashMap<>();
        mapToSend.put("ConsumerID", arguments.getConsumerID());
        mapToSend.put("ConsumerProductID", arguments.getConsumerProductID());
        mapToSend.put("ServiceTypeID", arguments.getServiceTypeID());
        mapToSend.put("Description", arguments.getDescriptionOfDamage());
        mapToSend.put("IncidentDate", arguments.getIncidentDate());

        if (!TextUtils.isEmpty(arguments.getIncidentDate()))
            consumerServiceRequestDetails.put("lossDateTime", arguments.getIncidentDate());
        // damageId is added only when the damage name is non-empty, and deviceSwitchOn is sent as
        // the boolean from isDeviceOn only when its text form is non-empty.
        if (!TextUtils.isEmpty(arguments.getDamage()))
            consumerServiceRequestDetails.put("damageId", arguments.getDamageId());
        if (!TextUtils.isEmpty(arguments.getDescriptionOfDamage()))
            consumerServiceRequestDetails.put("descriptionOfLoss", arguments.getDescriptionOfDamage());
        if (!TextUtils.isEmpty(arguments.getPlaceOfDamage()))
            consumerServiceRequestDetails.put("placeOfDamage", arguments.getPlaceOfDamage());
        if (!TextUtils.isEmpty(arguments.getPlaceOfDevice()))
            consumerServiceRequestDetails.put("placeOfDevice", arguments.getPlaceOfDevice());
        if (!TextUtils.isEmpty(arguments.getDeviceSwitchOn()))
            consumerServiceRequestDetails.put("deviceSwitchOn", arguments.isDeviceOn());
        // The voice description is sent as a file path, not as audio content.
        if (arguments.getDescriptionVoice() != null)
            consumerServiceRequestDetails.put("DescriptionRecording", arguments.getDescriptionVoice().getFilePath());

        mapToSend.put("SoldPlanID", arguments.getSoldPlanID());
        mapToSend.put("consumerServiceRequestDetails", consumerServiceRequestDetails);

        // Unlike the document and damage-type loads, this call also passes the subscriptions to
        // RequestBuilder.
        subscriptions.add(RequestBuilder.build("raiseClaimRequest",
                dataSource.raiseClaimRequest(mapToSend), repository, this, subscriptions));
    }


    /**
     * The second argument is sent as SoldPlanID, and fetchPlanSpecificData asks for damage types
     * tied to that plan.
     */
    public void loadDamageTypes(int cId, int productId) {
        Logger.d("getDamageTypes called");
        view.showProgress();

        HashMap<String, Object> mapToSend = new HashMap<>();
        mapToSend.put("ConsumerID", cId);
        mapToSend.put("SoldPlanID", productId);
        mapToSend.put("fetchPlanSpecificData", Boolean.TRUE);

        subscriptions.add(RequestBuilder.build("getDamageTypes",
                dataSource.getDamageTypes(mapToSend), repository, this));
    }

    /**
     * Sends only AlternateMobileNo inside updateObj, so no other profile field is included in the
     * update.
     */
    public void updateAlternateMobileNumber(int cId, String altMobile) {
        Logger.d("updateAlternateMobileNumber called");
        view.showMessage(context.getString(R.string.serv_processing));

        HashMap<String, Object> mapToSend = new HashMap<>();
        mapToSend.put("ConsumerID", cId);

        HashMap<String, Object> updateObj = new HashMap<>();
        updateObj.put("AlternateMobileNo", altMobile);
        mapToSend.put("updateObj", updateObj);

        subscriptions.add(RequestBuilder.build("updateConsumerProfile",
                dataSource.updateConsumerProfile(mapToSend), repository, this, subscriptions));

    }

    /**
     * On data, stores the returned alternate number in Hawk under "ConsumerAltMobile", pushes the
     * consumer to the analytics profile and tells the view to proceed; a response without data
     * shows the generic error instead.
     */
    private void handleConsumerProfileUpdate(AlrelioResponse<Consumer> response) {
        if (response.getData() != null) {
            Hawk.put("ConsumerAltMobile",
                    response.getData().getAlternateMobileNo());
            cleverTapTracker.pushProfile(response.getData());
            view.proceedWithClaim();
        } else {
            view.showError(context.getString(R.string.serv_something_went_wrong), true);
        }
    }

}
