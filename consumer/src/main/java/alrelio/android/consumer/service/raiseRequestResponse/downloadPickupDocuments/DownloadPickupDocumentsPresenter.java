/*
 * Loads pickup and drop logistics details for a service request and emails its logistics
 * documents, reporting results to the view. Both request methods call view.refresh, put the
 * request into a map and pass the data source call to RequestBuilder under an action name;
 * onSuccess, onFailure and onError later switch on that same name.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import android.content.Context;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DownloadPickupDocumentsPresenter extends DownloadPickupBasePresenter {

    /**
     * The session given to the constructor, cast to the view; a session that is not a
     * DownloadPickupDocumentsView makes the constructor throw ClassCastException.
     */
    private final DownloadPickupDocumentsView view;

    DownloadPickupDocumentsPresenter(ConsumerDataSource dataSource, DocsBasePresenter apiHelper, SessionCallback session, Context context) {
        super(dataSource, apiHelper, session, context);
        this.view = ((DownloadPickupDocumentsView) session);
    }

    @Override
    public void onSuccess(String action, AlrelioResponse response, HashMap<String, Object> request) {
        // reset runs before the switch, so even an action name matching neither case resets the
        // view.
        if (view == null) return;
        view.reset();
        switch (action) {
            case "getPickupDropLogisticsDetails":
                view.showPickupDropLogisticsDetails((PickupDropLogisticsDetails) response.getData());
                break;
            case "sendLogisticsDocs":
                view.onLogisticsDocsSent();
                break;
        }
    }


    @Override
    public void onFailure(String action, AlrelioResponse response, HashMap<String, Object> request) {
        if (view == null) return;
        view.reset();
        // A details failure shows a fixed localized message, while a send failure shows the
        // message carried in the response.
        switch (action) {
            case "getPickupDropLogisticsDetails":
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
            case "sendLogisticsDocs":
                view.setStatus(response.getMsg(), true);
                break;
        }

    }


    @Override
    public void onError(String action, Throwable throwable, HashMap<String, Object> request) {
        // The superclass handling runs first; the view then gets the generic error status for
        // every action.
        super.onError(action, throwable, request);
        if (view != null)
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }


    void getPickupDropLogisticsDetails(int serviceRequestID) {
        Logger.d("getPickupDropLogisticsDetails called");
        view.refresh();
        HashMap<String, Object> request = new HashMap<>();
        request.put("ConsumerServiceRequestID", serviceRequestID);
        // Example: serviceRequestID 42 sends {ConsumerServiceRequestID=42}; the action name must
        // match the case in onSuccess and onFailure, and the result of build is added to
        // subscriptions.
        subscriptions.add(RequestBuilder.build("getPickupDropLogisticsDetails", dataSource.getPickupDropLogisticsDetails(request), configRepository, this, subscriptions));
    }

    void sendLogisticsDocs(int mServiceRequestId, String email) {
        Logger.d("sendEmail called");
        view.refresh();
        HashMap<String,Object> request = new HashMap<>();
        request.put("ConsumerServiceRequestID",mServiceRequestId);
        request.put("EmailID",email);
        subscriptions.add(RequestBuilder.build("sendLogisticsDocs",dataSource.sendLogisticsDoc(request),configRepository,this,subscriptions));
    }
}
