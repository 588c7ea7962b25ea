package com.zennolor.tracker.Setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennolor.tracker.R;
import com.zennolor.tracker.data.model.SleepTimeModel;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.PreferenceHelper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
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
 * Sleep time: the saved schedule is shown, two days are picked and the update is stored on the
 * server and handed back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimeTest {

    private TrackerServer server;

    @Before
    public void startServer() throws Exception {
        server = TrackerServer.start(0);
        System.setProperty("tracker.api.base.url", server.baseUrl() + "api/");
        System.setProperty("tracker.node.base.url", server.baseUrl() + "node/");
        System.setProperty("tracker.store.base.url", server.baseUrl() + "store/");
        // SleepTimeManager is a process-wide singleton: start from a fresh one bound to this server
        Field instance = SleepTimeManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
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
    public void pickedDaysAreSavedAndReturned() throws Exception {
        String sessionKey = call("POST", "userRegisteration", null,
                "{\"emailId\":\"sam@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Sam\"}")
                .getAsJsonObject("data").get("sessionKey").getAsString();
        PreferenceHelper.setPreference("sessionKey", sessionKey);
        PreferenceHelper.setPreference("is_login", true);
        call("PUT", "dnd", sessionKey, "{\"isDnd\":1,\"weekendMode\":0,\"weekDays\":\"\",\"startDndTime\":\"79200000\",\"endDndTime\":\"25200000\"}");

        // The screen binds the BLE service; its binder is handed over without starting the radio.
        BleService service = Robolectric.buildService(BleService.class).get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), BleService.class), service.onBind(new Intent()));

        Activity screen = Robolectric.buildActivity(SleepTimeActivity.class).setup().get();
        CompoundButton enable = screen.findViewById(R.id.sleepTime_switch_enable);
        await(enable::isChecked);

        screen.findViewById(R.id.monday).performClick();
        screen.findViewById(R.id.tue).performClick();
        screen.findViewById(R.id.sleepTime_button_update).performClick();
        await(screen::isFinishing);

        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("Mo,Tu", ((SleepTimeModel) result.getSerializableExtra("DND_MODE")).getWeekDays());
        assertEquals("Mo,Tu", call("GET", "dnd", sessionKey, null).getAsJsonObject("data").get("weekDays").getAsString());
    }
}
