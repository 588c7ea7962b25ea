package alrelio.android.consumer.common;

import static alrelio.android.consumer.TestBackEnd.assertPosted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import alrelio.android.consumer.localNotification.LocalNotificationReceiver;
import alrelio.android.consumer.localNotification.NotificationScheduler;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import alrelio.android.consumer.util.DateUtils2;

/**
 * A scheduled service request sets an alarm for its slot; when the alarm fires, the reminder is
 * posted on the app's notification channel and opens the request's tracking screen. Cancelling the
 * request removes the alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {

    @Test
    public void scheduledRequestReminderFiresAndCancels() {
        Context context = RuntimeEnvironment.getApplication();
        long slotStart = System.currentTimeMillis() + 3_600_000L;
        ConsumerServiceRequest request = new ConsumerServiceRequest();
        request.setConsumerServiceRequestID(77);
        request.setConsumerProductID(5);
        request.setScheduledDateTime(new SimpleDateFormat(DateUtils2.ISO_FORMAT, Locale.ENGLISH).format(new Date(slotStart)));

        NotificationScheduler.scheduleNotification(context, request);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("no alarm was set", alarm);
        assertEquals(slotStart, alarm.triggerAtTime);

        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new LocalNotificationReceiver().onReceive(context, fired);
        assertPosted(77, TrackRequestActivity.class);

        NotificationScheduler.cancelNotification(context, 77);
        assertNull(alarms.peekNextScheduledAlarm());
        assertNull(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(77));
    }
}
