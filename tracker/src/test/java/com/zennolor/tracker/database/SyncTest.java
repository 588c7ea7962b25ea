package com.zennolor.tracker.database;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.service.BleService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tracker stored while offline, marked lost and waiting for sync, reaches the server when the
 * connection comes back: BleService's connectivity receiver sends it and clears its sync flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class SyncTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void storedTrackerReachesTheServer() throws Exception {
        String sessionKey = backEnd.signUp("{\"emailId\":\"sy@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Sy\"}");
        TrackerModel tracker = new Gson().fromJson(backEnd.call("POST", "tracker", sessionKey,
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
                return backEnd.call("GET", "tracker", sessionKey, null).getAsJsonArray("items")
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
