/*
 * Callback for a network status change; no details are passed.
 */
package alrelio.android.consumer.common;

public interface NetworkChangeListener {
    void onNetworkStatusChanged();
}
