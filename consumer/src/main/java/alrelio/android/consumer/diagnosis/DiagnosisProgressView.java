/*
 * Contract for a view that switches between a loading state and its content.
 */
package alrelio.android.consumer.diagnosis;

public interface DiagnosisProgressView {
    void showLoading();

    void showContent();
}
