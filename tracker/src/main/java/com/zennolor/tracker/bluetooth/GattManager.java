/*
 * Runs one BLE connection to a tracker through Android's BluetoothGatt: it connects and retries,
 * serializes GATT operations, reacts to GATT callbacks and reports connection state. Public
 * setters build GattRequest objects, which are mostly writes of an opcode byte plus a payload to
 * the command characteristic. sendRequest or enqueueRequest put them in requestQueue, and
 * processNextRequest starts one at a time while requestInProgress is clear; each read, write or
 * descriptor callback clears the flag and polls the next request. A connection passes through
 * connect (state 13), delayed service discovery, then passkey, rename, firmware, hardware and
 * model requests. The firmware read triggers setupDevice and a 2 s RSSI polling loop, and the
 * passkey write acknowledgement moves the state to 1. State changes reach the data service,
 * broadcasts and gattListener through notifyConnectionStateWithStatus.
 */
package com.zennolor.tracker.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.constants.BleCommand;
import com.zennolor.tracker.constants.ConnectionParameters;
import com.zennolor.tracker.constants.EventCode;
import com.zennolor.tracker.constants.FirmwareVersion;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.data.model.AdaptiveModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.callback2.BleScanListener;
import com.zennolor.tracker.callback2.CompletionListener;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ValueListener;
import com.zennolor.tracker.remote.api.TrackerService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.notification.NotificationHelper;
import com.zennolor.tracker.receiver.DisconnectionAlarm;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.StatisticReporter;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.ble.BleUuids;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Inherits isActive(), setActive() and pendingIds from PickPocketSyncController; the active flag,
 * set by setPickPocket, forces alert mode 3, a disconnect buffer of 1 and DEFAULT connection
 * parameters.
 */
public class GattManager extends PickPocketSyncController {

    private static final String TAG = "a";
    private BluetoothGatt gatt;
    private BluetoothDevice bluetoothDevice;
    private Date lastRssiTime;
    private Date lastConnectTime;
    private BluetoothAdapter bluetoothAdapter;
    private Context context;
    private TrackerModel trackerModel;
    /**
     * The difference between baseRssi and the RSSI the beacon reports, set in
     * onCharacteristicChanged and never above -12 once set; until then getDiffRssi and
     * setAdaptiveMode use the start value -1.
     */
    private int rssiDiff = -1;
    /**
     * -1 marks a base RSSI that has not been captured. The first successful RSSI reading on
     * firmware v440 replaces it, and nothing in this class resets it afterwards.
     */
    private int baseRssi = -1;
    private BleScanListener gattListener;
    /**
     * Local copy of the tracker model's state. connect, requestDisconnect, disconnectGatt and
     * onConnectFailed set it directly, and a successful model update copies it. A value of 14
     * makes the next disconnect count as MANUAL_DISCONNECT.
     */
    private int connectionState = 0;
    /**
     * Counts retries after status 133 on disconnect; it is reset to 0 on each successful connect,
     * which caps retries at three per failing streak.
     */
    private int reconnectAttempts = 0;
    /**
     * Parameters most recently sent, or to be sent by setupDevice; setConnParam compares a new
     * value against this one and sends nothing when they are equal.
     */
    private ConnectionParameters connParam = ConnectionParameters.HIGH;
    /**
     * -1 means no passkey; passKeyRequest then builds no request, so the write whose
     * acknowledgement reports state 1 never happens.
     */
    private long passKey = -1L;

    /**
     * Serializes connect with onConnectionStateChange. The request queue uses the instance monitor
     * instead, through its synchronized methods.
     */
    private final Object stateLock = new Object();

    /**
     * FIFO of pending GATT operations; the platform handles one GATT operation at a time, so
     * requests wait here until the previous one's callback arrives.
     */
    private Queue<GattRequest> requestQueue = new LinkedList<>();
    /**
     * True while a started operation awaits its callback. Because it starts true, nothing is
     * dequeued until a callback such as onServicesDiscovered clears it. A final disconnect also
     * clears it.
     */
    private boolean requestInProgress = true;
    private boolean manualConnect = false;
    /**
     * Cleared before disconnects this code starts on purpose (provisioning, unRegister,
     * forceDisconnect, a failed recreate), so the disconnect is reported as MANUAL_DISCONNECT and
     * the status-8 notification is skipped. connect and each final disconnect set it back to true.
     */
    private boolean autoReconnect = true;

    /**
     * Sliding window of the last ten RSSI readings, kept at that size by onReadRemoteRssi.
     */
    private Queue<Integer> rssiHistory = new LinkedList<>();
    /**
     * PostAction of the most recently dequeued request; onDisconnected receives it, so a
     * disconnect after the unRegister write carries UNREGISTER.
     */
    private GattRequest.PostAction lastRequestType = GattRequest.PostAction.NONE;
    private Thread disconnectThread = null;
    private ValueListener<BluetoothDevice> ringCallback;
    private Timer ringTimer;
    private TimerTask ringTimerTask;
    /**
     * 4 is the value stopRinging sets and the value that makes startRingTimer cancel instead of
     * schedule; a write acknowledgement of the ring command stores the mode that was sent.
     */
    private int ringMode = 4;

    /**
     * When set, connect builds a new BluetoothGatt instead of reusing the stored one, and a failed
     * disconnect sets model state 5 instead of broadcasting; a successful connect clears it.
     */
    private boolean recreateGatt = false;
    /**
     * Empty until the firmware revision is read; meanwhile the v440 checks fail, and
     * isFirmwareAtLeast and updateTxPower parse it with their fallbacks.
     */
    private String fwVersion = "";
    /**
     * Limits the TX power and RSSI adjustment writes to once per connect call; connect resets it.
     */
    private boolean txPowerSet = false;
    private boolean codedPhySupported = false;
    private TrackerService dataService;
    /**
     * 1 while a major read is pending, 2 while a minor read is pending, -1 otherwise; only a minor
     * reply resets it to -1.
     */
    private int pendingMajorMinor = -1;


    /**
     * Uses the application context so broadcasts and connectGatt do not hold an Activity;
     * pendingIds is the superclass list returned by getRssiList.
     */
    public GattManager() {
        context = MyApplication.getInstance().getApplicationContext();
        pendingIds = new ArrayList<>();
        dataService = new TrackerServiceImpl();
    }

    public void setBleEventListener(CompletionListener listener) {

    }

