/*
 * Declares a single no-argument hook, onCallback, for implementers to run when notified.
 */
package alrelio.android.consumer.diagnosis;

public interface DiagnosisCallback {
    void onCallback();
}
