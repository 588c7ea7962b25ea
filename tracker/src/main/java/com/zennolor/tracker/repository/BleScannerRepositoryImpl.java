/*
 * Keeps scanned BLE scanner records in the local database through BleScannerDao and sends scanner
 * locations to the server through a TrackerLocationRepository. Each database call runs on a new
 * thread, and most callbacks fire on that worker thread. fetchBleScanner instead gives a ScanTask
 * to its thread, and the task posts the result through a Handler bound to the main looper.
 * saveBleScanner and unbindBleScanner never touch the database: both build a TrackerLocationModel
 * from the scanner and pass the listener straight to uploadTrackerLocation.
 */
package com.zennolor.tracker.repository;

import android.os.Handler;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.BleScanner;
import com.zennolor.tracker.data.model.TrackerLocationModel;
import com.zennolor.tracker.database.dao.BleScannerDao;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.repository2.BleScannerRepository;
import com.zennolor.tracker.repository2.LocationRepository;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.ble.BleUtils;

import java.util.Date;

public class BleScannerRepositoryImpl extends ErrorMessages implements BleScannerRepository {
    private static final String TAG = "h";

    BleScannerDao bleScannerDao;
    LocationRepository locationRepository;
    /**
     * Bound to the application's main looper, so ScanTask results reach the listener on the main
     * thread.
     */
    Handler handler;

    public BleScannerRepositoryImpl() {
        super(MyApplication.getInstance());
        bleScannerDao = MyApplication.getInstance().getDatabase().bleScannerDao();
        locationRepository = new TrackerLocationRepository();
        handler = new Handler(MyApplication.getInstance().getMainLooper());
    }

    @Override
    public void fetchBleScannerByCode(final String scannerId,
                                      final String address,
                                      final ModelListener<BleScanner> callback) {
        // The worker thread is named after scannerId. The scanner found by both uuid and address
        // goes to onSuccess as is, with no catch and no null check on the callback.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                BleScanner bleScanner = bleScannerDao.findByUuidAndAddress(scannerId, address);
                callback.onSuccess(bleScanner);
            }
        }, scannerId);
        thread.start();
    }

    /**
     * Runs on its own thread with no callback, so completion and failure are not reported.
     */
    @Override
    public void clearBleScanners() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                bleScannerDao.deleteAll();
            }
        });
        thread.start();
    }

    @Override
    public void fetchBleScanner(String scannerId, ModelListener<BleScanner> callback) {
        // Unlike fetchBleScannerByCode, this matches on the uuid alone and delivers the result on
        // the main thread through ScanTask.
        Thread thread = new Thread(new ScanTask(this, scannerId, callback));
        thread.start();
    }

    @Override
    public void saveBleScanner(BleScanner bleScanner, final ModelListener<BaseResponseModel> callback) {
        TrackerLocationModel locationModel = new TrackerLocationModel();
        locationModel.setUUID(bleScanner.getUuid());
        locationModel.setLocation(bleScanner.getLocation());
        locationRepository.uploadTrackerLocation(locationModel, callback);
    }

    @Override
    public void updateBleScanner(final BleScanner bleScanner, final ModelListener<BleScanner> callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sets updatedAt to the current epoch milliseconds before the write, then
                    // reads the row back by uuid and address. If no row is found, the result is
                    // reported as "Not able to update".
                    bleScanner.setUpdatedAt(new Date().getTime());
                    bleScannerDao.update(bleScanner);
                    BleScanner bleScannerEntity = bleScannerDao.findByUuidAndAddress(bleScanner.getUuid(), bleScanner.getAddress());
                    if (callback != null) {
                        if (bleScannerEntity != null) {
                            callback.onSuccess(bleScannerEntity);
                        } else {
                            callback.onError("Not able to update");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogFacade.error(TAG, "updateDevice: failed. Reason - " + e.getMessage());
                    if (callback != null) {
                        callback.onError(localDbErrorMessage);
                    }
                }
            }
        });

        thread.start();
    }

    @Override
    public LiveData<BleScanner> getBleScannerLive(String bleScannerId) {
        return bleScannerDao.observeByUuid(bleScannerId);
    }

    @Override
    public void unbindBleScanner(final BleScanner bleScanner, final ModelListener<BaseResponseModel> callback) {
        TrackerLocationModel locationModel = new TrackerLocationModel();
        // Differs from saveBleScanner only in passing the uuid through BleUtils.trimLastByte
        // before the upload.
        locationModel.setUUID(BleUtils.trimLastByte(bleScanner.getUuid()));
        locationModel.setLocation(bleScanner.getLocation());
        locationRepository.uploadTrackerLocation(locationModel, callback);
    }

    @Override
    public void insertBleScanner(final BleScanner bleScanner, final ModelListener<BleScanner> callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // One Date supplies both timestamps, so createdAt equals updatedAt on a new
                    // row, and onSuccess gets the same object with both set.
                    Date date = new Date();
                    bleScanner.setCreatedAt(date.getTime());
                    bleScanner.setUpdatedAt(date.getTime());
                    bleScannerDao.insert(bleScanner);
                    if (callback != null) {
                        callback.onSuccess(bleScanner);
                    }
                } catch (Exception e) {
                    LogFacade.error(TAG, "addScannedDeviceInfo: " + e.getMessage());
                    if (callback != null) {
                        callback.onError(localDbErrorMessage);
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Looks up a scanner off the main thread and posts the result to the main looper.
     */
    class ScanTask implements Runnable {

        final String uuid;
        final ModelListener callback;
        final BleScannerRepositoryImpl outer;

        ScanTask(BleScannerRepositoryImpl outer, String uuid, ModelListener callback) {
            this.outer = outer;
            this.uuid = uuid;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The lookup runs on the worker thread before the try, which wraps only the
            // handler.post call.
            BleScanner scanner = outer.bleScannerDao.findByUuid(uuid);
            try {
                handler.post(new ScanResultRunnable(this, scanner));
            } catch (Exception e) {
                handler.post(new ScanErrorRunnable(this));
            }
        }
    }

    /**
     * Runs on the main looper and passes whatever findByUuid returned to the listener of the task
     * that posted it.
     */
    class ScanResultRunnable implements Runnable {

        final BleScanner scanner;
        final ScanTask task;

        ScanResultRunnable(ScanTask task, BleScanner scanner) {
            this.task = task;
            this.scanner = scanner;
        }

        @Override
        public void run() {
            task.callback.onSuccess(scanner);
        }
    }

    /**
     * Runs on the main looper and reports the outer repository's localDbErrorMessage to the task's
     * listener.
     */
    class ScanErrorRunnable implements Runnable {

        final ScanTask task;
        ScanErrorRunnable(ScanTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.callback.onError(task.outer.localDbErrorMessage);
        }
    }

}
