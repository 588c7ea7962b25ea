/*
 * Callbacks the track-details presenter calls to show request details, report a cancellation, and
 * close the email dialog.
 */
package alrelio.android.consumer.service.track.trackDetails;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.service.models.track.RequestDetails;

public interface TrackDetailsView extends SessionCallback<TrackDetailsPresenterBase> {

    void showRequestDetails(RequestDetails requestDetails);

    void onRequestCancelled();

    void dismissEmailDialog();
}
