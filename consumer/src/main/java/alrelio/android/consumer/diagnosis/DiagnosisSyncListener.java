/*
 * Callback for sync completion and for toggling a syncing indicator.
 */
package alrelio.android.consumer.diagnosis;

public interface DiagnosisSyncListener {
    void onSyncComplete();

    void setSyncing(boolean isSyncing);
}
