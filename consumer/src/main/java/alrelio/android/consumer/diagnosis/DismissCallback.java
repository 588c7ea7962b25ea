/*
 * Callback with one no-argument hook that reports a dismissal.
 */
package alrelio.android.consumer.diagnosis;

public interface DismissCallback {
  void onDismiss();
}
