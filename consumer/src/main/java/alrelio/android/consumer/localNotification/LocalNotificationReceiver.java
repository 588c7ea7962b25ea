/*
 * Turns a broadcast carrying a service reminder into a posted notification. onReceive keeps the
 * context, unwraps the reminder from the bundle extra, and passes it to loadNotificationManager,
 * which builds the notification and its tap intent. The reminder's id serves as both the pending
 * intent request code and the notification id.
 */
package alrelio.android.consumer.localNotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.orhanobut.logger.Logger;

import app.injection.DrawableIds;

import alrelio.android.consumer.localNotification.models.LocalNotificationForService;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;

/**
 * Posts the reminder that NotificationScheduler set for a service request; tapping it opens the
 * request's tracking screen.
 */
public class LocalNotificationReceiver extends BroadcastReceiver {
    private Context context;

    private void loadNotificationManager(LocalNotificationForService notification) {
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // NEW_TASK is needed to start an activity from a non-activity context, and CLEAR_TASK
        // clears any existing task first.
        Intent trackIntent = TrackRequestActivity.createIntent(context, notification.getNotificationID(),
                notification.getConsumerProductID(), "LocalNotification",
                Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "alrelio_general");
        builder.setSmallIcon(DrawableIds.serv_ic_small_icon);
        builder.setContentTitle(notification.getTitle());
        builder.setContentText(notification.getDisplayText());
        builder.setAutoCancel(true);
        // FLAG_ONE_SHOT lets the tap intent be sent only once.
        builder.setContentIntent(PendingIntent.getActivity(context, notification.getNotificationID(), trackIntent, PendingIntent.FLAG_ONE_SHOT));
        // If the system returns no notification manager, nothing is posted.
        if (mNotificationManager != null) {
            mNotificationManager.notify(notification.getNotificationID(), builder.build());
        }
    }

    @Override public void onReceive(Context context, Intent intent) {
        Logger.d((Object) "LocalNotificationReceiver onReceive");
        // The field must be set first, because loadNotificationManager reads it.
        this.context = context;
        // A missing bundle or a missing reminder inside it leaves notification null, so nothing is
        // posted.
        Bundle extras = intent.getBundleExtra("notification");
        LocalNotificationForService notification = extras != null ? extras.getParcelable("notification") : null;
        if (notification != null) {
            loadNotificationManager(notification);
        }
    }
}
