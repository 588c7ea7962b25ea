/*
 * Runs firmware updates through the Nordic DFU library over a queue of tracker MAC addresses, one
 * device at a time. startDfu looks up each tracker, and TrackerLookupCallback queues those whose
 * firmware differs from the repository's version while a shared counter counts down; at zero,
 * startNextUpdate takes the first address. The registered progress listener calls startNextUpdate
 * again on each completion or error, so the queue drains one tracker at a time. startDfuRecovery
 * queues the given addresses directly and sets recoveryMode, which sends each one through
 * recoverFirmware instead. When a firmware zip is missing, the firmware repository downloads it
 * and the same tracker is tried again.
 */
package com.zennolor.tracker.dfu.service;

import android.content.Context;

import com.zennolor.tracker.constants.FirmwareVersion;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.FirmwareServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.dfu.exceptions.BackUpFileException;
import com.zennolor.tracker.dfu.exceptions.FileException;
import com.zennolor.tracker.dfu.firmware.FirmwareDfuStarter;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.FirmwareService;
import com.zennolor.tracker.remote.api.TrackerService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.ble.BleUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import no.nordicsemi.android.dfu.DfuProgressListener;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class DfuManager {

    /**
     * Log tag, also used by TrackerLookupCallback and ConnectionModeCallback in this package.
     */
    static final String TAG = "a";
    /**
     * Gives the latest firmware version string and downloads firmware zips; TrackerLookupCallback
     * also reads it to compare versions.
     */
    final FirmwareService firmwareRepository;
    /**
     * Addresses waiting for DFU, taken in insertion order by startNextUpdate. startDfu and
     * startDfuRecovery each replace it with a new list, so one of them must run before
     * queueTracker.
     */
    Queue<String> pendingTrackers;
    /**
     * Package-visible so the lookup callbacks can fetch trackers and change their connection
     * state.
     */
    TrackerService trackerService;
    /**
     * Key of the firmware last chosen, built as version_major_minor, for example V_1234_9877 for
     * latest version V with the default pair; onDfuCompleted passes it to the listener.
     */
    private String lastFirmwareKey = "";
    /**
     * Set false by startDfu and true by startDfuRecovery. It sends startNextUpdate down the
     * recovery path and makes updateFirmware target the incremented address.
     */
    private boolean recoveryMode = false;
    private Context context;
    /**
     * Must be non-null whenever the queue runs, because startNextUpdate and the error paths call
     * it directly. startDfuRecovery replaces the caller's listener with a logging-only one.
     */
    private DfuListener listener;
    /**
     * Tracker last handed to updateFirmware, reported by onError. The recovery path never sets it,
     * so during recovery it is null or the tracker from an earlier run.
     */
    private TrackerModel currentTracker;

    /**
     * Creates its own tracker and firmware service implementations. The context is kept for the
     * firmware folder, for starting the DFU service and for registering the listener.
     */
    public DfuManager(Context context) {
        this.context = context;
        this.trackerService = new TrackerServiceImpl();
        this.firmwareRepository = new FirmwareServiceImpl();
    }


    /**
     * Each tracker's final callback subtracts one from the shared counter, and at zero the queue
     * starts. With an empty list the count starts at zero and nothing calls onPendingCountChanged,
     * so the queue never starts and onDfuComplete is never sent.
     */
    public void startDfu(List<String> trackerList, final DfuListener listener) {
        LogFacade.debug(TAG, "StartDfu: Updating firmware.");
        this.listener = listener;

        pendingTrackers = new LinkedList<>();
        recoveryMode = false;

        // A one-element array lets the separate callback objects share and change one counter.
        // With 3 trackers it starts at 3, and the third tracker to finish brings it to 0.
        final int[] pendingCount = {trackerList.size()};

        for (String tracker : trackerList) {
            trackerService.fetchTrackerByAddress(tracker, new TrackerLookupCallback(this, pendingCount, tracker));
        }

        registerProgressListener();
    }

    /**
     * Registers this manager's DFU event listener. The helper keeps one such listener, so this
     * replaces the one registered before.
     */
    private void registerProgressListener() {
        /* Listen to DFU events */
        DfuServiceListenerHelper.registerProgressListener(context, new DfuProgressListener() {
            @Override
            public void onDeviceConnecting(String deviceAddress) {
                LogFacade.debug(TAG, "onDeviceConnecting: " + deviceAddress);
            }

            @Override
            public void onDfuProcessStarting(String deviceAddress) {
                LogFacade.debug(TAG, "onDfuProcessStarting: " + deviceAddress);
            }

            @Override
            public void onDfuProcessStarted(String deviceAddress) {
                LogFacade.debug(TAG, "onDfuProcessStarted: " + deviceAddress);
            }

            @Override
            public void onEnablingDfuMode(String deviceAddress) {
                LogFacade.debug(TAG, "onEnablingDfuMode: " + deviceAddress);
            }

            @Override
            public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            }

            @Override
            public void onFirmwareValidating(String deviceAddress) {
                LogFacade.debug(TAG, "onFirmwareValidating: " + deviceAddress);
            }

            @Override
            public void onDeviceDisconnecting(String deviceAddress) {
                LogFacade.debug(TAG, "onDeviceDisconnecting: " + deviceAddress);
            }

            @Override
            public void onDeviceDisconnected(String deviceAddress) {
                LogFacade.debug(TAG, "onDeviceDisconnected: " + deviceAddress);
            }

            // Reports the key of the flash that just finished, then moves to the next tracker.
            @Override
            public void onDfuCompleted(String deviceAddress) {
                LogFacade.debug(TAG, "onDfuCompleted: " + deviceAddress);
                if (listener != null) {
                    listener.onFirmwareUpdate(deviceAddress, lastFirmwareKey);
                }
                startNextUpdate();

            }

            // An abort only logs: it neither tells the listener nor advances the queue.
            @Override
            public void onDfuAborted(String deviceAddress) {
                LogFacade.debug(TAG, "onDfuAborted: " + deviceAddress);
            }

            @Override
            public void onError(String deviceAddress, int error, int errorType, String message) {
                // The listener is called before the null check, so it must be set here, while
                // currentTracker may be null.
                DfuManager.this.listener.onDfuError(currentTracker);
                // A null currentTracker is logged with the device name "null".
                if (currentTracker != null) {
                    LogFacade.debug(TAG, String.format(Locale.getDefault(), "onError: Device Address: %s, errorCode: %d, errorType: %d, Error message: %s, device name: %s",
                            deviceAddress, error, errorType, message, currentTracker.getTrackerName()));
                } else {
                    LogFacade.debug(TAG, String.format(Locale.getDefault(), "onError: Device Address: %s, errorCode: %d, errorType: %d, Error message: %s, device name: %s",
                            deviceAddress, error, errorType, message, "null"));
                }
                // An error advances the queue just as a completion does, so one failed tracker
                // does not stop the others.
                startNextUpdate();
            }

            @Override
            public void onDeviceConnected(String deviceAddress) {
                LogFacade.debug(TAG, "onDeviceConnected: " + deviceAddress);
            }
        });
    }

    /**
     * Takes the next address and dispatches it: recovery mode goes to recoverFirmware, otherwise
     * the tracker is fetched and handed to updateFirmware. An empty queue ends the run with
     * onDfuComplete. A failed fetch calls this method again, so failures pass down the queue until
     * it is empty.
     */
    private void startNextUpdate() {
        if (pendingTrackers.size() == 0) {
            LogFacade.debug(TAG, "initiateFirmwareUpdate: No tracker to update.");
            listener.onDfuComplete();
            return;
        }

        if (recoveryMode) {
            recoverFirmware(pendingTrackers.poll());
            return;
        }

        String mac = pendingTrackers.poll();

        // poll returns null on an empty queue, which is handled above, so this catches a null
        // entry in the list. The run then stops without onDfuComplete.
        if (mac == null) {
            LogFacade.debug(TAG, "initiateFirmwareUpdate: Mac address is null");
            return;
        }

        trackerService.fetchTrackerByAddress(mac, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel value) {
                updateFirmware(value);
            }

            @Override
            public void onError(String message) {
                startNextUpdate();
            }
        });
    }

    /**
     * The lookup callbacks call this after each decrement, and only a count of exactly zero starts
     * the queue.
     */
    void onPendingCountChanged(int count) {
        if (count == 0) {
            startNextUpdate();
        }
    }

    /**
     * Queues the addresses as given and switches to recovery mode. It installs a logging listener
     * in place of the caller's, then starts the first recovery at once without looking the
     * trackers up first.
     */
    public void startDfuRecovery(List<String> trackerList) {

        LogFacade.debug(TAG, "startDfuRecovery: Recovering firmware.");

        pendingTrackers = new LinkedList<>();
        pendingTrackers.addAll(trackerList);
        recoveryMode = true;

        /*
         * Listener that only logs the recovery progress
         */
        listener = new DfuListener() {
            @Override
            public void onDfuStarted(List<String> trackerList) {
                LogFacade.debug(TAG, "startDfuRecovery: dfuStarted");
            }

            @Override
            public void onDfuComplete() {
                LogFacade.debug(TAG, "startDfuRecovery: dfuComplete");
            }

            @Override
            public void onFirmwareUpdate(String trackerAddress, String firmwareVersion) {
                LogFacade.info(TAG, "DfuRecovery:onFirmwareUpdate: Device address - " + trackerAddress + "; FirmwareVersion - " + firmwareVersion);
            }

            @Override
            public void onDfuError(TrackerModel currentTracker) {
                LogFacade.debug(TAG, "startDfuRecovery: dfuError");
            }
        };

        // Registered before the first DFU starts so its events reach the new listener.
        registerProgressListener();
        startNextUpdate();
    }

    /**
     * Starts DFU to recover the firmware of a tracker
     *
     * @param mac Mac address used for the DFU; the tracker is looked up by the decremented address
     */
    private void recoverFirmware(final String mac) {

        LogFacade.debug(TAG, String.format("recoverFirmware: Updating firmware of tracker null :- %s", mac));

        trackerService.fetchTrackerByAddress(BleUtils.decrementMacAddress(mac), new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel value) {

                FirmwareVersion version = FirmwareVersion.getFirmware(value.getFirmwareVersion());
                // A tracker already on the latest version, compared ignoring case, is skipped. The
                // queue then moves on to the next tracker.
                if (firmwareRepository.getFirmwareVersion().equalsIgnoreCase(version.getFirmwareVersion())) {
                    LogFacade.error(TAG, "recoverFirmware: Latest firmware version and tracker version same. Fw Version: " + value.getFirmwareVersion());
                    LogFacade.error(TAG, "recoverFirmware: No need to recover firmware.");
                    startNextUpdate();
                    return;
                }

                String major = value.getMajor();
                String minor = value.getMinor();

                LogFacade.error(TAG, "recoverFirmware: Major minor during updation. " + major + "," + minor);

                // Versions below v448 use the fixed pair 1234 and 9877. For example, major 10 and
                // minor 20 give the key V_1234_9877 instead of V_10_20.
                if (version.getCode() < FirmwareVersion.v448.getCode()) {
                    major = "1234";
                    minor = "9877";
                }

                startRecoveryDfu(mac, major, minor);
            }

            @Override
            public void onError(String message) {
                LogFacade.error(TAG, "recoverFirmware: fail- " + message);
                // Even if fetching current firmware version is a failure, still we can try recovering to the default version
                startRecoveryDfu(mac, "1234", "9877");
            }
        });
    }

    /**
     * Builds the key latest_major_minor, which names the zip FirmwareDfuStarter looks for in the
     * firmware folder, and starts DFU to mac under the device name "ACME". If the file is missing,
     * the firmware is downloaded and recoverFirmware repeats the lookup.
     */
    private void startRecoveryDfu(final String mac, String major, String minor) {
        FirmwareDfuStarter dfuStarter = new FirmwareDfuStarter();

        String version = firmwareRepository.getFirmwareVersion() + "_" + major + "_" + minor;

        // Set before the DFU starts so onDfuCompleted reports this key.
        lastFirmwareKey = version;

        try {
            // Both file names are the same key, so only key.zip has to exist in the firmware
            // folder.
            dfuStarter.startDfu(context, version, version, mac, "ACME");

        } catch (BackUpFileException e) {
            e.printStackTrace();
            LogFacade.error(TAG, "recoverFirmware: recoveryDfu- " + e.getLocalizedMessage());

            // After the repository downloads the file for this key (or finds it already on disk),
            // recovery restarts from the status lookup. If the download fails, the tracker is skipped.
            firmwareRepository.downloadFirmware(firmwareRepository.getFirmwareVersion(), major, minor, new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    recoverFirmware(mac);
                }

                @Override
                public void onError(String message) {
                    startNextUpdate();
                }
            });

        } catch (FileException e) {
            e.printStackTrace();
            LogFacade.error(TAG, "recoverFirmware: recoveryDfu- " + e.getLocalizedMessage());

            firmwareRepository.downloadFirmware(firmwareRepository.getFirmwareVersion(), major, minor, new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    recoverFirmware(mac);
                }

                @Override
                public void onError(String message) {
                    startNextUpdate();
                }
            });
        }
    }

    /**
     * Starts DFU update using the current firmware
     *
     * @param tracker tracker to update
     */
    private void updateFirmware(final TrackerModel tracker) {

        String major = tracker.getMajor();
        String minor = tracker.getMinor();

        LogFacade.error(TAG, "updateFirmware: Major minor during updation. " + major + "," + minor);

        FirmwareVersion version = FirmwareVersion.getFirmware(tracker.getFirmwareVersion());
        if (version.getCode() < FirmwareVersion.v448.getCode()) {
            major = "1234";
            minor = "9877";
        }


        // version_new names the zip to flash: latest version V with major 10 and minor 20 gives
        // V_10_20. version_old uses the tracker's current version instead of V.
        String version_new = firmwareRepository.getFirmwareVersion() + "_" + major + "_" + minor;
        lastFirmwareKey = version_new;
        String version_old = tracker.getFirmwareVersion() + "_" + major + "_" + minor;
        List<String> trackerList = new ArrayList<>();
        // Recorded before the attempt so the progress listener's onError can report this tracker.
        currentTracker = tracker;

        try {
            FirmwareDfuStarter dfuStarter = new FirmwareDfuStarter();
            LogFacade.debug(TAG, String.format("updateFirmware: Updating firmware of tracker %s :- %s", tracker.getTrackerName(), tracker.getTrackerAddress()));
            // With recoveryMode set, DFU targets the incremented address and onDfuStarted receives
            // an empty list.
            if (recoveryMode) {
                dfuStarter.startDfu(context, version_new, version_old, BleUtils.incrementMacAddress(tracker.getTrackerAddress()), tracker.getTrackerName());
            } else {
                dfuStarter.startDfu(context, version_new, version_old, tracker.getTrackerAddress(), tracker.getTrackerName());
                // The started list is this tracker followed by every address still queued, in
                // queue order.
                trackerList.add(tracker.getTrackerAddress());
                for (String trackerMac : pendingTrackers) {
                    trackerList.add(trackerMac);
                }
            }
            listener.onDfuStarted(trackerList);
        } catch (BackUpFileException ex) {
            LogFacade.error(TAG, "updateFirmware: " + ex.getLocalizedMessage());
            // Downloads the firmware for the tracker's own version, then retries this tracker.
            firmwareRepository.downloadFirmware(tracker.getFirmwareVersion(), major, minor, new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    updateFirmware(tracker);
                }

                @Override
                public void onError(String message) {
                    listener.onDfuError(tracker);
                    startNextUpdate();
                }
            });
        } catch (FileException ex) {
            LogFacade.error(TAG, "updateFirmware: " + ex.getLocalizedMessage());
            // Downloads the firmware for the version stored under "FwVer" in the BLE preferences.
            firmwareRepository.downloadFirmware(PreferenceHelper.getBlePrefs().getString("FwVer", ""), major, minor, new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    updateFirmware(tracker);
                }

                @Override
                public void onError(String message) {
                    listener.onDfuError(tracker);
                    startNextUpdate();
                }
            });
        } catch (NullPointerException e) {
            e.printStackTrace();
            listener.onDfuError(tracker);
            startNextUpdate();
        }
    }

    /**
     * Adds the address at the end of the current queue unless equals finds it already there, so a
     * running queue picks it up later. Needs startDfu or startDfuRecovery to have created the
     * queue first.
     */
    public void queueTracker(String macAddress) {
        if (!pendingTrackers.contains(macAddress)) {
            pendingTrackers.add(macAddress);
        }
    }

    /**
     * Callbacks for a run. onDfuStarted fires when a tracker is handed to DFU, onFirmwareUpdate
     * gives the firmware key on completion, onDfuError fires on a failure, and onDfuComplete fires
     * when the queue is found empty.
     */
    public interface DfuListener {
        void onDfuStarted(List<String> trackerList);

        void onDfuComplete();

        void onFirmwareUpdate(String macAddress, String firmwareVersion);

        void onDfuError(TrackerModel dfuError);
    }
}
