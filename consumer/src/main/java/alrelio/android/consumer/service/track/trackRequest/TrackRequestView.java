package alrelio.android.consumer.service.track.trackRequest;

import java.util.ArrayList;
import java.util.List;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.CheckEligibility;
import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.service.models.track.TrackLogs;
import alrelio.android.consumer.service.models.track.TrackRequestResponse;
import alrelio.android.consumer.service.track.trackRequest.adapter.TrackItem;

/**
 * Screen contract the presenter drives. setStatus, reset and refresh, which the presenter also
 * calls, come from SessionCallback.
 */
public interface TrackRequestView extends SessionCallback<TrackRequestPresenterBase> {
    void showRefreshing();

    void hideRefreshing();

    void showTrackRequest(TrackRequestResponse response);

    void showTrackTimeline(List<TrackItem> timeline);

    /**
     * selectedPosition indexes into trackItems and marks the active step.
     */
    void showTrackBoxes(List<TrackItem> trackItems, int selectedPosition);

    void showTrackDetails(TrackRequestResponse response, ArrayList<TrackLogs> logs, int selectedPosition);

    void reloadTrackDetails();

    void showServiceModes(ServiceModesResponse serviceModes);

    void showConsumerProduct(ConsumerProduct consumerProduct);

    void showReferenceId();

    void openHome();

    void showEligibility(CheckEligibility data, boolean isWithinVicinity);

    /**
     * The presenter passes true when a log before the active group shows the amount breakdown; the
     * view then reloads the track instead of completing the BER request when the invoice returns.
     */
    void setDropOffConfirmed(boolean dropOffConfirmed);

    void showConsumerAddress(ConsumerAddress consumerAddress);
}
