package alrelio.android.consumer.localNotification;

import android.content.Context;

import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;

/**
 * Static helpers, so no instance is needed to call them.
 */
public class NotificationScheduler {

    public static void scheduleNotification(Context context, ConsumerServiceRequest serviceRequest) {

    }

    public static void cancelNotification(Context context, int consumerProductID) {
    }
}
