/*
 * Single callback signalling that a QR diagnosis has finished.
 */
package alrelio.android.consumer.diagnosis;

public interface QrDiagnosisListener {
    void onFinished();
}
