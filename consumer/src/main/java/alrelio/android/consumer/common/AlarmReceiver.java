package alrelio.android.consumer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import c.f.b.e_2;

/**
 * Only passes the tag and the intent action, which may be null, to e_2.c.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        e_2.c("AlarmReceiver", intent.getAction());
    }
}
