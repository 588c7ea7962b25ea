package alrelio.android.consumer.diagnosis;

/**
 * Listener with one method and no arguments; the event carries no payload.
 */
public interface DiagnosisListener {
    void onListenerEvent();
}
