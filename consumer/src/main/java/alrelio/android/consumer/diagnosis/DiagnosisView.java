/*
 * Marker view interface that only extends SessionCallback and declares no methods of its own.
 */
package alrelio.android.consumer.diagnosis;

import app.session.presenter.SessionCallback;

public interface DiagnosisView extends SessionCallback {
}
