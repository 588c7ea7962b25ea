package alrelio.android.consumer.diagnosis.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for HEADSET_PLUG while the "earphone plugged in" dialog is up: once the earphone is
 * removed (state 0), the listener closes the dialog so the speaker test can go on.
 */
public class EarphonePluggedReceiver extends BroadcastReceiver {

    public interface Listener {
        void dismissDialogs();
    }

    private final Listener listener;

    public EarphonePluggedReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.getIntExtra("state", -1) == 0) {
            listener.dismissDialogs();
        }
    }
}
