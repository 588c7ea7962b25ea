/*
 * Callback with one no-argument hook that signals a finished retry.
 */
package alrelio.android.consumer.diagnosis;

public interface RetryCallback {
  void onFinished();
}
