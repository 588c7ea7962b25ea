package com.zennolor.tracker.views.activities;

import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.firebase.messaging.RemoteMessage;
import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.ViewSeekitMap;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.service.MyfirebaseMessagingService;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A tracker seen elsewhere: the location push for the user's tracker opens its detail dialog on
 * the main screen, and its view button opens the tracker's position on the map screen.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerOnMapTest {

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void trackerSeenElsewhereShowsOnTheMap() throws Exception {
        backEnd.signUp("{\"emailId\":\"map@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Map\"}");
        TestBackEnd.phoneReady();
        TestBackEnd.addTracker("AA:BB:CC:DD:EE:10", "0102030405060710", "Keys", "01");
        Activity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();

        // Another phone saw the tracker: the server pushes its location.
        Map<String, String> data = new HashMap<>();
        data.put("title", "Keys found");
        data.put("body", "{\"notificationType\":0,\"UUID\":\"0102030405060710\",\"location\":{\"latitude\":\"12.9716\",\"longitude\":\"77.5946\"}}");
        Robolectric.buildService(MyfirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("server", data));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.view) != null);
        Dialog detail = ShadowDialog.getLatestDialog();
        tap(detail.findViewById(R.id.view));

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewSeekitMap.class.getName(), opened.getComponent().getClassName());
        assertEquals("12.9716", opened.getStringExtra("Lat"));
        FragmentActivity map = Robolectric.buildActivity(ViewSeekitMap.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
    }
}
