/*
 * Callback with two no-argument hooks, one for confirming, one for cancelling.
 */
package alrelio.android.consumer.diagnosis;

public interface ConfirmationCallback {
  void onConfirm();
  void onCancel();
}
