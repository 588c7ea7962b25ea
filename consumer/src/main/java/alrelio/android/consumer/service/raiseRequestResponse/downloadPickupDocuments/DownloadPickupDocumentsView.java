/*
 * Callbacks the presenter uses to hand over loaded logistics details and to confirm the logistics
 * documents were sent, on top of the session callbacks.
 */
package alrelio.android.consumer.service.raiseRequestResponse.downloadPickupDocuments;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.service.models.serviceRequests.PickupDropLogisticsDetails;

public interface DownloadPickupDocumentsView extends SessionCallback<DownloadPickupBasePresenter> {
    void showPickupDropLogisticsDetails(PickupDropLogisticsDetails pickupDropLogisticsDetails);

    void onLogisticsDocsSent();
}
