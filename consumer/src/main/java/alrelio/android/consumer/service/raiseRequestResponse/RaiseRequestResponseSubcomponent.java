/*
 * Session callback type whose presenter is RaiseRequestResponseBasePresenter; it declares no
 * members of its own.
 */
package alrelio.android.consumer.service.raiseRequestResponse;

import app.session.presenter.SessionCallback;

public interface RaiseRequestResponseSubcomponent extends SessionCallback<RaiseRequestResponseBasePresenter> {
}
