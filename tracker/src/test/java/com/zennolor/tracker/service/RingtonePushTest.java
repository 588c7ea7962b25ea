package com.zennolor.tracker.service;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.google.firebase.messaging.RemoteMessage;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.data.services.impl.DownloadRingtoneIntentService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A pushed ringtone: the new-ringtone push starts the download service, which fetches the
 * ringtones from the server and unpacks them into the ringtone folder.
 */
@RunWith(RobolectricTestRunner.class)
public class RingtonePushTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void pushedRingtoneArrives() throws Exception {
        backEnd.signUp("{\"emailId\":\"rin@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Rin\"}");
        Map<String, String> data = new HashMap<>();
        data.put("title", "New ringtone");
        data.put("body", "{\"notificationType\":4,\"timestamp\":" + System.currentTimeMillis() + "}");
        Robolectric.buildService(MyfirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("server", data));

        Application app = RuntimeEnvironment.getApplication();
        // Log calls start LoggingService too; the download service is among the started ones.
        Intent download = shadowOf(app).getNextStartedService();
        while (!DownloadRingtoneIntentService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        Robolectric.buildIntentService(DownloadRingtoneIntentService.class, download).handleIntent();
        File folder = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "ringtone");
        await(() -> new File(folder, "Beep.mp3").isFile() && !new File(folder, "ringTone.zip").exists());
    }
}
