/*
 * Drives the track-details screen. It starts network calls for request details, cancellation and
 * emailing logistics documents, and applies their outcome to a TrackDetailsView. RequestBuilder
 * builds each call with a string tag and this presenter as the callback, and the resulting
 * subscription is added to the inherited subscriptions. Results come back through onSuccess,
 * onFailure or onError. These switch on that tag, reset the view, and show data or a status
 * message.
 */
package alrelio.android.consumer.service.track.trackDetails;

import android.content.Context;
import android.os.AsyncTask;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.localNotification.NotificationScheduler;
import alrelio.android.consumer.service.models.track.RequestDetails;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class TrackDetailsPresenter extends TrackDetailsPresenterBase {

    private final TrackDetailsView view;
    private final Context appContext;

    TrackDetailsPresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback view, Context context, CleverTapTracker appInfo) {
        super(dataSource, configRepository, view, context, appInfo);
        // The cast throws ClassCastException if the supplied SessionCallback is not a
        // TrackDetailsView.
        this.view = (TrackDetailsView) view;
        this.appContext = context;
    }

    /**
     * Sends a Track Menu analytics event with the request id and Type set to Cancel.
     */
    void trackCancelClick(int id) {

        HashMap<String, Object> props = new HashMap<>();
        props.put("RequestID", id);
        props.put("Type", "Cancel");

        appInfo.pushEvent("Track Menu", props, false);
    }

    public void fetchRequestDetails(int requestID) {

        // refresh is called before the request is built, and every callback path below calls reset
        // to pair with it.
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestID);
        subscriptions.add(
                RequestBuilder.build(
                        "getRequestDetails", dataSource.getRequestDetails(params), configRepository, this, subscriptions));
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> params) {
        // The superclass handles the error first. The view then gets the generic message, flagged
        // true, whatever the tag.
        super.onError(tag, e, params);

        if (view != null) {
            view.reset();
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }


    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> params) {

        if (view == null) {
            return;
        }

        view.reset();
        // In this string switch, the default label is listed first but runs only when no case
        // matches. A null tag would throw NullPointerException.
        switch (tag) {
            default:

                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
            // Only for the email request is the server's own message shown; every other failing
            // tag shows the generic text.
            case "sendLogisticsDocs":
                view.setStatus(response.getMsg(), true);
                break;
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> params) {

        if (view == null) {
            return;
        }

        view.reset();

        switch (tag) {
            default:
                break;
            case "getRequestDetails":

                view.showRequestDetails((RequestDetails) response.getData());
                break;
            case "sendLogisticsDocs":
                view.setStatus(response.getMsg(), false);
                view.dismissEmailDialog();
                break;
            case "cancelRepairRequest":
                // Cancelling the scheduled local notification is moved off the calling thread with
                // AsyncTask.execute, so it can finish after the view has been updated.
                AsyncTask.execute(() -> cancelNotification(params));
                // Only the product-status update depends on isSuccess; the message and
                // onRequestCancelled below follow either way.
                if (response.isSuccess()) {
                    // This unboxes the Integer put by cancelRepairRequest; a missing key would
                    // throw NullPointerException here.
                    int ConsumerProductID = (int) params.get("ConsumerProductID");
                    dataSource.updateProductStatus(0, ConsumerProductID);
                }

                view.setStatus(context.getString(R.string.serv_service_cancelled_successfully), false);
                view.onRequestCancelled();
                break;
        }
    }

    public void cancelRepairRequest(int id, String remarks, int consumerProductID) {
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", id);
        params.put("Remarks", remarks);

        // passed through to the success callback
        HashMap<String, Object> additionalParams = new HashMap<>();
        // params goes to the server, so this separate map carries the ids that onSuccess and
        // cancelNotification read back.
        additionalParams.put("ConsumerServiceRequestID", id);
        additionalParams.put("ConsumerProductID", consumerProductID);

        subscriptions.add(RequestBuilder.build(
                "cancelRepairRequest", dataSource.cancelRepairRequest(params), configRepository, this, additionalParams, subscriptions));
    }

    public void sendLogisticsDocs(int requestID, String email) {

        Logger.d((Object) "sendEmail called");
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerServiceRequestID", requestID);
        params.put("EmailID", email);
        subscriptions.add(
                RequestBuilder.build(
                        "sendLogisticsDocs", dataSource.sendLogisticsDoc(params), configRepository, this, subscriptions));
    }

    private void cancelNotification(HashMap params) {
        // Runs on a background thread and expects an Integer under ConsumerServiceRequestID.
        int id = (int) params.get("ConsumerServiceRequestID");
        NotificationScheduler.cancelNotification(appContext, id);
    }
}