    /**
     * Works on a copy because poll() removes elements; the real history is not drained. Each value
     * is followed by one space, e.g. readings -60 and -62 give "-60 -62 ".
     */
    private String getRssiHistoryText() {

        Queue<Integer> tempQueue = new LinkedList<>(this.rssiHistory);
        if (tempQueue.size() == 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        Integer rssi = tempQueue.poll();
        while (rssi != null) {
            sb.append(rssi);
            sb.append(" ");

            rssi = tempQueue.poll();
        }

        return sb.toString();
    }

    /**
     * Starts at most one request per call. When a request cannot be started (result false), the
     * flag is cleared and the method calls itself, so a run of requests that fail to start is
     * skipped through in one call, one stack level per request, instead of stalling the queue.
     */
    private synchronized void processNextRequest() {
        //If operation is done, poll next operation from queue
        if (requestInProgress) {
            LogFacade.debug(TAG, "nextRequestNew: previous request is in process");
            return;
        }

        LogFacade.debug(TAG, "nextRequestNew: polling next request");

        GattRequest request = (this.requestQueue != null) ? this.requestQueue.poll() : null;

        if (request == null) {
            LogFacade.debug(TAG, "nextRequestNew: no new request");
            return;
        }

        //set last action
        lastRequestType = request.getPostAction();
        LogFacade.debug(TAG, String.format("Last action was: %s", lastRequestType.toString()));

        // Set before dispatch so that a sendRequest call arriving meanwhile only enqueues.
        requestInProgress = true;
        boolean result = false;

        switch (request.getOperation()) {
            case READ:
                LogFacade.info(TAG, "nextRequestNew: Read");
                result = readCharacteristic(request.getCharacteristic());

                break;

            case WRITE: {
                LogFacade.info(TAG, "nextRequestNew: Write");

                BluetoothGattCharacteristic characteristic = request.getCharacteristic();

                if (characteristic == null) {
                    LogFacade.error(TAG, "nextRequestNew: Write: characteristic is null");
                    result = false;
                    break;
                }

                // Value and write type are applied at send time, so each write carries the bytes
                // stored in its own request even when several queued requests refer to the same
                // characteristic object.
                characteristic.setValue(request.getValue());
                characteristic.setWriteType(request.getWriteType());

                result = writeCharacteristic(characteristic);
                break;
            }
            case ENABLE_NOTIFICATIONS:

                LogFacade.info(TAG, "nextRequestNew: Enable notification- " + request.getCharacteristicUuid());

                result = enableNotification(request.getServiceUuid(), request.getCharacteristicUuid());

                LogFacade.debug(TAG, "enableNotification: " + result);
                break;

            case READ_BATTERY_LEVEL:
                LogFacade.debug(TAG, "nextRequest: read battery level");
                result = readBatteryLevel();
                break;

            case ENABLE_BATTERY_LEVEL_NOTIFICATIONS:
                LogFacade.debug(TAG, "nextRequest: enable battery level notifications");
                result = enableBatteryNotifications();
                break;

            case READ_SERVICE_CHAR:
                LogFacade.debug(TAG, "nextRequestNew: read service char");
                result = readCharacteristicByUuid(request.getServiceUuid(), request.getCharacteristicUuid());
                break;

            // result stays false here, so after disconnectGatt the queue moves straight on to the
            // next request without waiting for a callback; disconnectGatt's return value is not
            // used.
            case DISCONNECT:
                disconnectGatt(request.isEnabled());
                break;
        }

        // A false result means no callback will come for this request, so nothing else would clear
        // the flag.
        if (!result) {
            LogFacade.debug(TAG, "nextRequestNew: result is false");
            requestInProgress = false;
            processNextRequest();
        }

    }


    /**
     * Platform GATT callbacks. Each read, write and descriptor completion ends by clearing
     * requestInProgress and polling the next request, which is what drives the queue forward.
     */
    private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            LogFacade.debug(TAG, String.format(Locale.getDefault(), "onConnectionStateChange: Device address- %s; OrderStatus- %d; state- %d;", gatt.getDevice().getAddress(), status, newState));

            // Holds stateLock so that a concurrent connect cannot replace gatt or trackerModel
            // while this state change is handled.
            synchronized (stateLock) {
                BluetoothDevice device = gatt.getDevice();

                if (newState == BluetoothGatt.STATE_CONNECTED) {
                    // connected to GATT
                    if (disconnectThread != null) {
                        disconnectThread.interrupt();
                        disconnectThread = null;
                    }
                    LogFacade.debug(TAG, "onConnectionStateChange: connected");

                    reconnectAttempts = 0;
                    // If the user has logged out ("is_login" false), the new link is dropped
                    // straight away and nothing else is set up.
                    if (!PreferenceHelper.getBlePrefs().getBoolean("is_login", false)) {
                        LogFacade.debug(TAG, "Application has been logged out. Disconnecting the device. ");
                        disconnectTracker();
                        return;
                    }

                    if (manualConnect) {
                        StatisticReporter.getInstance().reportStatistic(EventCode.MANUAL_CONNECT, gatt.getDevice().getAddress());
                        manualConnect = false;
                    } else {
                        StatisticReporter.getInstance().reportStatistic(EventCode.AUTO_CONNECT, gatt.getDevice().getAddress());
                    }

                    // The service discovery is posted 700 ms later on the main looper. In DFU mode
                    // there is no discovery; the listener only gets the device address and name
                    // through onSerialNumberRead.
                    if (!trackerModel.isInDfu()) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The gatt field may have been cleared by a disconnect during the
                                // 700 ms delay, so it is checked again before discoverServices.
                                if (GattManager.this.gatt == null) {
                                    LogFacade.error(TAG, "onConnectionStateChange: Gatt is null. Device may be disconnected.");
                                    return;
                                }
                                LogFacade.debug(TAG, "Discovering services for device - " + GattManager.this.gatt.getDevice().getName());
                                GattManager.this.gatt.discoverServices();
                            }
                        }, 700);
                    } else {
                        if (gattListener != null) {
                            gattListener.onSerialNumberRead(gatt.getDevice().getAddress(), gatt.getDevice().getName());
                        }
                    }
                } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                    // disconnected from GATT
                    LogFacade.debug(TAG, "onConnectionStateChange: disconnected " + device.getAddress());

                    String rssiHistoryText = getRssiHistoryText();
                    LogFacade.debug(TAG, "onConnectionStateChange: Last rssi value- " + device.getName() + " " + rssiHistoryText);

                    // A recreated GATT that drops with a non-success status turns off
                    // autoReconnect, so the statistic below records a manual disconnect.
                    if (recreateGatt && status != BluetoothGatt.GATT_SUCCESS) {
                        autoReconnect = false;
                    }

                    // Status 133 while logged in is retried through reconnect() up to three times.
                    // For example, with reconnectAttempts at 0, 1 and 2 each 133 retries; a fourth
                    // 133 in a row takes the else branch and tears down.
                    if (status == 133 && reconnectAttempts < 3 && PreferenceHelper.getBlePrefs().getBoolean("is_login", false)) {
                        reconnect();
                        reconnectAttempts++;
                    } else {
                        // A disconnect counts as manual when requestDisconnect or disconnectGatt
                        // set state 14, or when autoReconnect was cleared.
                        if (connectionState == 14 || !autoReconnect) {
                            StatisticReporter.getInstance().reportStatistic(EventCode.MANUAL_DISCONNECT, gatt.getDevice().getAddress());
                        } else {
                            StatisticReporter.getInstance().reportStatistic(EventCode.AUTO_DISCONNECT, gatt.getDevice().getAddress());
                        }
                        lastConnectTime = null;

                        // For a failed recreated GATT, only the model state is set to 5; there is
                        // no diagnosis broadcast and none of the status handling below.
                        if ((recreateGatt && status != BluetoothGatt.GATT_SUCCESS)) {
                            trackerModel.setConnectionState(5);
                        } else {
                            broadcastConnectionUpdate(gatt, status, newState);
                            FirmwareVersion firmwareVersion;
                            try {
                                firmwareVersion = FirmwareVersion.getFirmware(fwVersion);
                            } catch (Exception e) {
                                e.printStackTrace();
                                firmwareVersion = FirmwareVersion.v0;
                            }

                            // Only status 8 is examined further. On firmware v448 or later with
                            // the active flag off, the model goes to 13, which
                            // notifyConnectionStateWithStatus reports as onConnecting. Otherwise
                            // it goes to 0, and if the tracker was at state 1 with autoReconnect
                            // on, the data service shows a notification.
                            if (status != 8) {
                                trackerModel.setConnectionState(0);
                            } else {
                                if (firmwareVersion.getCode() >= FirmwareVersion.v448.getCode() && !isActive()) {
                                    trackerModel.setConnectionState(13);
                                } else {
                                    trackerModel.setConnectionState(0);
                                    if (connectionState == 1 && autoReconnect) {
                                        dataService.getTrackerAndShowNotification(gatt.getDevice().getAddress(), status);
                                    }
                                }
                            }
                        }
                        LogFacade.debug(TAG, "gatt close successfully. Tracker Name - " + trackerModel.getTrackerName());
                        // The final teardown happens here and not in disconnectGatt, which only
                        // calls disconnect(); close() releases the platform client for this
                        // connection.
                        gatt.disconnect();
                        gatt.close();
                        // Cleared only if it is the same object: a reconnect may already have
                        // stored a newer BluetoothGatt in the field, and that one must be kept.
                        if (GattManager.this.gatt == gatt) {
                            GattManager.this.gatt = null;
                        }
                        notifyConnectionStateWithStatus(gatt.getDevice(), trackerModel, status);

                        // Re-armed for the next connection, and the queue is released, because no
                        // callback will arrive for a request that was in flight.
                        autoReconnect = true;
                        requestInProgress = false;
                    }
                }
            }
        }

        // Runs inside the callback object, so gatt here is the outer field. It closes and clears
        // that field, then calls connect with the same model 1 s later on the main looper;
        // lastConnectTime is refreshed so forceDisconnectNow treats the retry as a new connection.
        private void reconnect() {
            LogFacade.debug(TAG, "ReConnect attempt: " + (reconnectAttempts + 1));
            lastConnectTime = new Date();
            gatt.disconnect();
            gatt.close();
            gatt = null;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect(trackerModel);
                }
            }, 1000);
        }

        @Override
        @SuppressLint("NewApi")
        public void onServicesDiscovered(final BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);

            final String deviceId = gatt.getDevice().getAddress();

            // On devices reporting coded or 2M PHY support, both directions are asked to use the
            // 1M PHY; readPhy at the end only logs the result through onPhyRead.
            if (codedPhySupported) {
                GattManager.this.gatt.setPreferredPhy(BluetoothDevice.PHY_LE_1M_MASK,
                        BluetoothDevice.PHY_LE_1M_MASK,
                        BluetoothDevice.PHY_OPTION_NO_PREFERRED);
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastDiagnosisDiscover(gatt);
                // Provisioning path. Hardware version, model number and passkey writes to the
                // Device Information service are queued, then a disconnect command. autoReconnect
                // is cleared so the resulting drop counts as manual, and the listener's onFdsError
                // is called with the tracker UUID. Nothing in the normal setup is queued.
                if (trackerModel.isProvisioningRequired()) {
                    LogFacade.debug(TAG, "onServicesDiscovered: initiating provisioning");
                    //write hardware version
                    writeHardwareVersion(trackerModel.getHardwareVersion());

                    //write model type
                    writeModelType(trackerModel.getModelNumber());

                    //write pass key
                    writePasskey(trackerModel.getPassKey());

                    requestDisconnect(false);
                    requestInProgress = false;
                    autoReconnect = false;
                    processQueue();

                    if (gattListener != null) {
                        gattListener.onFdsError(trackerModel.getUUID());
                    }
                    return;
                }

                /* write pass key */
                GattRequest request = passKeyRequest(gatt, String.valueOf(passKey));
                if (request != null) {
                    LogFacade.debug(TAG, "adding pass key request");
                    enqueueRequest(request);
                }

                // A rename is queued only when the advertised name differs from the stored tracker
                // name.
                if (!TextUtils.equals(gatt.getDevice().getName(), trackerModel.getTrackerName())) {
                    request = renameTrackerRequest(trackerModel.getTrackerName());

                    if (request != null) {
                        enqueueRequest(request);
                    }
                }

                // The firmware read matters for ordering: its completion in onCharacteristicRead
                // stores fwVersion and runs setupDevice, whose firmware-dependent requests need
                // that value.
                request = firmwareVersionRequest();

                if (request != null) {
                    LogFacade.debug(TAG, "adding read firmware version request");
                    enqueueRequest(request);
                }

                requestHardwareVersion();
                requestModelType();

                LogFacade.debug(TAG, "onServicesDiscovered: " + deviceId);


            } else if (status == 129 || status == 133) {
                LogFacade.debug(TAG, "onService Discover: GATT internal error");
                reconnect();

            } else {
                LogFacade.error(TAG, "onServicesDiscovered: fail gatt status:" + status + " address: " + deviceId);
            }
            // The discovery callback releases the queue that requestInProgress has held since
            // construction or since the last operation.
            requestInProgress = false;
            processQueue();

            if (codedPhySupported) {
                gatt.readPhy();
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            // After a logout the tracker is disconnected, and this return skips the queue release
            // at the end of the method.
            if (!PreferenceHelper.getBlePrefs().getBoolean("is_login", false)) {
                disconnectTracker();
                LogFacade.debug(TAG, "disconnect after writing if app is not login");
                return;
            }

            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogFacade.debug(TAG, "onCharacteristicWrite: gatt success: " + gatt.getDevice().getAddress());

                if (gattListener != null) {
                    gattListener.onCharacteristicWrite(gatt.getDevice(), characteristic);
                }

                // The first byte is the opcode, rendered as unpadded lowercase hex; for example,
                // byte 0x0A becomes "a". A BleCommand matches only if its getValue() uses that
                // same form.
                int intValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                String hex = Integer.toHexString(intValue).toLowerCase();
                int val = -1;
                // The second byte is optional; a one-byte value throws here and val stays -1.
                try {
                    val = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
                } catch (Exception e) {
                    Log.e(TAG, "onCharacteristicWrite: " + e.getMessage());
                }

                LogFacade.debug(TAG, String.format(Locale.getDefault(),
                        "written on characteristic %s, for: %s,  value is %d", characteristic.getUuid(), hex, val));

                // Acknowledgement of the passkey command: only now is the tracker reported as
                // connected (state 1), and the manual-disconnect flag is cleared.
                if (BleCommand.PASSKEY.getValue().equalsIgnoreCase(hex)) {


                    broadcastConnectionUpdate(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
                    trackerModel.setConnectionState(1);
                    trackerModel.setManualDisconnect(false);
                    notifyConnectionState(gatt.getDevice(), trackerModel);

                } else if (BleCommand.TRACKER.getValue().equalsIgnoreCase(hex)) {
                    LogFacade.debug(TAG, "Tracker operation: written value: " + val + "  hex value: " + hex);

                    ringMode = val;
                    startRingTimer();

                    if (ringCallback != null)
                        ringCallback.onValue(gatt.getDevice());
                }
            } else {
                // A failed write still calls the ring callback, so a caller waiting on ringTracker
                // is not left hanging; the queue is still released below.
                String hexValue = Integer.toHexString(characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)).toLowerCase();

                LogFacade.debug(TAG, String.format(Locale.getDefault(), "onCharacteristicWrite: gatt fail: %s for char: %s with status: %d and hexvalue: %s", gatt.getDevice().getName(), characteristic.getUuid(), status, hexValue));

                if (ringCallback != null)
                    ringCallback.onValue(gatt.getDevice());
            }
            requestInProgress = false;
            processNextRequest();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);

            LogFacade.debug(TAG, "read characteristic for " + characteristic.getUuid());

            // The listener sees every completed read, including failed ones, before the
            // UUID-specific handling.
            if (gattListener != null) {
                gattListener.onCharacteristicRead(gatt.getDevice(), characteristic);
            }

            // Every read completion releases the queue, success or failure.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A battery reading goes to a broadcast, to the model and to the data service.
                if (characteristic.getUuid().equals(BleUuids.BATTERY_LEVEL)) {
                    int batteryValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    LogFacade.debug(TAG, "onCharacteristicRead: battery value" + batteryValue);
                    broadcastBatteryValue(batteryValue, gatt.getDevice().getAddress());

                    trackerModel.setBatteryValue(batteryValue);
                    dataService.updateBatteryValue(gatt.getDevice().getAddress(), batteryValue);
                } else if (characteristic.getUuid().equals(BleUuids.CHARACTERISTIC_ABC_HIGH)) {
                    int value = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                    broadcastAlertMode(value, gatt.getDevice().getAddress());
                    LogFacade.debug(TAG, "onCharacteristicRead: alert value" + value);
                } else if (characteristic.getUuid().equals(BleUuids.FIRMWARE_REVISION)) {
                    fwVersion = characteristic.getStringValue(0);

                    Log.e(TAG, "onCharacteristicRead: firmware version" + fwVersion);

                    setupDevice();
                    lastRssiTime = new Date();
                    gatt.readRemoteRssi();

                }
            }
            // This release also starts the requests that setupDevice has just queued, because they
            // were queued while the flag was still set.
            requestInProgress = false;
            processNextRequest();
        }

        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            LogFacade.debug(TAG, String.format("onPhyRead: Device name - %s, txPhy - %d, rxPhy - %d, status - %d", gatt.getDevice().getName(), txPhy, rxPhy, status));
            super.onPhyRead(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            LogFacade.debug(TAG, String.format("onPhyUpdate: Device name - %s, txPhy - %d, rxPhy - %d, status - %d", gatt.getDevice().getName(), txPhy, rxPhy, status));
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            LogFacade.debug(TAG, "onDescriptorRead: ");
            if (status == 0) {
                LogFacade.debug(TAG, "onDescriptorRead: ");
            }

            requestInProgress = false;
            processNextRequest();
        }

        // Descriptor writes come from enableNotification and enableBatteryNotifications; the queue
        // is released whatever the status.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);

            LogFacade.debug(TAG, "onDescriptorWrite: ");
            if (status == 0) {
                LogFacade.debug(TAG, "onDescriptorWrite: ");
            }

            requestInProgress = false;
            processNextRequest();
        }

        @Override
        public void onReadRemoteRssi(final BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);


            // Only successful readings refresh lastRssiTime, so a run of failures lets
            // checkRssiStale request a new reading after 6 s.
            if (status == BluetoothGatt.GATT_SUCCESS)
                lastRssiTime = new Date();

            LogFacade.debug(TAG, String.format(Locale.getDefault(), "BleManagerCallback-onReadRssi:Device - %s, OrderStatus - %d, Original rssi is %d, Adjusted rssi is %d ", gatt.getDevice().getName(), status, rssi, rssi - rssiDiff));

            // On firmware v440, the first reading becomes baseRssi and a beacon RSSI request is
            // queued. It is only enqueued, so it goes out when the queue is next released.
            if (baseRssi == -1 && fwVersion.equals(FirmwareVersion.v440.getFirmwareVersion())) {
                baseRssi = rssi;

                GattRequest request = beaconRssiRequest();

                if (request != null) {
                    LogFacade.debug(TAG, "Adding beacon rssi request");
                    enqueueRequest(request);
                }
            }

            // The window holds at most ten readings, and the listener is called only once it is
            // full. For example, the 11th reading pushes out the 1st and reports the average of
            // readings 2 to 11.
            rssiHistory.add(rssi);
            if (rssiHistory.size() > 10) {
                rssiHistory.remove();
                if (gattListener != null) {
                    gattListener.onRssiRead(gatt.getDevice(), getAverageRssi());
                }
            }

            // After recieving the rssi values, again add queue to read rssi in 2 second
            if (GattManager.this.gatt == null) {
                LogFacade.error(TAG, "BleManagerCallback-onReadRssi: Gatt is null");
                return;
            }

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (GattManager.this.gatt != null) {
                        GattManager.this.gatt.readRemoteRssi();
                    }
                }
            }, 2000);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            // First byte as an unsigned value; on AAA3 notifications it is the opcode.
            int intValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);

            if (characteristic.getUuid().equals(BleUuids.CHARACTERISTIC_ABC4)) {
                LogFacade.debug(TAG, "onCharacteristicChanged: Log State. Value is " + intValue);
            } else if (characteristic.getUuid().equals(BleUuids.BATTERY_LEVEL)) {
                int batteryLevel = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                LogFacade.debug(TAG, "onCharacteristicChanged: Battery changed. Value is " + intValue);
                trackerModel.setBatteryValue(batteryLevel);

                dataService.updateBatteryValue(gatt.getDevice().getAddress(), batteryLevel);

            } else if (BleUuids.CHARACTERISTIC_AAA3.equals(characteristic.getUuid())) {

                // The second byte, or -1 when the notification has only one byte.
                int nextValue = readNextValue(characteristic);

                String hexValue = Integer.toHexString(intValue).toLowerCase();
                String nextHexValue = Integer.toHexString(nextValue).toLowerCase();

                LogFacade.debug(TAG, String.format(Locale.getDefault(),  "onCharacteristicChanged: For: %s, value: %d", hexValue, nextValue));

                // The tracker reports its button: a second byte of 1 is recorded as DEVICE_BUZZ
                // and raises a notification.
                if (BleCommand.RING_FROM_TRACKER.getValue().equalsIgnoreCase(hexValue)) {
                    if (nextHexValue.equalsIgnoreCase("1")) {

                        StatisticReporter.getInstance().reportStatistic(EventCode.DEVICE_BUZZ, trackerModel.getUUID());
                        NotificationHelper.notifyDeviceBuzz(trackerModel.getTrackerName(), trackerModel.getUUID());
                    }
                } else if (BleCommand.CAMERA.getValue().equalsIgnoreCase(hexValue)) {
                    LogFacade.debug(TAG, "onCharacteristicChanged: Camera Clicked");
                    if (gattListener != null) {
                        gattListener.onCameraCapture(gatt.getDevice());
                    }
                } else if (BleCommand.BEACON_RSSI.getValue().equalsIgnoreCase(hexValue)) {
                    // The beacon reports a signed RSSI in the second byte, and rssiDiff is set to
                    // baseRssi minus that value, never above -12. For example, with baseRssi -70:
                    // a value of -50 gives -20, which is kept, and -65 gives -5, which becomes
                    // -12.
                    int val = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT8, 1);
                    LogFacade.error(TAG, "val is" + val);
                    rssiDiff = baseRssi - val;
                    if(rssiDiff > -12) {
                        rssiDiff = -12;
                    }
                    GattRequest request = buildAdaptiveModeRequest(trackerModel.getAdaptiveMode(), rssiDiff);

                    if (request != null) {
                        LogFacade.debug(TAG, "adding adaptive mode request");
                        enqueueRequest(request);
                    }
                } else if (BleCommand.TRACKER.getValue().equalsIgnoreCase(hexValue)) {
                    // A tracker notification with second byte 5 ends ringing in the same way as
                    // the ring timer does.
                    if (nextValue == 5) {
                        stopRinging();
                    }
                } else {

                    // Any other opcode is taken as a major/minor reply. The value is rebuilt as
                    // MAJOR_MINOR, then "02" if a minor read is pending or "01" otherwise, then
                    // each received byte as two hex digits. The listener below receives that
                    // rewritten value.
                    StringBuilder majorCommand = new StringBuilder();
                    majorCommand.append(BleCommand.MAJOR_MINOR.getValue());

                    if (pendingMajorMinor == 2) {
                        majorCommand.append("02");
                        pendingMajorMinor = -1;
                    } else {
                        majorCommand.append("01");
                    }

                    // A missing second byte (-1) goes out as ff, as before; BleService reads
                    // bytes 2 and 3.
                    majorCommand.append(String.format(Locale.US, "%02x%02x", intValue, nextValue & 0xff));

                    // For example, with a minor read pending and bytes 0x12 0x34, the value
                    // becomes the MAJOR_MINOR opcode bytes, then 02, then 12 34. pendingMajorMinor
                    // returns to -1, while a major reply leaves it at 1.
                    characteristic.setValue(AppUtils.hexToBytes(majorCommand.toString()));
                }
            }

            // The listener receives every notification, with AAA3 major/minor replies already
            // rewritten.
            if (gattListener != null)
                gattListener.onCharacteristicChanged(gatt.getDevice(), characteristic);
        }

        // getIntValue throws when the offset lies past the value's end; that case is turned into
        // -1 here.
        private int readNextValue(BluetoothGattCharacteristic characteristic) {
            try {
                return characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 1);
            } catch (Exception e) {
                LogFacade.error(TAG, String.format("onCharacteristicChanged: error while reading next value %s", e.getMessage()));
            }

            return -1;
        }
    };

    /**
     * Adds without starting anything; the request goes out on the next processNextRequest, for
     * example after the current operation's callback.
     */
    private synchronized void enqueueRequest(GattRequest request) {
        requestQueue.add(request);
    }

    private void processQueue() {
        processNextRequest();
    }

    /**
     * The broadcast and listener calls happen only after the tracker's connection state and
     * manual-disconnect flag are stored; if storing fails, neither happens. connectionState is
     * copied from the model there, asynchronously. Status -1 means no GATT status is attached.
     * States other than 0, 1, 13 and 14 reach no listener method, and gattListener must be set by
     * then.
     */
    private void notifyConnectionStateWithStatus(final BluetoothDevice device, final TrackerModel trackerModel, final int status) {
        dataService.updateTrackerConnectionMode(trackerModel, new ModelListener() {
            @Override
            public void onSuccess(Object o) {
                onStateUpdated((String) o);
            }

            public void onStateUpdated(String address) {
                BleUtils.sendConnectionUpdateBroadcast(trackerModel.getTrackerAddress(), TAG, context, trackerModel.getConnectionState(), status);

                connectionState = trackerModel.getConnectionState();
                switch (trackerModel.getConnectionState()) {
                    case 1:
                        gattListener.onConnected(device);
                        break;

                    case 0:
                        gattListener.onDisconnected(device, lastRequestType, status);
                        break;

                    case 13:
                        gattListener.onConnecting(device, status);
                        break;

                    case 14:
                        gattListener.onDisconnecting(device);
                        break;
                }

            }

            @Override
            public void onError(String errMsg) {
                LogFacade.error(TAG, "updateConnectionMode: fail: " + errMsg);
            }

        });
    }

    /**
     * Interrupts without clearing the field, unlike the connected branch of
     * onConnectionStateChange, which also sets it to null.
     */
    private void cancelDisconnectThread() {
        if (disconnectThread != null) {
            LogFacade.debug(TAG, "interrupting disconnect thread");
            disconnectThread.interrupt();
        }
    }

    /**
     * Both objects are cancelled and set to null, so startRingTimer creates fresh ones:
     * java.util.Timer rejects scheduling once cancelled, and a TimerTask cannot be scheduled
     * twice.
     */
    private void cancelRingTimer() {

        if (ringTimerTask != null) {
            ringTimerTask.cancel();
            ringTimerTask = null;
        }

        if (ringTimer != null) {
            ringTimer.cancel();
            ringTimer = null;
        }
    }

    /**
     * Builds a BEACON_RSSI command with parameter byte 01 ("0" + 1 = "01"); the beacon's reply
     * comes back as an AAA3 notification.
     */
    private GattRequest beaconRssiRequest() {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "adaptiveModeRequest: gatt is null");
            return null;
        }

        BluetoothGattCharacteristic alert = getCommandCharacteristic(gatt);

        if (alert == null) {
            LogFacade.debug(TAG, "adaptiveModeRequest: characteristic is null");
            return null;
        }

        LogFacade.debug(TAG, String.format(Locale.getDefault(), "getBeaconRssiRequest: requesting rssi from beacon using code %d", 1));
        return GattRequest.write(alert,
                BleUtils.concatTwoBytes(BleCommand.BEACON_RSSI.getByte(), AppUtils.hexToBytes("0" + 1)));
    }

    /**
     * Only firmware v440 receives adaptive-mode commands; for any other fwVersion this returns
     * null and the callers do nothing.
     */
    private GattRequest buildAdaptiveModeRequest(int mode, int difference) {
        BluetoothGatt gatt = this.gatt;

        if (!fwVersion.equals(FirmwareVersion.v440.getFirmwareVersion())) {
            return null;
        }

        if (gatt == null) {
            LogFacade.debug(TAG, "adaptiveModeRequest: gatt is null");
            return null;
        }

        BluetoothGattCharacteristic alert = getCommandCharacteristic(gatt);

        if (alert == null) {
            LogFacade.debug(TAG, "adaptiveModeRequest: characteristic is null");
            return null;
        }

        // BleUtils derives the RSSI window sent to the tracker from the difference.
        AdaptiveModel adjustRssi = BleUtils.createAdaptiveModel(difference);
        LogFacade.debug(TAG, adjustRssi.toString());

        // Negative values become two's complement hex, and the last two digits give the low byte.
        // For example, -40 becomes "ffffffd8", which is cut to "d8".
        String maxRssi = Integer.toHexString(adjustRssi.getMaxRssi());
        String minRssi = Integer.toHexString(adjustRssi.getMinRssi());

        // keep only the last two hex digits
        String max = maxRssi.substring(maxRssi.length() - 2, maxRssi.length());
        String min = minRssi.substring(minRssi.length() - 2, minRssi.length());

        LogFacade.debug(TAG, String.format(Locale.getDefault(), "adaptiveModeRequest: changing adaptive mode to %d", mode));

        LogFacade.debug(TAG, "Adjust Rssi: " + BleUtils.concatBytes(BleCommand.ADAPTIVE_MODE.getByte(), AppUtils.hexToBytes("0" + mode), AppUtils.hexToBytes(min), AppUtils.hexToBytes(max)).toString());


        // Payload: ADAPTIVE_MODE opcode, mode byte ("0" + mode, so mode 3 becomes 03), min byte,
        // max byte.
        return GattRequest.write(alert,
                BleUtils.concatBytes(BleCommand.ADAPTIVE_MODE.getByte(), AppUtils.hexToBytes("0" + mode), AppUtils.hexToBytes(min), AppUtils.hexToBytes(max)));
    }

    /**
     * Averages a copy of the history, so a reading added meanwhile does not disturb the iteration.
     * intValue truncates toward zero: readings -60 and -61 give -60.5 and then -60; an empty
     * history gives 0.
     */
    public int getAverageRssi() {
        Queue<Integer> tempQueue = new LinkedList<>(this.rssiHistory);
        int sum = 0;
        for (Integer rssi : tempQueue) {
            sum += rssi;
        }
        Double average = 0.0;
        if (tempQueue.size() > 0)
            average = (sum * 1.0) / tempQueue.size();

        LogFacade.error(TAG, "getAverageRssi: " + average);
        try {
            return average.intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Writes the stored alert mode back to the tracker, except in sleep time or in a safe zone,
     * where setupDevice keeps it at 0.
     */
    public void resetAlertMode() {
        if (trackerModel == null) {
            return;
        }

        if (trackerModel.isInSleepTime()) {
            LogFacade.debug(TAG, "resetAlertMode: Sleep mode is activated.");
            return;
        }

        if (trackerModel.isInSafeZone()) {
            LogFacade.debug(TAG, "resetAlertMode: User is in Safe zone");
            return;
        }

        // A NullPointerException raised during the write is only logged.
        try {
            changeAlertMode(getAlertModeValue());
        } catch (NullPointerException e) {
            LogFacade.error(TAG, "resetAlertMode: " + e.getMessage());
        }


    }

    /**
     * 6 s is three missed 2 s polling cycles. Nothing happens before the first firmware read sets
     * lastRssiTime.
     */
    public void checkRssiStale() {
        if (lastRssiTime != null && lastRssiTime.getTime() < (System.currentTimeMillis() - 6000)) {
            LogFacade.debug(TAG, "checkReadRssiStatus: Didnt receive new rssi in last 6 sec. Request for new rssi");
            readRssi();
        }
    }

    public int getDiffRssi() {
        LogFacade.debug(TAG, "getDiffRssi: diff rssi is " + rssiDiff);

        return rssiDiff;
    }

    /**
     * Disconnects with the manual flag cleared on the model.
     */
    public boolean disconnectTracker() {
        return disconnectGatt(false);
    }

    /**
     * Reports true even when no request could be built.
     */
    public boolean setCameraMode(int mode) {
        LogFacade.debug(TAG, "setCameraMode: Add camera request for " + mode);

        sendRequest(cameraModeRequest(mode));
        return true;
    }

    /**
     * Returns null when there is no GATT or command characteristic. Payload: CAMERA opcode and the
     * mode byte ("0" + mode).
     */
    private GattRequest cameraModeRequest(int value) {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "SetCameraMode - Gatt is null ");
            return null;
        } else {
            BluetoothGattCharacteristic command = this.getCommandCharacteristic(gatt);
            if (command == null) {
                LogFacade.debug(TAG, "SetCameraMode - Characteristic is null ");
                return null;
            } else {
                byte[] bytes = BleUtils.concatTwoBytes(BleCommand.CAMERA.getByte(), AppUtils.hexToBytes("0" + value));
                return GattRequest.write(command, bytes);
            }
        }
    }

    /**
     * Sends an ALERT opcode followed by the mode byte, e.g. mode 3 gives 03.
     */
    public boolean changeAlertMode(int mode) {
        return writeAlertMode(mode, false);
    }

    /**
     * Returns true once the request is queued, not when the write is acknowledged.
     */
    public boolean writeAlertMode(int mode, boolean with_rsp) {
        BluetoothGatt gatt = this.gatt;
        if (gatt != null) {
            BluetoothGattCharacteristic characteristic = this.getCommandCharacteristic(gatt);
            if (characteristic != null) {
                LogFacade.debug(TAG, "changeAlertMode: adding write alert request. Alert mode is: " + mode);
                sendRequest(buildRequest(characteristic, BleUtils.concatTwoBytes(BleCommand.ALERT.getByte(), AppUtils.hexToBytes("0" + mode)), null));
                return true;
            }
            LogFacade.error(TAG, "changeAlertMode: characteristic alert is null");
        }
        return false;
    }

    /**
     * A null action gives a plain write; any other action goes through
     * writeCharacteristicWithCompletion together with that action.
     */
    private GattRequest buildRequest(BluetoothGattCharacteristic characteristic, byte[] value, GattRequest.PostAction action) {

        if (action == null)
            return GattRequest.write(characteristic, value);
        else
            return GattRequest.writeCharacteristicWithCompletion(characteristic, value, action);
    }

    /**
     * Asks the tracker to drop the link by writing DISCONNECT with parameter 01; nothing happens
     * if the gatt field or the command characteristic is missing.
     */
    public void requestDisconnect(boolean manualDisconnect) {

        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            return;
        }

        BluetoothGattCharacteristic characteristic = getCommandCharacteristic(gatt);
        if (characteristic != null) {
            byte[] bytes = BleUtils.concatTwoBytes(BleCommand.DISCONNECT.getByte(), AppUtils.hexToBytes("01"));
            trackerModel.setManualDisconnect(manualDisconnect);
            // State 14 is set before the command goes out, so the coming disconnect is reported as
            // MANUAL_DISCONNECT.
            trackerModel.setConnectionState(14);
            connectionState = 14;
            sendRequest(buildRequest(characteristic, bytes, null));
            return;
        }
        LogFacade.error(TAG, "onServiceDiscovered: characteristic alert is null");
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Checks the passKey field but encodes the passkey argument as its digit characters, so 123456
     * is sent as the characters "123456" after the PASSKEY opcode.
     */
    private GattRequest passKeyRequest(BluetoothGatt gatt, String passkey) {
        BluetoothGattCharacteristic characteristic = getCommandCharacteristic(gatt);
        if (characteristic != null) {
            if (passKey == -1) {
                LogFacade.error(TAG, "Invalid Pass key");
                return null;
            }
            byte[] bytes = BleUtils.concatTwoBytes(BleCommand.PASSKEY.getByte(), passkey.getBytes());
            LogFacade.debug(TAG, "creating pass key request");
            return buildRequest(characteristic, bytes, null);
        }
        LogFacade.error(TAG, "onServiceDiscovered: characteristic pass key is null");
        return null;
    }

    /**
     * Starts a connection under stateLock and returns true once a BluetoothGatt exists and state
     * 13 has been reported; the actual link comes later through onConnectionStateChange.
     * autoConnect is false, so the platform makes one direct attempt.
     */
    public boolean connect(TrackerModel trackerModel) {
        synchronized (stateLock) {
            autoReconnect = true;
            txPowerSet = false;
            this.trackerModel = trackerModel;
            bluetoothAdapter = MyApplication.getBluetoothAdapter();
            connParam = this.trackerModel.getRecommendedConnParam();
            // While the active flag is on, DEFAULT parameters replace the model's recommended
            // ones.
            if (isActive()) {
                connParam = ConnectionParameters.DEFAULT;
            }

            // An empty address returns false without notifying anyone, unlike the adapter and
            // device failures below, which report state 0 through onConnectFailed.
            if (TextUtils.isEmpty(trackerModel.getTrackerAddress())) {
                LogFacade.error(TAG, "connectBluetoothGatt:  device address is null");
                return false;
            }

            if (bluetoothAdapter == null) {
                LogFacade.error(TAG, "connectBluetoothGatt: Bluetooth adapter is null");
                onConnectFailed();
                return false;
            }

            // The PHY support query needs API 26; on older versions the flag keeps its previous
            // value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                codedPhySupported = bluetoothAdapter.isLeCodedPhySupported() || bluetoothAdapter.isLe2MPhySupported();
            }

            LogFacade.debug(TAG, "connect: codedPhySupported - " + codedPhySupported);

            BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(trackerModel.getTrackerAddress());
            if (remoteDevice == null) {
                LogFacade.error(TAG, "connect: bluetooth device is null");
                onConnectFailed();
                return false;
            }
            passKey = trackerModel.getPassKey();

            LogFacade.info(TAG, "connect: connecting to tracker address: " + trackerModel.getTrackerAddress());
            // Dropping the stored reference forces connectGatt below to build a fresh client
            // instead of reconnecting the old one.
            if (recreateGatt) {
                gatt = null;
            }

            // When no client exists, a new one is created; otherwise the existing one is asked to
            // reconnect. bluetoothDevice is updated only when a new client is created.
            if (gatt == null) {
                LogFacade.info(TAG, "creating new Gatt");
                gatt = remoteDevice.connectGatt(context, false, gattCallback);
                bluetoothDevice = remoteDevice;
            } else {
                LogFacade.info(TAG, "Using already created Gatt");
                gatt.connect();
            }

            if (gatt != null) {
            } else {
                LogFacade.error(TAG, "connect: bluetooth gatt is null");
                return false;
            }
            // Reported as state 13, which the listener receives as onConnecting; lastConnectTime
            // starts the 2-minute window used by forceDisconnectNow.
            this.trackerModel.setConnectionState(13);
            connectionState = 13;
            lastConnectTime = new Date();
            notifyConnectionState(gatt.getDevice(), this.trackerModel);
            recreateGatt = false;
            return true;
        }
    }

    /**
     * Only stores the mode on the model; resetAlertMode or setupDevice later writes it to the
     * tracker.
     */
    public void setAlertMode(int mode) {
        if (trackerModel == null) {
            LogFacade.error(TAG, "setAlertMode: Tracker model is null");
            return;
        }
        trackerModel.setAlertMode(mode);
    }

    private int getAlertModeValue() {
        if (trackerModel == null) {
            return -1;
        }

        // Stored mode 2 is sent as 0 and any other mode as is; with no model the result is -1,
        // which setupDevice skips.
        return trackerModel.getAlertMode() == 2 ? 0 : trackerModel.getAlertMode();

    }

    public void forceDisconnect() {
        forceDisconnectNow(false);
    }

    /**
     * Closes the link at once. Unless force is set, it does nothing within 2 minutes of the last
     * connect attempt: a connect at t followed by a call at t+90 s returns, while a call at t+3
     * min proceeds. A null lastConnectTime, as after a disconnect, also proceeds.
     */
    public void forceDisconnectNow(boolean force) {

        if (lastConnectTime != null && (lastConnectTime.getTime() + (TimeUnit.MINUTES.toMillis(2)) >= System.currentTimeMillis() && !force)) {
            LogFacade.debug(TAG, "doForceDisconnect: Connection is initiated with in 2 min time");
            return;
        }

        if (trackerModel != null) {
            LogFacade.debug(TAG, String.format("doForceDisconnect: force disconnecting Tracker Name - %s and tracker address- %s", trackerModel.getTrackerName(), trackerModel.getTrackerAddress()));
            // The model is set to 0 even when the gatt field is already null.
            trackerModel.setConnectionState(0);
        }

        if (gatt == null) {
            LogFacade.error(TAG, "doForceDisconnect: bluetooth gatt is null");
            return;
        }
        // Closing here means no disconnect callback runs for this client, so the notification, the
        // autoReconnect reset and the field cleanup happen in this method.
        gatt.disconnect();
        gatt.close();
        autoReconnect = false;
        notifyConnectionState(gatt.getDevice(), trackerModel);

        gatt = null;
        cancelDisconnectThread();
    }

    /**
     * The name is stored on the model before the rename write is built.
     */
    public void setTrackerName(String trackerName) {
        trackerModel.setTrackerName(trackerName);
        sendRequest(renameTrackerRequest(trackerName));
    }

    public void setGattListener(BleScanListener listener) {
        this.gattListener = listener;
    }

    /**
     * Starts ringing with a TRACKER command and the mode byte; returns false when the command
     * characteristic is missing or not writable. The callback is kept for the write result and for
     * stopRinging.
     */
    public boolean ringTracker(ValueListener<BluetoothDevice> callback, int mode) {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "DoTrackerBuzz: Gatt is Null");
            return false;
        }

        BluetoothGattCharacteristic commandChar = getCommandCharacteristic(gatt);
        if (commandChar == null) {
            LogFacade.debug(TAG, "ringTracker: characteristic not found");
            return false;
        }

        if (!BleUtils.isWritable(commandChar)) {
            LogFacade.debug(TAG, "ringTracker: characteristic not found");
            return false;
        }

        byte[] bytes = BleUtils.concatTwoBytes(BleCommand.TRACKER.getByte(), AppUtils.hexToBytes("0" + mode));
        ringCallback = callback;

        sendRequest(buildRequest(commandChar, bytes, null));
        return true;
    }

    public int getRingMode() {
        return ringMode;
    }

    /**
     * A false result makes processNextRequest move on to the next request without waiting for a
     * callback.
     */
    private boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "internalWriteChar: Gatt is Null");
            return false;
        }

        return BleUtils.isWritable(characteristic) && gatt.writeCharacteristic(characteristic);
    }

    /**
     * Runs once per connect, from setupDevice. A missing or unparseable firmware version (code 0)
     * skips it.
     */
    private void updateTxPower(BluetoothGatt gatt) {
        getAverageRssi();
        FirmwareVersion firmwareVersion;
        try {
            firmwareVersion = FirmwareVersion.getFirmware(fwVersion);
        } catch (IllegalArgumentException ignore) {
            firmwareVersion = FirmwareVersion.getFirmware("0.0.0");
        }

        if (firmwareVersion.getCode() == 0) {
            LogFacade.error(TAG, "updateTxPower: Cannot get firmware version " + fwVersion + " for device " + gatt.getDevice().getName());
            return;
        }

        if (txPowerSet) {
            LogFacade.error(TAG, "updateTxPower: tx power is already set at 4 dbm for device " + gatt.getDevice().getName());
            return;
        }

        // Only firmware above v445 gets RSSI adjustment 00 followed by TX power 03, in that queue
        // order.
        if (firmwareVersion.getCode() > FirmwareVersion.v445.getCode()) {
            LogFacade.error(TAG, "updateTxPower:Updating TX_POWER to 03 for device " + gatt.getDevice().getName());

            GattRequest adjustRssiRequest = adjustRssiRequest(fwVersion, "00");
            GattRequest txPowerRequest = txPowerRequest("03");

            // Both requests are sent only if both could be built, and only then is txPowerSet
            // recorded; otherwise the next setupDevice call tries again.
            if (adjustRssiRequest != null && txPowerRequest != null) {
                sendRequest(adjustRssiRequest);
                sendRequest(txPowerRequest);
                txPowerSet = true;
            }
        } else {
            LogFacade.debug(TAG, "updateTxPower: Firmware not supported. Firmware - " + fwVersion + " for device " + gatt.getDevice().getName());

        }
    }

    /**
     * Payload: ADJUST_RSSI opcode followed by adjustValue as bytes; both firmware branches build
     * the same bytes.
     */
    private GattRequest adjustRssiRequest(String fwVersion, String adjustValue) {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "getAdjustRssiRequest: Gatt is null");
            return null;
        }

        BluetoothGattCharacteristic commandChar = getCommandCharacteristic(gatt);

        if (commandChar == null) {
            LogFacade.debug(TAG, "getAdjustRssiRequest: adjust rssi Characteristic is null");
            return null;
        }

        LogFacade.debug(TAG, "getAdjustRssiRequest:writing " + adjustValue);

        if (fwVersion.equals(FirmwareVersion.v440.getFirmwareVersion())) {
            byte[] bytes = BleUtils.concatTwoBytes(BleCommand.ADJUST_RSSI.getByte(), AppUtils.hexToBytes(adjustValue));
            return buildRequest(commandChar, bytes, null);

        } else {
            byte[] bytes = BleUtils.concatTwoBytes(BleCommand.ADJUST_RSSI.getByte(), AppUtils.hexToBytes(adjustValue));
            return buildRequest(commandChar, bytes, null);
        }
    }

    /**
     * Payload: TX_POWER opcode followed by value as hex bytes, e.g. "03".
     */
    private GattRequest txPowerRequest(String value) {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "getTxPowerRequest: Gatt is null");
            return null;
        }

        BluetoothGattCharacteristic commandChar = getCommandCharacteristic(gatt);

        if (commandChar == null) {
            LogFacade.debug(TAG, "getTxPowerRequest: tx power Characteristic is null");
            return null;
        }

        LogFacade.debug(TAG, "getTxPowerRequest:writing " + value);
        byte[] bytes = BleUtils.concatTwoBytes(BleCommand.TX_POWER.getByte(), AppUtils.hexToBytes(value));
        return buildRequest(commandChar, bytes, null);
    }

    /**
     * A characteristic without the read property gives false, so the queue skips it.
     */
    private boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = this.gatt;

        boolean result = false;

        if (gatt == null) {
            LogFacade.debug(TAG, "InternalReadRequest: Gatt is Null");
            return false;
        }

        if (characteristic == null) {
            LogFacade.debug(TAG, "Characteristic is Null");
            return false;
        }
        LogFacade.debug(TAG, "Reading characteristic " + characteristic.getUuid());

        if (BleUtils.isReadable(characteristic)) {
            result = gatt.readCharacteristic(characteristic);
        }
        return result;
    }

    /**
     * A missing service or characteristic also gives false; getCharacteristic handles the null
     * service.
     */
    private boolean readCharacteristicByUuid(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGatt gatt = this.gatt;
        boolean result = false;

        if (gatt == null) {
            LogFacade.debug(TAG, "internalReadChar: Gatt is Null");
            return false;
        }

        BluetoothGattService service = getService(gatt, serviceUuid);

        BluetoothGattCharacteristic characteristic = getCharacteristic(service, characteristicUuid);

        if (characteristic != null && BleUtils.isReadable(characteristic)) {
            result = gatt.readCharacteristic(characteristic);
        }
        return result;
    }

    private BluetoothGattCharacteristic getCharacteristic(BluetoothGattService service, UUID characteristicUuid) {
        if (service == null) {
            return null;
        }

        return service.getCharacteristic(characteristicUuid);

    }

    private BluetoothGattService getService(BluetoothGatt gatt, UUID serviceUuid) {
        return gatt.getService(serviceUuid);
    }

    /**
     * Enables delivery locally, then writes the CCCD descriptor. When the characteristic is not
     * notifiable or has no such descriptor, this returns false and the queue moves on without
     * waiting for onDescriptorWrite.
     */
    private boolean enableNotification(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGatt gatt = this.gatt;
        if (gatt == null) {
            LogFacade.debug(TAG, "enableNotification: Gatt is Null");
            return false;
        }

        BluetoothGattService service = getService(gatt, serviceUuid);

        BluetoothGattCharacteristic characteristic = getCharacteristic(service, characteristicUuid);

        if (characteristic == null) {
            LogFacade.debug(TAG, "Characteristic is Null");
            return false;
        }

        LogFacade.debug(TAG, "enableNotification: " + gatt.getDevice().getAddress());

        if (BleUtils.isNotifiable(characteristic)) {
            gatt.setCharacteristicNotification(characteristic, true);

            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleUuids.CCCD_DESCRIPTOR);

            if (descriptor != null) {
                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                return writeDescriptor(descriptor, gatt);
            }
        }
        return false;
    }

    /**
     * Its result tells processNextRequest whether an onDescriptorWrite callback is expected.
     */
    private boolean writeDescriptor(BluetoothGattDescriptor descriptor, BluetoothGatt gatt) {

        if (descriptor == null) {
            LogFacade.debug(TAG, "Descriptor is null");
            return false;
        }

        BluetoothGattCharacteristic charac = descriptor.getCharacteristic();
        int characWriteType = charac.getWriteType();
        // The parent characteristic carries the default write type only for the writeDescriptor
        // call; the previous type is put back afterwards for later characteristic writes.
        charac.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        boolean result = gatt.writeDescriptor(descriptor);
        LogFacade.debug(TAG, "internal write descriptor work around: " + result);
        charac.setWriteType(characWriteType);


        return result;
    }

    /**
     * Starts one RSSI read outside the queue; the result goes through onReadRemoteRssi, which
     * keeps polling.
     */
    public void readRssi() {
        BluetoothGatt gatt = this.gatt;
        if (gatt == null) {
            LogFacade.error(TAG, "readRssi: Gatt is null");
            return;
        }
        gatt.readRemoteRssi();
    }

    /**
     * Any value other than DEFAULT is stored as the recommendation first. While the active flag is
     * on, DEFAULT is what gets sent; for example, HIGH is stored but DEFAULT goes out. Nothing is
     * sent when the effective value equals connParam.
     */
    public void setConnParam(ConnectionParameters param) {
        if (trackerModel == null) {
            LogFacade.error(TAG, "setConnParam: Tracker model is null");
            return;
        }

        if (!param.name().equals(ConnectionParameters.DEFAULT.name())) {
            trackerModel.setRecommendedConnParam(param);
        }

        if (isActive()) {
            Log.d(TAG, String.format("setConnParam: Tracker - %s is enabled for pickpocket", trackerModel.getTrackerName()));
            param = ConnectionParameters.DEFAULT;
        }

        LogFacade.debug(TAG, String.format("setConnParam: Tracker - %s, Old connection param - %s, new connection param - %s", trackerModel.getTrackerName(), connParam.name(), param.name()));
        if (connParam != param) {
            LogFacade.debug(TAG, String.format("setConnParam: Tracker - %s connection param changed to %s", trackerModel.getTrackerName(), param.name()));
            GattRequest connParamRequest = connParamRequest(param);
            // connParam is only updated after a request was built, so a call made without a GATT
            // is retried by the next call.
            if (connParamRequest != null) {
                sendRequest(connParamRequest);
                connParam = param;
            }

        }

    }

    /**
     * Payload: DYNAMIC_CONNECTION_UPDATE opcode followed by the bytes of the parameter set.
     */
    private GattRequest connParamRequest(ConnectionParameters param) {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "getConnectionParamRequest: Gatt is null");
            return null;
        }

        BluetoothGattCharacteristic commandChar = getCommandCharacteristic(gatt);

        if (commandChar == null) {
            LogFacade.debug(TAG, "getConnectionParamRequest: Characteristic is null");
            return null;
        }

        LogFacade.debug(TAG, "getConnectionParamRequest: " + param.name() + " device id: " + this.gatt.getDevice().getName());

        byte[] bytes = BleUtils.concatTwoBytes(BleCommand.DYNAMIC_CONNECTION_UPDATE.getByte(), param.getbytes());
        return buildRequest(commandChar, bytes, null);
    }

    /**
     * Returns true without acting when state is already 0. Otherwise it reports state 14 and calls
     * disconnect(); close and the final notification follow in onConnectionStateChange.
     */
    public boolean disconnectGatt(boolean disconnectManually) {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "disconnect: Gatt is Null");
            return false;
        }

        if (connectionState == 0) {
            LogFacade.debug(TAG, "Tracker is already disconnected");
            return true;
        }

        trackerModel.setConnectionState(14);
        trackerModel.setManualDisconnect(disconnectManually);
        connectionState = 14;
        notifyConnectionState(this.gatt.getDevice(), trackerModel);


        gatt.disconnect();

        return true;
    }

    /**
     * Reads Battery Level from the Battery service; the value is handled in onCharacteristicRead.
     */
    private boolean readBatteryLevel() {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "internalReadBatteryLevel: Gatt is Null");
            return false;
        }

        BluetoothGattService service = gatt.getService(BleUuids.BATTERY_SERVICE);

        if (service == null) {
            LogFacade.debug(TAG, "internalReadBatteryLevel: battery Service is null");
            return false;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.BATTERY_LEVEL);

        if (characteristic == null) {
            LogFacade.debug(TAG, "internalReadBatteryLevel: battery level characteristic is null");
            return false;
        }

        boolean result = false;
        if (BleUtils.isReadable(characteristic)) {
            result = gatt.readCharacteristic(characteristic);
        }
        return result;
    }

    /**
     * The local notification flag is set only for a notifiable characteristic, but the descriptor
     * write is attempted in either case.
     */
    private boolean enableBatteryNotifications() {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "internalSetBattery: Gatt is Null");
            return false;
        }

        BluetoothGattService service = gatt.getService(BleUuids.BATTERY_SERVICE);

        if (service == null)
            return false;

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(BleUuids.BATTERY_LEVEL);

        if (BleUtils.isNotifiable(characteristic))
            gatt.setCharacteristicNotification(characteristic, true);

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BleUuids.CLIENT_CONFIG_DESCRIPTOR);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

            return writeDescriptor(descriptor, gatt);
        }
        return false;
    }

    /**
     * Mode 4 cancels any timer. Any other mode restarts a one-shot timer that calls stopRinging
     * after the tone length in seconds, e.g. 10 s gives 10000 ms. The task runs on the Timer
     * thread, not the main thread.
     */
    private void startRingTimer() {
        if (ringMode == 4) {
            cancelRingTimer();
            return;
        }

        if (ringTimer != null) {
            LogFacade.debug(TAG, "initTimer: timer already initialized, stoping timer");
            cancelRingTimer();
        }

        if (ringTimer == null)
            ringTimer = new Timer("RingTimer");

        if (ringTimerTask == null) {
            ringTimerTask = new TimerTask() {
                @Override
                public void run() {
                    LogFacade.debug(TAG, "Running ringTimer task");
                    stopRinging();
                }
            };
        }

        ringTimer.schedule(ringTimerTask, trackerModel.getToneLength() * 1000);
    }

    /**
     * Marks ringing as over with mode 4 and tells the ringTracker caller, if any.
     */
    private void stopRinging() {
        ringMode = 4;
        cancelRingTimer();

        if (ringCallback != null && gatt != null) {
            ringCallback.onValue(gatt.getDevice());
        }
    }

    /**
     * Queues a read of the Device Information hardware revision; nothing here handles its result
     * beyond the listener's onCharacteristicRead.
     */
    private void requestHardwareVersion() {
        BluetoothGattCharacteristic characteristic = getHardwareCharacteristic();
        if (characteristic == null) {
            LogFacade.error(TAG, "setHardwareVersion: Characteristic is null");
            return;
        }

        LogFacade.debug(TAG, "Adding read hardware version request");
        enqueueRequest(GattRequest.read(characteristic));
    }

    /**
     * Used only during provisioning: the version string is written to the hardware revision
     * characteristic.
     */
    private void writeHardwareVersion(String hardwareVersion) {
        BluetoothGattCharacteristic characteristic = getHardwareCharacteristic();

        if (characteristic == null) {
            LogFacade.error(TAG, "setHardwareVersion: Characteristic is null");
            return;
        }

        LogFacade.debug(TAG, "Adding write hardware version request");
        enqueueRequest(buildRequest(characteristic, hardwareVersion.getBytes(), GattRequest.PostAction.NONE));
    }

    private BluetoothGattCharacteristic getHardwareCharacteristic() {

        BluetoothGatt gatt = this.gatt;
        if (gatt == null) {
            LogFacade.error(TAG, "getHardwareCharacteristic: gatt is null ");
            return null;
        } else {
            BluetoothGattService service = getService(gatt, BleUuids.DEVICE_INFORMATION_SERVICE);

            return getCharacteristic(service, BleUuids.HARDWARE_REVISION);
        }
    }

    /**
     * Used only during provisioning: the model string is written to the model number
     * characteristic.
     */
    private void writeModelType(String modelType) {
        BluetoothGattCharacteristic characteristic = getModelTypeCharacteristic();

        if (characteristic == null) {
            LogFacade.error(TAG, "setModelType: Characteristic is null");
            return;
        }

        LogFacade.debug(TAG, "Adding write model type request");
        enqueueRequest(buildRequest(characteristic, modelType.getBytes(), GattRequest.PostAction.NONE));
    }

    private BluetoothGattCharacteristic getModelTypeCharacteristic() {

        BluetoothGatt gatt = this.gatt;
        if (gatt == null) {
            LogFacade.error(TAG, "getModelTypeCharacteristic: gatt is null ");
            return null;
        } else {
            BluetoothGattService service = getService(gatt, BleUuids.DEVICE_INFORMATION_SERVICE);

            return getCharacteristic(service, BleUuids.MODEL_NUMBER);
        }
    }

    /**
     * Queues a read of the model number, which goes out after the requests already queued in
     * onServicesDiscovered.
     */
    private void requestModelType() {
        BluetoothGattCharacteristic characteristic = getModelTypeCharacteristic();

        if (characteristic == null) {
            LogFacade.error(TAG, "getModelType: Characteristic is null");
            return;
        }

        LogFacade.debug(TAG, "Adding read model type request");
        enqueueRequest(GattRequest.read(characteristic));
    }

    /**
     * Marks a minor read as pending, so the AAA3 reply is rebuilt with 02.
     */
    public void requestMinorNumber() {
        GattRequest request = minorRequest();
        if (request != null) {
            LogFacade.debug(TAG, "adding minor number request");
            pendingMajorMinor = 2;
            enqueueRequest(request);
        }
    }

    /**
     * Payload: MAJOR_MINOR opcode with parameter 02.
     */
    private GattRequest minorRequest() {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.error(TAG, "getMajorRequest: Gatt is null");
            return null;
        }

        BluetoothGattCharacteristic characteristic = getCommandCharacteristic(gatt);
        if (characteristic == null) {
            LogFacade.error(TAG, "getMajorRequest: Characteristic is null");
            return null;
        }

        byte[] bytes = BleUtils.concatTwoBytes(BleCommand.MAJOR_MINOR.getByte(), AppUtils.hexToBytes("02"));
        return GattRequest.write(characteristic, bytes);
    }

    /**
     * Payload: MAJOR_MINOR opcode with parameter 01; null below v448, and setupDevice calls it
     * only from v449.
     */
    private GattRequest majorRequest() {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.error(TAG, "getMajorRequest: Gatt is null");
            return null;
        }

        // major minor read is not supported for lower firmware.
        if (!isFirmwareAtLeast(FirmwareVersion.v448)) {
            LogFacade.error(TAG, "getMajorRequest: read major is not available for this firmware version.");
            return null;
        }

        BluetoothGattCharacteristic characteristic = getCommandCharacteristic(gatt);
        if (characteristic == null) {
            LogFacade.error(TAG, "getMajorRequest: Characteristic is null");
            return null;
        }

        byte[] bytes = BleUtils.concatTwoBytes(BleCommand.MAJOR_MINOR.getByte(), AppUtils.hexToBytes("01"));
        return GattRequest.write(characteristic, bytes);
    }

    /**
     * An unparseable or empty fwVersion is treated as "0.0.0", so every version check fails until
     * the firmware has been read.
     */
    private boolean isFirmwareAtLeast(FirmwareVersion firmwareVersion) {
        FirmwareVersion fwv;
        try {
            fwv = FirmwareVersion.getFirmware(fwVersion);
        } catch (IllegalArgumentException ignore) {
            fwv = FirmwareVersion.getFirmware("0.0.0");
        }

        return fwv.getCode() >= firmwareVersion.getCode();
    }

    /**
     * Sent after each successful service discovery, carrying the tracker address.
     */
    private void broadcastDiagnosisDiscover(BluetoothGatt gatt) {
        Intent intent = new Intent(ReceiverAction.ACTION_DIAGNOSIS_SERVICE_DISCOVER.getAction());
        intent.putExtra("trackerAddress", gatt.getDevice().getAddress());
        context.sendBroadcast(intent, null);
    }

    private void broadcastAlertMode(int alertValue, String deviceAddress) {
        Intent intent = new Intent(ReceiverAction.ACTION_UPDATE_ALERT_MODE.getAction());
        intent.putExtra("alert_mode", alertValue);
        intent.putExtra("trackerAddress", deviceAddress);
        context.sendBroadcast(intent, null);
    }

    private void broadcastBatteryValue(int batteryValue, String deviceAddress) {
        Intent intent = new Intent(ReceiverAction.UPDATE_BATTERY_VALUE.getAction());
        intent.putExtra("battery_value", batteryValue);
        intent.putExtra("device_address", deviceAddress);
        context.sendBroadcast(intent, null);
    }

    private void broadcastConnectionUpdate(BluetoothGatt gatt, int status, int newState) {
        Intent intent = new Intent(ReceiverAction.ACTION_DIAGNOSIS_CONNECTION_UPDATE.getAction());
        intent.putExtra("trackerAddress", gatt.getDevice().getAddress());
        intent.putExtra("tracker_status", status);
        intent.putExtra("tracker_new_state", newState);
        context.sendBroadcast(intent, null);
    }

    /**
     * Returns SERVICE_AAAA, the service that holds the command characteristic and the AAA3
     * notification characteristic.
     */
    private BluetoothGattService getDeviceInfoService(BluetoothGatt gatt) {

        BluetoothGattService service = gatt.getService(BleUuids.SERVICE_AAAA);
        return service;
    }

    /**
     * CHARACTERISTIC_AAA1 is the command characteristic: most writes here are an opcode byte
     * followed by a payload to it.
     */
    private BluetoothGattCharacteristic getCommandCharacteristic(BluetoothGatt gatt) {
        BluetoothGattService service = getDeviceInfoService(gatt);
        if (service == null) {
            return null;
        } else {
            return service.getCharacteristic(BleUuids.CHARACTERISTIC_AAA1);
        }
    }

    /**
     * Reads the Device Information firmware revision; its completion runs setupDevice.
     */
    private GattRequest firmwareVersionRequest() {

        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "getFWVersion: Gatt is null");
            return null;
        }

        BluetoothGattService service = getService(gatt, BleUuids.DEVICE_INFORMATION_SERVICE);
        BluetoothGattCharacteristic characteristic = getCharacteristic(service, BleUuids.FIRMWARE_REVISION);

        if (characteristic == null) {
            LogFacade.debug(TAG, "getFWVersion: rename Characteristic is null");
            return null;
        }

        return GattRequest.read(characteristic);
    }

    /**
     * Payload: DEVICE_NAME opcode followed by the name's bytes in the platform default charset.
     */
    private GattRequest renameTrackerRequest(String trackerName) {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "renameTracker: Gatt is null");
            return null;
        }

        BluetoothGattCharacteristic commandChar = getCommandCharacteristic(gatt);

        if (commandChar == null) {
            LogFacade.debug(TAG, "renameTracker: rename Characteristic is null");
            return null;
        }

        LogFacade.debug(TAG, String.format("Requesting rename request. New name is: %s ", trackerName));

        byte[] bytes = BleUtils.concatTwoBytes(BleCommand.DEVICE_NAME.getByte(), trackerName.getBytes());
        return buildRequest(commandChar, bytes, null);
    }

    /**
     * Subscribes to AAA3, whose changes onCharacteristicChanged decodes.
     */
    private GattRequest enableNotificationRequest() {
        return GattRequest.enableNotifications(BleUuids.SERVICE_AAAA, BleUuids.CHARACTERISTIC_AAA3);
    }

    private GattRequest batteryLevelRequest() {
        return GattRequest.readBatteryLevel();
    }

    /**
     * The time is written as one hex byte, padded to two digits: 5 becomes "05" and 20 becomes
     * "14".
     */
    private GattRequest buzzTimeRequest(int time) {

        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.error(TAG, "updateBuzzTimeRequest: Gatt is null");
            return null;
        }

        BluetoothGattCharacteristic command = getCommandCharacteristic(gatt);

        if (command == null) {
            LogFacade.error(TAG, "updateBuzzTimeRequest: characteristic is null");
            return null;
        }

        String strValue = Integer.toHexString(time);
        String paddedHex = strValue;
        if (strValue.length() == 1) {
            paddedHex = "0" + strValue;
        }
        byte[] bytes = BleUtils.concatTwoBytes(BleCommand.BUZZ_TIMEOUT.getByte(), AppUtils.hexToBytes(paddedHex));
        return GattRequest.writeCharacteristicWithCompletion(command, bytes, GattRequest.PostAction.NONE);
    }

    /**
     * The model gets the new tone length even when no request can be built; startRingTimer reads
     * it from there.
     */
    public void setToneLength(int time) {

        GattRequest request = buzzTimeRequest(time);
        trackerModel.setToneLength(time);
        if (request != null) {
            LogFacade.debug(TAG, "Adding buzz time request");
            enqueueRequest(request);
        }
    }

    /**
     * Same encoding as buzzTimeRequest with the LED_TIMEOUT opcode; setupDevice passes the tone
     * length here as well.
     */
    private GattRequest ledTimeRequest(int time) {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.error(TAG, "updateLedTimeRequest: Gatt is null");
            return null;
        }

        BluetoothGattCharacteristic command = getCommandCharacteristic(gatt);

        if (command == null) {
            LogFacade.error(TAG, "updateLedTimeRequest: characteristic is null");
            return null;
        }

        String strValue = Integer.toHexString(time);
        String paddedHex = strValue;
        if (strValue.length() == 1) {
            paddedHex = "0" + strValue;
        }
        byte[] bytes = BleUtils.concatTwoBytes(BleCommand.LED_TIMEOUT.getByte(), AppUtils.hexToBytes(paddedHex));
        return GattRequest.writeCharacteristicWithCompletion(command, bytes, GattRequest.PostAction.NONE);
    }

    public void setLedTime(int time) {
        GattRequest request = ledTimeRequest(time);
        if (request != null) {
            LogFacade.debug(TAG, "Adding led time request");
            enqueueRequest(request);
        }
    }

    /**
     * Firmware below v448, or a version not yet read, gets no request.
     */
    public void setDisconnectBuffer(int time) {

        if (isFirmwareAtLeast(FirmwareVersion.v448)) {
            LogFacade.debug(TAG, "adding disconnect buffer request. Time is " + time);
            GattRequest request = disconnectBufferRequest(time);
            if (request != null) {
                sendRequest(request);
            }
        } else {
            LogFacade.debug(TAG, "setDisconnectBuffer: old firmware detected.");
        }
    }

    private GattRequest disconnectBufferRequest(int time) {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {
            LogFacade.debug(TAG, "getDisconnectBufferRequest: Gatt is null");
            return null;
        }

        BluetoothGattCharacteristic commandChar = getCommandCharacteristic(gatt);

        if (commandChar == null) {
            LogFacade.debug(TAG, "getDisconnectBufferRequest: tx power Characteristic is null");
            return null;
        }

        LogFacade.debug(TAG, "getDisconnectBufferRequest:writing " + time);
        // Odd-length hex gets a leading zero, so the payload is whole bytes: 300 becomes "12c",
        // then "012c".
        String hexTime = Integer.toHexString(time);
        if (hexTime.length() % 2 != 0) {
            hexTime = "0" + hexTime;
        }
        byte[] bytes = BleUtils.concatTwoBytes(BleCommand.DISCONNECT_BUFFER.getByte(), AppUtils.hexToBytes(hexTime));
        return buildRequest(commandChar, bytes, null);
    }

    /**
     * Runs after the firmware read and queues the per-connection setup in this order: alert mode,
     * AAA3 notifications, major read, connection parameters, buzz and LED time, disconnect buffer,
     * TX power, battery read and battery notifications. During onCharacteristicRead the queue is
     * held, so these start when that callback releases it.
     */
    private void setupDevice() {

        int alertMode = getAlertModeValue();
        // The active flag overrides everything with alert mode 3; otherwise safe zone or sleep
        // time forces 0. A value of -1 (no model) sends nothing.
        if (isActive()) {
            alertMode = 3;
        } else if (trackerModel.isInSafeZone() || trackerModel.isInSleepTime()) {
            // set alert mode to off mode
            alertMode = 0;
        }
        if (alertMode != -1) {
            LogFacade.debug(TAG, "alertMode value::" + alertMode);
            changeAlertMode(alertMode);
        }

        /* enable Notification */
        GattRequest request = enableNotificationRequest();
        LogFacade.debug(TAG, "adding enable notification request");
        enqueueRequest(request);

        // The major read is queued only from v449, and pendingMajorMinor is set so the reply is
        // rebuilt with 01.
        if (isFirmwareAtLeast(FirmwareVersion.v449)) {
            request = majorRequest();
            if (request != null) {
                LogFacade.debug(TAG, "adding major number request");
                pendingMajorMinor = 1;
                enqueueRequest(request);
            }
        }

        request = connParamRequest(connParam);
        if (request != null) {
            LogFacade.debug(TAG, "adding enable connect param request");
            enqueueRequest(request);
        }

        // The LED time takes the tone length as well.
        setToneLength(trackerModel.getToneLength());
        setLedTime(trackerModel.getToneLength());

        // Disconnect buffer: 1 while the active flag is on; otherwise the separation sensitivity
        // parsed as an integer, or DisconnectionAlarm.DEFAULT_DURATION when parsing fails.
        if (isFirmwareAtLeast(FirmwareVersion.v448)) {
            LogFacade.debug(TAG, "adding disconnect buffer request");
            GattRequest disconnectBufferRequest;
            if (isActive()) {
                disconnectBufferRequest = disconnectBufferRequest(1);
            } else {
                int disconnectBuffer;
                try {
                    disconnectBuffer = Integer.parseInt(trackerModel.getSeprationAlertSensitivity());
                } catch (Exception e) {
                    e.printStackTrace();
                    disconnectBuffer = DisconnectionAlarm.DEFAULT_DURATION;
                }

                LogFacade.debug(TAG, "addSetUpRequest: sepration alert sensitivity time: "
                        + trackerModel.getSeprationAlertSensitivity() + " of tracker: " + trackerModel.getTrackerName());
                disconnectBufferRequest = disconnectBufferRequest(disconnectBuffer);
            }

            if (disconnectBufferRequest != null) {
                enqueueRequest(disconnectBufferRequest);
            }
        }

        // Reads the gatt field directly; updateTxPower itself uses it only for log messages.
        updateTxPower(gatt);

        request = batteryLevelRequest();
        LogFacade.debug(TAG, "adding read battery level request");
        enqueueRequest(request);

        request = GattRequest.enableBatteryLevelNotifications();
        LogFacade.debug(TAG, "adding battery level notification request");
        enqueueRequest(request);
    }

    /**
     * Reports state 0 for the device from the last connectGatt call, which can be null before the
     * first successful one.
     */
    private void onConnectFailed() {
        trackerModel.setConnectionState(0);
        connectionState = 0;
        notifyConnectionState(bluetoothDevice, trackerModel);
    }

    /**
     * Status -1 marks a state change that has no GATT status attached.
     */
    private void notifyConnectionState(BluetoothDevice device, TrackerModel trackerModel) {
        notifyConnectionStateWithStatus(device, trackerModel, -1);

    }

    public void setRegistered(boolean isRegistered) {

    }

    /**
     * Holds the same monitor as enqueueRequest and processNextRequest, so the in-progress check
     * and the start of the request cannot interleave with another sender.
     */
    private synchronized void sendRequest(GattRequest request) {
        enqueueRequest(request);
        LogFacade.debug(TAG, "enqueue request : operation in progress:  " + requestInProgress);
        if (!requestInProgress)
            processQueue();
    }

    /**
     * Writes DEREGISTER with parameter 01 tagged with PostAction.UNREGISTER; onDisconnected then
     * receives that action. autoReconnect is cleared so the following drop counts as manual.
     */
    public void unRegister() {
        BluetoothGatt gatt = this.gatt;

        if (gatt == null) {

            LogFacade.debug(TAG, "unRegister: Gatt is null");
            return;
        } else {

            BluetoothGattCharacteristic command = getCommandCharacteristic(gatt);
            if (command == null) {
                LogFacade.debug(TAG, "UnRegister: Characteristic is null");

            } else {
                LogFacade.debug(TAG, "Requesting un register request");
                autoReconnect = false;
                byte[] bytes = BleUtils.concatTwoBytes(BleCommand.DEREGISTER.getByte(), AppUtils.hexToBytes("01"));

                sendRequest(buildRequest(command, bytes, GattRequest.PostAction.UNREGISTER));
            }
        }
    }

    public void setInSleepTime(boolean inSleepTime) {
        if (trackerModel != null) {
            trackerModel.setInSleepTime(inSleepTime);
        }
    }

    public void setDfuInProgress(boolean inDfu) {
        if (trackerModel != null) {
            trackerModel.setInDfu(inDfu);
        }
    }

    public void setInSafeZone(boolean inSafeZone) {
        if (trackerModel != null) {
            trackerModel.setInSafeZone(inSafeZone);
        }
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    /**
     * Uses the current rssiDiff, -1 until a beacon reply arrives; nothing is sent unless the
     * firmware is v440.
     */
    public void setAdaptiveMode(int mode) {
        GattRequest request = buildAdaptiveModeRequest(mode, rssiDiff);
        if (request == null) {
            LogFacade.debug(TAG, "setAdaptiveMode: request is null");
            return;
        }
        sendRequest(request);
    }

    public String getTrackerUuid() {

        if (trackerModel == null) {
            return null;
        }
        return trackerModel.getUUID();
    }

    /**
     * Read by connect and by the disconnect handling in onConnectionStateChange; connect clears it
     * after a successful call.
     */
    public void setRecreateGatt(boolean recreateGatt) {
        this.recreateGatt = recreateGatt;
    }

    /**
     * Returns the superclass's pendingIds list created in the constructor, not rssiHistory.
     */
    public List<Integer> getRssiList() {
        return pendingIds;
    }

    /**
     * Mode 1 turns the active flag on and sends alert mode 3, a disconnect buffer of 1 and DEFAULT
     * parameters. Any other mode turns it off and restores the stored alert mode, the default
     * buffer and the recommended parameters.
     */
    public void setPickPocket(int pickpocketMode) {
        if (trackerModel == null) {
            LogFacade.error(TAG, "setPickPocket: Tracker Model is null");
            return;
        }
        setActive(pickpocketMode == 1);
        if (pickpocketMode == 1) {
            changeAlertMode(3);
            setDisconnectBuffer(1);
            setConnParam(ConnectionParameters.DEFAULT);
        } else {
            resetAlertMode();
            setDisconnectBuffer(DisconnectionAlarm.DEFAULT_DURATION);
            setConnParam(trackerModel.getRecommendedConnParam());
        }
    }

    /**
     * Used only during provisioning: the passkey's digit characters are written to SERVICE_DDD1 in
     * the Device Information service, not to the command characteristic.
     */
    private void writePasskey(long passkey) {
        BluetoothGattCharacteristic characteristic = getPasskeyCharacteristic();

        if (characteristic == null) {
            LogFacade.error(TAG, "setModelType: Characteristic is null");
            return;
        }

        LogFacade.debug(TAG, "Adding write passkey request");
        enqueueRequest(buildRequest(characteristic, String.valueOf(passkey).getBytes(), GattRequest.PostAction.NONE));
    }

    /**
     * Looks up SERVICE_DDD1 in the Device Information service; null when there is no GATT or no
     * such service.
     */
    private BluetoothGattCharacteristic getPasskeyCharacteristic() {

        BluetoothGatt gatt = this.gatt;
        if (gatt == null) {
            LogFacade.error(TAG, "getModelTypeCharacteristic: gatt is null ");
            return null;
        } else {
            BluetoothGattService service = getService(gatt, BleUuids.DEVICE_INFORMATION_SERVICE);

            return getCharacteristic(service, BleUuids.SERVICE_DDD1);
        }
    }

}
