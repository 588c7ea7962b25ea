package com.zennolor.tracker.views.activities;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.facebook.internal.FacebookInitProvider;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.gson.Gson;
import com.google.firebase.messaging.RemoteMessage;
import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.ViewSeekitMap;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.service.MyfirebaseMessagingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        UserModel user = new Gson().fromJson(
                backEnd.signUpData("{\"emailId\":\"map@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Map\"}"), UserModel.class);
        UserRepositoryImpl users = new UserRepositoryImpl();
        users.saveUsers(Collections.singletonList(user), null);
        users.setUserId(user.getUserId());
        TrackerModel tracker = new TrackerModel();
        tracker.setUUID("0102030405060710");
        tracker.setTrackerAddress("AA:BB:CC:DD:EE:10");
        tracker.setTrackerName("Keys");
        tracker.setType("1");
        tracker.setTrackerType("01");
        tracker.setCategory("01");
        tracker.setAccepted(true);
        List<TrackerModel> saved = new ArrayList<>();
        new TrackerServiceImpl().saveTrackerToDb(tracker, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel model) {
                saved.add(model);
            }

            @Override
            public void onError(String error) {
            }
        });
        await(() -> !saved.isEmpty());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        Robolectric.setupContentProvider(FacebookInitProvider.class);
        TestBackEnd.bindBleService(true);
        Activity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();

        // Another phone saw the tracker: the server pushes its location.
        Map<String, String> data = new HashMap<>();
        data.put("title", "Keys found");
        data.put("body", "{\"notificationType\":0,\"UUID\":\"0102030405060710\",\"location\":{\"latitude\":\"12.9716\",\"longitude\":\"77.5946\"}}");
        Robolectric.buildService(MyfirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage("server", data));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog detail = ShadowDialog.getLatestDialog();
        detail.findViewById(R.id.view).performClick();

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ViewSeekitMap.class.getName(), opened.getComponent().getClassName());
        assertEquals("12.9716", opened.getStringExtra("Lat"));
        FragmentActivity map = Robolectric.buildActivity(ViewSeekitMap.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
    }
}
