/*
 * Lifecycle callbacks for a flow that can be started, stopped and reset.
 */
package alrelio.android.consumer.diagnosis;

public interface DiagnosisFlow {
    void onStart();

    void onStop();

    void onReset();
}
