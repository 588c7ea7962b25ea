/*
 * Deletes a service, product or user document through the data source and, when onSuccess is
 * called, records an analytics event and tells the view to finish. Each delete method puts the
 * document id in a request map and the type and rank in a side map. It then passes both maps, an
 * api name and this presenter to RequestBuilder. onSuccess picks its path by api name, and every
 * path ends in finishDelete, which logs through appInfo and then calls
 * DocumentView.finishWithDeleteResult.
 */
package alrelio.android.consumer.common.ImageUtility;

import android.content.Context;

import java.util.HashMap;

import app.session.presenter.SessionCallback;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DocumentPresenter extends BaseImageUtilityCallback {

    /**
     * The same object as the listener given to the super constructor, kept under its DocumentView
     * type so finishDelete can reach finishWithDeleteResult.
     */
    private final DocumentView view;

    /**
     * Package-private, so only code in this package, such as DocumentPresenterFactory, can build
     * one.
     */
    DocumentPresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback listener, Context context, CleverTapTracker appInfo) {
        super(dataSource, configRepository, listener, context, appInfo);
        // The listener must also implement DocumentView, or this cast throws ClassCastException
        // during construction.
        this.view = (DocumentView) listener;
    }

    /**
     * The data map carries DocumentType and DocumentRank through the request, so onSuccess can log
     * them.
     */
    void deleteServiceDocument(int documentID, String documentType, int documentRank) {
        // The id key differs for each document kind, so each delete method builds its own request
        // map.
        HashMap<String, Integer> params = new HashMap<>();
        params.put("ConsumerServiceRequestDocumentID", documentID);
        HashMap<String, Object> data = new HashMap<>();
        data.put("DocumentType", documentType);
        data.put("DocumentRank", documentRank);
        // The api name passed here is the string onSuccess compares against; since it is not
        // "deleteUserDoc", a service delete skips the event-bus post.
        subscriptions.add(RequestBuilder.build("deleteServiceDoc", dataSource.deleteServiceDoc(params), configRepository, this, data));
    }

    public void deleteProductDocument(int documentID, String documentType, int documentRank) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductDocumentID", documentID);
        HashMap<String, Object> data = new HashMap<>();
        data.put("DocumentType", documentType);
        data.put("DocumentRank", documentRank);
        subscriptions.add(RequestBuilder.build("deleteProductDoc", dataSource.deleteProductDoc(params), configRepository, this, data));
    }

    public void deleteUserDocument(int documentID, String documentType, int documentRank) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("UserDocumentID", documentID);
        HashMap<String, Object> data = new HashMap<>();
        data.put("DocumentType", documentType);
        data.put("DocumentRank", documentRank);
        // This "deleteUserDoc" string must match the one tested in onSuccess; if only one of them
        // is changed, user deletes stop posting on RxEventBus.
        subscriptions.add(RequestBuilder.build("deleteUserDoc", dataSource.deleteUserDoc(params), configRepository, this, data));
    }

    @Override
    public void onSuccess(String api, AlrelioResponse response, HashMap<String, Object> params) {
        // Only deleteUserDoc posts the server message on the event bus first. Every other api goes
        // straight to finishDelete. A null api throws.
        if (api.equals("deleteUserDoc")) {
            // A rank put by a delete method, say 2, is unboxed and logged as 2; a map without
            // DocumentRank gives -1 instead.
            onDeleteResponse(response,
                    (String) params.get("DocumentType"),
                    params.containsKey("DocumentRank") ? (int) params.get("DocumentRank") : -1);
        } else {
            finishDelete((String) params.get("DocumentType"),
                    params.containsKey("DocumentRank") ? (int) params.get("DocumentRank") : -1);
        }

    }

    /**
     * Failures are ignored, so the view is not refreshed after a failed delete.
     */
    @Override
    public void onFailure(String api, AlrelioResponse response, HashMap<String, Object> params) {

    }

    /**
     * Every delete kind logs the same event name with Type "Delete", so the event tells the kinds
     * apart only by DocumentType and DocumentRank.
     */
    private void logDocumentUpdate(String documentType, int documentRank) {
        HashMap<String, Object> attributes = new HashMap<>();
        // A null documentType is passed through DefaultValue with "" as the fallback.
        attributes.put("DocumentType", DefaultValue.of(documentType, "").get());
        attributes.put("DocumentRank", documentRank);
        attributes.put("Type", "Delete");
        appInfo.pushEvent("Update Documents", attributes, false);
    }

    /**
     * Logs first, then asks the view to reload.
     */
    public void finishDelete(String documentType, int documentRank) {
        logDocumentUpdate(documentType, documentRank);
        view.finishWithDeleteResult();
    }

    private void onDeleteResponse(AlrelioResponse response, String documentType, int documentRank) {
        // The message is posted before finishDelete, so bus subscribers receive it before the view
        // is told to finish; a null response throws here before anything is logged.
        RxEventBus.post("updatedDocument", response.getMsg());
        finishDelete(documentType, documentRank);
    }
}
