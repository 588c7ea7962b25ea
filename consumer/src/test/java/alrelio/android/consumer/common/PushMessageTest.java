package alrelio.android.consumer.common;

import static alrelio.android.consumer.TestBackEnd.assertPosted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import alrelio.android.consumer.android.fcm.MyFirebaseMessagingService;
import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;
import app.preferences.AppPreferences;

/**
 * A prompted "Initiate diagnosis" push opens the diagnosis sheet with the tests it names; a push
 * about a request is posted on the app's notification channel and opens the request's tracking;
 * a data push without a message posts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void diagnosisPushOpensTheBottomSheet() {
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("message", "{\"NotificationType\":\"Initiate diagnosis\","
                + "\"Parameters\":{\"prompt\":true,\"CustomDiagnosis\":[\"HARDWARE\"]}}");

        service.onMessageReceived(new RemoteMessage("backend", data));

        Intent sheet = shadowOf(app).getNextStartedActivity();
        assertEquals(BottomSheetActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals(Collections.singletonList("HARDWARE"), sheet.getStringArrayListExtra("selected_diagnosis_array"));
        assertEquals(2, sheet.getIntExtra("diagnosisType", 0));
    }

    @Test
    public void requestPushIsPostedOnTheAppsChannel() {
        Application app = RuntimeEnvironment.getApplication();
        new AppPreferences(app).putInt("ConsumerID", 41);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("message", "{\"NotificationType\":\"Request scheduled\",\"Notification\":\"Your repair is booked\","
                + "\"Parameters\":{\"ConsumerServiceRequestID\":88,\"ConsumerProductID\":9}}");

        service.onMessageReceived(new RemoteMessage("backend", data));

        assertPosted(0, TrackRequestActivity.class);
    }

    @Test
    public void pushWithoutAMessagePostsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onMessageReceived(new RemoteMessage("backend", Collections.singletonMap("title", "Hello")));

        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}
