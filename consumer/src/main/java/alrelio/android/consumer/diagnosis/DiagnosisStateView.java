/*
 * Contract for a view that shows start, stop and reset states and reports whether it is ready.
 */
package alrelio.android.consumer.diagnosis;

public interface DiagnosisStateView {
    void showStart();

    boolean isReady();

    void showStop();

    void showReset();
}
