package com.zennolor.tracker.service;

import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.Button;

import com.google.android.gms.common.api.GoogleApiClient;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.FirmwareUpdateActivity;
import com.zennolor.tracker.TestBackEnd;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.ble.BleUuids;
import com.zennolor.tracker.data.model.BleScanner;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.dfu.service.DfuService;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.views.activities.TrackerActivity;

import java.time.Duration;
import java.util.ConcurrentModificationException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * BleService pairs a tracker met by Robolectric's Bluetooth shadows: the link comes up, the
 * passkey write marks it connected, a ring writes the tracker command, a firmware update reaches
 * the Nordic DfuService, and a link lost by timeout sets the disconnection alarm, whose firing
 * raises the separation notification and stores the phone's last location for the tracker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = BleServiceTest.FusedLocationFromDevice.class)
public class BleServiceTest {

    /**
     * Play services' fused location (FusedLocationApi's class in play-services-location 17.0.0)
     * answers with the device's last GPS fix, which the test sets through Robolectric's location
     * shadow.
     */
    @Implements(className = "com.google.android.gms.internal.location.zzq")
    public static class FusedLocationFromDevice {
        @Implementation
        protected Location getLastLocation(GoogleApiClient client) {
            return ((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }
    }

    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";

    @Rule
    public final TestBackEnd backEnd = new TestBackEnd();

    /** Runs the main looper until the condition holds (the services answer on worker threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Room refuses queries on the main thread. */
    private static <T> T onWorker(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get(5, TimeUnit.SECONDS);
    }

    private static LocationModel storedLocation(String uuid) {
        try {
            BleScanner row = onWorker(() -> MyApplication.getInstance().getDatabase().bleScannerDao().findByUuidAndAddress(uuid, ADDRESS));
            return row == null ? null : row.getLocation();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static TrackerModel storedTracker() {
        try {
            return onWorker(() -> MyApplication.getInstance().getDatabase().trackerDao().getTrackerByAddress(ADDRESS));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static ShadowAlarmManager.ScheduledAlarm disconnectionAlarm(AlarmManager alarms) {
        return shadowOf(alarms).getScheduledAlarms().stream()
                .filter(a -> a.operation != null && "com.zennolor.action.DISCONNECTION_WAIT_COMPLETE"
                        .equals(shadowOf(a.operation).getSavedIntent().getAction()))
                .findFirst().orElse(null);
    }

    private static Intent dfuStart(Application app) {
        // Log calls on worker threads start LoggingService meanwhile; a read that meets one is
        // taken again.
        while (true) {
            try {
                return shadowOf(app).getAllStartedServices().stream()
                        .filter(i -> i.getComponent() != null && DfuService.class.getName().equals(i.getComponent().getClassName()))
                        .findFirst().orElse(null);
            } catch (ConcurrentModificationException busy) {
                Thread.yield();
            }
        }
    }

    @Test
    public void pairsRingsUpdatesAndLosesTracker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        backEnd.signUp("{\"emailId\":\"ble@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Ble\"}");
        TestBackEnd.phoneReady();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        TrackerModel tracker = TestBackEnd.addTracker(ADDRESS, "0102030405060708", "Keys", "01");
        // The beacon major and minor that the tracker reports over its link (MAJOR_MINOR
        // notifications), which the firmware download names.
        tracker.setMajor("10");
        tracker.setMinor("20");
        TestBackEnd.update(tracker);

        // The running service, which the add form bound.
        BleService service = BaseTrackerActivity.bleService;

        // The tracker: its command characteristic and the firmware revision it reports.
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Keys");
        // The tracker added in the app has no pairing data on the phone yet: the service fetches it
        // from the server before it connects.
        service.connectTracker(tracker);
        waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        BluetoothGattService commandService = new BluetoothGattService(BleUuids.SERVICE_AAAA, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic command = new BluetoothGattCharacteristic(BleUuids.CHARACTERISTIC_AAA1,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        commandService.addCharacteristic(command);
        shadowOf(gatt).addDiscoverableService(commandService);
        BluetoothGattService infoService = new BluetoothGattService(BleUuids.DEVICE_INFORMATION_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic firmware = new BluetoothGattCharacteristic(BleUuids.FIRMWARE_REVISION,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        firmware.setValue("4.4.8");
        infoService.addCharacteristic(firmware);
        shadowOf(gatt).addDiscoverableService(infoService);

        // The link comes up; discovery, the passkey write and the connected state follow. The
        // phone's city becomes the tracker's last address.
        PreferenceHelper.setPreference("city", "Bengaluru");
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        waitFor(() -> service.resetUpdatingFlag().contains(ADDRESS));
        assertEquals(1, service.getOrCreateManager(ADDRESS).getConnectionState());
        waitFor(() -> "Bengaluru".equals(storedTracker().getCurrentAddress()));
        // The firmware revision the tracker reports is stored for it.
        waitFor(() -> "4.4.8".equals(storedTracker().getFirmwareVersion()));

        // Ringing writes the tracker command with mode 3.
        service.startTracking(ADDRESS);
        assertArrayEquals(new byte[]{(byte) 0xA1, 0x03}, shadowOf(gatt).getLatestWrittenBytes());
        waitFor(() -> service.getOrCreateManager(ADDRESS).getRingMode() == 3);

        // On the firmware screen the user checks for an update and installs the server's latest
        // version: its zip is downloaded, checked against the server's hash and handed to the
        // Nordic DFU service.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        TrackerActivity main = Robolectric.buildActivity(TrackerActivity.class).setup().get();
        Activity firmwareScreen = Robolectric.buildActivity(FirmwareUpdateActivity.class, TestBackEnd.fromSettings(main, R.id.firmware_rl)).setup().get();
        Button update = firmwareScreen.findViewById(R.id.Update);
        tap(update);
        waitFor(() -> firmwareScreen.getString(R.string.text_install_firmware).contentEquals(update.getText()));
        tap(update);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_info_image_button_ok));
        waitFor(() -> dfuStart(app) != null);
        assertEquals(ADDRESS, dfuStart(app).getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));

        // The phone stands here when the tracker is lost.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.5);
        here.setLongitude(77.25);
        here.setAccuracy(10);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        // The link is lost by supervision timeout (status 8): the disconnection alarm is set, and
        // when it fires the separation notification is shown and the location at the moment of
        // loss is stored for the tracker.
        shadowOf(device).simulateGattConnectionChange(8, BluetoothProfile.STATE_DISCONNECTED);
        AlarmManager alarms = (AlarmManager) service.getSystemService(Context.ALARM_SERVICE);
        waitFor(() -> disconnectionAlarm(alarms) != null);
        disconnectionAlarm(alarms).operation.send();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "Keys".contentEquals(n.extras.getCharSequence("android.title"))));
        waitFor(() -> "12.5".equals(storedLocation(tracker.getUUID()).getLatitude()));
        assertEquals("77.25", storedLocation(tracker.getUUID()).getLongitude());
    }
}
