/*
 * Callback with two no-argument hooks for accepting and declining a prompt.
 */
package alrelio.android.consumer.diagnosis;

public interface PromptCallback {
  void onAccept();

  void onDecline();
}
