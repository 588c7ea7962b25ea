package alrelio.android.consumer.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

/**
 * A prompted "Initiate diagnosis" push opens the diagnosis sheet with the tests it names.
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
}
