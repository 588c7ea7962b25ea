package com.zennolor.tracker.service;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraManager;
import android.location.Location;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.bluetooth.GattManager;
import com.zennolor.tracker.bluetooth.GattRequest;
import com.zennolor.tracker.bluetooth.RssiTimer;
import com.zennolor.tracker.callbacks.ConnectionStateListener;
import com.zennolor.tracker.constants.BleCommand;
import com.zennolor.tracker.constants.DashboardMode;
import com.zennolor.tracker.constants.EventCode;
import com.zennolor.tracker.constants.FirmwareVersion;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.constants.ServiceType;
import com.zennolor.tracker.callback2.BleScanListener;
import com.zennolor.tracker.callback2.ClickListener;
import com.zennolor.tracker.callback2.CompletionListener;
import com.zennolor.tracker.callback2.ConnectionListener;
import com.zennolor.tracker.callback2.ErrorListener;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.PhaseListener;
import com.zennolor.tracker.callback2.ScanResultListener;
import com.zennolor.tracker.callback2.ScrollListener;
import com.zennolor.tracker.callback2.ValueListener;
import com.zennolor.tracker.repository2.ShareHistoryCacheRepository;
import com.zennolor.tracker.remote.api.DeviceScanListener;
import com.zennolor.tracker.remote.api.PickPocketService;
import com.zennolor.tracker.remote.api.SleepTimeService;
import com.zennolor.tracker.remote.api.TrackerService;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.remote.api.WifiService;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DistanceModel;
import com.zennolor.tracker.data.model.PickPocketData;
import com.zennolor.tracker.data.model.ShareTrackerHistoryModel;
import com.zennolor.tracker.data.model.SleepTimeModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.BleScanServiceImpl;
import com.zennolor.tracker.data.services.impl.FirmwareServiceImpl;
import com.zennolor.tracker.data.services.impl.KeepAliveServiceImpl;
import com.zennolor.tracker.data.services.impl.PickPocketServiceImpl;
import com.zennolor.tracker.data.services.impl.ShareHistoryServiceImpl;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.data.services.impl.WifiServiceImpl;
import com.zennolor.tracker.dfu.service.DfuManager;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.ringtone.RingtoneFiles;
import com.zennolor.tracker.notification.NotificationHelper;
import com.zennolor.tracker.receiver.DisconnectionAlarm;
import com.zennolor.tracker.receiver.InternetChangeReceiver;
import com.zennolor.tracker.util.AlertSoundManager;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.LocaleUtils;
import com.zennolor.tracker.util.LogoutUtils;
import com.zennolor.tracker.util.PrefKeys;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.RingtoneCache;
import com.zennolor.tracker.util.RssiStatistics;
import com.zennolor.tracker.util.ShellExecutor;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.util.StatisticReporter;
import com.zennolor.tracker.util.TrackerViewHelper;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.ble.BleUuids;
import com.zennolor.tracker.beacon.BeaconAdvertiser;
import com.zennolor.tracker.views.activities.CameraActivity;
import com.zennolor.tracker.views.activities.TrackerActivity;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * getOrCreateManager passes this service to each new GattManager as its listener, so every
 * manager's connection, RSSI and characteristic events arrive at the on... methods below, mostly
 * on whichever thread the manager calls from.
 */
public class BleService extends BleLocationService implements BleScanListener {

    /**
     * Static, so it is shared by every instance and set through setConnectionStateListener. logout
     * reports its start and its outcome to it; when it is null, logout clears the in-progress
     * preference and never calls the caller's callback.
     */
    private static ConnectionStateListener logoutListener;
    /**
     * Gets every raw batch from the scanner and a single onScanStart when a scan ends, after which
     * it is set to null, so a caller must register again for each scan it wants to follow.
     */
    ScanResultListener scanResultCallback;
    PhaseListener serviceListener;
    /**
     * Carries connection events as integers: 13 from onConnecting, 14 from onDisconnecting, 1 from
     * onConnected and 0 from onDisconnected. postValue is used because those callbacks may run off
     * the main thread. clearScanResults hands this object to callers.
     */
    MutableLiveData<Integer> connectionStateData;
    /**
     * Receives one DistanceModel per RSSI reading from onRssiRead; decrementPendingCount hands
     * this object to callers.
     */
    MutableLiveData<DistanceModel> distanceData;
    DeviceScanListener bleScanner;
    TrackerService trackerRepository;
    SleepTimeService sleepTimeService;
    ClickListener cameraCallback;
    private DfuManager dfuManager;
    UserService userRepository;
    /**
     * True while no firmware update runs. dfuListener sets it false when an update starts and true
     * when it completes, and turning Bluetooth off also sets it true. It gates startDfu,
     * updateFirmware and the reconnection work of ACTION_CONNECT.
     */
    private boolean isDfuIdle = true;
    private ErrorListener alertListener;
    /**
     * Keyed by device address and created as a synchronized map in initCollections, since
     * ACTION_CONNECT works on a background thread while GATT callbacks and receivers use the map
     * too. Several loops copy the keys first because removeManager can change the map while they
     * run.
     */
    private Map<String, GattManager> bleManagers;
    BluetoothManager bluetoothManager;
    /**
     * false: binder not active
     * true: binder has been invoked and is active
     */
    private boolean bound;

    /**
     * Merged scan results holding one entry per address, the one with the strongest RSSI seen.
     * connectAvailableTrackers reads and then clears it; onDestroy sets it to null, after which
     * batches and scan completions no longer touch it.
     */
    List<ScanResult> scanResults;
    /**
     * Addresses whose next disconnect should not queue a reconnect through removeTracker.
     * onDisconnected removes each address after skipping it once. Created lazily by
     * updateSharedDevice.
     */
    List<String> sharedAddresses;
    WifiService safeZoneService;
    PickPocketService pickPocketRepository;

    /**
     * UUIDs whose provisioning data is being fetched by connectOrProvision. autoConnect skips
     * these so a second fetch is not started. A UUID leaves the list when a connection starts or
     * when the fetch or the local save fails.
     */
    private List<String> provisioningUuids;
    /**
     * The Binder.
     */
    private LocalBinder binder = new LocalBinder();
    private String tag = BleService.class.getSimpleName();
    CompletionListener deviceCallback;
    ModelListener<Boolean> disconnectCallback;
    /**
     * Manager of the tracker that last opened the system camera. onCameraAvailable calls
     * setCameraMode(2) on it when the camera it saw taken becomes free again.
     */
    GattManager systemCameraManager = null;
    /**
     * Set from the current user in loadPickPocketMode and by runPickPocketSync. connectToTracker
     * hands it to each manager through setActive, so new connections follow the latest value.
     */
    private boolean pickPocketMode = false;
    private InternetChangeReceiver connectivityReceiver;
    /**
     * Id of the camera last reported unavailable. onCameraAvailable resets it to an empty string
     * after acting, so setCameraMode fires once for each time that camera is taken and freed.
     */
    String unavailableCameraId = "-1";
    private CameraManager.AvailabilityCallback cameraAvailabilityCallback;
    /**
     * Set by loadTrackersFromLocal just before each fetch. It is true only for the start-up load
     * from initializeBle, where every stored tracker is reset to state 0. It goes back to false
     * once updateTrackers reports success or failure.
     */
    private boolean markDisconnected = false;
    ScrollListener alertModeListener;
    /**
     * Set when a scan completes or fails. The next successful local load consumes it and connects
     * matching trackers rather than only refreshing the UI. onStartCommand schedules a new scan
     * only while it is set.
     */
    private boolean scanComplete;
    // 0: in progress, 1: success, 2: failed
    private int syncState = 1;
    /**
     * onCreate initialises it with this service. It starts when Bluetooth turns on or, at
     * creation, when a corporate session key is stored. It stops when Bluetooth turns off and
     * after a successful logout.
     */
    private final BeaconAdvertiser connectionMonitor = new BeaconAdvertiser();
    /**
     * Handed to RssiTimer.start on the first RSSI reading, so the timer calls
     * checkIdleConnections.
     */
    private RssiTimer.RssiListener watchdogCallback = () -> checkIdleConnections();

    /**
     * onBind returns it. Clients in the same process call getService to reach this instance and
     * call its public methods directly.
     */
    public class LocalBinder extends Binder {

        public BleService getService() {
            return BleService.this;
        }
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the app's chosen locale, so getString in notifications
        // and warnings uses that language and not only the system one.
        super.attachBaseContext(LocaleUtils.applyLocale(newBase));
    }

    /**
     * Order matters: initServices must run first because startBleScan needs bleScanner and the
     * loads need trackerRepository and sleepTimeService. syncState stays 0 until a load callback
     * sets it to 1 or 2. The local load passes true, so stored connection and ring states start at
     * 0.
     */
    public void initializeBle() {
        initServices();
        startBleScan();
        // neither success nor fail
        syncState = 0;
        if (serviceListener != null) {
            serviceListener.onOpen();
        }
        loadTrackersFromLocal(localTrackersCallback, true);
        sleepTimeService.fetchSleepTime(sleepTimeCallback);
    }

    /**
     * The scan takes two callbacks: a ScanCallback that merges batches into scanResults, and a
     * ConnectionListener that reports the end of a scan or a failure. Both ending paths set
     * scanComplete and call scheduleScan.
     */
    public void startBleScan() {
        LogFacade.debug(tag, "initialize ble scan");
        scanComplete = false;
        bleScanner.startScan(new ScanCallback() {
            @Override
            public void onScanResult(int i, ScanResult result) {
                super.onScanResult(i, result);
                LogFacade.debug(tag, "onScan result: Callback type: " + i);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                super.onBatchScanResults(results);

                // After onDestroy has set scanResults to null, late batches are only logged.
                if (scanResults == null) {
                    LogFacade.debug(tag, "onBatchScanResults: scan result is null " + results.size());
                    return;
                }

                // The first batch is copied whole. Later batches are merged entry by entry, so the
                // list never holds two results for one address.
                if (scanResults.size() == 0) {
                    scanResults.addAll(results);
                } else {
                    for (ScanResult result : results) {
                        boolean isRssiUpdated = false;
                        for (int iterator = 0; iterator < scanResults.size(); iterator++) {
                            final ScanResult scanResult = scanResults.get(iterator);
                            LogFacade.debug(tag, String.format(Locale.getDefault(), "Rssi While scanning: Device name %s, RSSI: %d",
                                    result.getDevice().getName(), result.getRssi()));
                            if (scanResult.getDevice().getAddress().equals(result.getDevice().getAddress())) {
                                // Keeps one entry per getDevice() address and replaces an existing entry
                                // only when the new getRssi() value is larger. For example, a stored -70
                                // is replaced by -60 but kept against -80.
                                if (scanResult.getRssi() < result.getRssi()) {
                                    scanResults.set(iterator, result);
                                }
                                isRssiUpdated = true;
                                break;
                            }
                        }

                        // A result whose address is not in the list yet is appended with its RSSI.
                        if (!isRssiUpdated) {
                            scanResults.add(result);
                        }
                    }
                }

                // The listener gets the raw batch just received, not the merged list.
                if (scanResultCallback != null) {
                    LogFacade.debug(tag, "sending scan result using scanResultCallback");
                    scanResultCallback.onScanResults(results);
                }

                LogFacade.debug(tag, "onBatchScanResults: scan result data size: " + results.size());
            }

            @Override
            public void onScanFailed(int i) {
                super.onScanFailed(i);
                LogFacade.error(tag, "scan callback: onScanfailed: error code: " + i);

            }
        }, new ConnectionListener() {
            // Runs when the scanner reports a finished scan, as its log says.
            @Override
            public void onStart() {

                // The callback is told once and then dropped, so only one scan is reported to it
                // per registration.
                if (scanResultCallback != null) {
                    LogFacade.debug(tag, "sending scan complete using scanResultCallback");
                    scanResultCallback.onScanStart();
                    scanResultCallback = null;
                }

                // The reload passes false, so stored states are kept. Because scanComplete is now
                // true, the local success path matches the stored trackers against scanResults and
                // connects them.
                if (scanResults != null) {
                    LogFacade.debug(tag, "scan complete");
                    scanComplete = true;
                    loadTrackersFromLocal(localTrackersCallback, false);

                }

                scheduleScan();

            }

            @Override
            public void onStop() {
                LogFacade.debug(tag, "scan in progress");
            }

            // A failure code is only logged, but scanComplete is still set, so the next local load
            // connects trackers from whatever scanResults holds.
            @Override
            public void onProgress(int i) {
                LogFacade.error(tag, "BleScanCallback: onScanFail: error code - " + i);
                scanComplete = true;
                scheduleScan();

            }
        }, true, ServiceType.BLE_SERVICE);
    }

    /**
     * bound is set true here and never reset; it only shows up in the onStartCommand log.
     */
    @Override
    public IBinder onBind(Intent intent) {
        LogFacade.debug(tag, "service Bind ");
        bound = true;
        return binder;
    }

