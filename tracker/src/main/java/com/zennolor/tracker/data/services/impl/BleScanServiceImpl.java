/*
 * Runs one shared BLE scanner service that starts and stops Nordic compat scans and passes scanner
 * records to repository calls. getInstance lazily builds the instance along with the static
 * scanner and repository that the scan and storage methods use. All scans share one set of fields:
 * startScanWithPeriod fills in the callback, listener, service type and a one-shot Timer, and
 * stopScan clears them, either when that timer fires or when called directly. The save methods
 * chain repository calls through nested ModelListener callbacks, and each second step runs only
 * after the first succeeds.
 */
package com.zennolor.tracker.data.services.impl;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.constants.FeatureState;
import com.zennolor.tracker.constants.ServiceType;
import com.zennolor.tracker.callback2.ConnectionListener;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository2.BleScannerRepository;
import com.zennolor.tracker.repository.BleScannerRepositoryImpl;
import com.zennolor.tracker.remote.api.DeviceScanListener;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.BleScanner;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.ble.BleUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

public class BleScanServiceImpl implements DeviceScanListener {
  // iBeacon prefix and proximity UUID; major, minor and power are masked out
  private static final byte[] beaconData = {
      2, 21, 1, 18, 35, 52, 69, 86, 103, 120, (byte) 137, (byte) 154, (byte) 171, (byte) 188, (byte) 205, (byte) 222, (byte) 239, (byte) 240, 18, 52, (byte) 152, 119, (byte) 197};
  private static final String TAG = "b";
  /**
   * A 1 means the byte at that index of beaconData must match and a 0 lets any value pass, so the
   * first 18 of the 23 bytes must match and the last 5 are free.
   */
  private static final byte[] beaconMask = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0};
  /**
   * Set only by getInstance, since the constructor is private.
   */
  static BleScanServiceImpl instance;
  private static BluetoothLeScannerCompat scanner;
  private static BleScannerRepository repository;
  /**
   * The callback of the scan started last, which stopScan passes to scanner.stopScan; stopScan
   * does not clear it.
   */
  private ScanCallback scanCallback;
  /**
   * Null when no timeout is pending: startScanWithPeriod creates it only when null, and stopScan
   * cancels and nulls it.
   */
  private Timer scanTimer;
  /**
   * In milliseconds (20 s). Used by both startScan forms; startScanWithTimeout passes its
   * own value instead.
   */
  private long scanTimeout = 20000;
  /**
   * Service type of the running scan, set when a scan starts and reset to null by stopScan.
   */
  private ServiceType locationListener;
  private TimerTask scanTimeoutTask;
  /**
   * Guards against a second concurrent scan; only stopScan sets it back to false.
   */
  private boolean scanning = false;
  /**
   * Listener of the current scan; a trackable start stops the scan of this listener before
   * starting its own.
   */
  private ConnectionListener scanListener;

  private BleScanServiceImpl() {
  }

  /**
   * Each static is created on the first call and reused afterwards, so callers get the same
   * scanner and repository every time.
   */
  public static BleScanServiceImpl getInstance() {
    if (instance == null) instance = new BleScanServiceImpl();
    if (scanner == null) scanner = BluetoothLeScannerCompat.getScanner();
    if (repository == null) repository = new BleScannerRepositoryImpl();
    return instance;
  }

  /**
   * Only affects scans started later through startScan. A timer already scheduled keeps its
   * original delay.
   */
  public void setScanTimeout(long scanTimeout) {
    this.scanTimeout = scanTimeout;
  }

  /**
   * Sends the scanner through uploadScannerLocation and then updates the local copy.
   */
  public void saveScannerAndSync(BleScanner bleScanner) {
    // The local update runs only after uploadScannerLocation succeeds. Both outcomes are only
    // logged, so the caller never learns the result.
    uploadScannerLocation(bleScanner, new ModelListener<BaseResponseModel>() {
      @Override
      public void onSuccess(BaseResponseModel data) {
        updateScanner(bleScanner, new ModelListener<BleScanner>() {
          @Override
          public void onSuccess(BleScanner data) {
            LogFacade.debug(TAG, "info updated to local db successfully");
          }

          @Override
          public void onError(String error) {
            LogFacade.debug(TAG, "Failed to update the info to local db");
          }
        });
      }

      @Override
      public void onError(String error) {
        LogFacade.error(TAG, error + "-" + bleScanner.getName());
      }
    });
  }

  public void uploadScannerLocation(BleScanner bleScanner, ModelListener<BaseResponseModel> callback) {
    repository.unbindBleScanner(bleScanner, callback);
  }

  /**
   * trackable is false here, so while a scan is running this call is refused with onStop instead
   * of replacing the running scan.
   */
  public void startScan(ScanCallback scanCallback, ConnectionListener scanListener, ServiceType locationServiceType) {
    startScan(scanCallback, scanListener, false, locationServiceType);
  }

  /**
   * Stores the scanner locally (insert when absent, else update),
   * then sends the stored scanner through uploadScannerLocation.
   */
  public void saveOrUpdateScanner(BleScanner scanner, ModelListener<BleScanner> callback) {
    fetchScanner(scanner.getUuid(), new ModelListener<BleScanner>() {
      @Override
      public void onSuccess(BleScanner dbScanner) {
        ModelListener modelListener = new ModelListener<BleScanner>() {
          @Override
          public void onSuccess(BleScanner storedScanner) {
            uploadScannerLocation(storedScanner, new ModelListener<BaseResponseModel>() {
              @Override
              public void onSuccess(BaseResponseModel data) {
                if (callback != null) callback.onSuccess(storedScanner);
              }

              @Override
              public void onError(String error) {
                if (callback != null) callback.onError(error);
              }
            });
          }

          @Override
          public void onError(String error) {
            if (callback != null) callback.onError(error);
          }
        };
        // Branches on the lookup result: no stored entry goes to insertScanner, an existing one to
        // updateScanner. The caller's callback gets the stored scanner only after both the local
        // write and uploadScannerLocation succeed.
        if (dbScanner == null) insertScanner(scanner, modelListener);
        else updateScanner(scanner, modelListener);
      }

      @Override
      public void onError(String error) {

      }
    });
  }

  /**
   * This method is used to update the smartphone object and save it to DB
   */
  public void saveSmartPhoneLocation(BleScanner bleScanner) {
    // insertScanner runs only after saveBleScanner succeeds. Results are only logged.
    repository.saveBleScanner(bleScanner, new ModelListener<BaseResponseModel>() {
      @Override
      public void onSuccess(BaseResponseModel data) {
        insertScanner(bleScanner, new ModelListener<BleScanner>() {
          @Override
          public void onSuccess(BleScanner data) {
            LogFacade.debug(TAG, "updateSmartPhoneScannedLocationAndSaveToDB: info saved to local db successfully");
          }

          @Override
          public void onError(String error) {
            LogFacade.debug(TAG, "updateSmartPhoneScannedLocationAndSaveToDB: Failed to saved the info to local db");
          }
        });
      }

      @Override
      public void onError(String error) {
        LogFacade.error(TAG, "updateSmartPhoneScannedLocationAndSaveToDB:" + error + "-" + bleScanner.getName());
      }
    });
  }

  @Override
  public void startScan(ScanCallback scanCallback, ConnectionListener scanListener, boolean trackable, ServiceType locationServiceType) {
    // Uses the scanTimeout field and turns on the beacon filter, so only matching advertisements
    // are reported.
    startScanWithPeriod(scanCallback, scanListener, trackable, scanTimeout, locationServiceType, true);
  }

  /**
   * Returns null before the first scan and after any stopScan.
   */
  public ServiceType getLocationListener() {
    return locationListener;
  }

  /**
   * Chooses insert or update from the lookup: a null fetch result inserts, anything else updates,
   * and the caller's callback gets the repository's answer directly.
   */
  public void saveLocation(BleScanner bleScanner, ModelListener<BleScanner> callback) {
    LogFacade.debug(TAG, "saveLocation: saving... " + bleScanner.toString());
    fetchScanner(bleScanner.getUuid(), new ModelListener<BleScanner>() {
      @Override
      public void onSuccess(BleScanner data) {
        if (data == null) insertScanner(bleScanner, callback);
        else updateScanner(bleScanner, callback);
      }

      @Override
      public void onError(String error) {
        LogFacade.error(TAG, "saveLocation: failed. Reason - " + error);
        if (callback != null) callback.onError(error);
      }
    });
  }

  public void startScanWithTimeout(ScanCallback scanCallback, ConnectionListener scanListener, long timeout, boolean trackable, ServiceType locationServiceType) {
    // Passes false for addBeaconFilter, so the scan uses an empty filter list and reports every
    // advertisement seen.
    startScanWithPeriod(scanCallback, scanListener, trackable, timeout, locationServiceType, false);
  }

  public void startScanWithPeriod(ScanCallback scanCallback, ConnectionListener scanListener, boolean trackable, long timeout, ServiceType locationServiceType, boolean addBeaconFilter) {
    // With Bluetooth not enabled no scan starts, and the listener only gets onProgress(1).
    if (MyApplication.getBluetoothState() == FeatureState.ENABLE) {
      // Returns before any state changes and without telling the listener.
      if (scanCallback == null) {
        LogFacade.error(TAG, "StartBleScan: Please provide a callback");
        return;
      }

      // Stopping with exceptional=true sends onProgress(2) to the old listener and clears
      // scanning, so the check below passes and the new scan starts.
      if (trackable) {
        if (this.scanListener != null) stopScan(true, this.scanListener);
      }
      this.scanListener = scanListener;
      // When a scan is already running and none was stopped above, the request is refused and the
      // new listener gets onStop.
      if (!scanning) {
        this.locationListener = locationServiceType;
        LogFacade.debug(TAG, "Starting scan");
        this.scanCallback = scanCallback;
        scanning = true;
        ScanSettings.Builder builder = new ScanSettings.Builder();
        builder.setScanMode(BleUtils.getScanMode());
        // With a 1000 ms report delay, results arrive in batches about once per second through
        // onBatchScanResults rather than one per device; with hardware batching off, the library
        // does this batching in software.
        builder.setReportDelay(1000);
        builder.setUseHardwareBatchingIfSupported(false);
        ScanSettings settings = builder.build();
        List<ScanFilter> scanFilters = new ArrayList<>();
        if (addBeaconFilter) {
          ScanFilter.Builder filterBuilder = new ScanFilter.Builder();
          // Matches manufacturer-specific data under id 76, comparing it with beaconData through
          // beaconMask.
          filterBuilder.setManufacturerData(76, beaconData, beaconMask);
          scanFilters.add(filterBuilder.build());
        }
        try {
          scanner.startScan(scanFilters, settings, scanCallback);
          // The task holds this call's scanListener, so the timeout reports onStart to the
          // listener that started the scan. With the default 20000 it runs stopScan(false,
          // listener) after 20 s unless an earlier stopScan already cancelled it.
          if (scanTimeoutTask == null)
            scanTimeoutTask = new TimerTask() {
              @Override
              public void run() {
                LogFacade.debug(TAG, "Stopping scan");
                stopScan(false, scanListener);
              }
            };
          if (scanTimer == null) {
            scanTimer = new Timer();
            scanTimer.schedule(scanTimeoutTask, timeout);
          }
        } catch (IllegalArgumentException e) {
          LogFacade.error(TAG, "startBleScan: Error - " + e.getMessage());
          e.printStackTrace();
        }
      } else {
        scanListener.onStop();
        LogFacade.error(TAG, "Scanning in progress");
      }
    } else {
      scanListener.onProgress(1);
    }
  }

  public void updateScanner(BleScanner bleScanner, ModelListener<BleScanner> callback) {
    repository.updateBleScanner(bleScanner, callback);
  }

  /**
   * This method is used to update the smartphone object and update it to DB
   */
  public void updateSmartPhoneLocation(BleScanner bleScanner) {
    // Counterpart of saveSmartPhoneLocation: after saveBleScanner succeeds, the local record is
    // updated rather than inserted, and both outcomes are only logged.
    repository.saveBleScanner(bleScanner, new ModelListener<BaseResponseModel>() {
      @Override
      public void onSuccess(BaseResponseModel data) {
        updateScanner(bleScanner, new ModelListener<BleScanner>() {
          @Override
          public void onSuccess(BleScanner data) {
            LogFacade.debug(TAG, "updateSmartPhoneScannedLocationAndUpdateTODB: info updated to local db successfully");
          }

          @Override
          public void onError(String error) {
            LogFacade.debug(TAG, "updateSmartPhoneScannedLocationAndUpdateTODB: Failed to updated the info to local db");
          }
        });
      }

      @Override
      public void onError(String error) {
        LogFacade.error(TAG, "updateSmartPhoneScannedLocationAndUpdateTODB:" + error + "-" + bleScanner.getName());
      }
    });
  }

  /**
   * Stops the running scan, notifies the given listener and resets every scan field so the next
   * startScanWithPeriod can begin; scanListener must be non-null because a callback is always made
   * on it.
   */
  public void stopScan(boolean exceptional, ConnectionListener scanListener) {
    try {
      // Any exception from stopping is only logged, so the state reset below still runs.
      if (scanner != null) {
        if (scanCallback != null) {
          LogFacade.debug(TAG, "Stopping scan: " + scanCallback.toString());
          scanner.stopScan(scanCallback);
        }
      }
    } catch (Exception ex) {
      LogFacade.error(TAG, "stopScan: " + ex.getMessage());
    }
    scanning = false;
    // A true value comes from a trackable restart and gives onProgress(2); the timeout passes
    // false and gives onStart.
    if (exceptional) scanListener.onProgress(2);
    else scanListener.onStart();
    this.scanListener = null;
    locationListener = null;
    // Cancelling from inside the timer's own task is allowed. Nulling both lets the next
    // startScanWithPeriod schedule a new timeout.
    if (scanTimeoutTask != null) {
      scanTimeoutTask.cancel();
      scanTimeoutTask = null;
    }
    if (scanTimer != null) {
      scanTimer.cancel();
      scanTimer.purge();
      scanTimer = null;
    }
  }

  public void fetchScannerByCode(String uuid, String securityCode, ModelListener<BleScanner> callback) {
    repository.fetchBleScannerByCode(uuid, securityCode, callback);
  }

  public void insertScanner(BleScanner bleScanner, ModelListener<BleScanner> callback) {
    repository.insertBleScanner(bleScanner, callback);
  }

  /**
   * Same chain as saveScannerAndSync, except that the local step inserts instead of updating.
   */
  public void saveScanner(BleScanner bleScanner) {
    // The local insertScanner runs only after uploadScannerLocation succeeds. Results are only logged.
    uploadScannerLocation(bleScanner, new ModelListener<BaseResponseModel>() {
      @Override
      public void onSuccess(BaseResponseModel data) {
        insertScanner(bleScanner, new ModelListener<BleScanner>() {
          @Override
          public void onSuccess(BleScanner data) {
            LogFacade.debug(TAG, "info saved to local db successfully");
          }

          @Override
          public void onError(String error) {
            LogFacade.debug(TAG, "Failed to saved the info to local db");
          }
        });
      }

      @Override
      public void onError(String error) {
        LogFacade.error(TAG, error + "-" + bleScanner.getName());
      }
    });
  }

  /**
   * saveLocation and saveOrUpdateScanner treat a null value in onSuccess as "not stored yet".
   */
  public void fetchScanner(String uuid, ModelListener<BleScanner> callback) {
    repository.fetchBleScanner(uuid, callback);
  }

  /**
   * Returns the repository's LiveData for this uuid, which observers can watch for changes to that
   * scanner.
   */
  public LiveData<BleScanner> observeScanner(String uuid) {
    return repository.getBleScannerLive(uuid);
  }

  public void clearCache() {
    repository.clearBleScanners();
  }
}
