package com.zennolor.tracker.database;

import static com.zennolor.tracker.TestBackEnd.answer;
import static com.zennolor.tracker.TestBackEnd.await;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        TestBackEnd.phoneReady();
        TrackerModel tracker = TestBackEnd.addTracker("AA:BB:CC:DD:EE:02", "0A0B0C0D0E0F1011", "Bag", "01");

        // Marked lost while offline: stored with its sync flag set.
        tracker.setMode(3);
        tracker.setSync(true);
        TestBackEnd.update(tracker);

        // The running service hears the connection come back.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        await(() -> {
            try {
                return backEnd.call("GET", "tracker", sessionKey, null).getAsJsonArray("items")
                        .get(0).getAsJsonObject().get("mode").getAsInt() == 3;
            } catch (Exception e) {
                return false;
            }
        });
        await(() -> !answer((ModelListener<TrackerModel> l) -> new TrackerServiceImpl().fetchTrackerInfo(tracker.getUUID(), l)).isSync());
    }
}