    /**
     * A sleep time fetched by initializeBle is passed back to sleepTimeService.applySleepTime; a
     * failure is only logged.
     */
    ModelListener<SleepTimeModel> sleepTimeCallback = new ModelListener<SleepTimeModel>() {
        @Override
        public void onSuccess(SleepTimeModel response) {

            sleepTimeService.applySleepTime(response);
        }

        @Override
        public void onError(String msg) {
            LogFacade.error(tag, "asyncResult_SleepTime: Cannot get sleep time. Reason - " + msg);

        }
    };

    /**
     * Result of trackerRepository.fetchTrackerList. On success it refreshes the notification,
     * reports sync success, resets states on the start-up load, writes the list back, and then
     * either connects trackers or refreshes the UI.
     */
    ModelListener<List<TrackerModel>> localTrackersCallback = new ModelListener<List<TrackerModel>>() {

        @Override
        public void onSuccess(List<TrackerModel> model) {
            // A start-up load that finds no tracker stored (a new phone, or the first load after
            // sign-in) takes the server's list, as a local store that can't be read does.
            if (markDisconnected && model.isEmpty()) {
                onError("no tracker stored");
                return;
            }
            // The notification, syncState and the listener are updated before the store write
            // ends, so onClose does not wait for updateTrackers.
            updateNotification();
            syncState = 1;
            if (serviceListener != null) {
                serviceListener.onClose();
            }
            LogFacade.info(tag, String.format(Locale.ENGLISH, "trackerFromLocal: success: " +
                    " Receive %d records from local", model.size()));

            // On the start-up load every stored tracker gets connection and ring state 0 before it
            // is written back, so the store starts with no tracker marked connected; live states
            // come from the GATT callbacks afterwards.
            if (markDisconnected) {
                LogFacade.debug(tag, "success: marking tracker as disconnected");
                for (TrackerModel tracker : model) {
                    tracker.setConnectionState(0);
                    tracker.setRingState(0);
                }
            }

            // applyRingtoneNames strips the file extension from each ringtone name in place before
            // the list is stored.
            trackerRepository.updateTrackers(applyRingtoneNames(model), new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {

                    // A false response does nothing. Otherwise, if a scan has finished since the
                    // flag was last consumed, the flag is cleared and the list is matched against
                    // scanResults; if not, only the UI broadcast is sent.
                    if (response) {
                        if (scanComplete) {
                            scanComplete = false;
                            connectAvailableTrackers(model);
                        } else {
                            updateUI(model);
                        }

                    }

                    // Reset on both success and error, so later loads keep the stored states.
                    markDisconnected = false;
                }

                @Override
                public void onError(String msg) {

                    LogFacade.error(tag, "update tracker with mode: fail: " + msg);
                    markDisconnected = false;
                }
            });

        }

