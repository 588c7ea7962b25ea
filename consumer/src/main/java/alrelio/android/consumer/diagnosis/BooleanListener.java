/*
 * Callback interface that reports a new boolean value to its listener.
 */
package alrelio.android.consumer.diagnosis;

public interface BooleanListener {
    void onValueChanged(boolean isChecked);
}
