/*
 * Runs a timer-driven Bluetooth LE scan loop inside a bound Android service and turns each scan's
 * results into location reports. A TimerTask built by createScanTimer refreshes the tracker list
 * and starts a scan through BleScanServiceImpl. scanCallback collects results into foundDevices,
 * and locationCallback.onStart then reads the phone's last known fix, reports the phone's own
 * location, stores locations for the devices heard and gives address-less trackers their address.
 * The timer period switches between fast, normal and long modes; fast mode ends when the
 * pending-address list empties or fifteen minutes pass. pendingCount and locationUpdating link the
 * asynchronous uploads to the timer, which skips a tick while uploads from the previous scan are
 * still outstanding. Receivers registered in onCreate follow Bluetooth and location state,
 * notification actions and disconnection alarms, and onDestroy undoes them.
 */
package com.zennolor.tracker.service;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.beacon.BeaconAdvertiser;
import com.zennolor.tracker.callbacks.LocationListener;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.constants.ServiceType;
import com.zennolor.tracker.constants.ShareState;
import com.zennolor.tracker.data.model.BleScanner;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.data.model.ShareTrackerModel;
import com.zennolor.tracker.data.model.SosModel;
import com.zennolor.tracker.data.model.TrackerLocationModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.BleScanServiceImpl;
import com.zennolor.tracker.data.services.impl.EmergencyContactServiceImpl;
import com.zennolor.tracker.data.services.impl.NotificationServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.callback2.ConnectionListener;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.mapper.BleScannerMapper;
import com.zennolor.tracker.remote.api.EmergencyContactService;
import com.zennolor.tracker.remote.api.NotificationService;
import com.zennolor.tracker.remote.api.TrackerService;
import com.zennolor.tracker.enterprise.services.ProximityViolationService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.notification.NotificationHelper;
import com.zennolor.tracker.notification.NotificationReceiver;
import com.zennolor.tracker.receiver.DisconnectionAlarm;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DateUtils;
import com.zennolor.tracker.util.DeviceIdProvider;
import com.zennolor.tracker.util.LocationHelper;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.ble.BleUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * Abstract so that a subclass decides, through filterValidResults, what to do with addresses of
 * devices that advertise the provision service; all scanning, scheduling and reporting is handled
 * here.
 */
public abstract class BleLocationService extends ProximityViolationService {
    private static final String logTag = BleLocationService.class.getSimpleName();
    // Timer to run ble scan / location update
    Timer scanTimer = null;
    /**
     * Kept alongside scanTimer so cancelTimerTask can cancel both; createScanTimer will not build
     * a new timer while scanTimer is non-null.
     */
    TimerTask scanTask = null;
    // Status of scan speed
    boolean fastScanning = false;
    /**
     * Refreshed on every startFastScanning call, even when fast mode is already on, so each call
     * extends the window; the timer task returns to normal scanning once the clock passes this
     * value plus 900,000 ms (15 minutes).
     */
    protected long fastScanStartTime = 0;
    // Scan period used while fast scanning.
    private long fastScanPeriod = 7 * 1000; // in ms
    // Initial delay before the first scan.
    private long initialDelay = 2 * 1000;

    /**
     * Returned by every onBind call; it carries no methods, so binding gives a client no reference
     * to the service.
     */
    private LocalBinder binder = new LocalBinder();
    /**
     * Initialised in onCreate with this service as its context.
     */
    private final BeaconAdvertiser serviceRegistrar = new BeaconAdvertiser();

    /**
     * Shared instance fetched in onCreate; it starts and stops scans and reads and saves the
     * stored locations of scanners and of the phone.
     */
    BleScanServiceImpl bleScanManager;
    /**
     * Created lazily by the timer task, the location callback and the disconnection receiver;
     * updateMyLocation, getUniqueScanResults and unshareTracker use it without that check and
     * depend on one of those paths having run first.
     */
    TrackerService trackerService;

    /**
     * Built in onCreate, connected in onStartCommand and disconnected in onDestroy;
     * getCurrentLocation reads the last known fix through it.
     */
    GoogleApiClient googleClient;
    /**
     * Kept current by locationStateReceiver; when false, onStart still forwards scan results but
     * skips every location upload.
     */
    boolean locationEnabled = false;
    /**
     * Updated by bluetoothStateReceiver; each timer tick returns without scanning while this is
     * false.
     */
    boolean bluetoothEnabled = false;
    /**
     * Set in onStart before uploads begin and cleared only when pendingCount reaches zero; while
     * it is true, every timer tick returns before fetching trackers or scanning.
     */
    boolean locationUpdating = false;
    /**
     * Counts uploads still outstanding from the latest scan: onStart adds one per found device and
     * reportSmartPhoneLocation adds one for the phone, and every finishing path subtracts one.
     * With 3 devices and the phone the count goes 1, 4, then down to 0, which clears
     * locationUpdating.
     */
    private AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * Holds every raw batch result without deduplication; onStart hands a copy to onScanComplete
     * in corporate mode and then empties it.
     */
    List<ScanResult> scanBuffer = new ArrayList<>();

    /**
     * Holds at most one result per device address, the one with the strongest RSSI; cleared at the
     * start of each timer tick and at the end of onStart.
     */
    List<ScanResult>         foundDevices;
    /**
     * Refilled on each tick by fetchTrackers; getUniqueScanResults matches these trackers against
     * scan results by UUID.
     */
    List<TrackerModel>  noAddressTrackers;

