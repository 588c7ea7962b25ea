package com.zennolor.tracker.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennolor.tracker.R;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.PreferenceHelper;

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

import stubs.trackerserver.TrackerServer;

/**
 * The profile: a changed name is sent to the server when the form is updated.
 */
@RunWith(RobolectricTestRunner.class)
public class UserProfileTest {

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
    public void changedNameReachesTheServer() throws Exception {
        JsonObject signedUp = call("POST", "userRegisteration", null,
                "{\"emailId\":\"tia@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Tia\",\"lastName\":\"Rao\",\"isSubscribeAdmin\":\"0\",\"isSubscribeCommercial\":\"0\",\"phoneNumber\":\"9876543210\",\"countryCode\":\"+91\",\"country\":\"India\"}")
                .getAsJsonObject("data");
        String sessionKey = signedUp.get("sessionKey").getAsString();
        PreferenceHelper.setPreference("sessionKey", sessionKey);
        PreferenceHelper.setPreference("is_login", true);
        UserModel user = new Gson().fromJson(signedUp, UserModel.class);

        // The screen binds the BLE service; its binder is handed over without starting the radio.
        BleService service = Robolectric.buildService(BleService.class).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BleService.class), service.onBind(new Intent()));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        intent.putExtra("TrackerModels", user);
        Activity screen = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        EditText name = screen.findViewById(R.id.user_profile_editText_firstName);
        await(() -> "Tia".contentEquals(name.getText()));

        screen.findViewById(R.id.edit).performClick();
        name.setText("Tina");
        screen.findViewById(R.id.user_profile_button_update).performClick();
        await(() -> {
            try {
                return "Tina".equals(call("GET", "userProfile", sessionKey, null).getAsJsonObject("data").get("firstName").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
    }
}
