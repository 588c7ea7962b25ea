/*
 * Callback a field calls when its value changes, such as on each text edit.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo.core;

public interface ChangeListener {
  void onValueChanged();
}
