package com.zennolor.tracker.enterprise.services.impl;

import android.location.Location;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository.TrackerLocationRepository;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.TrackerLocationModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.enterprise.models.B2bUserModel;
import com.zennolor.tracker.enterprise.models.BeaconModel;
import com.zennolor.tracker.enterprise.models.CloseProximityModel;
import com.zennolor.tracker.enterprise.models.ExtendedScanResult;
import com.zennolor.tracker.enterprise.models.ProximityViolationModel;
import com.zennolor.tracker.enterprise.services.contract.ScanListener;
import com.zennolor.tracker.asset.impl.CloseProximityServiceImpl;
import com.zennolor.tracker.asset.impl.RemoteAssetServiceImpl;
import com.zennolor.tracker.asset.service.CloseProximityService;
import com.zennolor.tracker.asset.service.RemoteAssetService;
import com.zennolor.tracker.ble.BleUtils;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.DateUtils;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import no.nordicsemi.android.support.v18.scanner.ScanRecord;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

/**
 * Sorts each scan into zone (A0-AF), close-proximity (D0-EF) and asset beacons, tracks
 * close-proximity devices across scans with start and stop counters, and reports violations
 * together with the strongest zones.
 */
public class ProximityService implements ScanListener {

    static final String TAG = "c";
    private RemoteAssetService assetSource;
    CloseProximityService proximitySource;
    private List<CloseProximityModel> checkedProximity;
    private List<CloseProximityModel> proximityViolations;
    private List<BeaconModel> assetBeacons;
    private List<BeaconModel> fixedBeacons;
    private List<BeaconModel> bestZones;
    private int closeProximityCount;
    private AtomicInteger pendingCounter;
    private Location lastLocation;

    public ProximityService() {
        assetSource = new RemoteAssetServiceImpl();
        checkedProximity = new ArrayList<>();
        proximityViolations = new ArrayList<>();
        assetBeacons = new ArrayList<>();
        fixedBeacons = new ArrayList<>();
        bestZones = new ArrayList<>();
        proximitySource = new CloseProximityServiceImpl();
        pendingCounter = new AtomicInteger(0);
    }

    @Override
    public void onScanResults(List<ExtendedScanResult> results, Location location) {
        // Kept for a possible outdoor upload, which reads it later from a callback.
        lastLocation = location;
        // All lists and counters hold one scan only, so they are cleared before this scan is read.
        reset();

        // An empty scan means no fixed beacon and every stored device missing, so both checks run
        // here.
        if (results.size() == 0) {
            LogFacade.debug(TAG, "sendProximityViolation: found no result");
            reportNoFixedBeacon();
            updateDataNotFoundInScan();
        } else {
            processScanResults(results);
        }
    }

    private void processScanResults(List<ExtendedScanResult> results) {
        for (ExtendedScanResult result : results) {
            String id = BleUtils.getTypeCode(result.getResult());
            String major = BleUtils.getPrimaryTrackerId(result.getResult());

            // Results without a type code or id cannot be classified and are dropped.
            if (id.isEmpty() || major.isEmpty()) {
                continue;
            }

            if (BleUtils.isInRangeA0ToAF(id)) { // zone
                BeaconModel fixedModel = getZoneBeaconModel(result);
                if (fixedModel != null) {
                    LogFacade.debug(TAG, "processScanResult: fixed beacon - " + fixedModel.toString());
                    fixedBeacons.add(fixedModel);
                } else {
                    LogFacade.error(TAG, "processScanResult: getZoneBeaconModel: Null");
                }
            } else if (BleUtils.isInRangeD0ToEF(id)) { // close proximity
                CloseProximityModel closeProximityModel = getCloseProximityModel(result);
                if (closeProximityModel != null) {
                    LogFacade.debug(TAG, "processScanResult: closeProximityModel beacon - " + closeProximityModel.toString());
                    // Counts the lookups started; each finished lookup is matched against this
                    // total to find the last one.
                    closeProximityCount++;
                    checkExistingData(closeProximityModel, result.getRssi());
                } else {
                    LogFacade.error(TAG, "processScanResult: closeProximityModel: Null");
                }
            } else { // asset
                BeaconModel assetModel = getAssetModel(result.getResult());
                if (assetModel != null) {
                    LogFacade.debug(TAG, "processScanResult: asset beacon - " + assetModel.toString());
                    assetBeacons.add(assetModel);
                } else {
                    LogFacade.error(TAG, "processScanResult: getAssetModel: Null");
                }
            }
        }

        // With no close-proximity result no lookup callback will run the missing-device pass, so
        // it runs here.
        if (closeProximityCount == 0) {
            updateDataNotFoundInScan();
        }

        // The no-fixed-beacon timer starts at the first scan without one and is cleared by any
        // scan with one.
        if (fixedBeacons.isEmpty()) {
            reportNoFixedBeacon();
        } else {
            // fixed beacon found. reset last no fixed time stamp
            PreferenceHelper.setPreference("fbnf", 0L);
        }
    }

