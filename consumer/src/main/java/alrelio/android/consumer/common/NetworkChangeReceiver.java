/*
 * Forwards each broadcast it receives to one optional listener, ignoring the intent's contents.
 */
package alrelio.android.consumer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {
    private NetworkChangeListener listener;

    /**
     * Replaces any earlier listener. Passing null stops forwarding.
     */
    public void setListener(NetworkChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (listener != null) {
            listener.onNetworkStatusChanged();
        }
    }
}
