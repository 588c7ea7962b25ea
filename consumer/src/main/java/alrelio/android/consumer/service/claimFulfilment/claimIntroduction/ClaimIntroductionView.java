/*
 * Marker type for the claim introduction screen that adds nothing to SessionCallback.
 */
package alrelio.android.consumer.service.claimFulfilment.claimIntroduction;

import app.session.presenter.SessionCallback;

public interface ClaimIntroductionView extends SessionCallback {
}
