/*
 * Runs BLE scans for a single tracker by matching its UUID against an identifier read from each
 * advertisement, and reports the outcome to a ModelListener. startScanning stores the tracker and
 * the listener, then starts a timed scan. Batch results flow into handleScanResults, which fills
 * in the tracker's name, address, type and provisioning flag on a match. The scan-end event calls
 * onScanComplete, which reports the found tracker, schedules one more scan on a Timer, or reports
 * the result count without a tracker. Errors from location, Bluetooth or the scanner go to the
 * listener's onError.
 */
package com.zennolor.tracker.diagnosis.scan;

import android.app.Activity;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ConnectionListener;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.constants.ServiceType;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.BleScanServiceImpl;
import com.zennolor.tracker.diagnosis.model.DiagnosisTrackerInfo;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.ble.BleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * Scans for the tracker under diagnosis and retries the scan while it is not found.
 */
public class DiagnosticScanPresenter {

    private Activity activity;
    private TrackerModel tracker;
    private BleScanServiceImpl scannerService;
    /**
     * Set by handleScanResults and cleared only by a reset call, so a match survives across
     * retries.
     */
    private boolean trackerFound = false;
    /**
     * Non-null together with retryTask while a retry is pending or has run; cancelTimers clears
     * both.
     */
    private Timer timer;
    private final String tag = DiagnosticScanPresenter.class.getSimpleName();
    /**
     * Holds results of the current attempt only, because startScanning replaces the list each
     * time, so the reported count covers the last scan.
     */
    private List<ScanResult> scanResults;
    private TimerTask retryTask;

    /**
     * Receives the scan outcome or an error message.
     */
    private ModelListener<DiagnosisTrackerInfo> callback;
    /**
     * Counts the scans started since the last reset; onScanComplete retries while it is below 2,
     * which allows at most two scans.
     */
    private int scanAttempts = 0;

    public DiagnosticScanPresenter(Activity activity) {
        this.activity = activity;
        scannerService = BleScanServiceImpl.getInstance();
    }

    /**
     * A cancelled Timer can't schedule again, so it is nulled here so that a new one gets created
     * for the next retry.
     */
    private void cancelTimers() {
        if (retryTask != null) {
            retryTask.cancel();
            retryTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    ConnectionListener scanCallback = new ConnectionListener() {
        @Override
        public void onStart() {
            // onStart is treated as the end of a scan: it evaluates the collected results.
            LogFacade.error(tag, "Scan completed");
            onScanComplete();
        }

        @Override
        public void onStop() {
            LogFacade.error(tag, "Scan is in progress");
        }

        @Override
        public void onProgress(int reason) {
            // Reason 1 gets the no-Bluetooth message; any other reason gets the generic scan
            // failure.
            LogFacade.error(tag,String.format(Locale.getDefault(), "onScanFail: reason - %d", reason));
            if (reason == 1){
                notifyError(activity.getString(R.string.error_diag_no_bluetooth));
            }else {
                notifyError(activity.getString(R.string.error_scan_fail));
            }
        }
    };

    ScanCallback scanResultCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Single results are only logged; matching depends on delivery through
            // onBatchScanResults.
            LogFacade.debug(tag, "Scan result" + result.getDevice().getName());

        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            LogFacade.debug(tag, "Batch scan result" + results.size());
            handleScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed app registration restarts Bluetooth without notifying the listener. Other
            // codes are reported as errors.
            if (errorCode == ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
                BleUtils.restartBluetooth(activity);
            } else {
                notifyError(activity.getString(R.string.error_diag_scan_failed));
            }
            LogFacade.debug(tag, "Scan failed. reason - " + errorCode);
        }
    };

    /**
     * Example: a miss on the first scan leaves scanAttempts at 1, so a retry runs after 5000 ms
     * and raises it to 2; if the second scan also misses, the listener gets the count with no
     * tracker.
     */
    private void onScanComplete() {
        DiagnosisTrackerInfo info = new DiagnosisTrackerInfo();
        info.setCount(scanResults.size());
        if (trackerFound) {
            info.setTracker(tracker);
            callback.onSuccess(info);
            cancelTimers();
        } else if (scanAttempts < 2) {
            // Scan again after a delay while attempts remain
            if (retryTask == null) {
                retryTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The Timer runs on its own thread, so it posts the restart to the UI
                        // thread; reset is false so the attempt count and found flag carry over.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startScanning(tracker, callback, false);
                            }
                        });
                    }
                };
                // A retry is scheduled only when no Timer exists, so a repeated completion can't
                // stack a second one.
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(retryTask, 5000);
                }
            }
        } else {
            // Only the count is set and the tracker is left unset, which marks the scan as a miss
            // for the listener.
            callback.onSuccess(info);
            cancelTimers();
            LogFacade.error(tag, "scanComplete: tracker not found in scanning");
        }
    }

    public void startScanning(TrackerModel tracker, ModelListener<DiagnosisTrackerInfo> modelListener, boolean reset) {
        // The retry path passes false here to keep its counters.
        if (reset) {
            scanAttempts = 0;
            trackerFound = false;
            cancelTimers();
        }
        callback = modelListener;
        // The callback and tracker are replaced on every call, retries included.
        scanResults = new ArrayList<>();
        this.tracker = tracker;
        // With location off, no scan starts and scanAttempts doesn't grow; the listener gets
        // onError directly.
        if(AppUtils.isLocationEnabled(activity)) {
            scanAttempts++;
            scannerService.startScanWithTimeout(scanResultCallback, scanCallback, 5000, true, ServiceType.DIAGNOSTIC_TOOL);
        }else {
            LogFacade.debug(tag,"startScanning: location not on");
            callback.onError(activity.getString(R.string.error_diag_no_location));
        }
    }

    private void notifyError(String errorMessage) {
        // callback stays null until the first startScanning call, so errors before that are
        // dropped.
        if (callback != null) {
            callback.onError(errorMessage);
        }
    }


    private void handleScanResults(List<ScanResult> results) {
        // Every result is kept for the count, even when it doesn't match.
        scanResults.addAll(results);

        for (ScanResult result : results) {
            String data = BleUtils.toHexString(result.getScanRecord().getBytes());
            String uuid = BleUtils.getSecondaryTrackerId(result);
            LogFacade.debug(tag, "scanResults: name: " + result.getDevice().getName() + "   manufacture data: " + uuid);
            // The tracker's UUID must be non-null or this throws; the first match wins, and later
            // results in the batch are only counted.
            if (tracker.getUUID().equals(uuid)) {
                trackerFound = true;
                // Writes into the TrackerModel passed to startScanning, so the caller's object
                // gains these values.
                tracker.setTrackerName(result.getDevice().getName());
                tracker.setProvisioningRequired(BleUtils.isInProvisionMode(result.getScanRecord()));
                tracker.setTrackerAddress(result.getDevice().getAddress());
                tracker.setTrackerType(BleUtils.getDeviceModeCode(data));
                break;
            }
        }

    }

    public void stopScanning() {
        // Cancelling the timers as well stops a pending retry from starting a new scan afterwards.
        scannerService.stopScan(true, scanCallback);
        cancelTimers();
    }
}
