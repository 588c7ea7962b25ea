package com.zennolor.tracker.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennolor.tracker.R;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.views.activities.ShareTrackerActivity;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.trackerserver.TrackerServer;

/**
 * Sharing: the owner shares a tracker with another user's e-mail, and the server holds the share.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTrackerTest {

    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TrackerServer.start(0);
        System.setProperty("tracker.api.base.url", server.baseUrl() + "api/");
        System.setProperty("tracker.node.base.url", server.baseUrl() + "node/");
        System.setProperty("tracker.store.base.url", server.baseUrl() + "store/");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private JsonObject call(String method, String path, String sessionKey, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Content-Type", "application/json");
        if (sessionKey != null) {
            c.setRequestProperty("sessionKey", sessionKey);
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    @Test
    public void trackerSharedWithAnotherUser() throws Exception {
        String owner = call("POST", "userRegisteration", null,
                "{\"emailId\":\"own@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Own\"}")
                .getAsJsonObject("data").get("sessionKey").getAsString();
        call("POST", "userRegisteration", null,
                "{\"emailId\":\"pal@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Pal\"}");
        call("POST", "tracker", owner, "{\"UUID\":\"0123456789ABCDEF01\",\"trackerName\":\"Keys\"}");
        PreferenceHelper.setPreference("sessionKey", owner);
        PreferenceHelper.setPreference("is_login", true);

        // The screen binds the running BLE service.
        BleService service = Robolectric.buildService(BleService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BleService.class), service.onBind(new Intent()));

        TrackerModel tracker = new TrackerModel();
        tracker.setUUID("0123456789ABCDEF01");
        tracker.setTrackerName("Keys");
        tracker.setTrackerType("01");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareTrackerActivity.class);
        intent.putExtra("TrackerModel", tracker);
        Activity screen = Robolectric.buildActivity(ShareTrackerActivity.class, intent).setup().get();
        screen.findViewById(R.id.share_tracker_btn_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mTxtAutocompleteEmail)).setText("pal@tracker.example");
        dialog.findViewById(R.id.dialog_password_button_ok).performClick();

        // A second share of the same tracker with the same user is refused: the first one is held.
        await(() -> {
            try {
                return call("PUT", "shareTracker", owner, "{\"UUID\":\"0123456789ABCDEF01\",\"userName\":\"pal@tracker.example\"}")
                        .get("errMessage").getAsString().contains("already shared");
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(1, call("GET", "tracker", owner, null).getAsJsonArray("items").size());
    }
}
