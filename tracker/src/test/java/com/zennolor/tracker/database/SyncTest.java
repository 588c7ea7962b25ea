package com.zennolor.tracker.database;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.PreferenceHelper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.trackerserver.TrackerServer;

/**
 * A tracker stored while offline, marked lost and waiting for sync, reaches the server when the
 * connection comes back: BleService's connectivity receiver sends it and clears its sync flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SyncTest {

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
    public void storedTrackerReachesTheServer() throws Exception {
        String sessionKey = call("POST", "userRegisteration", null,
                "{\"emailId\":\"sy@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Sy\"}")
                .getAsJsonObject("data").get("sessionKey").getAsString();
        PreferenceHelper.setPreference("sessionKey", sessionKey);
        PreferenceHelper.setPreference("is_login", true);
        TrackerModel tracker = new Gson().fromJson(call("POST", "tracker", sessionKey,
                "{\"UUID\":\"0A0B0C0D0E0F1011\",\"trackerName\":\"Bag\",\"trackerType\":\"01\"}")
                .getAsJsonObject("data"), TrackerModel.class);

        // Marked lost while offline: stored with its sync flag set.
        tracker.setTrackerAddress("AA:BB:CC:DD:EE:02");
        tracker.setMode(3);
        tracker.setSync(true);
        TrackerServiceImpl trackerService = new TrackerServiceImpl();
        List<TrackerModel> stored = new ArrayList<>();
        trackerService.saveTrackerToDb(tracker, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel model) {
                stored.add(model);
            }

            @Override
            public void onError(String error) {
            }
        });
        await(() -> !stored.isEmpty());

        // The running service hears the connection come back.
        Robolectric.buildService(BleService.class).create().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        await(() -> {
            try {
                return call("GET", "tracker", sessionKey, null).getAsJsonArray("items")
                        .get(0).getAsJsonObject().get("mode").getAsInt() == 3;
            } catch (Exception e) {
                return false;
            }
        });
        List<String> pending = new ArrayList<>();
        await(() -> {
            pending.clear();
            trackerService.fetchLocalTrackers(new ModelListener<List<TrackerModel>>() {
                @Override
                public void onSuccess(List<TrackerModel> model) {
                    pending.add("unsynced");
                }

                @Override
                public void onError(String error) {
                    pending.add(error);
                }
            });
            for (int i = 0; i < 50 && pending.isEmpty(); i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return false;
                }
                shadowOf(Looper.getMainLooper()).idle();
            }
            return pending.contains("All trackers are synced with server");
        });
    }
}
