package com.zennolor.tracker.views.activities;

import static com.zennolor.tracker.TestBackEnd.answer;
import static com.zennolor.tracker.TestBackEnd.await;
import static com.zennolor.tracker.TestBackEnd.next;
import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.MediaDrm;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;

import java.time.Duration;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Adding a tracker after sign-in: the user puts it off at the add screen the start leads to, and
 * later the main screen's "add" opens the add screen again; its device list shows the tracker the
 * scan found (a device met by Robolectric's Bluetooth shadows), the user picks it and submits its
 * form; the tracker is registered on the server, stored on the phone and listed on the main screen,
 * and the add screen connects it and closes. The phone itself is added from the add screen the
 * start leads to, from its second card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = AddTrackerTest.PhoneDrm.class)
public class AddTrackerTest {

    /** The phone's DRM scheme, whose device id the app takes as the phone's own id. */
    @Implements(MediaDrm.class)
    public static class PhoneDrm {
        @Implementation
        protected void __constructor__(UUID scheme) {
        }

        @Implementation
        protected byte[] getPropertyByteArray(String name) {
            return new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};
        }

        @Implementation
        protected void close() {
        }
    }

    private static final String ADDRESS = "AA:BB:CC:DD:EE:03";

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    private String sessionKey;

    private Activity addScreen;

    @Before
    public void signedInUserWithNoTracker() throws Exception {
        sessionKey = backEnd.signUp("{\"emailId\":\"ad@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Ad\"}");
        TestBackEnd.phoneReady();
        Activity start = Robolectric.buildActivity(TrancelucentActivity.class).setup().get();
        addScreen = Robolectric.buildActivity(AddSeekItActivity.class, next(start)).setup().get();
    }

    /** Submits the add form that the add screen opened, under this name, and returns the form. */
    private Activity submitForm(String name) throws Exception {
        Intent form = next(addScreen);
        while (!AddDeviceActivity.class.getName().equals(form.getComponent().getClassName())) {
            form = next(addScreen);
        }
        Activity add = Robolectric.buildActivity(AddDeviceActivity.class, form).setup().get();
        ((EditText) add.findViewById(R.id.add_device_name)).setText(name);
        tap(add.findViewById(R.id.add_device_button_submit));
        return add;
    }

    /** The name of the one tracker that the main screen lists. */
    private static String listed(TrackerActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_ble_devices);
        await(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1000);
            return list.getChildCount() == 1;
        });
        return ((TextView) list.getChildAt(0).findViewById(R.id.dashboard_txt_tracker_name)).getText().toString();
    }

    @Test
    public void addsScannedTracker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Wallet");
        // The user adds none at first; from the main screen "add" opens the add screen again.
        tap(addScreen.findViewById(R.id.add_later));
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class, next(addScreen)).setup().get();
        tap(main.findViewById(R.id.dashboard_btn_add_new));
        addScreen = Robolectric.buildActivity(AddSeekItActivity.class, next(main)).setup().get();

        tap(addScreen.findViewById(R.id.card_view));
        ShadowActivity.IntentForResult list = shadowOf(addScreen).getNextStartedActivityForResult();
        assertEquals(DeviceListActivity.class.getName(), list.intent.getComponent().getClassName());

        // The device list's scan meets the tracker: an advertisement with its beacon data.
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Activity deviceList = Robolectric.buildActivity(DeviceListActivity.class, list.intent).setup().get();
        byte[] record = {2, 1, 6, 26, (byte) 0xFF, 0x4C, 0x00, 2, 21, 1, 18, 35, 52, 69, 86, 103, 120, (byte) 137,
                (byte) 154, (byte) 171, (byte) 188, (byte) 205, (byte) 222, (byte) 239, (byte) 240, 0, 10, 0, 20, 1};
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record));
        // The running scan's callback, as registered with the shadowed Bluetooth scanner, hears it.
        shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next()
                .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, scanRecord, -60, 0L));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        RecyclerView devices = deviceList.findViewById(R.id.new_devices);
        await(() -> devices.getAdapter().getItemCount() == 1);
        devices.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        devices.layout(0, 0, 480, 800);
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < record.length - 1; i++) {
            hex.append(String.format("%02X", record[i]));
        }
        String uuid = hex.toString();
        tap(devices.getChildAt(0).findViewById(R.id.device_element_relativeLayout));
        // The picked tracker goes back to the add screen; not yet known on this phone, the add form
        // opens for it.
        shadowOf(addScreen).receiveResult(list.intent, shadowOf(deviceList).getResultCode(), shadowOf(deviceList).getResultIntent());
        Activity form = submitForm("Wallet");
        await(form::isFinishing);
        // The added tracker goes back to the add screen, which connects it and closes.
        shadowOf(addScreen).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        await(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        assertTrue(addScreen.isFinishing());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        TestBackEnd.commandCharacteristic(gatt);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        await(() -> BaseTrackerActivity.bleService.resetUpdatingFlag().contains(ADDRESS));
        assertEquals("Wallet", listed(main));

        JsonArray items = backEnd.call("GET", "tracker", sessionKey, null).getAsJsonArray("items");
        assertEquals(1, items.size());
        assertEquals(uuid, items.get(0).getAsJsonObject().get("UUID").getAsString());
        List<TrackerModel> stored = answer(new TrackerServiceImpl()::fetchTrackerList);
        assertEquals(uuid, stored.get(0).getUUID());
        assertEquals(ADDRESS, stored.get(0).getTrackerAddress());
    }

    @Test
    public void addsThisPhone() throws Exception {
        tap(addScreen.findViewById(R.id.card_view_1));
        // The form offers the phone's model name; the user gives a shorter one.
        Activity form = submitForm("My phone");
        assertEquals("My phone", listed(Robolectric.buildActivity(TrackerActivity.class, next(form)).setup().get()));
        assertEquals("3", backEnd.call("GET", "tracker", sessionKey, null).getAsJsonArray("items")
                .get(0).getAsJsonObject().get("type").getAsString());
    }
}