        // Any local failure, including the empty start-up case above, falls back to the server
        // list.
        @Override
        public void onError(String msg) {

            LogFacade.error(tag, "TrackerFromLocal: fail: " + msg);
            loadTrackersFromRemote(remoteTrackersCallback);
        }
    };

    /**
     * Result of the server fetch. Ringtones are downloaded and the list is saved locally; only a
     * successful save leads to the UI broadcast and the share history sync. syncState becomes 1
     * whether or not the save works, and becomes 2 with onReset only when the server fetch fails.
     */
    ModelListener<List<TrackerModel>> remoteTrackersCallback = new ModelListener<List<TrackerModel>>() {
        @Override
        public void onSuccess(List<TrackerModel> model) {

            updateNotification();
            downloadRingtones(model);
            LogFacade.debug(tag, "Tracker from remote: success: Tracker count is " + model.size());
            trackerRepository.saveTrackers(applyRingtoneNames(model), new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {

                    updateUI(model);
                    syncShareHistory();
                    syncState = 1;
                    if (serviceListener != null) {
                        serviceListener.onClose();
                    }
                }

                @Override
                public void onError(String msg) {
                    syncState = 1;
                    if (serviceListener != null) {
                        serviceListener.onClose();
                    }
                }
            });

        }

        @Override
        public void onError(String msg) {

            LogFacade.error(tag, "Tracker from remote: fail: " + msg);
            syncState = 2;
            if (serviceListener != null) {
                serviceListener.onReset();
            }

        }
    };

    /**
     * Follows the adapter state. On STATE_OFF every link is torn down and the address lists are
     * emptied. On STATE_ON the connection monitor restarts and the BluetoothManager is fetched
     * again for getConnectedDevices.
     */
    private BroadcastReceiver bluetoothStateChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null
                    && BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // The default of -1 matches neither branch, so an intent without the extra is
                // ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                if (state == BluetoothAdapter.STATE_OFF) {
                    isDfuIdle = true;
                    LogFacade.debug(tag, "bluetoothStateChangeReceiver: Bluetooth is turned off.");
                    // Loops over a copy of the values so the map can change while managers are
                    // force-disconnected; it is cleared in full afterwards.
                    for (GattManager manager : new ArrayList<>(bleManagers.values())) {
                        manager.forceDisconnectNow(true);
                    }
                    bleManagers.clear();
                    if (sharedAddresses != null) {
                        sharedAddresses.clear();
                    }
                    if (pendingAddresses != null) {
                        pendingAddresses.clear();
                    }
                    updateNotification();
                    stopConnectionMonitor();
                } else if (state == BluetoothAdapter.STATE_ON) {
                    startConnectionMonitor();
                    LogFacade.debug(tag, "bluetoothStateChangeReceiver: Bluetooth is turned on.");
                    bluetoothManager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
                }
            }
        }
    };

    /**
     * On a system locale change, and only while no language is stored under "language" in the
     * prefs, the notification text is rebuilt and the locale is sent to the server.
     */
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if (Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) {
                    LogFacade.debug(tag, "onReceive: Locale Language Broadcast to update notification");
                    if (PreferenceHelper.getBlePrefs().getString("language", null) == null) {
                        updateNotification();
                        updateUserLocation();
                    }
                }
                // Any intent with an action returns here, so only a null intent or action reaches
                // the log below.
                return;
            }
            LogFacade.debug(tag, "onReceive: intent or intent action is null");
        }
    };

    /**
     * Handles this app's own tracker broadcasts, which registerReceivers registers as not
     * exported, and dispatches them by ReceiverAction.
     */
    private BroadcastReceiver scanActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            if (intent == null) {
                LogFacade.debug(tag, "Initialise Scan Receiver-onReceive: intent is null");
                return;
            }
            ReceiverAction receiverAction = ReceiverAction.getReceiverAction(intent.getAction());
            if (receiverAction == null) {
                LogFacade.debug(tag, "Initialise Scan Receiver-onReceive: invalid intent action");
                return;
            }
            LogFacade.debug(tag, "Initialise Scan Receiver-onReceive:ISR");
            LogFacade.debug(tag, "Action- " + intent.getAction());
            // Read for every action, although ACTION_LOGOUT, ACTION_CONNECTION_UPDATE and
            // ACTION_CONNECT do not use it.
            final TrackerModel tracker = (TrackerModel) intent.getSerializableExtra("TrackerModel");
            switch (receiverAction) {
                case ACTION_SHARE_TRACKER_CONNECTION:
                    if (tracker != null) {
                        LogFacade.debug(tag, "Share tracker - " + tracker.toString());
                    }
                    // The tracker from the intent is written to the local store; the outcome is
                    // only logged.
                    trackerRepository.refreshTracker(tracker, new ModelListener<TrackerModel>() {
                        @Override
                        public void onSuccess(TrackerModel model) {
                            LogFacade.debug(tag, "ISR-onReceive-success: tracker updated successfully");
                        }

                        @Override
                        public void onError(String error) {
                            LogFacade.debug(tag, "ISR-onReceive-success: failed to update the tracker. Reason-" + error);
                        }
                    });
                    break;
                // When AppUtils.getRemainingTime returns true for the shared user id, the tracker
                // is marked unshared, saved, and queued for reconnection through removeTracker.
                // Otherwise it is deleted locally, its manager is handled by state, and
                // ACTION_DELETE_TRACKER is broadcast with its UUID.
                case ACTION_SHARE_TRACKER_UNSHARE:
                    if (AppUtils.getRemainingTime(tracker.getSharedUserId())) {
                        tracker.setShared(0);
                        trackerRepository.refreshTracker(tracker, new ModelListener<TrackerModel>() {
                            @Override
                            public void onSuccess(TrackerModel model) {
                                removeTracker(model.getTrackerAddress(), null);
                                LogFacade.debug(tag, "Secondary user unshare tracker, data comes to primary user, tracker with shared state change successfully updated to local db");
                            }

                            @Override
                            public void onError(String error) {
                                LogFacade.error(tag, error);
                            }
                        });
                        // Stops here so the delete path below does not run as well.
                        break;
                    }
                    trackerRepository.removeTrackerLocal(tracker.getUUID(), new ModelListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            GattManager manager = getOrCreateManager(tracker.getTrackerAddress());
                            // After a delete, a state-0 manager is dropped, and a state-1 manager
                            // is marked shared and asked to disconnect. Any other state is
                            // flagged for pending removal and dropped.
                            if (manager.getConnectionState() == 0) {
                                removeManager(tracker.getTrackerAddress());
                            } else if (manager.getConnectionState() == 1) {
                                updateSharedDevice(tracker.getTrackerAddress(), true);
                                manager.requestDisconnect(false);
                            } else {
                                manager.setRegistered(false);
                                removeManager(tracker.getTrackerAddress());
                            }
                            // The delete broadcast goes out whichever state branch ran above.
                            Intent deleteIntent = new Intent(ReceiverAction.ACTION_DELETE_TRACKER.getAction());
                            deleteIntent.putExtra("UUID", tracker.getUUID());
                            sendBroadcast(deleteIntent, null);
                            LogFacade.debug(tag, "send broadcast for delete tracker after get data where uuid is: " + tracker.getUUID());
                        }

                        @Override
                        public void onError(String error) {
                            LogFacade.error(tag, error);
                        }
                    });
                    break;
                // The tracker is marked shared and saved; its address is added to sharedAddresses
                // before the disconnect request, so the coming onDisconnected skips removeTracker
                // for it once.
                case ACTION_SHARE_TRACKER_DISCONNECTION:
                    tracker.setShared(1);
                    trackerRepository.refreshTracker(tracker, new ModelListener<TrackerModel>() {
                        @Override
                        public void onSuccess(TrackerModel model) {
                            updateSharedDevice(model.getTrackerAddress(), true);
                            getOrCreateManager(model.getTrackerAddress()).requestDisconnect(false);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
                    break;
                case ACTION_LOGOUT:
                    // Logout is started from a broadcast here, and its result is ignored.
                    logout(intent.getBooleanExtra("is_session_expire", false), new ModelListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
                    break;
                // Only a reported state of 0 is acted on: if a checkConnectedTrackers wait is
                // pending and no manager is in state 1 any more, it is completed with true and
                // cleared. The default of -1 is ignored.
                case ACTION_CONNECTION_UPDATE: {
                    String address = intent.getStringExtra("trackerAddress");
                    int connectionState = intent.getIntExtra("trackerMode", -1);
                    LogFacade.debug(tag, "action connection update: address: " + address + " connection state: " + connectionState);
                    if (connectionState == 0) {
                        if (disconnectCallback != null && resetUpdatingFlag().size() == 0) {
                            disconnectCallback.onSuccess(true);
                            disconnectCallback = null;
                        }
                    }
                    break;
                }
                case ACTION_CONNECT:
                    // Runs on a new thread. The first-level check always runs; the second-level
                    // check and autoConnect run only with non-empty results and no firmware update
                    // running.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The extra is cast unchecked to a list of ScanResult; a missing extra
                            // is handled as null below.
                            List<ScanResult> results = (List<ScanResult>) intent.getSerializableExtra("scanResults");
                            checkFirstLevelConnection();
                            if (results == null) {
                                LogFacade.info(tag, "Scan result is null");
                                return;
                            }
                            if (results.size() == 0) {
                                LogFacade.info(tag, "Scan result size is: " + results.size());
                                return;
                            }
                            if (isDfuIdle) {
                                checkSecondLevelConnection(results);
                                autoConnect(results);
                            }
                        }
                    }).start();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Fetches the share history from the server and saves it locally through a new
     * ShareHistoryServiceImpl. Each failure is only logged. Runs only after the server tracker
     * list is saved successfully.
     */
    private void syncShareHistory() {

        ShareHistoryCacheRepository shareHistoryCacheRepository = new ShareHistoryServiceImpl();
        shareHistoryCacheRepository.fetchShareHistory(new ModelListener<List<ShareTrackerHistoryModel>>() {
            @Override
            public void onSuccess(List<ShareTrackerHistoryModel> trackerHistories) {

                shareHistoryCacheRepository.saveShareHistory(trackerHistories, new ModelListener<Boolean>() {

                    @Override
                    public void onSuccess(Boolean response) {
                        LogFacade.debug(tag, "share user history data successfully save in local db");
                    }

                    @Override
                    public void onError(String msg) {
                        LogFacade.error(tag, "share user history data fails to save in local db");
                    }
                });
            }

            @Override
            public void onError(String msg) {
                LogFacade.error(tag, "share user history data fails to get from server");
            }
        });
    }

    /**
     * Order matters: initCollections must come before initializeBle, whose scan and load callbacks
     * use the map and lists, and before registerReceivers, whose receivers use them too.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        StatisticReporter.getInstance().reportStatistic(EventCode.BLE_SRV_CRT, "");

        initCollections();
        initializeBle();
        initInjector();
        registerReceivers();
        LogFacade.debug(tag, "onCreate: ");
        handleDndNotification();
        // The keep-alive alarm is armed at creation only for a logged-in user.
        if (PreferenceHelper.getBlePrefs().getBoolean("is_login", false)) {
            scheduleKeepAlive();
        }

        // startForeground needs a notification at once, so one without text is posted under id
        // 1337; updateNotification then replaces it with the connection count under the same id.
        startForeground(1337, buildServiceNotification("", 0));
        updateNotification();
        connectionMonitor.initialize(this);

        // An empty default means the monitor starts only when a non-empty corporate session key is
        // stored.
        if (!PreferenceHelper.getBlePrefs().getString("corporate_session_key", "").equals("")) {
            startConnectionMonitor();
        }

    }

    /**
     * Shows or hides the DND notification when the ringer mode changes.
     */
    private void handleDndNotification() {
        // The cached ringerMode makes a call a no-op unless the mode changed; the first call
        // compares against the field's default of 0. ringerMode is updated before the
        // NotificationManager check, so if that manager is null the change is not acted on until
        // the mode changes again.
        AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            LogFacade.debug(tag, "handleDNDNotification: AudioManager manager is null");
            return;
        }
        int currentRingerMode = audioManager.getRingerMode();
        if (currentRingerMode == ringerMode) {
            return;
        }
        ringerMode = currentRingerMode;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            LogFacade.debug(tag, "handleDNDNotification: Notification manager is null");
            return;
        }
        // Notification 105 is cancelled when sound is disabled or when policy access is granted;
        // it is shown through NotificationHelper only on API 23 and later while access is not
        // granted.
        if (!AppUtils.isSoundEnabled(this)) {
            LogFacade.debug(tag, "handleDNDNotification: DND is not activated");
            notificationManager.cancel(105);
        } else {
            LogFacade.debug(tag, "handleDNDNotification: DND is activated");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!notificationManager.isNotificationPolicyAccessGranted()) {
                    NotificationHelper.showDoNotDisturbNotification(this);
                } else {
                    notificationManager.cancel(105);
                }

            }
        }
    }

    /**
     * Both actions rerun handleDndNotification, which still does nothing unless the ringer mode
     * changed.
     */
    BroadcastReceiver notificationPolicyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogFacade.debug(tag, "Notification Policy onReceive: Action - " + intent.getAction());
            if (intent.getAction() == null) {
                LogFacade.debug(tag, "Notification Policy onReceive: Action is null");
                return;
            }
            switch (intent.getAction()) {
                case NotificationManager.ACTION_NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED:
                    handleDndNotification();
                    break;
                case NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED:
                    handleDndNotification();
                    break;
            }
        }
    };
    /**
     * A ringer mode change rechecks the do-not-disturb notification.
     */
    BroadcastReceiver ringerModeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                LogFacade.debug(tag, "Ringer Mode onReceive: Action is null");
                return;
            }
            handleDndNotification();
        }
    };
    /**
     * Last ringer mode handled by handleDndNotification; starts at 0.
     */
    private int ringerMode;

    /**
     * When the Wi-Fi state enters the safe zone, every manager is flagged and set to alert mode 0,
     * and the listener gets onScrollBottom. On leaving, the flags are cleared, each manager's
     * alert mode is reset, and the listener gets onScrollTop.
     */
    private WifiServiceImpl.SafeWifiListener safeZoneListener = new WifiServiceImpl.SafeWifiListener() {

        @Override
        public void onSafeStateChanged(boolean isInSafeState) {
            if (isInSafeState) {
                for (GattManager manager : bleManagers.values()) {
                    manager.setInSafeZone(true);
                    manager.changeAlertMode(0);
                }

                if (alertModeListener != null) {
                    alertModeListener.onScrollBottom();
                }
                LogFacade.error(tag, "Change alert mode");
            } else {
                for (GattManager manager : bleManagers.values()) {
                    manager.setInSafeZone(false);
                    manager.resetAlertMode();
                }

                if (alertModeListener != null) {
                    alertModeListener.onScrollTop();
                }
                LogFacade.error(tag, "revert alert mode");
            }
        }
    };

    /**
     * Same pattern as safeZoneListener, but it sets each manager's sleep-time flag when the
     * do-not-disturb state changes.
     */
    private SleepTimeManager.DndStateListener sleepTimeListener = new SleepTimeManager.DndStateListener() {

        @Override
        public void onDndStateChanged(boolean isInDnd) {
            if (isInDnd) {
                for (GattManager manager : bleManagers.values()) {
                    manager.setInSleepTime(true);
                    manager.changeAlertMode(0);
                }

                if (alertModeListener != null) {
                    alertModeListener.onScrollBottom();
                }
                LogFacade.debug(tag, "sleepTimeListener: Enabling sleep time");
            } else {
                for (GattManager manager : bleManagers.values()) {
                    manager.setInSleepTime(false);
                    manager.resetAlertMode();
                }

                if (alertModeListener != null) {
                    alertModeListener.onScrollTop();
                }
                LogFacade.debug(tag, "sleepTimeListener: Disabling sleep time");
            }

        }
    };

    /**
     * Synchronized wrappers are used for the map and the provisioning list because ACTION_CONNECT
     * works on a background thread. bluetoothManager may be null here; getConnectedDevices then
     * returns null, and checkFirstLevelConnection treats that as nothing to check.
     */
    private void initCollections() {
        bleManagers = Collections.synchronizedMap(new HashMap<String, GattManager>());
        scanResults = new ArrayList<ScanResult>();
        connectionStateData = new MutableLiveData<Integer>();
        distanceData = new MutableLiveData<DistanceModel>();
        provisioningUuids = Collections.synchronizedList(new ArrayList<String>());
        bluetoothManager = (BluetoothManager) getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * The tracker action receiver, the pick-pocket stop receiver and the keep-alive receiver are
     * registered as not exported. The locale and Bluetooth receivers take a sender permission. The
     * notification policy and ringer receivers are registered only on API 23 and later, matching
     * the same check in onDestroy.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ReceiverAction.ACTION_LOGOUT.getAction());
        intentFilter.addAction(ReceiverAction.ACTION_SHARE_TRACKER_UNSHARE.getAction());
        intentFilter.addAction(ReceiverAction.ACTION_SHARE_TRACKER_DISCONNECTION.getAction());
        intentFilter.addAction(ReceiverAction.ACTION_CONNECT.getAction());
        intentFilter.addAction(ReceiverAction.ACTION_CONNECTION_UPDATE.getAction());
        intentFilter.addAction(ReceiverAction.ACTION_SHARE_TRACKER_CONNECTION.getAction());
        registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED), Manifest.permission_group.LOCATION, null);
        registerReceiver(bluetoothStateChangeReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), Manifest.permission.BLUETOOTH, null);
        registerReceiver(scanActionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            IntentFilter notificationFilter = new IntentFilter();
            notificationFilter.addAction(NotificationManager.ACTION_NOTIFICATION_POLICY_ACCESS_GRANTED_CHANGED);
            notificationFilter.addAction(NotificationManager.ACTION_INTERRUPTION_FILTER_CHANGED);
            registerReceiver(notificationPolicyReceiver, notificationFilter, null, null);
            IntentFilter ringModeFilter = new IntentFilter();
            ringModeFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
            registerReceiver(ringerModeReceiver, ringModeFilter, null, null);
        }
        registerReceiver(pickPocketStopReceiver, new IntentFilter("com.zennolor.pickpocket_sync_stop"), Context.RECEIVER_NOT_EXPORTED);
        registerReceiver(keepAliveReceiver, new IntentFilter(ReceiverAction.ACTION_KEEP_ALIVE_TIMER.getAction()), Context.RECEIVER_NOT_EXPORTED);
        registerConnectivityReceiver();
    }

    /**
     * Every service field is cleared and rebuilt, and this service's listeners are attached to the
     * Wi-Fi and sleep-time singletons. loadPickPocketMode runs last because it needs
     * userRepository.
     */
    private void initServices() {
        trackerRepository = null;
        bleScanner = null;
        safeZoneService = null;
        sleepTimeService = null;
        pickPocketRepository = null;
        userRepository = null;
        trackerRepository = new TrackerServiceImpl();
        bleScanner = BleScanServiceImpl.getInstance();
        safeZoneService = WifiServiceImpl.getInstance();
        safeZoneService.setSafeZoneListener(safeZoneListener);
        sleepTimeService = SleepTimeManager.getInstance();
        sleepTimeService.setDndStateListener(sleepTimeListener);
        pickPocketRepository = new PickPocketServiceImpl();
        userRepository = new UserRepositoryImpl();
        new FirmwareServiceImpl();
        loadPickPocketMode();
    }

    /**
     * For the address in the intent, the RSSI samples the manager collected are turned into
     * statistics by recordPickPocketData, and sync is then turned off for that address. A missing
     * address or manager is logged and ignored.
     */
    BroadcastReceiver pickPocketStopReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                LogFacade.debug(tag, "pickPocketSyncStopReceiver: intent is null.");
                return;
            }

            if ("com.zennolor.pickpocket_sync_stop".equals(intent.getAction())) {
                String address = intent.getStringExtra("trackerAddress");
                if (address == null) {
                    LogFacade.error(tag, "pickPocketSyncStopReceiver: Address is null");
                    return;
                }
                final GattManager manager = bleManagers.get(address);
                if (manager == null) {
                    LogFacade.error(tag, "pickPocketSyncStopReceiver: Manager is null for address: " + address);
                    return;
                }

                List<Integer> rssiValues = manager.getRssiList();
                recordPickPocketData(address, manager, rssiValues);
                manager.configureSync(context, address, false);
                LogFacade.debug(tag, "pickPocketSyncStopReceiver: disabling ");
            }
        }
    };

    /**
     * Initialises the AlertSoundManager singleton with this service.
     */
    private void initInjector() {
        AlertSoundManager.getInstance().init(this);
    }

    /**
     * Any callback registered before is removed first, so repeated openCamera calls keep a single
     * availability callback. Events arrive on the main looper.
     */
    private void registerCameraCallback() {

        CameraManager cameraManager = (CameraManager) this.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            return;
        }
        CameraManager.AvailabilityCallback callback = new CameraManager.AvailabilityCallback() {

            @Override
            public void onCameraAvailable(String cameraId) {
                super.onCameraAvailable(cameraId);
                // Only the camera last seen taken triggers setCameraMode(2), and only once, since
                // the id is then cleared.
                if (cameraId.equals(unavailableCameraId)) {
                    unavailableCameraId = "";
                    systemCameraManager.setCameraMode(2);
                }
                LogFacade.debug(tag, String.format("camera is available: CameraId is %s", cameraId));
                LogFacade.debug(tag, String.format("UnAvailable CameraId is %s", unavailableCameraId));
            }

            @Override
            public void onCameraUnavailable(String cameraId) {
                super.onCameraUnavailable(cameraId);
                unavailableCameraId = cameraId;
                LogFacade.debug(tag, String.format("camera is unAvailable: CameraId is %s", cameraId));
                LogFacade.debug(tag, String.format("UnAvailable CameraId is %s", unavailableCameraId));
            }
        };
        if (cameraAvailabilityCallback != null) {
            cameraManager.unregisterAvailabilityCallback(cameraAvailabilityCallback);
        }
        cameraAvailabilityCallback = callback;
        cameraManager.registerAvailabilityCallback(callback, new Handler(Looper.getMainLooper()));
    }

    /**
     * Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK. The availability callback
     * is registered after the intent, to follow the camera being taken and freed.
     */
    private void openCamera() {
        Intent intent = new Intent(android.provider.MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        registerCameraCallback();
    }

    /**
     * The receiver object is kept so unregisterConnectivityReceiver can remove it; until this runs
     * the field is null and that method does nothing.
     */
    private void registerConnectivityReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new InternetChangeReceiver();
        registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Arms a one-shot alarm 1,800,000 ms (30 minutes) from now. Request code 138 and
     * FLAG_UPDATE_CURRENT make repeated calls replace the one pending alarm. On API 23 and later
     * the alarm fires even in idle mode. handleKeepAlive re-arms it on each delivery, which makes
     * it repeat.
     */
    private void scheduleKeepAlive() {
        AlarmManager alarmManager;
        PendingIntent pendingIntent;
        long delay = 1800000L;
        long timeToRefresh = System.currentTimeMillis() + delay;
        alarmManager = (AlarmManager) MyApplication.getInstance().getApplicationContext().getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(ReceiverAction.ACTION_KEEP_ALIVE_TIMER.getAction());
        pendingIntent = PendingIntent.getBroadcast(MyApplication.getInstance().getApplicationContext(), 138, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, timeToRefresh, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeToRefresh, pendingIntent);
        }
    }

    /**
     * Builds a PendingIntent with the same action and request code 138 as scheduleKeepAlive, so it
     * matches and cancels the pending alarm.
     */
    private void cancelKeepAlive() {
        AlarmManager alarmManager;
        PendingIntent alarmIntent;
        alarmManager = (AlarmManager) MyApplication.getInstance().getApplicationContext().getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(ReceiverAction.ACTION_KEEP_ALIVE_TIMER.getAction());
        alarmIntent = PendingIntent.getBroadcast(MyApplication.getInstance().getApplicationContext(), 138, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(alarmIntent);
    }

    /**
     * The Wi-Fi and sleep-time singletons outlive this service, so their listeners are detached
     * first. Setting scanResults to null makes late scan batches and completions skip their work.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        safeZoneService.setSafeZoneListener(null);
        sleepTimeService.setDndStateListener(null);
        StatisticReporter.getInstance().reportStatistic(EventCode.BLE_SRV_DSTRY, "");
        LogFacade.debug(tag, "ble service destroy");
        unregisterReceiver(bluetoothStateChangeReceiver);
        unregisterReceiver(localeReceiver);
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager != null && cameraAvailabilityCallback != null) {
            cameraManager.unregisterAvailabilityCallback(cameraAvailabilityCallback);
            cameraAvailabilityCallback = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            unregisterReceiver(notificationPolicyReceiver);
            unregisterReceiver(ringerModeReceiver);
        }
        bluetoothStateChangeReceiver = null;
        unregisterReceiver(scanActionReceiver);
        unregisterReceiver(pickPocketStopReceiver);
        unregisterReceiver(keepAliveReceiver);
        unregisterConnectivityReceiver();
        scanActionReceiver = null;
        bleScanner = null;
        scanResults = null;
    }

    private void unregisterConnectivityReceiver() {
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    /**
     * The number of managers in state 1 decides the parameter set given to each of them. For
     * example, once a second tracker connects, both connected managers get
     * BleUtils.getRssiRange(2). It runs after each connect and each disconnect.
     */
    private void updateConnectionParams() {
        int connectedDevices = resetUpdatingFlag().size();
        LogFacade.debug(tag, "updateConnectionParam: Connected device count - " + connectedDevices);
        for (GattManager manager : bleManagers.values()) {
            if (manager.getConnectionState() == 1) {
                manager.setConnParam(BleUtils.getRssiRange(connectedDevices));
            } else {
                BluetoothGatt gatt = manager.getGatt();
                if (gatt != null) {
                    LogFacade.debug(tag, "getConnectionParamRequest: Device is not connected - " + gatt.getDevice().getName());
                }
            }
        }
    }

    /**
     * Sends the current locale through userRepository.updateLocale; the outcome is only logged.
     */
    private void updateUserLocation() {
        userRepository.updateLocale(new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                LogFacade.debug(tag, "location updated Successfully");
            }

            @Override
            public void onError(String error) {
                LogFacade.error(tag, error);
            }
        });
    }

    /**
     * Called by the RssiTimer watchdog and from onRssiRead. With no managers the timer is stopped;
     * each manager in state 1 is asked to read its RSSI.
     */
    private void checkIdleConnections() {
        if (bleManagers.values().size() == 0) {
            RssiTimer.getInstance().stop();
        }
        for (GattManager manager : bleManagers.values()) {
            if (manager.getConnectionState() == 1) {
                manager.readRssi();
            }
        }
    }

    // Sends the camera key event to take a picture with the system camera
    private void triggerCameraShutter() {
        try {
            String output = ShellExecutor.getInstance().runCommand("input keyevent 27");
            // Any shell output is logged as an error, and exceptions only print a stack trace; the
            // key event is not retried.
            if (output != null) {
                Log.e(tag, output);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares managers in state 1 with the system's list of GATT-connected devices and forces off
     * any the system does not list. For example, with A and B in state 1 and only A listed, B is
     * force-disconnected. An empty system list forces off every state-1 manager; a null list skips
     * the check.
     */
    private void checkFirstLevelConnection() {
        List<BluetoothDevice> connectedDevices = getConnectedDevices();
        if (connectedDevices == null) {
            LogFacade.error(tag, "firstLevelConnectionCheck: Bluetooth manager is null");
            return;
        }
        if (connectedDevices.isEmpty()) {
            LogFacade.debug(tag, "firstLevelConnectionCheck: no device connected");
            if (bleManagers.keySet().size() == -1) {
                return;
            }
            // The keys are copied so forceDisconnect can change the map during the loop.
            for (String address : new ArrayList<>(bleManagers.keySet())) {
                GattManager manager = bleManagers.get(address);
                if (manager.getConnectionState() == 1) {
                    manager.forceDisconnect();
                }
            }
            return;
        }
        for (String address : new ArrayList<>(bleManagers.keySet())) {
            boolean found = false;
            for (BluetoothDevice device : connectedDevices) {
                if (device.getAddress().equals(address)) {
                    LogFacade.debug(tag, String.format("firstLevelConnectionCheck: Device name %s and address %s exist in connected device list",
                            device.getName(), device.getAddress()));
                    found = true;
                    break;
                }
            }
            if (!found) {
                GattManager manager = bleManagers.get(address);
                if (manager != null && manager.getConnectionState() == 1) {
                    BluetoothDevice device = manager.getGatt().getDevice();
                    LogFacade.debug(tag, String.format("firstLevelConnectionCheck: Device name %s and device address %s doesnt exist in connected device list",
                            device.getName(), device.getAddress()));
                    manager.forceDisconnect();
                }
            }
        }
    }

    /**
     * Returns null when no BluetoothManager was obtained, which callers treat as nothing
     * connected.
     */
    private List<BluetoothDevice> getConnectedDevices() {
        BluetoothManager manager = bluetoothManager;
        if (manager == null) {
            return null;
        }
        return manager.getConnectedDevices(BluetoothProfile.GATT);
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed. A new scan is
     * scheduled here only after the last one has finished or failed, so a scan in progress is not
     * started twice.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        LogFacade.debug(tag, "service on start command: isbind: " + bound);
        if (scanComplete) {
            scheduleScan();
        }
        return START_STICKY;
    }

    /**
     * Reports the same statistic event as onDestroy when the app's task is swiped away.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.e(tag, "onTaskRemoved");
        StatisticReporter.getInstance().reportStatistic(EventCode.BLE_SRV_DSTRY, "");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        LogFacade.debug(tag, "service unbind");
        return super.onUnbind(intent);
    }

    /**
     * Only clears the field; syncState is kept for the next setServiceListener.
     */
    public void clearServiceListener() {
        serviceListener = null;
    }

    public void startConnectionMonitor() {
        connectionMonitor.start();
    }

    /**
     * A null list makes startDfu update every address in state 1.
     */
    public void startDfuForAll() {
        startDfu(null);
    }

    public void stopConnectionMonitor() {
        connectionMonitor.stop();
    }

    /**
     * Picks the text from the number of managers in state 1: 0 gives the no-device string, 1 the
     * single-device string, and 3 the n-devices string formatted with 3. The same id 1337 replaces
     * the foreground notification. buildServiceNotification sets text only for a count above 0, so
     * the no-device string is never shown.
     */
    public void updateNotification() {

        int connectionCount = resetUpdatingFlag().size();
        Notification notification = buildServiceNotification(connectionCount != 0 ? connectionCount != 1 ? String.format(Locale.getDefault(), getApplicationContext().getString(R.string.info_n_devices_connected), connectionCount)
                : getApplicationContext().getString(R.string.info_a_device_connected) : getApplicationContext().getString(R.string.info_no_device_connected), connectionCount);
        MyApplication.getInstance().getNotificationManager("Service").notify(1337, notification);
    }

    /**
     * Changes each model in place and returns the same list, so callers store the stripped names.
     */
    private List<TrackerModel> applyRingtoneNames(List<TrackerModel> trackerList) {
        for (int index = 0; index < trackerList.size(); index++) {
            trackerList.get(index).setRingToneName(RingtoneFiles.stripExtension(trackerList.get(index).getRingToneName()));
        }
        return trackerList;
    }

    /**
     * Each call builds a new DfuManager that is not kept in the dfuManager field. null means every
     * state-1 address with dfuListener; an empty list does nothing; other lists go to
     * startDfuRecovery without dfuListener, so isDfuIdle is not changed by this call.
     */
    private void startDfu(List<String> addresses) {
        if (!isDfuIdle) {
            LogFacade.debug(tag, "startDfu: Dfu process is already running");
            return;
        }

        DfuManager manager = new DfuManager(this);
        if (addresses != null) {
            if (addresses.size() == 0) {
                LogFacade.debug(tag, "startDfu: No my device to recover from dfu.");
                return;
            }
            manager.startDfuRecovery(addresses);
        } else {
            manager.startDfu(resetUpdatingFlag(), dfuListener);
        }
    }

    /**
     * Broadcasts the full list with SHOW_DASHBOARD when it has entries and SHOW_EMPTY_DASHBOARD
     * when it is empty; receivers pick the layout from that mode.
     */
    private void updateUI(List<TrackerModel> trackerModels) {
        LogFacade.debug(tag, "updateUI: sending UI update broadcast");
        Intent intent = new Intent(ReceiverAction.ACTION_UI.getAction());
        if (trackerModels.size() > 0) {
            intent.putExtra("uiUpdate", DashboardMode.SHOW_DASHBOARD);
        } else {
            intent.putExtra("uiUpdate", DashboardMode.SHOW_EMPTY_DASHBOARD);
        }

        intent.putExtra("TrackerModels", (Serializable) trackerModels);
        sendBroadcast(intent, null);
    }

    /**
     * Creates a manager with this service as its listener the first time an address is seen, then
     * returns the map entry; the contains, put and get steps are separate map calls.
     */
    public GattManager getOrCreateManager(String address) {
        if (!bleManagers.containsKey(address)) {
            LogFacade.debug(tag, "Map doesnt have the address, creating new BleManger");
            final GattManager manager = new GattManager();
            manager.setGattListener(this);
            bleManagers.put(address, manager);
        } else {
            LogFacade.debug(tag, "Map have the address");
        }

        return bleManagers.get(address);
    }

    /**
     * Checks the system's GATT-connected list for this address; without a BluetoothManager it
     * answers false.
     */
    boolean isDeviceConnected(String address) {
        if (getConnectedDevices() == null) {
            return false;
        }

        List<BluetoothDevice> connectedDeviceList = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
        for (BluetoothDevice device : connectedDeviceList) {
            if (device.getAddress().equals(address)) {
                LogFacade.debug(tag, "isConnected: device is connected");
                return true;
            }
        }
        LogFacade.debug(tag, "isConnected: device is not connected");
        return false;
    }

    /**
     * Stores ring state 3, then sends mode 4 through setTrackerMode, whose callback sets the ring
     * state to 0 when the manager reports mode 4.
     */
    public void disconnectDevice(String address) {
        trackerRepository.updateRingState(address, 3, null);
        setTrackerMode(address, 4);
    }

    /**
     * Validation for automatic connects: a tracker disconnected by hand is refused here, unlike in
     * connectTracker.
     */
    private boolean canConnect(TrackerModel model) {
        return validateTracker(model, false);
    }

    /**
     * Starts a ringtone download for every tracker in the server list, through the shared
     * RingtoneCache.
     */
    private void downloadRingtones(List<TrackerModel> trackerModels) {
        for (TrackerModel tracker : trackerModels) {
            RingtoneCache.getInstance().downloadRingtone(this, tracker.getRingToneUrl());
        }
    }

    /**
     * Stores ring state 1 and sends mode 3; when the manager reports mode 3, setTrackerMode stores
     * ring state 2.
     */
    public void startTracking(String address) {
        trackerRepository.updateRingState(address, 1, null);
        setTrackerMode(address, 3);
    }

    /**
     * Returns the distance LiveData fed by onRssiRead.
     */
    public MutableLiveData<DistanceModel> decrementPendingCount() {
        return distanceData;
    }

    /**
     * Returns the out-of-range warning for all connected managers, or null when none averages
     * below -80 dBm; no broadcast is sent.
     */
    public String sendUiUpdateBroadcast() {
        return getOutOfRangeWarning(null);
    }

    /**
     * The recommended parameter counts the tracker about to connect: with 2 managers in state 1 it
     * is getRssiRange(3). Only managers in state 0 or 5 get a connect attempt; others are logged.
     * The safe-zone and sleep-time flags are copied from the current Wi-Fi and the
     * "dndActivateState" pref.
     */
    private void connectToTracker(TrackerModel tracker) {
        GattManager manager = getOrCreateManager(tracker.getTrackerAddress());
        tracker.setRecommendedConnParam(BleUtils.getRssiRange(resetUpdatingFlag().size() + 1));
        if (manager == null) {
            LogFacade.error(tag, "ConnectToTracker: Cannot get the bleManager for " + tracker.getTrackerName());
            return;
        }

        if (manager.getConnectionState() == 0 ||
                manager.getConnectionState() == 5) {
            LogFacade.debug(tag, String.format("ConnectToTracker:Connecting to tracker Name: %s with pass key: %s",
                    tracker.getTrackerName(), String.valueOf(tracker.getPassKey())));
            tracker.setInSafeZone(WifiServiceImpl.getInstance().isCurrentWifiSafe());
            tracker.setInSleepTime(PreferenceHelper.getBlePrefs().getBoolean("dndActivateState", false));
            manager.setActive(pickPocketMode);
            if (!manager.connect(tracker)) {
                LogFacade.info(tag, "ConnectToTracker: Connection initiate failed");
            } else {
                // A started connection ends any provisioning wait for this UUID, so autoConnect
                // may consider it again.
                provisioningUuids.remove(tracker.getUUID());
                LogFacade.info(tag, "ConnectToTracker: Connection initiated successfully");
            }
        } else {
            LogFacade.error(tag, String.format(Locale.getDefault(), "ConnectToTracker: Cannot connect to tracker- %s . Current tracker mode is %d",
                    tracker.getTrackerName(), manager.getConnectionState()));
        }
    }

    /**
     * For each stored tracker, scanResults is searched by address, or by advertised UUID when no
     * address is stored. A device the system already lists as connected counts as no match. Each
     * match that passes canConnect is saved and handed to connectOrProvision. scanResults is
     * cleared at the end, so the next scan starts empty.
     */
    private void connectAvailableTrackers(List<TrackerModel> trackerList) {
        String info = "Connect to available trackers: making connection with: " + trackerList.size() + " trackers";
        LogFacade.debug(tag, info);
        for (TrackerModel tracker : trackerList) {
            boolean isMatchFound = false;
            LogFacade.debug(tag, String.format(Locale.ENGLISH, "Scan result size is: %d", scanResults.size()));
            for (ScanResult result : scanResults) {
                LogFacade.debug(tag, String.format("Scan result address: %s and model address:%s", result.getDevice().getAddress(), tracker.getTrackerAddress()));
                // A tracker with no stored address is matched by UUID instead: the hex form of getScanRecord().getBytes()
                // with its last byte trimmed must equal the tracker UUID.
                if (tracker.getTrackerAddress() == null) {
                    final String hexString = BleUtils.toHexString(result.getScanRecord().getBytes());
                    LogFacade.debug(tag, String.format("Scan result UUID: %s and model UUID:%s", hexString, tracker.getUUID()));
                    String originalUuid = BleUtils.trimLastByte(hexString);
                    if (tracker.getUUID().equals(originalUuid)) {
                        isMatchFound = true;
                        if (!isDeviceConnected(result.getDevice().getAddress())) {
                            tracker.setTrackerAddress(result.getDevice().getAddress());
                            // For a UUID match, the address, device type and provisioning flag
                            // come from the advertisement and are saved by refreshTracker below.
                            tracker.setTrackerType(BleUtils.getDeviceModeCode(hexString));
                            tracker.setProvisioningRequired(BleUtils.isInProvisionMode(result.getScanRecord()));
                        } else {
                            LogFacade.debug(tag, "Already connected");
                            isMatchFound = false;
                        }
                        break;
                    }
                } else if (tracker.getTrackerAddress().equals(result.getDevice().getAddress())) {
                    isMatchFound = true;
                    if (!isDeviceConnected(result.getDevice().getAddress())) {
                        tracker.setProvisioningRequired(BleUtils.isInProvisionMode(result.getScanRecord()));
                    } else {
                        LogFacade.debug(tag, "Already connected");
                        isMatchFound = false;
                    }
                    break;
                }
            }

            if (isMatchFound) {
                if (canConnect(tracker)) {
                    trackerRepository.refreshTracker(tracker, new ModelListener<TrackerModel>() {
                        @Override
                        public void onSuccess(TrackerModel model) {
                            LogFacade.info(tag, "connectToAvailableTrackers: updated successfully. " + model.toString());
                            connectOrProvision(model);

                        }

                        @Override
                        public void onError(String errorResponse) {
                            LogFacade.error(tag, "connectToAvailableTrackers: failed to updated");
                        }
                    });
                }
            }
        }
        scanResults.clear();
    }

    /**
     * With the "systemApp" pref equal to 1, the system still-image camera opens and this device's
     * manager is kept for the availability callback; otherwise CameraActivity opens with the
     * tracker address as an extra.
     */
    public void openCameraForDevice(BluetoothDevice device) {
        if (PreferenceHelper.getBlePrefs().getInt("systemApp", -1) == 1) {
            openCamera();
            systemCameraManager = bleManagers.get(device.getAddress());
        } else {
            Intent intent = new Intent(getApplicationContext(), CameraActivity.class);
            intent.putExtra("trackerAddress", device.getAddress());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Tapping opens TrackerActivity in a cleared new task through request code 9876. The title
     * argument becomes the content text only when connectionCount is above 0.
     */
    private Notification buildServiceNotification(String title, int connectionCount) {
        NotificationManager notificationManager = MyApplication.getInstance().getNotificationManager("Service");
        Intent intent = new Intent(this, TrackerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 9876, intent, 0);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "Service");
        mBuilder.setSmallIcon(R.drawable.newiconone);
        mBuilder.setContentTitle(getString(R.string.text_panasonic));
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setChannelId("Service");
        mBuilder.setShowWhen(false);
        if (connectionCount > 0)
            mBuilder.setContentText((CharSequence) title);
        return mBuilder.build();
    }

    /**
     * Copies the addresses and starts a recovery update for them; an empty list is logged and
     * ignored by startDfu, as is any call while an update runs.
     */
    @Override
    public void filterValidResults(List<String> addresses) {
        LogFacade.debug(tag, "startDfuRecovery: Starting dfu recovery");
        List<String> trackersToRecover = new ArrayList<String>();
        trackersToRecover.addAll(addresses);
        startDfu(trackersToRecover);
    }

    /**
     * Sends mode 1 through setTrackerMode.
     */
    public void resetTracker(String address) {
        setTrackerMode(address, 1);
    }

    /**
     * Returns null both when the mode is set and when no manager exists; only a manager not in
     * state 1 yields the disconnected message, so null does not mean the mode was applied.
     */
    public String setPickPocketMode(String address, int mode) {
        GattManager manager = bleManagers.get(address);
        if (manager == null) {
            LogFacade.debug(tag, "updatePickPocket: manager is null");
            return null;
        }

        if (manager.getConnectionState() != 1) {
            return getString(R.string.info_device_disconnected);
        } else {
            LogFacade.debug(tag, "updatePickPocket: pickPocketMode is " + mode);
            manager.setPickPocket(mode);
        }

        return null;
    }

    /**
     * Returns the connection-state LiveData fed by the GATT callbacks.
     */
    public MutableLiveData<Integer> clearScanResults() {
        return connectionStateData;
    }

    /**
     * Drops the manager for the address and removes the address from sharedAddresses.
     */
    private void removeManager(String address) {
        GattManager manager = bleManagers.get(address);
        bleManagers.remove(address);
        updateSharedDevice(address, false);
    }

    /**
     * Sends a ring mode to the tracker. With no manager, or when ringTracker refuses, ring state 0
     * is stored and alertListener gets code 4. When the manager reports back, ring mode 3 stores
     * ring state 2, mode 4 stores 0, and the listener gets the manager's current mode.
     */
    private void setTrackerMode(String address, int mode) {
        GattManager manager = bleManagers.get(address);
        if (manager == null) {
            LogFacade.debug(tag, "doTrackerBuzz: manager is null");
            trackerRepository.updateRingState(address, 0, null);
            if (alertListener != null) {
                alertListener.onErrorCode(address, 4);
            }
            return;
        }

        if (!manager.ringTracker(new ValueListener<BluetoothDevice>() {
            @Override
            public void onValue(BluetoothDevice gatt) {
                if (3 == manager.getRingMode()) {
                    trackerRepository.updateRingState(gatt.getAddress(), 2, null);
                } else if (4 == manager.getRingMode()) {
                    trackerRepository.updateRingState(gatt.getAddress(), 0, null);
                }

                if (alertListener != null) {
                    alertListener.onErrorCode(gatt.getAddress(), manager.getRingMode());
                }

            }
        }, mode)) {
            trackerRepository.updateRingState(address, 0, null);
            if (alertListener != null) {
                alertListener.onErrorCode(address, 4);
            }
        }
    }

    /**
     * Returns a new list, never null, of addresses whose manager is in state 1. Iterating a
     * synchronized map's key set needs the map's own lock, hence the block. The null check covers
     * calls made before initCollections.
     */
    public ArrayList<String> resetUpdatingFlag() {
        ArrayList<String> addresses = new ArrayList<>();
        if (bleManagers != null) {
            synchronized (bleManagers) {
                for (String bleManagerKey : bleManagers.keySet()) {
                    if (bleManagers.get(bleManagerKey).getConnectionState() == 1) {
                        addresses.add(bleManagerKey);
                        Log.i(tag, "getAllConnectedDevicesAddresses: address: " + bleManagerKey);
                    }

                }
            }
        }
        LogFacade.debug(tag, "getAllConnectedDevicesAddresses: size: " + addresses.size() + "  addresses: " + addresses.toString());

        return addresses;
    }


    /**
     * Manual connect: validateTracker gets true, so a tracker disconnected by hand can connect
     * again.
     */
    public void connectTracker(TrackerModel model) {
        updateNotification();
        if (validateTracker(model, true)) {
            connectOrProvision(model);
        }
    }

    /**
     * Posts 14 to connectionStateData.
     */
    @Override
    public void onDisconnecting(BluetoothDevice device) {
        LogFacade.info(tag, String.format("Device is disconnecting: %s", device.getName()));
        connectionStateData.postValue(14);
    }

    /**
     * Distance is always 0 here; only the RSSI is filled, from the manager's average, or -65 when
     * no manager exists.
     */
    public DistanceModel getDistanceModel(String deviceAddress) {
        GattManager manager = bleManagers.get(deviceAddress);

        DistanceModel distanceModel = new DistanceModel(deviceAddress, 0);
        if (manager != null) {
            distanceModel.setRssi(manager.getAverageRssi());
        } else {
            distanceModel.setRssi(-65);
        }
        return distanceModel;
    }

    /**
     * Dispatches by characteristic UUID. The firmware version is stored and, if its code is below
     * v449, updateFirmware runs. The battery level is byte 0 as an unsigned 8-bit value. The
     * hardware revision and model number are stored as read.
     */
    @Override
    public void onCharacteristicRead(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {
        if (characteristic.getUuid().equals(BleUuids.FIRMWARE_REVISION)) {
            String firmwareVersion = characteristic.getStringValue(0);
            LogFacade.debug(tag, String.format("For Tracker: %s ,Firmware Version: %s", device.getName(), firmwareVersion));
            trackerRepository.updateFirmwareVersion(device.getAddress(), firmwareVersion, new ModelListener<TrackerModel>() {
                @Override
                public void onSuccess(TrackerModel model) {
                    if (FirmwareVersion.getFirmware(firmwareVersion).getCode() < FirmwareVersion.v449.getCode()) {
                        updateFirmware(model);
                    }
                    LogFacade.debug(tag, "onCharacteristicRead: Firmware version updated. seekit - " + model.toString());
                }

                @Override
                public void onError(String msg) {
                    LogFacade.error(tag, "onCharacteristicRead:updateFirmWareVersion: failed. Reason - " + msg);
                }
            });
        } else if (characteristic.getUuid().equals(BleUuids.BATTERY_LEVEL)) {
            int batteryValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            LogFacade.debug(tag, String.format(Locale.getDefault(), "For Tracker: %s ,Battery value: %d", device.getName(), batteryValue));
            showLowBatteryNotification(batteryValue, device.getAddress());
        } else if (characteristic.getUuid().equals(BleUuids.HARDWARE_REVISION)) {
            String hardVersion = characteristic.getStringValue(0);
            LogFacade.debug(tag, String.format("For Tracker: %s ,Hardware Version: %s", device.getName(), hardVersion));
            trackerRepository.updateHardwareVersion(device.getAddress(), hardVersion);
        } else if (characteristic.getUuid().equals(BleUuids.MODEL_NUMBER)) {
            String modelType = characteristic.getStringValue(0);
            // Drops every character outside the allowed classes, which include printable ASCII
            // from '!' to '~', so spaces and control characters are removed before the model
            // number is stored.
            modelType = modelType.replaceAll("[^!-~\\u20000-\\uFE1F\\uFF00-\\uFFEF]", "");
            LogFacade.debug(tag, String.format("For Tracker: %s , Model Type: %s", device.getName(), modelType));
            trackerRepository.updateModelNumber(device.getAddress(), modelType);
        }
    }

    /**
     * Same return convention as setPickPocketMode: null when set and also when no manager exists.
     */
    public String setBuzzTime(String address, int time) {
        GattManager manager = bleManagers.get(address);
        if (manager == null) {
            LogFacade.debug(tag, "updateBuzzTime: manager is null");
            return null;
        }

        if (manager.getConnectionState() != 1) {
            return getString(R.string.info_device_disconnected);
        } else {
            manager.setToneLength(time);
        }

        return null;
    }

    /**
     * Rejects a null tracker and one with no address. For automatic connects it also rejects
     * trackers disconnected by hand. It rejects a tracker with a non-zero shared state when
     * AppUtils.getRemainingTime is true for its shared user, and a shared tracker not yet
     * accepted.
     */
    private boolean validateTracker(TrackerModel tracker, boolean isManualConnect) {
        if (tracker == null) {
            LogFacade.error(tag, "validateTrackerForConnection: Tracker model is null");
            return false;
        }
        if (tracker.getTrackerAddress() == null || tracker.getTrackerAddress().isEmpty()) {
            LogFacade.error(tag, "validateTrackerForConnection: Cannot find tracker Address");
            return false;
        }
        if (tracker.isManualDisconnect() && !isManualConnect) {
            LogFacade.info(tag, String.format("validateTrackerForConnection: Tracker %s is disconnected manually. Not going for connection attempt",
                    tracker.getTrackerName()));
            return false;
        }
        if (tracker.getSharedState() != 0) {
            if (AppUtils.getRemainingTime(tracker.getSharedUserId())) {
                LogFacade.debug(tag, "validateTrackerForConnection: Tracker is shared with other user. Tracker Name: " + tracker.getTrackerName());
                return false;
            }
        }

        if (tracker.isShared()) {
            if (!tracker.isAccepted()) {
                LogFacade.debug(tag, "validateTrackerForConnection: Tracker is shared, But not accepted by the User yet. Tracker Name: " + tracker.getTrackerName());
                return false;
            }

        }

        return true;
    }

    /**
     * Counts managers in state 1 whose average RSSI is below -80 and keeps the name of the last
     * one counted. For example, two at -85 and -90 with a null address give count 2 and the plural
     * text. When address matches a counted device, counting stops there.
     */
    public String getOutOfRangeWarning(String address) {
        int count = 0;
        String deviceName = "";
        for (GattManager manager : bleManagers.values()) {
            if (manager != null && manager.getConnectionState() == 1) {
                if (manager.getAverageRssi() < -80) {
                    BluetoothGatt gatt = manager.getGatt();
                    if (gatt != null) {
                        deviceName = gatt.getDevice().getName();
                    }

                    count++;

                    if (address != null && address.equals(gatt.getDevice().getAddress())) {
                        break;
                    }
                }
            }
        }

        if (count == 0) {
            return null;
        } else if (count == 1) {
            return String.format(getString(R.string.warning_device_not_near), deviceName, getString(R.string.text_it));
        } else {
            return String.format(getString(R.string.warning_device_not_near), getString(R.string.text_some_devices), getString(R.string.text_them));
        }
    }

    /**
     * Loads every stored tracker; BleUtils.markProvisioningRequired returns those to connect for
     * these results. Each one that passes canConnect and has no provisioning fetch in flight goes
     * to connectOrProvision.
     */
    private void autoConnect(final List<ScanResult> results) {
        trackerRepository.fetchAllTrackers(new ModelListener<List<TrackerModel>>() {
            @Override
            public void onSuccess(List<TrackerModel> models) {


                List<TrackerModel> connectAbleModel = BleUtils.markProvisioningRequired(models, results);
                LogFacade.info(tag, "autoConnect: Connect able model size is: " + connectAbleModel.size());
                for (TrackerModel model : connectAbleModel) {

                    if (!canConnect(model)) {
                        continue;
                    }

                    if (provisioningUuids.contains(model.getUUID())) {
                        LogFacade.error(tag, "provisioning is in progress");
                        continue;
                    }

                    connectOrProvision(model);
                }
            }

            @Override
            public void onError(String errorResponse) {
                LogFacade.error(tag, "autoConnect: " + errorResponse);
            }
        });
    }

    /**
     * For each managed address that appears in the new scan results, a manager in state 0 is
     * removed and others are force-disconnected. A manager in state 5 ends the whole method, so
     * later addresses are not checked. Exceptions for one address are logged and the loop
     * continues.
     */
    private void checkSecondLevelConnection(List<ScanResult> results) {
        for (String address : new ArrayList<>(bleManagers.keySet())) {
            boolean found = false;
            for (ScanResult result : new ArrayList<ScanResult>(results)) {
                if (result.getDevice().getAddress().equals(address)) {
                    found = true;
                    break;
                }
            }
            if (found) {
                final GattManager manager = bleManagers.get(address);
                try {
                    LogFacade.debug(tag, String.format(Locale.getDefault(), "secondLevelConnectionCheck: Connection state mismatch: Tracker address %s, Current state is %d",
                            address, manager.getConnectionState()));
                    if (manager.getConnectionState() == 5) {
                        return;
                    }
                    if (manager.getConnectionState() == 0) {
                        removeManager(address);
                    } else {
                        manager.forceDisconnect();
                    }
                } catch (Exception ignore) {
                    LogFacade.error(tag, "secondLevelConnectionCheck: " + ignore.getMessage());
                }
            }

        }
    }

    /**
     * Same effect as sleepTimeListener, but started by the user: every manager's sleep-time flag
     * is set, and the alert mode is changed to 0 or reset.
     */
    public void setAlertModeManually(boolean isEnabled) {
        if (isEnabled) {
            for (GattManager manager : bleManagers.values()) {
                manager.setInSleepTime(true);
                manager.changeAlertMode(0);
            }

            if (alertModeListener != null) {
                alertModeListener.onScrollBottom();
            }
            LogFacade.error(tag, "manually Change alert mode");
        } else {
            for (GattManager manager : bleManagers.values()) {
                manager.setInSleepTime(false);
                manager.resetAlertMode();
            }

            if (alertModeListener != null) {
                alertModeListener.onScrollTop();
            }
            LogFacade.error(tag, "manually revert alert mode");
        }
    }

    /**
     * Dispatches on the characteristic UUID. For CHARACTERISTIC_AAA3, byte 0 is the command and
     * byte 1 its value, both compared as lowercase hex strings with BleCommand values.
     */
    @Override
    public void onCharacteristicChanged(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {
        if (characteristic.getUuid().equals(BleUuids.CHARACTERISTIC_ABC_HIGH)) {
            if (characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0).intValue() == 0) {
                SnackbarHelper.getInstance().dismiss();
            }
        } else if (characteristic.getUuid().equals(BleUuids.CHARACTERISTIC_ABC4)) {
            String log = characteristic.getStringValue(0);
            LogFacade.debug("BleLog", "onCharacteristicChanged: Log. Log is " + log);
        } else if (characteristic.getUuid().equals(BleUuids.BATTERY_LEVEL)) {
            int batteryValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            LogFacade.debug(tag, "onCharacteristicChanged: Battery changed. Value is " + batteryValue);
            showLowBatteryNotification(batteryValue, device.getAddress());
        } else if (characteristic.getUuid().equals(BleUuids.CHARACTERISTIC_AAA3)) {
            int command = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            int buzz = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
            String commandStr = Integer.toHexString(command).toLowerCase();
            String buzzStr = Integer.toHexString(buzz).toLowerCase();
            LogFacade.debug(tag, "onCharacteristicChanged: Codec - " + commandStr);
            LogFacade.debug(tag, "onCharacteristicChanged: Codec Value - " + buzzStr);
            if (BleCommand.RING_FROM_TRACKER.getValue().equalsIgnoreCase(commandStr)) {
                // Value 1 passes the address to alertListener.onError; value 2 runs the camera
                // callback and stops the alarm through MyApplication.
                if (buzzStr.equalsIgnoreCase("1")) {
                    if (alertListener != null) {
                        alertListener.onError(device.getAddress());
                    }
                } else if (buzzStr.equalsIgnoreCase("2")) {

                    if (cameraCallback != null) {
                        cameraCallback.onClick();
                    }

                    MyApplication.getInstance().stopAlarm();
                }
            } else if (BleCommand.MAJOR_MINOR.getValue().equalsIgnoreCase(commandStr)) {
                int major = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2);
                int minor = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3);
                // Bytes 2 and 3 are joined as hex without zero padding, so 0x01 and 0x2A give
                // "12a".
                String majorMinor = Integer.toHexString(major).toLowerCase() + Integer.toHexString(minor).toLowerCase();
                if (buzzStr.equalsIgnoreCase("1")) {
                    LogFacade.debug(tag, "onCharacteristicChanged: read major value- " + majorMinor);
                } else {
                    LogFacade.debug(tag, "onCharacteristicChanged: read minor value- " + majorMinor);
                }

                // buzzStr is parsed as a decimal number even though it was built as hex. This only
                // matches the byte value while byte 1 is between 0 and 9. A type of 1 makes
                // updateMajorMinor request the minor number, and any other type leads to a firmware
                // check.
                updateMajorMinor(device.getAddress(), Integer.parseInt(buzzStr), majorMinor);
            }
        }
    }

    /**
     * The first reading starts RssiTimer with the watchdog; later readings refresh its
     * last-reading time. The distance in feet is cut to an int, so 7.9 becomes 7 before the model
     * is posted with the raw RSSI.
     */
    @Override
    public void onRssiRead(BluetoothDevice device, int rssi) {
        if (!RssiTimer.running) {
            RssiTimer.getInstance().start(watchdogCallback);
        } else {
            RssiTimer.getInstance().setLastRssiTime(new Date().getTime());
        }
        checkIdleConnections();
        Double distance = BleUtils.getDistanceFeet(rssi);
        DistanceModel model = new DistanceModel(device.getAddress(), distance.intValue());
        model.setRssi(rssi);
        distanceData.postValue(model);
    }

    /**
     * The flag is set before the fetch so localTrackersCallback sees the value for this load.
     */
    private void loadTrackersFromLocal(ModelListener<List<TrackerModel>> tracker, boolean markDisconnect) {
        LogFacade.debug(tag, "trackerFromLocal: get trackers from local");

        markDisconnected = markDisconnect;
        trackerRepository.fetchTrackerList(tracker);
    }

    /**
     * Sends mode 2 through setTrackerMode.
     */
    public void unshareTracker(String address) {
        setTrackerMode(address, 2);
    }

    /**
     * Does nothing unless the "NFN" pref is true. When idle, every connected tracker is updated.
     * While an update runs, the first call creates the dfuManager field and starts it for this
     * address; later calls queue the address on it.
     */
    private void updateFirmware(TrackerModel model) {
        LogFacade.debug(tag, "updateFirmware:");
        if (!PreferenceHelper.getBlePrefs().getBoolean("NFN", false)) {
            LogFacade.debug(tag, "updateFirmware:  User not notified about firmware update.");
            return;
        }

        if (isDfuIdle) {
            LogFacade.debug(tag, "updateFirmware:  Starting dfu: Tracker address: " + model.getTrackerAddress());
            startDfuForAll();
        } else {
            LogFacade.debug(tag, "updateFirmware:  Starting dfu: Tracker address adding to queue " + model.getTrackerAddress());
            if (dfuManager == null) {
                dfuManager = new DfuManager(BleService.this);
                ArrayList<String> filteredTrackers = new ArrayList<>();
                filteredTrackers.add(model.getTrackerAddress());
                dfuManager.startDfu(filteredTrackers, dfuListener);
            } else {
                dfuManager.queueTracker(model.getTrackerAddress());
            }
        }
    }

    /**
     * Started: the listed managers are flagged and isDfuIdle becomes false. Complete: isDfuIdle
     * becomes true again. Error: the failing tracker's manager is force-disconnected at once.
     */
    DfuManager.DfuListener dfuListener = new DfuManager.DfuListener() {
        @Override
        public void onDfuStarted(List<String> trackerAddresses) {
            for (String address : trackerAddresses) {
                GattManager manager = bleManagers.get(address);
                if (manager != null) {
                    manager.setDfuInProgress(true);
                }
            }
            isDfuIdle = false;
        }

        @Override
        public void onDfuComplete() {
            isDfuIdle = true;
        }

        @Override
        public void onFirmwareUpdate(String address, String version) {
            LogFacade.info(tag, "dfuListener:onFirmwareUpdate: Device address - " + address + "; FirmwareVersion - " + version);
        }

        @Override
        public void onDfuError(TrackerModel model) {
            if (model == null) {
                return;
            }
            GattManager manager = bleManagers.get(model.getTrackerAddress());
            if (manager == null) {
                LogFacade.debug(tag, "startDfuRecovery: dfuError: Manger is null");
                return;
            }
            LogFacade.debug(tag, "startDfuRecovery: dfuError: Disconnect the tracker.");
            manager.forceDisconnectNow(true);
        }
    };

    /**
     * Sets the tracker's mode to 3 and sends it through setLostMode; the outcome is only logged.
     */
    private void updateTrackerFoundState(final TrackerModel tracker) {
        tracker.setMode(3);
        trackerRepository.setLostMode(tracker, new ModelListener<BaseResponseModel>() {

            @Override
            public void onSuccess(BaseResponseModel model) {
                LogFacade.debug(tag, String.format("updateTrackerFoundState: Tracker %s marked as found", tracker.getTrackerName()));
            }

            @Override
            public void onError(String error) {
                LogFacade.debug(tag, String.format("updateTrackerFoundState: failed to marked the tracker %s as found. Reason-%s", tracker.getTrackerName(), error));
            }
        });
    }

    /**
     * Hands the callback to getRemoteTrackers; remoteTrackersCallback is the one passed in this
     * service.
     */
    private void loadTrackersFromRemote(ModelListener<List<TrackerModel>> tracker) {
        LogFacade.debug(tag, "trackersFromRemote: fetching trackers from remote");
        trackerRepository.getRemoteTrackers(tracker);
    }

    /**
     * Sets the disconnect buffer for given address.
     *
     * @param trackerAddress the tracker address
     * @param waitingTime    the waiting time
     */
    public void setDisconnectBuffer(String trackerAddress, int waitingTime) {
        // With no manager for the address, the buffer is not set and only an error is logged.
        GattManager manager = bleManagers.get(trackerAddress);
        if (manager == null) {
            LogFacade.error(tag, "updateDisconnectBuffer: BleManager is null.");
            return;
        }

        LogFacade.debug(tag, "updateDisconnectBuffer: waiting time: " + waitingTime + " Address: " + trackerAddress);
        manager.setDisconnectBuffer(waitingTime);
    }

    /**
     * Replays the current syncState at once: 2 gives onReset, 1 gives onClose, and 0 waits for the
     * load callbacks.
     */
    public void setServiceListener(PhaseListener serviceListener) {
        this.serviceListener = serviceListener;
        if (syncState == 2) {
            this.serviceListener.onReset();
        } else if (syncState == 1) {
            this.serviceListener.onClose();
        }
    }

    /**
     * Static, so it applies to every instance of the service.
     */
    public static void setConnectionStateListener(ConnectionStateListener listener) {
        logoutListener = listener;
    }

    /**
     * Marks logout as in progress and the user as logged out before anything else, then
     * disconnects every connected tracker through checkConnectedTrackers, then runs
     * LogoutUtils.logout. On success with a listener, the keep-alive receiver is sent is_api_call
     * false, the notification is refreshed and the monitor stops. A failing disconnect step is
     * only logged.
     */
    public void logout(final boolean isDueToSessionExpire, final ModelListener<Boolean> callback) {
        PreferenceHelper.setPreference(PrefKeys.logoutInProgressKey, true);

        PreferenceHelper.setPreference("is_login", false);

        if (logoutListener != null) {
            logoutListener.onBluetoothChanged(isDueToSessionExpire);
        }

        checkConnectedTrackers(isDueToSessionExpire, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                LogoutUtils.logout(getApplicationContext(), isDueToSessionExpire, new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        LogFacade.debug(tag, "logout complete successfully");
                        if (logoutListener != null) {
                            logoutListener.onLocationServicesChanged(true);
                            callback.onSuccess(true);

                            Intent intent = new Intent(ReceiverAction.ACTION_KEEP_ALIVE_TIMER.getAction());
                            intent.putExtra("is_api_call", false);
                            sendBroadcast(intent);
                            updateNotification();
                            stopConnectionMonitor();
                        } else {
                            LogFacade.debug(tag, "logout process marks as false without sending callback to rrot activity");
                            PreferenceHelper.setPreference(PrefKeys.logoutInProgressKey, false);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogFacade.error(tag, msg);
                        if (logoutListener != null) {
                            logoutListener.onLocationServicesChanged(false);
                            callback.onError(msg);
                        } else {
                            LogFacade.debug(tag, "logout process marks as false without sending callback to rrot activity");
                            PreferenceHelper.setPreference(PrefKeys.logoutInProgressKey, false);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                LogFacade.error(tag, "fail to disconnect in logout: error: " + error);
            }
        });

    }

    /**
     * Each delivery cancels the pending alarm; handleKeepAlive re-arms it only while a non-empty
     * corporate session key is stored, so clearing the key ends the cycle.
     */
    BroadcastReceiver keepAliveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            boolean isApiCall = intent.getBooleanExtra("is_api_call", false);
            cancelKeepAlive();
            if (!PreferenceHelper.getBlePrefs().getString("corporate_session_key", "").equals("")) {
                handleKeepAlive(isApiCall);
            }
        }
    };

    /**
     * The alarm is re-armed first. With updateMissedHit, missed hits are synced and the "atc"
     * counter is stored as 0; otherwise it grows by one, so a saved 4 becomes 5. The data save
     * outcome is only logged.
     */
    private void handleKeepAlive(boolean updateMissedHit) {
        scheduleKeepAlive();
        KeepAliveServiceImpl service = new KeepAliveServiceImpl();

        SharedPreferences sharedPreferences = PreferenceHelper.getBlePrefs();
        int alarmTimerCount = 0;
        int savedCount = sharedPreferences.getInt("atc", 0);
        if (updateMissedHit) {
            service.syncMissedHits(null);
        } else {
            alarmTimerCount = savedCount + 1;

        }
        LogFacade.debug(tag, "mKeepAliveTimerReceiver: timer called " + "  " + alarmTimerCount + "  updateMissedHit " + updateMissedHit);
        PreferenceHelper.setPreference("atc", alarmTimerCount);
        service.saveKeepAliveData(updateMissedHit, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                LogFacade.debug(tag, "saveKeepALiveData: success");
            }

            @Override
            public void onError(String msg) {
                LogFacade.debug(tag, "saveKeepALiveData: failed. Reason - " + msg);
            }
        });
    }

    /**
     * The database delete, when asked for, runs even if no manager exists; unRegister is called
     * only on an existing manager.
     */
    public void unregisterDevice(String address, String uuid, boolean deleteTracker) {
        GattManager manager = bleManagers.get(address);
        if (deleteTracker) {
            deleteTracker(address, uuid);
        }
        if (manager == null) {
            LogFacade.error(tag, "unRegisterDevice: manager is null");
            return;
        }
        manager.unRegister();
    }

    /**
     * Passes the value to the manager's setAdaptiveMode; a missing manager is logged and ignored.
     */
    public void setCameraState(String address, int cameraState) {
        GattManager manager = bleManagers.get(address);
        if (manager == null) {
            LogFacade.debug(tag, "setCameraMode: manager is null");
            return;
        }

        manager.setAdaptiveMode(cameraState);
    }

    /**
     * Posts 13. With status 8, a disconnection alarm is set from the stored separation
     * sensitivity, the location is cached, and the event is handled as a disconnect with
     * PostAction NONE, which then skips its own location step. Any other status cancels a pending
     * alarm for the address.
     */
    @Override
    public void onConnecting(BluetoothDevice device, int status) {
        LogFacade.info(tag, String.format("Device is connecting: %s", device.getName()));
        connectionStateData.postValue(13);

        if (8 == status) {
            final GattManager manager = bleManagers.get(device.getAddress());

            if (manager == null) {
                LogFacade.error(tag, "onConnecting: Manager is null. Cant set disconnect alarm.");
            } else {
                trackerRepository.fetchTrackerByAddress(device.getAddress(), new ModelListener<TrackerModel>() {
                    @Override
                    public void onSuccess(TrackerModel model) {
                        LogFacade.debug(tag, "onConnecting: success: Tracker Model: " + model);
                        // The alarm uses the manager's tracker UUID and the tracker's
                        // separation sensitivity.
                        DisconnectionAlarm.setAlarm(BleService.this, device.getAddress(),
                                manager.getTrackerUuid(), device.getName(), DisconnectionAlarm.parseDuration(model.getSeprationAlertSensitivity()));
                    }

                    @Override
                    public void onError(String error) {
                        LogFacade.debug(tag, "onConnecting: fail: Error in fetching tracker model Error:  " + error);
                    }
                });
            }
            Location location = getCurrentLocation();
            if (location != null) {
                LogFacade.debug(tag, String.format("onConnecting: Location capture for device %s is %s, %s", device.getName(),
                        String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
                locationCache.put(device.getAddress(), getCurrentLocation());
            }

            onDisconnected(device, GattRequest.PostAction.NONE, status);
        } else {
            DisconnectionAlarm.cancelAlarm(this, device.getAddress());
        }
    }

    /**
     * An address is queued as pending; without one, a UUID is queued for reconnecting. Fast
     * scanning starts when either is given; with both null nothing happens.
     */
    public void removeTracker(String address, String uuid) {
        if (address != null) {
            addPendingAddress(address);
        } else if (uuid != null) {
            addReconnectingUuid(uuid);
        }

        if (address != null || uuid != null) {
            startFastScanning();
        }

    }

    /**
     * A tracker missing hardware version or model number, or with pass key 0, has its UUID marked
     * and those three fields fetched from the server, saved locally and then used to connect. A
     * complete tracker connects at once.
     */
    private void connectOrProvision(TrackerModel tracker) {
        if (tracker.getHardwareVersion() == null || tracker.getHardwareVersion().isEmpty() ||
                tracker.getModelNumber() == null || tracker.getModelNumber().isEmpty()
                || tracker.getPassKey() == 0) {
            LogFacade.info(tag, "provision data is not available. Fetching provision data from server");
            provisioningUuids.add(tracker.getUUID());
            trackerRepository.fetchTrackerByImei(tracker.getUUID(), new ModelListener<TrackerModel>() {
                @Override
                public void onSuccess(final TrackerModel model) {
                    tracker.setHardwareVersion(model.getHardwareVersion());
                    tracker.setModelNumber(model.getModelNumber());
                    tracker.setPassKey(model.getPassKey());

                    // save to local db
                    trackerRepository.refreshTracker(tracker, new ModelListener<TrackerModel>() {
                        @Override
                        public void onSuccess(TrackerModel savedTracker) {
                            LogFacade.debug(tag, "Tracker save to local db success. Tracker model - " + model.toString());
                            connectToTracker(savedTracker);
                        }

                        @Override
                        public void onError(String error) {
                            LogFacade.error(tag, "Failed to save tracker model");
                            provisioningUuids.remove(tracker.getUUID());
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    LogFacade.error(tag, "Failed to get tracker details from server. Reason - " + error);
                    provisioningUuids.remove(tracker.getUUID());
                }
            });

        } else {
            connectToTracker(tracker);
        }
    }

    /**
     * Keeps the list free of duplicates; removing an absent address does nothing.
     */
    public void updateSharedDevice(String address, boolean isShared) {
        if (sharedAddresses == null) {
            sharedAddresses = new ArrayList<>();
        }
        if (isShared) {
            if (!sharedAddresses.contains(address)) {
                sharedAddresses.add(address);
            }
        } else {
            if (sharedAddresses.contains(address)) {
                sharedAddresses.remove(address);
            }
        }
    }

    /**
     * Refreshes the notification, drops any cached location and pending entry for the address,
     * posts 1, updates the city, marks the stored tracker as found, spreads new connection
     * parameters to all connected managers and dismisses the snackbar.
     */
    @Override
    public void onConnected(BluetoothDevice device) {
        updateNotification();

        locationCache.remove(device.getAddress());
        LogFacade.info(tag, String.format("Device is Connected: %s", device.getName()));
        removePendingAddress(device.getAddress());
        connectionStateData.postValue(1);
        trackerRepository.updateCity(PreferenceHelper.getBlePrefs().getString("city", null), 1);
        trackerRepository.fetchTrackerByAddress(device.getAddress(), new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel model) {
                LogFacade.debug(tag, "OnConnected: success. Tracker -" + model.toString());
                updateTrackerFoundState(model);
            }

            @Override
            public void onError(String error) {
                LogFacade.error(tag, "OnConnected: failed to get tracker from local. Reason-" + error);
            }
        });

        updateConnectionParams();
        SnackbarHelper.getInstance().dismiss();
    }

    /**
     * Without a device callback the camera key event is sent through the shell; with one, the
     * callback's onDone takes the event.
     */
    @Override
    public void onCameraCapture(BluetoothDevice device) {
        if (deviceCallback == null) {
            triggerCameraShutter();
        } else {
            deviceCallback.onDone();
        }
    }

    /**
     * Passes the flag to setAlertModeManually, which changes every manager.
     */
    public void updateGlobalAlertMode(boolean isInAlertMode) {
        setAlertModeManually(isInAlertMode);
    }

    /**
     * Passes the mode to the manager's setCameraMode; a missing manager is logged and ignored.
     */
    public void changeAlertModeTo(String address, int mode) {
        GattManager manager = bleManagers.get(address);
        if (manager == null) {
            LogFacade.debug(tag, "setCameraMode: manager is null");
            return;
        }
        manager.setCameraMode(mode);
    }

    /**
     * Status 8 skips the location capture and store lookup here, since onConnecting has done its
     * own. A shared address only leaves sharedAddresses; any other address is queued through
     * removeTracker. The manager is removed before the pending-disconnect check, so this device no
     * longer counts as connected.
     */
    @Override
    public void onDisconnected(BluetoothDevice device, GattRequest.PostAction action, int status) {
        LogFacade.info(tag, String.format("Device is disconnected: %s", device.getName()));
        LogFacade.info(tag, "onDisconnect: Action is " + action.toString());
        if (8 != status) {
            final Location location = getCurrentLocation();

            if (location != null) {
                LogFacade.debug(tag, String.format("onDisconnected: Location capture for device %s is %s, %s", device.getName(),
                        String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
                locationCache.put(device.getAddress(), getCurrentLocation());
            }

            trackerRepository.fetchTrackerByAddress(device.getAddress(), new ModelListener<TrackerModel>() {
                @Override
                public void onSuccess(TrackerModel model) {
                    LogFacade.debug(tag, "onDisconnected: Tracker model: " + model);
                    updateLocationAfterDisconnect(model.getTrackerAddress(), model.getTrackerName(), model.getUUID());
                }

                @Override
                public void onError(String error) {
                    LogFacade.error(tag, "onDisconnected: Error in getting tracker model. Reason: " + error);
                }
            });


        }
        if (sharedAddresses != null && sharedAddresses.contains(device.getAddress())) {
            LogFacade.debug(tag, "onDisconnect: This is device is shared with other user. Not starting fast scanning");
            updateSharedDevice(device.getAddress(), false);
        } else {
            removeTracker(device.getAddress(), null);
        }

        trackerRepository.updateRingState(device.getAddress(), 0, null);
        connectionStateData.postValue(0);
        final GattManager manager = bleManagers.get(device.getAddress());
        if (manager == null) {
            LogFacade.error(tag, "onDisconnected: ble manager is null");
        } else {
            LogFacade.debug(tag, "pickPocketSyncStopReceiver: disabling... ");
            manager.configureSync(this, device.getAddress(), false);
        }

        // An UNREGISTER action deletes the tracker from the database and removes the manager only
        // if that delete works; any other action removes the manager at once.
        if (action.equals(GattRequest.PostAction.UNREGISTER)) {
            deleteTracker(device.getAddress(), null);
        } else {
            removeManager(device.getAddress());
        }

        if (disconnectCallback != null && resetUpdatingFlag().size() == 0) {
            disconnectCallback.onSuccess(true);
            disconnectCallback = null;
        }
        updateNotification();
        updateConnectionParams();
    }

    /**
     * Applies to managers in state 1 only: true calls setPickPocket(1) directly, false goes
     * through setPickPocketMode(address, 0). The stored flag makes later connections follow the
     * same mode.
     */
    public void runPickPocketSync(boolean mode) {
        List<String> addresses = resetUpdatingFlag();

        pickPocketMode = mode;
        for (String address : addresses) {
            if (mode) {
                final GattManager manager = bleManagers.get(address);
                if (manager != null) {
                    LogFacade.debug(tag, "runPickPocketSyncIfNeeded: Starting rssi record.");
                    manager.setPickPocket(1);
                } else {
                    LogFacade.debug(tag, "Manager is null");
                }
            } else {
                setPickPocketMode(address, 0);
            }
        }
    }

    /**
     * The manager is removed only after the database delete succeeds; a failure leaves it in
     * place.
     */
    private void deleteTracker(final String address, String uuid) {
        trackerRepository.deleteTrackerFromDb(address, uuid, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                LogFacade.debug(tag, "Tracker deleted from database");
                removeManager(address);
            }

            @Override
            public void onError(String error) {
                LogFacade.error(tag, "Failed to delete tracker from database. Reason: " + error);
            }
        });

    }

    /**
     * Creates the repository when the field is null, so a notification that arrives before
     * initServices can still be stored.
     */
    private void updateMajorMinor(final String address, final int type, String majorMinor) {
        if (trackerRepository == null) {
            trackerRepository = new TrackerServiceImpl();
        }

        trackerRepository.updateMajorMinor(address, majorMinor, type, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel model) {
                // A type of 1 requests the minor number once the value is stored. Other types lead to
                // a firmware check.
                if (type == 1) {
                    cycleAlertMode(address);
                } else {
                    LogFacade.debug(tag, "Major Minor updated successfully");
                    updateFirmware(model);
                }
            }

            @Override
            public void onError(String error) {

                LogFacade.error(tag, "Error in updating major minor Reason: " + error);
            }
        });
    }

    /**
     * Asks the manager for the minor number; a missing manager is logged and ignored.
     */
    private void cycleAlertMode(String address) {
        GattManager manager = bleManagers.get(address);
        if (manager == null) {
            LogFacade.debug(tag, "changeAlertMode: manager is null");
            return;
        }

        manager.requestMinorNumber();
    }

    /**
     * A user mode of 1 turns pick-pocket mode on and any other value turns it off; a null user or
     * an error leaves the current value.
     */
    private void loadPickPocketMode() {
        userRepository.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel response) {
                if (response != null) {
                    pickPocketMode = response.getPickPocketMode() == 1;
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Byte 0 gives the command as lowercase hex. If reading byte 1 throws, value stays -1, so a
     * CAMERA command then opens nothing; only value 1 opens the camera.
     */
    @Override
    public void onCharacteristicWrite(BluetoothDevice device, BluetoothGattCharacteristic characteristic) {
        String command = Integer.toHexString(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)).toLowerCase();

        int value = -1;
        try {
            value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
            LogFacade.debug(tag, String.format(Locale.getDefault(), "write characteristic on %s, for: %s,  value is %d", characteristic.getUuid(), command, value));

        } catch (Exception e) {
            Log.e(tag, "onCharacteristicWrite: " + e.getMessage());
        }

        if (BleCommand.CAMERA.getValue().equalsIgnoreCase(command)) {
            if (value == 1) {
                openCameraForDevice(device);
            }
        }
    }

    /**
     * The address is placed in the UUID field of a new TrackerModel for the report; the outcome is
     * only logged.
     */
    @Override
    public void onFdsError(String address) {
        TrackerModel tracker = new TrackerModel();
        tracker.setUUID(address);
        trackerRepository.reportFdsError(tracker, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                LogFacade.debug(tag, "Reported fds error successfully");
            }

            @Override
            public void onError(String error) {
                LogFacade.error(tag, "Failed to report the fds error. Reason - " + error);
            }
        });
    }

    @Override
    public void onSerialNumberRead(String address, String serialNum) {
    }

    public void setAlertListener(ErrorListener listener) {
        alertListener = listener;
    }

    public void setScanResultCallback(ScanResultListener callback) {
        scanResultCallback = callback;
    }

    /**
     * Completion comes later from onDisconnected or the ACTION_CONNECTION_UPDATE broadcast, once
     * no manager is in state 1; setAlertMode(address, true) asks each manager to disconnect.
     */
    public void checkConnectedTrackers(boolean hasBluetoothStateChanged, ModelListener<Boolean> callback) {
        disconnectCallback = callback;
        ArrayList<String> addresses = resetUpdatingFlag();
        LogFacade.debug(tag, "connected trackers: " + addresses.size());
        // Each connected tracker is asked to disconnect, and the callback waits for the
        // disconnections. With nothing connected it completes at once with false.
        if (addresses.size() > 0) {
            for (String address : addresses) {
                setAlertMode(address, true);
            }
        } else if (disconnectCallback != null) {
            disconnectCallback.onSuccess(false);
            disconnectCallback = null;
        }
    }

    /**
     * The callback is kept even when no manager exists, and it also decides whether
     * onCameraCapture uses the shell key event.
     */
    public void setDeviceCallback(CompletionListener callback, String address) {
        deviceCallback = callback;
        GattManager manager = bleManagers.get(address);
        if (manager == null) {
            LogFacade.error(tag, "Didnt find ble manager for tracker: " + address);
            return;
        }
        manager.setBleEventListener(callback);
    }

    /**
     * Passes the flag to the manager's requestDisconnect; a missing manager is logged and ignored.
     */
    public void setAlertMode(String address, boolean isInAlertMode) {
        GattManager manager = bleManagers.get(address);
        if (manager == null) {
            LogFacade.debug(tag, "setAlertMode: manager is null");
            return;
        }

        manager.requestDisconnect(isInAlertMode);
    }

    /**
     * The manager is sent the mode from cancelNotification, but the original mode is stored: for
     * mode 2 it gets changeAlertMode(0) and then setAlertMode(2). When changeAlertMode returns
     * false, nothing is stored.
     */
    public void changeAlertMode(String address, int mode) {
        GattManager manager = bleManagers.get(address);
        if (manager == null) {
            LogFacade.debug(tag, "changeAlertMode: manager is null");
            return;
        }

        if (manager.changeAlertMode(cancelNotification(mode))) {
            manager.setAlertMode(mode);
            LogFacade.debug(tag, "Mode changed to " + mode);
        } else {
            LogFacade.debug(tag, "Unable to change mode to " + mode);
        }

    }

    /**
     * Looks up the tracker for the address and posts a low-battery notification when
     * TrackerViewHelper counts the value as low for its type.
     */
    private void showLowBatteryNotification(final int value, final String address) {
        trackerRepository.fetchTrackerByAddress(address, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel model) {

                if (TrackerViewHelper.isBatteryLowForType(model, value)) {
                    NotificationHelper.notifyDeviceDisconnected(BleService.this,
                            getString(R.string.notf_title_low_battery),
                            String.format(getString(R.string.text_device_low_battery), model.getTrackerName())
                            , "");
                }
            }

            @Override
            public void onError(String msg) {
                LogFacade.error(tag, "showLowBatteryNotification: getTracker: Failed. Reason - " + msg);
            }
        });
    }

    public void setAlertModeListener(ScrollListener listener) {
        this.alertModeListener = listener;
    }

    public void setCameraListener(ClickListener callback) {
        this.cameraCallback = callback;
    }

    /**
     * The four statistics come from the RSSI samples. The row lookup is asynchronous, the database
     * writes pass no callback, and on a failed lookup nothing is stored or passed to the manager.
     */
    private void recordPickPocketData(String address, final GattManager manager, List<Integer> rssiValues) {
        // A null list records nothing. Otherwise an existing row is updated, or a new one is
        // inserted for the address, and the mode and range are passed to the manager.
        if (rssiValues != null) {
            LogFacade.debug(tag, String.format("recordPickPocketData: address: %s, rssi list: %s", address, rssiValues.toString()));
            RssiStatistics statistic = new RssiStatistics();
            final int mode = statistic.getMode(rssiValues);
            final int median = statistic.getMedian(rssiValues);
            final int mean = statistic.getMean(rssiValues);
            final int range = statistic.getRange(rssiValues);
            pickPocketRepository.getPickPocketData(address, new ModelListener<PickPocketData>() {
                @Override
                public void onSuccess(PickPocketData model) {
                    boolean isUpdate = true;

                    if (model == null) {
                        isUpdate = false;
                        model = new PickPocketData();
                        model.setAddress(address);
                    }
                    model.setMean(mean);
                    model.setMedian(median);
                    model.setMode(mode);
                    model.setRange(range);
                    if (isUpdate) {
                        pickPocketRepository.updatePickPocketData(model, null);
                    } else {
                        pickPocketRepository.insertPickPocketData(model, null);
                    }
                    manager.setRetryCount(mode);
                    manager.setRetryDelay(range);
                }

                @Override
                public void onError(String error) {
                    LogFacade.error(tag, "pickPocketSyncStopReceiver: failed to get. Reason - " + error);
                }
            });
        }
    }

    /**
     * Maps mode 2 to 0 and returns every other mode unchanged.
     */
    private int cancelNotification(int mode) {
        if (mode == 2) {
            mode = 0;
        }
        return mode;
    }

}
