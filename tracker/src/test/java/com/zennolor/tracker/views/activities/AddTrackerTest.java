package com.zennolor.tracker.views.activities;

import static com.zennolor.tracker.TestBackEnd.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Adding a tracker: from the add screen the user opens the device list, picks the tracker the scan
 * found (a device met by Robolectric's Bluetooth shadows), fills in its form and submits; the
 * tracker is registered on the server and stored on the phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AddTrackerTest {

    private static final String ADDRESS = "AA:BB:CC:DD:EE:03";

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    @Test
    public void addsScannedTracker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String sessionKey = backEnd.signUp("{\"emailId\":\"ad@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Ad\"}");
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Wallet");

        // The screens bind the running BLE service.
        TestBackEnd.bindBleService(true);

        Activity screen = Robolectric.buildActivity(AddSeekItActivity.class).setup().get();
        screen.findViewById(R.id.card_view).performClick();
        ShadowActivity.IntentForResult list = shadowOf(screen).getNextStartedActivityForResult();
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
        devices.getChildAt(0).findViewById(R.id.device_element_relativeLayout).performClick();
        // The picked tracker goes back to the add screen.
        shadowOf(screen).receiveResult(list.intent, shadowOf(deviceList).getResultCode(), shadowOf(deviceList).getResultIntent());

        // Not yet known on this phone: the add form opens for it.
        List<Intent> form = new ArrayList<>();
        await(() -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null && AddDeviceActivity.class.getName().equals(next.getComponent().getClassName())) {
                form.add(next);
            }
            return !form.isEmpty();
        });
        assertEquals(ADDRESS, form.get(0).getStringExtra("device_address"));
        Activity add = Robolectric.buildActivity(AddDeviceActivity.class, form.get(0)).setup().get();
        add.findViewById(R.id.add_device_button_submit).performClick();

        await(() -> {
            try {
                JsonArray items = backEnd.call("GET", "tracker", sessionKey, null).getAsJsonArray("items");
                return items.size() == 1 && uuid.equals(items.get(0).getAsJsonObject().get("UUID").getAsString())
                        && device.getName().equals(items.get(0).getAsJsonObject().get("trackerName").getAsString());
            } catch (Exception e) {
                return false;
            }
        });
        List<TrackerModel> stored = new ArrayList<>();
        await(() -> {
            new TrackerServiceImpl().fetchTrackerList(new ModelListener<List<TrackerModel>>() {
                @Override
                public void onSuccess(List<TrackerModel> model) {
                    stored.clear();
                    stored.addAll(model);
                }

                @Override
                public void onError(String error) {
                }
            });
            return stored.size() == 1;
        });
        assertEquals(uuid, stored.get(0).getUUID());
        assertEquals(ADDRESS, stored.get(0).getTrackerAddress());
    }
}
