/*
 * Callback with one no-argument hook that signals completion.
 */
package alrelio.android.consumer.diagnosis;

public interface ResultCallback {
  void onComplete();
}
