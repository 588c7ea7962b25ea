/*
 * Single callback signalling that a scan has completed.
 */
package alrelio.android.consumer.diagnosis;

public interface ScanListener {
    void onScanComplete();
}