    /**
     * Clears the per-scan state; stored counters are not touched.
     */
    public void reset() {
        LogFacade.debug(TAG, "resetAll: ");
        pendingCounter.set(0);
        proximityViolations.clear();
        assetBeacons.clear();
        checkedProximity.clear();
        fixedBeacons.clear();
        bestZones.clear();
        closeProximityCount = 0;
    }

    /**
     * Returns null without a scan record, manufacturer bytes or major and minor; the caller logs
     * and skips it.
     */
    private BeaconModel getAssetModel(ScanResult result) {
        ScanRecord scanRecord = result.getScanRecord();
        if (scanRecord == null) {
            return null;
        }

        byte[] resultB = BleUtils.getLastManufacturerData(result.getScanRecord());
        if (resultB == null) {
            return null;
        }

        String major = BleUtils.getMajorHex(resultB);
        String minor = BleUtils.getMinorHex(resultB);

        if (major.isEmpty() || minor.isEmpty()) {
            return null;
        }

        BeaconModel model = new BeaconModel();
        model.setMajor(major);
        model.setMinor(minor);
        model.setRssi(result.getRssi());
        model.setAddress(result.getDevice().getAddress());
        return model;
    }

    /**
     * Same as the asset case, but the RSSI comes from the wrapper rather than the raw result.
     */
    private BeaconModel getZoneBeaconModel(ExtendedScanResult result) {
        ScanResult scanResult = result.getResult();
        if (scanResult == null) {
            return null;
        }

        byte[] resultB = BleUtils.getLastManufacturerData(result.getResult().getScanRecord());

        if (resultB == null) {
            return null;
        }

        String major = BleUtils.getMajorHex(resultB);
        String minor = BleUtils.getMinorHex(resultB);

        if (major.isEmpty() || minor.isEmpty()) {
            return null;
        }

        BeaconModel model = new BeaconModel();
        model.setMajor(major);
        model.setMinor(minor);
        model.setRssi(result.getRssi());
        model.setAddress(result.getResult().getDevice().getAddress());
        return model;
    }

    /**
     * RSSI is not stored here; it travels separately into checkExistingData.
     */
    private CloseProximityModel getCloseProximityModel(ExtendedScanResult result) {
        ScanResult scanResult = result.getResult();
        if (scanResult == null) {
            return null;
        }

        byte[] resultB = BleUtils.getLastManufacturerData(result.getResult().getScanRecord());

        if (resultB == null) {
            return null;
        }

        String major = BleUtils.getMajorHex(resultB);
        String minor = BleUtils.getMinorHex(resultB);

        if (major.isEmpty() || minor.isEmpty()) {
            return null;
        }

        CloseProximityModel model = new CloseProximityModel();
        model.setMajor(major);
        model.setMinor(minor);
        model.setAddress(result.getResult().getDevice().getAddress());

        return model;
    }

