package alrelio.android.consumer.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

/**
 * Only passes the tag and the intent action, which may be null, to Logger.i.
 */
public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("AlarmReceiver", intent.getAction());
    }
}
