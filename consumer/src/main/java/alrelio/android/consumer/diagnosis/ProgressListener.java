/*
 * Progress callback that passes a success flag and an int named fail.
 */
package alrelio.android.consumer.diagnosis;

public interface ProgressListener {
    void onProgress(boolean isSuccess, int fail);
}
