package com.zennolor.tracker.service;

import static com.zennolor.tracker.TestBackEnd.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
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
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.Button;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.JsonObject;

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

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * BleService pairs a tracker met by Robolectric's Bluetooth shadows: the link comes up, the
 * passkey write marks it connected, a ring writes the tracker command, a firmware update reaches
 * the Nordic DfuService, and a link lost by timeout sets the disconnection alarm, whose firing
 * raises the separation notification and stores the phone's last location for the tracker, which
 * the main screen's map then shows. A second tracker that asks for provisioning in its
 * advertisement is heard by the service's own scan and, when the scan ends, written the hardware
 * revision, model and pass key the server holds for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = {BleServiceTest.FusedLocationFromDevice.class, BleServiceTest.MapWithoutRenderer.class})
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

    /**
     * The Google map, whose renderer comes with Play services: the map view answers at once with a
     * map whose renderer takes every call, keeps the markers put on it and answers their positions.
     */
    @Implements(MapView.class)
    public static class MapWithoutRenderer extends ShadowViewGroup {
        static final List<MarkerOptions> MARKERS = new CopyOnWriteArrayList<>();

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            CameraUpdateFactory.zza(renderer(ICameraUpdateFactoryDelegate.class, null));
            BitmapDescriptorFactory.zza(renderer(zze.class, null));
            callback.onMapReady(new GoogleMap(renderer(IGoogleMapDelegate.class, null)));
        }

        private static <T> T renderer(Class<T> type, MarkerOptions marker) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                Class<?> answer = method.getReturnType();
                if (method.getName().equals("addMarker")) {
                    MARKERS.add((MarkerOptions) args[0]);
                    return renderer(answer, (MarkerOptions) args[0]);
                }
                if (method.getName().equals("getPosition") && marker != null) {
                    return marker.getPosition();
                }
                if (answer.isInterface()) {
                    return renderer(answer, null);
                }
                return answer.isPrimitive() && answer != void.class ? Array.get(Array.newInstance(answer, 1), 0) : null;
            }));
        }
    }

    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";

    private static final String BAG = "AA:BB:CC:DD:EE:02";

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
        String sessionKey = backEnd.signUp("{\"emailId\":\"ble@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Ble\"}");
        long scanStart = System.currentTimeMillis();
        TestBackEnd.phoneReady();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The tracker's advertisement: an iBeacon of major 0010 and minor 0020. Its firmware (4.4.8)
        // reports neither over the link, so the server answers them with the pairing data.
        TrackerModel tracker = TestBackEnd.addTracker(ADDRESS, "0201061AFF4C0002150112233445566778899AABBCCDDEEFF000100020", "Keys", "01");

        // The running service, which the add form bound.
        BleService service = BaseTrackerActivity.bleService;

        // The bag's tracker, added the same way, advertises a service data key 0xDEAD: it asks
        // for provisioning. The service's scan hears it.
        byte[] bagAdvert = {2, 1, 6, 5, 0x16, (byte) 0xAD, (byte) 0xDE, 0, 1, 26, (byte) 0xFF, 0x4C, 0x00, 2, 21, 1, 18, 35, 52,
                69, 86, 103, 120, (byte) 137, (byte) 154, (byte) 171, (byte) 188, (byte) 205, (byte) 222, (byte) 239, (byte) 240, 0, 0x30, 0, 0x40, 1};
        StringBuilder bagUuid = new StringBuilder();
        for (int i = 0; i < bagAdvert.length - 1; i++) {
            bagUuid.append(String.format("%02X", bagAdvert[i]));
        }
        TestBackEnd.addTracker(BAG, bagUuid.toString(), "Bag", "01");
        BluetoothDevice bag = adapter.getRemoteDevice(BAG);
        shadowOf(bag).setName("Bag");
        ScanRecord bagRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, bagAdvert));
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(bag, bagRecord, -60, 0L));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName("Keys");
        // The tracker was stored with the pass key the server gave it, which the link's first write
        // sends.
        JsonObject registered = backEnd.call("GET", "tracker?UUID=" + tracker.getUUID(), sessionKey, null).getAsJsonArray("items").get(0).getAsJsonObject();
        assertNotEquals(0, tracker.getPassKey());
        assertEquals(registered.get("passKey").getAsLong(), tracker.getPassKey());

        // The link comes up; discovery, the passkey write and the connected state follow. The
        // phone's city becomes the tracker's last address.
        PreferenceHelper.setPreference("city", "Bengaluru");
        BluetoothGatt gatt = connect(tracker);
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
        assertTrue(dfuStart(app).getStringExtra(DfuBaseService.EXTRA_FILE_PATH).endsWith("4.4.9_0010_0020.zip"));

        // The service's scan ends 20 s after it started; the service then connects the trackers it
        // heard. The bag's link comes up and, as it asked, it is provisioned and told to drop the
        // link.
        Thread.sleep(Math.max(0, scanStart + 21000 - System.currentTimeMillis()));
        waitFor(() -> !shadowOf(bag).getBluetoothGatts().isEmpty());
        BluetoothGatt bagGatt = shadowOf(bag).getBluetoothGatts().get(0);
        BluetoothGattCharacteristic bagCommand = TestBackEnd.commandCharacteristic(bagGatt);
        BluetoothGattService bagInfo = new BluetoothGattService(BleUuids.DEVICE_INFORMATION_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic[] written = new BluetoothGattCharacteristic[3];
        UUID[] pairing = {BleUuids.HARDWARE_REVISION, BleUuids.MODEL_NUMBER, BleUuids.SERVICE_DDD1};
        for (int i = 0; i < 3; i++) {
            written[i] = new BluetoothGattCharacteristic(pairing[i], BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
            bagInfo.addCharacteristic(written[i]);
        }
        shadowOf(bagGatt).addDiscoverableService(bagInfo);
        shadowOf(bag).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        waitFor(() -> bagCommand.getValue() != null);
        JsonObject bagRegistered = backEnd.call("GET", "tracker?UUID=" + bagUuid, sessionKey, null).getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(bagRegistered.get("hardwareVersion").getAsString(), written[0].getStringValue(0));
        assertEquals(bagRegistered.get("modelNumber").getAsString(), written[1].getStringValue(0));
        assertEquals(bagRegistered.get("passKey").getAsString(), written[2].getStringValue(0));
        assertArrayEquals(new byte[]{(byte) 0xA6, 0x01}, bagCommand.getValue());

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

        // The main screen's map shows the lost tracker where it was lost.
        MapWithoutRenderer.MARKERS.clear();
        Robolectric.buildActivity(TrackerActivity.class).setup();
        waitFor(() -> MapWithoutRenderer.MARKERS.stream().anyMatch(m -> "Keys".equals(m.getTitle())
                && Math.abs(m.getPosition().latitude - 12.5) < 0.01 && Math.abs(m.getPosition().longitude - 77.25) < 0.01));
    }

    /** Cancel on the main screen's offer to update a connected tracker's firmware starts no update. */
    @Test
    public void cancellingTheFirmwareOfferStartsNoUpdate() throws Exception {
        backEnd.signUp("{\"emailId\":\"dfu@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Dfu\"}");
        TestBackEnd.phoneReady();
        connectKeys();
        Robolectric.buildActivity(TrackerActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_info_button_cancel));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertNull(dfuStart(RuntimeEnvironment.getApplication()));
    }

    /** Pick-pocket mode switched on for a connected tracker is switched on in its link. */
    @Test
    public void pickPocketModeOnReachesTheTracker() throws Exception {
        backEnd.signUp("{\"emailId\":\"pp@tracker.example\",\"password\":\"Secret@123\",\"firstName\":\"Pia\"}");
        TestBackEnd.phoneReady();
        connectKeys();
        BaseTrackerActivity.bleService.setPickPocketMode(ADDRESS, 1);
        assertTrue(ReflectionHelpers.<Boolean>callInstanceMethod(BaseTrackerActivity.bleService.getOrCreateManager(ADDRESS), "isActive"));
    }

    /** Adds the tracker Keys and lets its link come up. */
    private static void connectKeys() throws InterruptedException {
        connect(TestBackEnd.addTracker(ADDRESS, "0201061AFF4C0002150112233445566778899AABBCCDDEEFF000100020", "Keys", "01"));
    }

    /**
     * Connects TRACKER, stored at ADDRESS: its link offers the command characteristic and reports
     * firmware 4.4.8. Returns the link once its connected state and firmware are stored.
     */
    private static BluetoothGatt connect(TrackerModel tracker) throws InterruptedException {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);
        BaseTrackerActivity.bleService.connectTracker(tracker);
        waitFor(() -> !shadowOf(device).getBluetoothGatts().isEmpty());
        BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
        TestBackEnd.commandCharacteristic(gatt);
        BluetoothGattService infoService = new BluetoothGattService(BleUuids.DEVICE_INFORMATION_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic firmware = new BluetoothGattCharacteristic(BleUuids.FIRMWARE_REVISION,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        firmware.setValue("4.4.8");
        infoService.addCharacteristic(firmware);
        shadowOf(gatt).addDiscoverableService(infoService);
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        waitFor(() -> storedTracker().getConnectionState() == 1 && "4.4.8".equals(storedTracker().getFirmwareVersion()));
        return gatt;
    }
}
