package alrelio.android.consumer.localNotification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.logger.Logger;

/**
 * Each broadcast is only logged and the notification manager is looked up. Nothing is posted.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
    private Context context;

    private void loadNotificationManager() {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override public void onReceive(Context context, Intent intent) {
        Logger.d((Object) "LocalNotificationReceiver onReceive");
        // The field must be set first, because loadNotificationManager reads it.
        this.context = context;
        loadNotificationManager();
    }
}