    /**
     * Runs once per scan: after the last lookup finishes, or directly when the scan had no
     * close-proximity result.
     */
    final void updateDataNotFoundInScan() {
        LogFacade.debug(TAG, "updateDataNotFoundInScan: ");
        proximitySource.getAll(new ModelListener<List<CloseProximityModel>>() {
            @Override
            public void onSuccess(List<CloseProximityModel> models) {
                LogFacade.debug(TAG, "updateDataNotFoundInScan: get: success: models - " + models.toString());

                // Removes, by equals, the devices seen in this scan, leaving only the missing
                // ones.
                models.removeAll(checkedProximity);

                // Counters must be raised before validation, which tests them for 1 and 30.
                incrementViolationStopCounter(models);

                validateViolations(models);

                reportViolations();
            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG, "updateDataNotFoundInScan: getAll failed. Reason - " + error);

            }
        });
    }

    /**
     * Stores the counters of the devices missing from this scan and reports
     * a tracked device once it was missing for 30 scans.
     *
     * @param models devices that were not found in this scan
     */
    private void validateViolations(List<CloseProximityModel> models) {
        LogFacade.debug(TAG, "validateViolation: models - " + models.toString());

        for (CloseProximityModel model : models) {
            // not violation state - currently NOT being tracked
            if (!model.isViolationState()) {
                //not found in the previous scan
                if (model.getViolationStopCounter() == 1) {
                    // Counter 1 is the first miss after a sighting; saving once stores the start
                    // counter reset to 0, and later misses are not saved.
                    proximitySource.update(model, null);
                }
                //nothing is required we are not tracking it just ignore
            } else { // violation state - currently being tracked
                if (model.getViolationStopCounter() != 30) {
                    // A tracked device is saved on every miss until the stop counter reaches 30.
                    proximitySource.update(model, null);
                } else {
                    // not found in the last 30 scans
                    // violation found
                    // report it
                    model.setViolationState(false);
                    // Stored only through updateCloseProximity, after the report succeeds.
                    proximityViolations.add(model);
                }
            }
        }
    }

    /**
     * Counts one more scan without the device and resets its start counter.
     */
    private void incrementViolationStopCounter(List<CloseProximityModel> models) {
        LogFacade.debug(TAG, "incrementViolationStopCounter: models - " + models.toString());

        for (CloseProximityModel violation : models) {
            int stopCount = violation.getViolationStopCounter() + 1;
            violation.setViolationStartCounter(0);
            violation.setViolationStopCounter(stopCount);
        }
    }

    private void checkExistingData(CloseProximityModel model, int rssi) {
        LogFacade.debug(TAG, "checkExistingData: model - " + model.toString());
        // Added before the asynchronous lookup so the missing-device pass excludes this device.
        checkedProximity.add(model);

        proximitySource.get(model.getMajor(),
                model.getMinor(),
                new ExistingDataCallback(this, model, rssi)
        );
    }

    /**
     * Called once per looked-up device, after lookup or insert; each call counts toward the
     * last-lookup check.
     */
    final void validateRssi(CloseProximityModel savedModel, int rssi) {
        LogFacade.debug(TAG, "validateRssi: model - " + savedModel + ", Rssi: " + rssi);

        // the device was found in this scan, so its stored stop counter is reset
        proximitySource.resetViolationStop(savedModel.getMajor(), savedModel.getMinor(), null);

        // not violation state - currently NOT being tracked
        if (!savedModel.isViolationState()) {
            savedModel.setViolationStopCounter(0);
            // An untracked device counts consecutive sightings; the 30th sighting turns it into a
            // tracked violation.
            savedModel.setViolationStartCounter(savedModel.getViolationStartCounter() + 1);

            if (savedModel.getViolationStartCounter() == 30) {
                savedModel.setViolationState(true);
                // Saved only after a successful report, like the stopped violations.
                proximityViolations.add(savedModel);
            } else {
                proximitySource.update(savedModel, null);
            }
        }

        // Only the final lookup of the scan starts the missing-device pass.
        if (isLastScanProcessed()) {
            updateDataNotFoundInScan();
        } else {
            LogFacade.error(TAG, "validateRssi: processing scan data");
        }
    }

    /**
     * Not a pure check: each call counts one more finished lookup. With 3 close-proximity results
     * the third call returns true, so call it exactly once per lookup.
     */
    final boolean isLastScanProcessed() {
        return closeProximityCount == pendingCounter.incrementAndGet();
    }

    /**
     * Saves the changed violation states; runs only after the server accepted the report.
     */
    private void updateCloseProximity() {
        LogFacade.debug(TAG, "updateCloseProximity: ");
        proximitySource.updateList(proximityViolations, new ModelListener<List<CloseProximityModel>>() {
            @Override
            public void onSuccess(List<CloseProximityModel> models) {
            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG, "updateCloseProximity: update: fail. Reason - " + error);
            }
        });
    }

    /**
     * Sends the device's own major and minor, stored preferences defaulting to empty, with assets,
     * best zones and violations.
     */
    private void reportViolations() {
        LogFacade.debug(TAG, "reportViolation: ");
        selectBestZones();

        // no data
        if (bestZones.isEmpty() && proximityViolations.isEmpty()) {
            LogFacade.debug(TAG, "reportViolation: No data to report.");
            return;
        }

        ProximityViolationModel model = new ProximityViolationModel();
        model.setMajor(PreferenceHelper.getBlePrefs().getString("b2b_major", ""));
        model.setMinor(PreferenceHelper.getBlePrefs().getString("b2b_minor", ""));
        model.setAssets(assetBeacons);
        model.setZones(bestZones);
        model.setCloseProximity(proximityViolations);

        LogFacade.debug(TAG, "reportViolation: ProximityViolationModel - " + model.toString());
        assetSource.reportProximityViolation(model, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                LogFacade.debug(TAG, "reportProximityViolations: success - values: - " + aBoolean);
                updateCloseProximity();
            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG, "reportProximityViolations: fail. Reason - " + error);
            }
        });
    }

    /**
     * Fills bestZones with up to three zones of the strongest signal.
     */
    private void selectBestZones() {
        if (fixedBeacons.size() == 0) {
            LogFacade.debug(TAG, "getBestZones: No zone detected");
            return;
        }

        Comparator<BeaconModel> comparator = (beaconModel, otherModel) -> {
            if (beaconModel.getRssi() < otherModel.getRssi()) {
                return -1;
            } else if (beaconModel.getRssi() > otherModel.getRssi()) {
                return 1;
            } else {
                return 0;
            }
        };
        // Ascending by RSSI, so the strongest are at the end: -80, -70, -60, -50 gives -50, -60,
        // -70.
        Collections.sort(fixedBeacons, comparator);

        if (fixedBeacons.size() <= 3 && fixedBeacons.size() >= 1) {
            bestZones.addAll(fixedBeacons);
        } else {
            int lastIndex = fixedBeacons.size();
            bestZones.add(fixedBeacons.get(lastIndex - 1));
            bestZones.add(fixedBeacons.get(lastIndex - 2));
            bestZones.add(fixedBeacons.get(lastIndex - 3));
        }

        LogFacade.debug(TAG, "getBestZones: best zones: " + bestZones.toString());
    }

    /**
     * Leaving fixed-beacon coverage for over five minutes triggers an outdoor location upload.
     */
    private void reportNoFixedBeacon() {
        LogFacade.debug(TAG, "reportViolation: No fixed beacon in scan.");

        long outOfOfficeTimeStamp = PreferenceHelper.getBlePrefs().getLong("fbnf", 0);

        // Zero means no timer is running; the first scan without a fixed beacon only starts it.
        if (outOfOfficeTimeStamp == 0) { // time stamp was not there. set fresh time stamp
            PreferenceHelper.setPreference("fbnf", System.currentTimeMillis());

        } else if (isOutdoorHitRequired()) {
            // check asset and update location
            fetchUserIdAndUpdateLocation();
        }
    }

    /**
     * A failed id fetch ends the upload silently.
     */
    private void fetchUserIdAndUpdateLocation() {
        UserRepositoryImpl userRepository = new UserRepositoryImpl();

        userRepository.fetchEnterpriseUserId(new ModelListener<Integer>() {
            @Override
            public void onSuccess(Integer id) {
                updateAssetLocations(id);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    private boolean isOutdoorHitRequired() {
        long outOfOfficeTimeStamp = PreferenceHelper.getBlePrefs().getLong("fbnf", 0);

        LogFacade.debug(TAG, "isOutdoorLocationHitRequire: last - " + outOfOfficeTimeStamp);

        // 5 minutes
        return System.currentTimeMillis() - outOfOfficeTimeStamp > (5 * 60 * 1000);
    }

    private void updateAssetLocations(int userId) {
        // Only logged; the people location below is still uploaded.
        if (assetBeacons.isEmpty()) {
            LogFacade.debug(TAG, "checkAssetAndUpdateLocation: no asset is scan, can't update location");
        }

        if (lastLocation == null) {
            LogFacade.debug(TAG, "checkAssetAndUpdateLocation: current location is null");
            return;
        } else {
            // Accuracy is in meters and truncated first, so 100.9 still passes while 101 is
            // skipped.
            if ((int) lastLocation.getAccuracy() > 100) {
                LogFacade.debug(TAG, "checkAssetAndUpdateLocation: accuracy is below requirement. accuracy - " + (int) lastLocation.getAccuracy());
                return;
            }
        }

        final TrackerLocationRepository trackerLocationRepository = new TrackerLocationRepository();

        // One location object is shared by every asset upload and the people upload.
        LocationModel locationModel = new LocationModel();
        locationModel.setLatitude(String.valueOf(lastLocation.getLatitude()));
        locationModel.setLongitude(String.valueOf(lastLocation.getLongitude()));
        locationModel.setDistance((int) lastLocation.getAccuracy());
        locationModel.setTimestamp(DateUtils.getInstance().formatNowIso());

        // One upload per asset; results are only logged.
        for (BeaconModel asset : assetBeacons) {
            final TrackerLocationModel trackerLocationModel = new TrackerLocationModel();
            trackerLocationModel.setMajor(asset.getMajor());
            trackerLocationModel.setMinor(asset.getMinor());
            trackerLocationModel.setRssi(asset.getRssi());

            B2bUserModel b2bUserModel = new B2bUserModel();
            b2bUserModel.setUserId(userId);

            trackerLocationModel.setB2bUser(b2bUserModel);
            trackerLocationModel.setLocation(locationModel);

            LogFacade.debug(TAG, "checkAssetAndUpdateLocation : crowd gps outdoor location. values - " + trackerLocationModel.toString());

            trackerLocationRepository.uploadTrackerLocation(trackerLocationModel, new ModelListener<BaseResponseModel>() {
                @Override
                public void onSuccess(BaseResponseModel baseResponseModel) {
                    LogFacade.debug(TAG, "checkAssetAndUpdateLocation : update Asset Location - success");
                }

                @Override
                public void onError(String error) {
                    LogFacade.error(TAG, "checkAssetAndUpdateLocation : update Asset Location failed. Reason -" + error);
                }
            });
        }


        updatePeopleLocation(trackerLocationRepository, locationModel, userId);
    }

    /**
     * Uploads the user's own location without a beacon major or minor.
     */
    private void updatePeopleLocation(TrackerLocationRepository trackerLocationRepository,
                                      LocationModel locationModel,
                                      int userId) {
        B2bUserModel b2bUser = new B2bUserModel();
        b2bUser.setUserId(userId);

        final TrackerLocationModel peopleTrackerLocationModel = new TrackerLocationModel();
        peopleTrackerLocationModel.setB2bUser(b2bUser);
        peopleTrackerLocationModel.setLocation(locationModel);

        LogFacade.debug(TAG, "updatePeopleLocation : people location. values - " + peopleTrackerLocationModel.toString());

        trackerLocationRepository.uploadTrackerLocation(peopleTrackerLocationModel, new ModelListener<BaseResponseModel>() {
            @Override
            public void onSuccess(BaseResponseModel baseResponseModel) {
                LogFacade.debug(TAG, "updatePeopleLocation : update people Location - success");
            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG, "updatePeopleLocation : update people Location failed. Reason -" + error);
            }
        });
    }
}
