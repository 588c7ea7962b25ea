package alrelio.android.consumer.localNotification;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Date;

import alrelio.android.consumer.R;
import alrelio.android.consumer.localNotification.models.LocalNotificationForService;
import alrelio.android.consumer.util.DateUtils;

import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

/**
 * Static helpers, so no instance is needed to call them. A scheduled request gets a reminder that
 * LocalNotificationReceiver posts at the start of its slot; the request id keys both the alarm and
 * the notification, so cancelling with that id removes either.
 */
public class NotificationScheduler {

    public static void scheduleNotification(Context context, ConsumerServiceRequest serviceRequest) {
        Date fireAt = DateUtils.parseDate(serviceRequest.getScheduledDateTime(), context);
        if (fireAt == null) {
            return;
        }
        LocalNotificationForService notification = new LocalNotificationForService();
        notification.setNotificationID(serviceRequest.getConsumerServiceRequestID());
        notification.setConsumerProductID(serviceRequest.getConsumerProductID());
        notification.setTitle(context.getString(R.string.serv_app_name));
        notification.setScheduleFromDateTimeUTC(serviceRequest.getScheduledDateTime());
        notification.setScheduleFromTime(serviceRequest.getScheduledFromTime());
        notification.setScheduleToTime(serviceRequest.getScheduledToTime());
        notification.setDisplayText("Your service is scheduled for "
                + DateUtils.formatDate(serviceRequest.getScheduledDateTime(), "dd MMM yyyy, hh:mm a", context));
        notification.setFireTime(fireAt.getTime());
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, notification.getFireTime(),
                createPendingIntent(context, notification.getNotificationID(), notification));
    }

    public static void cancelNotification(Context context, int consumerServiceRequestID) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(createPendingIntent(context, consumerServiceRequestID, null));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(consumerServiceRequestID);
    }

    private static PendingIntent createPendingIntent(Context context, int id, LocalNotificationForService notification) {
        Intent intent = new Intent(context, LocalNotificationReceiver.class);
        // Wrapped in a Bundle, which the system passes on unread; it can't read the app's own class.
        Bundle extras = new Bundle();
        extras.putParcelable("notification", notification);
        intent.putExtra("notification", extras);
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