    /** Device addresses for which fast scanning is pending.
     */
    List<String>    pendingAddresses;
    /**
     * UUIDs of trackers accepted through a share notification; when such a tracker is seen in a
     * scan, its UUID is removed here and its device address goes into pendingAddresses.
     */
    List<String>    reconnectingUuids;
    // Cache of location. Used in disconnection scan time
    protected HashMap<String, Location> locationCache;

    /**
     * Set through setLocationListener; while it is null, onStart neither notifies a listener nor
     * reports the location to trackerService.
     */
    private LocationListener locationListener;
    /**
     * Either the last fix onStart treated as a move or the fix used for the last SOS; onStart
     * compares each new fix against it.
     */
    private Location lastLocation;
    // If the device has low freq setting, we should scan once in a minute
    protected boolean longScanInterval;

    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // All lists are created before the receivers are registered and before super.onCreate, so
        // callbacks and the parent class find them non-null.
        locationCache = new HashMap<>();
        new TrackerLocationModel();
        bleScanManager = BleScanServiceImpl.getInstance();
        foundDevices = new ArrayList<>();
        noAddressTrackers = new ArrayList<>();
        pendingAddresses = new ArrayList<>();
        reconnectingUuids = new ArrayList<>();
        locationEnabled = AppUtils.isLocationEnabled(getApplicationContext());
        bluetoothEnabled = AppUtils.isBluetoothEnabled();
        // With a permission argument, only broadcasters that hold that permission reach the
        // receiver. Each of the four registrations is undone in onDestroy, and unregisterReceiver
        // throws for a receiver that is not registered, so onCreate and onDestroy must stay in
        // step.
        registerReceiver(locationStateReceiver,
                new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), android.Manifest.permission_group.LOCATION, null);
        registerReceiver(bluetoothStateReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Manifest.permission.BLUETOOTH, null);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from the notification and
        // disconnection receivers.
        registerReceiver(notificationReceiver, new IntentFilter(ReceiverAction.ACTION_NOTIFICATION.getAction()), null, null, Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(disconnectionReceiver, new IntentFilter("com.zennolor.action.DISCONNECTION_WAIT_COMPLETE"), null, null, Context.RECEIVER_NOT_EXPORTED);
        // The client is only built here; it connects in onStartCommand.
        initGoogleClient();
        serviceRegistrar.initialize(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Disconnecting only a connected client keeps this call from running on a client that
        // never connected.
        if (googleClient != null && googleClient.isConnected()) {
            googleClient.disconnect();
        }
        unregisterReceiver(locationStateReceiver);
        unregisterReceiver(bluetoothStateReceiver);
        unregisterReceiver(notificationReceiver);
        unregisterReceiver(disconnectionReceiver);
        // cancelTimerTask also stops the current scan through bleScanManager before cancelling the
        // timer.
        cancelTimerTask();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogFacade.debug(logTag, "Location enable status is " + locationEnabled);
        // Connects on each start command only if the client is not already connected, so repeated
        // starts do not reconnect it.
        if (googleClient != null && !googleClient.isConnected()) {
            googleClient.connect();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Passing true makes the first tick wait one full period instead of the 2 s initial delay,
     * unless the long interval is on, which always starts immediately.
     */
    protected void scheduleScan() {
        createScanTimer(true);
    }

    protected Location getCurrentLocation() {

        // Either fine or coarse permission is enough; null is returned only when both are missing.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
        && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
            LogFacade.error(logTag, "No mLocation permission");
            return null;
        }

        // The last known fix can itself be null, and every caller checks for null before using it.
        Location location = LocationServices.FusedLocationApi.getLastLocation(googleClient);
        return location;
    }

    /**
     * The callbacks only log, so nothing here reacts to a connection, a suspension or a failure.
     */
    void initGoogleClient() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                LogFacade.debug(logTag, "Google Client is connected");
            }

            @Override
            public void onConnectionSuspended(int i) {
                LogFacade.debug(logTag, "Google Client connection suspended. Error code: " + i);
            }
        });
        builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                LogFacade.debug(logTag, "Google Client failed to connect");
            }
        });
        builder.addApi(LocationServices.API);
        googleClient = builder.build();
    }

    /**
     * Nothing is sent without a fix. Otherwise the fix becomes lastLocation, so the next onStart
     * measures distance from the SOS point, and latitude and longitude go out as strings.
     */
    protected void sendSosMessage() {
        Location location = getCurrentLocation();
        if (location == null) {
            LogFacade.debug(logTag, "Location is null");
            return;
        }
        lastLocation = location;
        EmergencyContactService emergencyContactService = new EmergencyContactServiceImpl();
        SosModel sosModel = new SosModel();
        sosModel.setLongitude(String.valueOf(location.getLongitude()));
        sosModel.setLatitude(String.valueOf(location.getLatitude()));
        emergencyContactService.sendSosAlert(sosModel, new ModelListener<SosModel>() {
            @Override
            public void onSuccess(SosModel model) {
                LogFacade.debug(logTag, "SOS message sent successfully.");
            }

            @Override
            public void onError(String message) {
                LogFacade.error(logTag, "SOS message send fail error: " + message);
            }
        });
    }

    /**
     * The timestamp is refreshed before the early return so a repeat call extends the fast window.
     * When the mode changes, the old timer is cancelled first because createScanTimer will not
     * replace a running one.
     */
    protected void startFastScanning() {
        fastScanStartTime = System.currentTimeMillis();
        if (fastScanning) {
            LogFacade.debug(logTag, "startFastScanning: Fast scanning already enabled");
            return;
        }
        fastScanning = true;
        cancelTimerTask();
        scheduleScan();
    }

    /**
     * Mirrors startFastScanning: a no-op when already normal, otherwise the timer is rebuilt with
     * the normal period.
     */
    protected void startNormalScanning() {
        if (!fastScanning) {
            LogFacade.debug(logTag, "startNormalScan: Normal scanning already enabled");
            return;
        }
        fastScanning = false;
        cancelTimerTask();
        scheduleScan();
    }

    /**
     * Creates timer to run ble scan / location update.
     */
    private void createScanTimer(boolean scheduleRepeating) {
        long time;

        // Any running timer is kept as it is, so callers that need a new period must call
        // cancelTimerTask first.
        if (scanTimer != null) {
            LogFacade.debug(logTag, "Timer is already running");
            return;
        }

        // Tick period: fast is 10,000 ms; normal is 60,000 ms with the long interval and 30,000 ms
        // without it.
        if (fastScanning) {
            time = 10 * 1000;
            LogFacade.debug(logTag, "createScanAlarm: Creating timer for fast scanning");
        } else {
            LogFacade.debug(logTag, "createScanAlarm: Creating timer for normal scanning");
            if (longScanInterval) {
                time = 60 * 1000;
            } else {
                time = 30 * 1000;
            }
        }
        LogFacade.debug(logTag, "Scheduling scan ble task");

        // Each tick clears the previous results, checks the guards, refreshes the tracker list and
        // starts one scan; the scan's outcome is handled by scanCallback and locationCallback.
        scanTask = new TimerTask() {
            @Override
            public void run() {
                LogFacade.debug(logTag, "run: Timer task about to run");
                noAddressTrackers.clear();
                clearScanResults();
                LogFacade.debug(logTag, "Bluetooth is enabled: " + bluetoothEnabled);
                // Skips the whole tick while uploads from the previous scan are still counted in
                // pendingCount.
                if (locationUpdating) {
                    LogFacade.error(logTag, "Previous location update request is not finished");
                    return;
                }

                if (!bluetoothEnabled) {
                    LogFacade.error(logTag, "Bluetooth is disable");
                    return;
                }

                if (trackerService == null) {
                    trackerService = new TrackerServiceImpl();
                }

                // The fetch is asynchronous, so noAddressTrackers may still be filling while the
                // scan runs; getUniqueScanResults reads it later, from onStart.
                trackerService.fetchTrackers(new ModelListener<List<TrackerModel>>() {
                    @Override
                    public void onSuccess(List<TrackerModel> model) {
                        LogFacade.debug(logTag, "Number of tracker with no address: " + model.size());
                        noAddressTrackers.addAll(model);
                    }

                    @Override
                    public void onError(String message) {
                        LogFacade.error(logTag, message);
                    }
                });

                LogFacade.debug(logTag, String.format(Locale.ENGLISH, "Initial count of lost devices: %d", foundDevices.size()));

                // Exceptions are swallowed because an uncaught exception would end the
                // java.util.Timer thread and with it every later tick.
                try {
                    if (fastScanning) {
                        // In fast mode each scan is limited to fastScanPeriod (7 s), which fits
                        // inside the 10 s tick.
                        bleScanManager.startScanWithPeriod(
                                scanCallback,
                                locationCallback,
                                false,
                                fastScanPeriod,
                                ServiceType.LOCATION_SERVICE,
                                true);
                    } else {
                        bleScanManager.startScan(
                                scanCallback,
                                locationCallback,
                                false, ServiceType.LOCATION_SERVICE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Example: fast mode started at T; the first tick after T + 900,000 ms switches
                // back to normal, which cancels this timer and builds a 30 s or 60 s one.
                if (System.currentTimeMillis() > fastScanStartTime + 15 * 60 * 1000 && fastScanning) {
                    startNormalScanning();
                }
                LogFacade.debug(logTag, "run: Timer task run finished");

            }
        };

        // First run: immediately with the long interval; after one period when scheduleRepeating
        // is true; otherwise after initialDelay (2 s). setScanInterval(false) therefore ticks at 2
        // s, then every 30 s.
        scanTimer = new Timer();
        if (longScanInterval) {
            // Run the first task immediately.
            scanTimer.schedule(scanTask, 0, time);
        } else if (scheduleRepeating) {
            scanTimer.schedule(scanTask, time, time);
        } else {
            scanTimer.schedule(scanTask, initialDelay, time);
        }

        // Multiplying by 0.001 converts milliseconds to seconds for the log, e.g. 30000 becomes
        // 30.0.
        LogFacade.debug(logTag, "createScanAlarm: Scheduled timer with repeating time = " + time * 0.001 + " secs");
    }

    /**
     * Updates address and type of trackers that have no address yet, then broadcasts the scan results.
     *
     * @param foundDevices Scan results.
     */
    void getUniqueScanResults(final List<ScanResult> foundDevices) {
        // Runs on its own thread and walks a copy of noAddressTrackers, so the timer task clearing
        // or refilling the live list does not disturb the loop.
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (final TrackerModel tracker : new ArrayList<>(noAddressTrackers)) {
                    for (final ScanResult result : foundDevices) {
                        // A tracker matches when its UUID equals the first service-data hex string
                        // with its last byte trimmed.
                        String    mac = BleUtils.getFirstServiceDataHex(result.getScanRecord());
                        if (tracker.getUUID().equals(BleUtils.trimLastByte(mac))) {
                            // Check if this is in connecting uuid.
                            if (reconnectingUuids.contains(tracker.getUUID())) {
                                // This is in reconnecting stage.
                                // Remove it from reconnecting uuid
                                reconnectingUuids.remove(tracker.getUUID());
                                // Also add this to pending addresses
                                addPendingAddress(result.getDevice().getAddress());
                            }
                            // Stores the device address and the mode code derived from the same
                            // service data against the tracker's UUID.
                            trackerService.updateTrackerAddressAndType(tracker.getUUID(), result.getDevice().getAddress(), BleUtils.getDeviceModeCode(mac), new ModelListener<Long>() {
                                @Override
                                public void onSuccess(Long model) {
                                    LogFacade.info(logTag, "success: address and type updated");
                                }

                                @Override
                                public void onError(String message) {
                                    LogFacade.error(logTag, "fail: address and type update");
                                }
                            });
                            // Only the first matching result updates a tracker; the loop then
                            // moves on to the next tracker.
                            break;
                        }
                    }
                }

                // Let the UI know of the change(s)
                sendUiUpdateBroadcast();

                // Send broadcast to connect
                Intent intent = new Intent(ReceiverAction.ACTION_CONNECT.getAction());
                // The cast requires a serializable list; both callers pass a fresh ArrayList copy
                // of foundDevices.
                intent.putExtra("scanResults", (Serializable) foundDevices);
                sendBroadcast(intent, null);
            }
        }).start();
    }

    /**
     * Sends a ShareTrackerModel carrying only the UUID through shareTracker. The local tracker is
     * deleted only after the server call succeeds, so a server failure leaves the local record in
     * place.
     */
    private void unshareTracker (final String uuid) {
        ShareTrackerModel model = new ShareTrackerModel();
        model.setUUID(uuid);
        trackerService.shareTracker(model, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {
                LogFacade.info(logTag, "Un share the tracker successfully from server");
                // Delete the tracker
                trackerService.deleteTrackerFromDb(null, uuid, new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean model) {
                        LogFacade.info(logTag, "Delete the tracker successfully");
                    }

                    @Override
                    public void onError(String message) {
                        LogFacade.error(logTag, String.format("Cannot delete the tracker. Reason: %s", message));
                    }
                });
            }

            @Override
            public void onError(String message) {
                LogFacade.error(logTag, String.format("Cannot un share the tracker from server. Reason: %s", message));
            }
        });
    }

    /**
     * Duplicates are allowed. List.remove in removePendingAddress drops one occurrence at a time,
     * so an address added twice keeps fast mode alive until it is removed twice.
     */
    protected void addPendingAddress(String address) {
        if (pendingAddresses == null) {
            pendingAddresses = new ArrayList<>();
        }
        pendingAddresses.add(address);
    }

    /**
     * Creates the list on first use if needed; duplicates are allowed here too.
     */
    protected void addReconnectingUuid(String uuid) {
        if (reconnectingUuids == null) {
            reconnectingUuids = new ArrayList<>();
        }
        reconnectingUuids.add(uuid);
    }

    /**
     * Update location of tracker.
     * @param device Tracker to update location.
     * @param location Location to update
     */
    private void updateDeviceLocation(final BleScanner device, Location location) {

        // Every exit of this method subtracts exactly one from pendingCount, matching the one unit
        // onStart added for this device.
        if (location == null) {
            // no location found
            decrementPendingCount();
            LogFacade.debug(logTag, "updateLocation: Location is null");
            return;
        }

        // The int cast truncates: an accuracy of 100.7 m becomes 100 and passes, while 101.2 m
        // becomes 101 and is rejected.
        if ((int)location.getAccuracy() > 100) {
            // accuracy is below requirement
            decrementPendingCount();
            LogFacade.debug(logTag, "updateLocation: accuracy is below requirement. accuracy - " + (int)location.getAccuracy());
            return;
        }
        final LocationModel locationModel = new LocationModel();
        locationModel.setLatitude(String.valueOf(location.getLatitude()));
        locationModel.setLongitude(String.valueOf(location.getLongitude()));
        // The distance field holds the accuracy radius in metres, truncated to an int.
        locationModel.setDistance((int)location.getAccuracy());

        // add current time stamp to location model
        locationModel.setTimestamp(DateUtils.getInstance().formatNowIso());
        LogFacade.debug(logTag, "Setting location timestamp. timestamp: " + locationModel.getTimestamp());
        device.setLocation(locationModel);
        LogFacade.debug(logTag, String.format("Uploading lost device location: deviceName: %s, location: Lat: %s, Lng: %s", device.getName(), locationModel.getLatitude(), locationModel.getLongitude()));
        // The stored scanner is looked up by UUID and address. If none exists, the device is
        // saved. If it exists and LocationHelper says it moved, it is saved and synced. Otherwise
        // nothing is written.
        bleScanManager.fetchScannerByCode(device.getUuid(), device.getAddress(), new ModelListener<BleScanner>() {

            @Override
            public void onSuccess(BleScanner model) {
                if (model == null) {
                    LogFacade.debug(logTag, "scanner is null updateScannerLocationAndSaveToDB() called ");
                    bleScanManager.saveScanner(device);
                } else if(LocationHelper.getInstance().isMoved(device.getLocation(), model.getLocation())) {
                    LogFacade.debug(logTag, "updateScannerLocationAndUpdateTODB() called ");
                    bleScanManager.saveScannerAndSync(device);
                } else {
                    LogFacade.debug(logTag, model.getName() + " - Distance is less");
                }
                // The count drops after any of the three outcomes; onError drops it too, so a
                // failed lookup cannot leave locationUpdating stuck.
                decrementPendingCount();
            }

            @Override
            public void onError(String message) {
                decrementPendingCount();
                LogFacade.error(logTag, message);
            }
        });
    }


    /**
     * Cancels ble scan / location update timer
     */
    void cancelTimerTask() {
        // The scan is stopped even when no timer exists, so this is also how onDestroy halts a
        // running scan.
        bleScanManager.stopScan(true, locationCallback);
        LogFacade.debug(logTag, "cancelTimerTask");

        if (scanTask != null) {
            LogFacade.debug(logTag, "cancelTimerTask: Cancelling timer task");
            scanTask.cancel();
            scanTask = null;
        }

        if (scanTimer != null) {
            LogFacade.debug(logTag, "cancelTimerTask: Cancelling timer");
            scanTimer.cancel();
            // Purging and then nulling the timer is what lets the next createScanTimer call build
            // a fresh one.
            scanTimer.purge();
            scanTimer = null;
        }
    }

    /**
     * Asynchronously reports the smart phone location.
     *
     * @param location Current location of smart phone
     */
    private void updateMyLocation(Location location) {
        // No pendingCount unit is involved here; the phone's unit is added only inside
        // reportSmartPhoneLocation, after its tracker is confirmed.
        if (location == null) {
            return;
        }

        LogFacade.debug(logTag, "updateMyLocation: Location - " + location.toString());

        if ((int)location.getAccuracy() > 100) {
            LogFacade.debug(logTag, "updateMyLocation: accuracy is below requirement. accuracy - " + (int)location.getAccuracy());
            return;
        }

        final LocationModel locationModel = new LocationModel();
        locationModel.setLatitude(String.valueOf(location.getLatitude()));
        locationModel.setLongitude(String.valueOf(location.getLongitude()));

        try {
            // Without a device id there is no key to report under, so the method returns.
            final String uniqueId = DeviceIdProvider.getInstance().getDeviceId(this);
            LogFacade.debug(logTag, "updateMyLocation: unique id - " + uniqueId);
            if (uniqueId == null) {
                return;
            }

            // From API level Q the phone is looked up with fetchTrackerInfo; older levels use
            // hasTrackerWithUuid. In both cases a location is reported only when that call confirms the
            // phone is registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A null model means the phone is not registered as a tracker, and no location is
                // reported.
                trackerService.fetchTrackerInfo(uniqueId, new ModelListener<TrackerModel>() {
                    @Override
                    public void onSuccess(TrackerModel model) {
                        if (model == null) {
                            Log.d(logTag, "updateMyLocation: no tracker exist");
                            return;
                        }
                        Log.d(logTag, "updateMyLocation: Tracker model - " + model.toString());
                        reportSmartPhoneLocation(uniqueId, locationModel);
                    }

                    @Override
                    public void onError(String message) {
                        Log.d(logTag, "updateMyLocation: Tracker model Error " + message);
                    }
                });

            } else {
                trackerService.hasTrackerWithUuid(uniqueId, new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean model) {
                        if (model) {
                            reportSmartPhoneLocation(uniqueId, locationModel);
                        } else {
                            // No smart phone location tracker paired
                            LogFacade.debug(logTag, "updateMyLocation: No Smartphone as seekit found");
                        }
                    }

                    @Override
                    public void onError(String message) {
                        LogFacade.error(logTag, "updateMyLocation: Device not added. Reason - " + message);
                    }
                });
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            LogFacade.error(logTag, "updateMyLocation: " + e.getMessage());
            // Clears locationUpdating only if no uploads are counted; an exception thrown after
            // reportSmartPhoneLocation has incremented the count leaves the flag to
            // decrementPendingCount.
            resetUpdatingFlag();
        }
    }

    /**
     * Removes one occurrence of the address. When the list is empty afterwards, even if it was
     * already empty, scanning returns to normal; startNormalScanning is a no-op if it already is.
     * The disconnection alarm is cancelled in every case.
     */
    protected void removePendingAddress(String address) {
        if (pendingAddresses == null) {
            return;
        }
        if (pendingAddresses.contains(address)) {
            pendingAddresses.remove(address);
        }
        if (pendingAddresses.size() == 0) {
            startNormalScanning();
        }
        // Cancel the disconnection alarm for this address
        DisconnectionAlarm.cancelAlarm(this, address);
    }

    // Report smart phone location
    private void reportSmartPhoneLocation(String uniqueId, LocationModel locationModel) {
        // Counting the phone before the asynchronous lookup keeps locationUpdating true until the
        // lookup finishes; both callbacks subtract the unit again.
        pendingCount.incrementAndGet();
        // The phone is stored as a BleScanner keyed by its device id.
        final BleScanner device = new BleScanner();
        device.setUuid(uniqueId);
        device.setAddress("");
        device.setLocation(locationModel);
        LogFacade.debug(logTag, "reportSmartPhoneLocation: Updating device location - " + device.toString());
        bleScanManager.fetchScannerByCode(device.getUuid(), device.getAddress(), new ModelListener<BleScanner>() {

            @Override
            public void onSuccess(BleScanner model) {
                // model.toString throws when no record is stored; the catch lets execution reach
                // the null branch below, which saves a new record.
                try {
                    LogFacade.debug(logTag, "reportSmartPhoneLocation: stored device location - " + model.toString());
                } catch (Exception ex){
                    ex.printStackTrace();
                }
                // Same three outcomes as updateDeviceLocation, but using the phone-specific save
                // and update calls.
                if (model == null) {
                    bleScanManager.saveSmartPhoneLocation(device);
                } else if(LocationHelper.getInstance().isMoved(device.getLocation(), model.getLocation())) {
                    bleScanManager.updateSmartPhoneLocation(device);
                } else {
                    LogFacade.debug(logTag, "reportSmartPhoneLocation: Distance is less");
                }
                decrementPendingCount();
            }

            @Override
            public void onError(String message) {
                decrementPendingCount();
                LogFacade.error(logTag, "reportSmartPhoneLocation: " + message);
            }
        });
    }

    // Let the caller set the scanning interval
    protected void setScanInterval(boolean longInterval) {
        // Scan timeouts stay below the tick period: 55 s within a 60 s tick, or 20 s within a 30 s
        // tick. The timer is rebuilt with scheduleRepeating false, so a long interval ticks at
        // once and a short one after 2 s.
        this.longScanInterval = longInterval;
        if (longInterval) {
            bleScanManager.setScanTimeout(55 * 1000);
        } else {
            bleScanManager.setScanTimeout(20 * 1000);
        }
        cancelTimerTask();
        createScanTimer(false);
    }

    // Bluetooth off or on receiver
    BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The default of -1 matches neither branch, and the turning-on and turning-off states
            // are ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (state == BluetoothAdapter.STATE_ON) {
                // Bluetooth is on
                SnackbarHelper.getInstance().dismiss();
                // Timer ticks start scanning again from the next tick on.
                bluetoothEnabled = true;

                cancelNotification(102);
            } else if (state == BluetoothAdapter.STATE_OFF){
                // Timer ticks return early from now on until the ON state arrives.
                bluetoothEnabled = false;

                NotificationHelper.showBluetoothOffNotification(context, null, null);
            }
        }
    };

    // Share notification receiver
    BroadcastReceiver notificationReceiver = new NotificationReceiver(){
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The base NotificationReceiver handles the intent first, even when the model extra is
            // missing.
            super.onReceive(context, intent);
            final NotificationModel notification = (NotificationModel) intent.getSerializableExtra("notificationModel");
            NotificationService notificationService = new NotificationServiceImpl();

            if (notification == null) {
                return;
            }

            // Asks the system to close open system dialogs, such as the notification shade.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS), null);
            // With no action extra the default of -1 matches neither branch below, so only the
            // status update is sent.
            final int action = intent.getIntExtra("action", -1);
            // Marks the notification as needing no further action before its status is sent.
            notification.setActionRequired(ShareState.NONE.getAction());
            notificationService.updateNotificationStatus(notification, action, new ModelListener<NotificationModel>() {
                @Override
                public void onSuccess(NotificationModel model) {
                    LogFacade.info(logTag, "updateNotificationAndTrackerShareState:Shared tracker accepted");
                    // Action 1 unshares the tracker through unshareTracker.
                    if (action == 1) {
                        unshareTracker(model.getUUID());
                    } else if (action == 0) {
                        // Sharing accepted.
                        // Get the UUID
                        String uuid = model.getUUID();
                        if (!uuid.isEmpty()) {
                            // getUniqueScanResults later finds this UUID in a scan and moves the
                            // tracker's address to pendingAddresses; fast mode ends when
                            // removePendingAddress empties that list or after 15 minutes.
                            addReconnectingUuid(uuid);
                            // Start fast scanning everytime a tracker is shared.
                            startFastScanning();
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    LogFacade.error(logTag, message);
                }
            });
        }
    };

    // Disconnection scan complete
    BroadcastReceiver disconnectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            LogFacade.error(logTag, "disconnectionAlarmReceiver:");

            // Guards against a null intent before the extras are read.
            if (intent == null) {
                LogFacade.error(logTag, "disconnectionAlarmReceiver: Intent is null");
                return;
            }
            final String trackerAddress = intent.getStringExtra("trackerAddress");
            final String trackerUUID = intent.getStringExtra("trackerUUID");
            final String trackerName = intent.getStringExtra("trackerName");
            // Uses the cached location for this address and returns early when the UUID is null or
            // no usable fix is cached; the calls below still run in either case.
            updateLocationAfterDisconnect(trackerAddress, trackerName, trackerUUID);
            if (trackerService == null) {
                trackerService = new TrackerServiceImpl();
            }
            // The notification and connection-state calls run whether or not the location update
            // above stored anything.
            trackerService.getTrackerAndShowNotification(trackerAddress, 8);
            trackerService.updateConnectionState(trackerAddress, 0, new ModelListener<TrackerModel>() {
                @Override
                public void onSuccess(TrackerModel model) {
                }

                @Override
                public void onError(String message) {

                }
            });
        }
    };

    /**
     * Receiver for location provider changes
     */
    BroadcastReceiver locationStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The state is read again from the system instead of from the intent, so the flag
            // reflects the providers' current state.
            locationEnabled = AppUtils.isLocationEnabled(context);
            if (!locationEnabled) {
                NotificationHelper.showLocationOffNotification(context, null, null, false);
            } else {
                SnackbarHelper.getInstance().dismiss();
                cancelNotification(101);
            }
        }
    };

    /**
     * Only clears the flag; it never changes the count, so it is safe to call at points where some
     * uploads may still be running.
     */
    private void resetUpdatingFlag() {
        if(pendingCount.get() == 0){
            locationUpdating = false;
        }
    }

    private void clearScanResults() {
        foundDevices.clear();
    }

    /**
     * Synchronized together with the atomic counter, so the update of locationUpdating follows the
     * decrement as one step. Example: 2 → 1 leaves the flag set, and 1 → 0 clears it.
     */
    private synchronized void decrementPendingCount() {
        LogFacade.error(logTag, "decrementAndCheckRunningProcess: decrementing the total device count");
        int val = pendingCount.decrementAndGet();
        if (val == 0) {
            locationUpdating = false;
        }
        LogFacade.error(logTag, "decrementAndCheckRunningProcess: new Value after decrement - " + pendingCount.get());
    }

    private void sendUiUpdateBroadcast(){
        LogFacade.debug(logTag, "Sent UI update broadcast");
        sendBroadcast(new Intent(ReceiverAction.ACTION_UI.getAction()), null);
    }


    /**
     * callback for ble scan results
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);

            // The proximity graph is updated only when a corporate session key is stored and
            // Bluetooth is currently on.
            if (!PreferenceHelper.getBlePrefs().getString("corporate_session_key", "").equals("") &&
                    AppUtils.isBluetoothEnabled()) {
                updateProximityGraph(results);
            }

            // Every raw result is buffered here. The buffer is emptied in onStart after every scan.
            scanBuffer.addAll(results);

            // Deduplicates by device address. Example: stored RSSI −80 and new −70 for the same
            // address; −80 < −70, so the new result replaces the old one.
            if (foundDevices.size() == 0) {
                foundDevices.addAll(results);
            } else {
                for (ScanResult newScanResult : results) {
                    boolean found = false;
                    for (int i = 0; i < foundDevices.size(); i++) {
                        ScanResult oldScanResult = foundDevices.get(i);
                        if (oldScanResult.getDevice().getAddress().equals(newScanResult.getDevice().getAddress())) {
                            // Now keep the stronger one
                            if (oldScanResult.getRssi() < newScanResult.getRssi()) {
                                foundDevices.set(i, newScanResult);
                            }
                            found = true;
                            break;
                        }
                    }

                    if (!found) {
                        // No address found in old list. So consider it as new.
                        foundDevices.add(newScanResult);
                    }
                }
            }
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);

            // Error code 2 restarts the Bluetooth adapter through BleUtils; other error codes are
            // ignored.
            if (errorCode == 2) {
                BleUtils.restartBluetooth(getApplicationContext());
            }
        }
    };

    ConnectionListener locationCallback = new ConnectionListener() {
        @Override
        public void onStart() {
            // Post-scan work runs in this order: corporate hand-off, move and city report, SOS
            // check, address matching and connect broadcast, then the phone's and devices'
            // location uploads.
            Location location = getCurrentLocation();

            // Buffered results are passed on only in corporate mode and cleared after every scan;
            // onScanComplete gets a copy so clearing the buffer does not affect it.
            if (!PreferenceHelper.getBlePrefs().getString("corporate_session_key", "").equals("")) {
                onScanComplete(new ArrayList<>(scanBuffer), location);
            }
            scanBuffer.clear();

            if (locationListener != null) {
                LogFacade.debug(logTag, "Location update listener is not null.");
                if (location != null && lastLocation != null) {
                    LogFacade.debug(logTag, String.format(Locale.getDefault(),
                            "Location Changed: Old lat: %f, Old lng: %f, new lat: %f, new lng:%f",
                            lastLocation.getLatitude(), lastLocation.getLongitude(), location.getLatitude(), location.getLongitude()));
                }

                // lastLocation changes only when isMovedLocation reports a move, so small drifts
                // do not update the city or notify the listener.
                if (LocationHelper.getInstance().isMovedLocation(location, lastLocation)) {
                    lastLocation = location;


                    locationListener.onLocationChanged(location);

                    if (trackerService == null) {
                        trackerService = new TrackerServiceImpl();
                    }

                    // The success value is cast to String and saved as the city preference.
                    trackerService.reportLocation(getApplicationContext(), location, new ModelListener() {
                        @Override
                        public void onSuccess(Object object) {
                            // Save current city
                            saveCity((String)object);
                        }

                        public void saveCity(String currentCity) {
                            PreferenceHelper.setPreference("city", currentCity);
                            LogFacade.debug(logTag, String.format("Scan complete: success. City is %s", currentCity));
                        }

                        @Override
                        public void onError(String message) {
                            LogFacade.error(logTag, String.format("Scan Complete: failed. Reason -%s", message));
                        }
                    });
                } else {
                    LogFacade.debug(logTag, "City Location: Distance is less");
                }
            } else {
                LogFacade.debug(logTag, "Location update listener is null.");
            }

            // An SOS goes out only when the sos preference flag is on and distanceMeters reports
            // more than 100 between this fix and lastLocation; sendSosMessage then stores this fix
            // as lastLocation.
            if (LocationHelper.getInstance().distanceMeters(location, lastLocation) > 100) {
                if (PreferenceHelper.getBlePrefs().getBoolean("sEnable", false)) {
                    sendSosMessage();
                }
            }

            // Pass filter the unique devices here
            getUniqueScanResults(new ArrayList<>(foundDevices));

            // Address matching and the connect broadcast are queued above, so they still happen
            // with location turned off.
            if (!locationEnabled) {
                LogFacade.debug(logTag, "Location is not enabled.");
                // Can't do anything. Just clear scan results
                clearScanResults();
                return;
            } else {
                LogFacade.debug(logTag, "Location is enabled.");
            }

            // Now update my location
            locationUpdating = true;
            // The phone report runs before the device units are added; reportSmartPhoneLocation
            // adds its own unit when the confirmation arrives.
            updateMyLocation(location);

            // Adds one unit per device heard; each branch of the loop below accounts for one of
            // them.
            pendingCount.addAndGet(foundDevices.size());
            Log.d(logTag, "scanComplete: no of device for location update: " + pendingCount.get());

            // With no devices the flag clears only if the phone's unit is not outstanding.
            if (foundDevices.size() == 0) {
                LogFacade.debug(logTag, "Didn't find any disconnected device");
                resetUpdatingFlag();
                return;
            }

            LogFacade.debug(logTag, String.format(Locale.ENGLISH, "Found lost device(s): %d", foundDevices.size()));
            List<String>  noNeedToUpdateAddresses   = new ArrayList<>();
            // Iterates a copy. A result without a scan record and a provisioning device each
            // subtract their unit here, and every other result subtracts it inside
            // updateDeviceLocation.
            for (ScanResult scanResult : new ArrayList<>(foundDevices)) {
                BleScanner bleScanner = new BleScannerMapper().toBleScanner(scanResult);
                // Results without a scan record are skipped and release their pending unit.
                if (scanResult.getScanRecord() == null) {
                    decrementPendingCount();
                    continue;
                }
                // Firmware recovery devices need no location update
                if (BleUtils.hasProvisionService(scanResult.getScanRecord())) {
                    noNeedToUpdateAddresses.add(bleScanner.getAddress());

                    // There is no need to update this tracker location. So decrement the pending count.
                    decrementPendingCount();
                } else {
                    updateDeviceLocation(bleScanner, location);
                }
            }
            // Clears the flag only if every unit has already finished; otherwise the last
            // decrementPendingCount clears it.
            resetUpdatingFlag();

            if (noNeedToUpdateAddresses.size() != 0) {
                LogFacade.debug(logTag, "updateAddressInLocalDB: Found firmware recovery devices. Addresses - " + noNeedToUpdateAddresses.toString());
                // The subclass receives only the addresses of devices that advertise the provision
                // service.
                filterValidResults(noNeedToUpdateAddresses);
            }
            // Clearing here keeps these results out of the next scan, together with the clear at
            // the start of each tick.
            clearScanResults();
        }

        @Override
        public void onStop() {
            LogFacade.debug(logTag, "Ble scanning in progress");
        }

        @Override
        public void onProgress(int errorCode) {
            // Logs the error code and still forwards the devices collected so far for address
            // matching and the connect broadcast.
            LogFacade.error(logTag, String.format(Locale.getDefault(), "onScanFail: reason - %d", errorCode));
            // Pass filter the unique devices here
            getUniqueScanResults(new ArrayList<>(foundDevices));
        }
    };

    /**
     * Called from onStart with a non-empty address list; the implementing subclass decides what to
     * do with those devices.
     */
    public abstract void filterValidResults(List<String> addresses);

    /**
     * Uses the location cached for the address, with the same 100 m accuracy rule as live updates,
     * and saves or updates the scanner directly; pendingCount and locationUpdating are not
     * touched.
     */
    protected void updateLocationAfterDisconnect(String trackerAddress, String trackerName, String trackerUUID) {
        LogFacade.error(logTag, "updateLocation: location after disconnect");

        if (trackerUUID == null) {
            LogFacade.error(logTag, "updateLocation: uuid is null");
            return;
        }
        final BleScanner device = new BleScanner();
        device.setAddress(trackerAddress);
        device.setUuid(trackerUUID);
        device.setName(trackerName);

        // Get location from cache
        Location location = locationCache.get(trackerAddress);
        if (location == null) {
            LogFacade.error(logTag, "updateLocation: location is null");
            return;
        }

        if ((int)location.getAccuracy() > 100) {
            // accuracy is below requirement
            LogFacade.debug(logTag, "updateLocation: accuracy is below requirement. accuracy - " + (int)location.getAccuracy());
            return;
        }
        final LocationModel locationModel = new LocationModel();
        locationModel.setLatitude(String.valueOf(location.getLatitude()));
        locationModel.setLongitude(String.valueOf(location.getLongitude()));
        locationModel.setDistance((int)location.getAccuracy());

        // add current time stamp to location model
        locationModel.setTimestamp(DateUtils.getInstance().formatNowIso());
        device.setLocation(locationModel);
        // Both callbacks are empty, so the result of the save is not logged or acted on.
        bleScanManager.saveOrUpdateScanner(device, new ModelListener<BleScanner>() {
            @Override
            public void onSuccess(BleScanner model) {
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    /**
     * Cancels through the application's default notification manager by notification id.
     */
    private void cancelNotification(int id) {
        MyApplication.getInstance().getDefaultNotificationManager().cancel(id);
    }

    /**
     * Passing null switches off both listener notification and the city report in onStart.
     */
    public void setLocationListener(LocationListener locationListener) {
        this.locationListener = locationListener;
    }
}
