/*
 * Declares the operations on stored trackers: inserting one or a list, updating whole records or
 * single fields, deleting, and reading them as plain lists, single records, a yes-or-no check or
 * LiveData that callers observe.
 */
package com.zennolor.tracker.database.dao;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.TrackerModel;

import java.util.List;

/**
 * The tracker table. Single-column updates are keyed by trackerAddress unless the parameter is a
 * UUID.
 */
public interface TrackerDao {
    long insertTracker(TrackerModel tracker);

    long[] insertTrackers(List<TrackerModel> trackers);

    void updateTracker(TrackerModel tracker);

    void updateTrackers(List<TrackerModel> trackers);

    void removeTracker(TrackerModel tracker);

    void removeById(String uuid);

    void deleteByAddress(String trackerAddress);

    void deleteAll();

    List<TrackerModel> getAllTrackers();

    List<TrackerModel> getTrackersToUpdate();

    List<TrackerModel> getTrackersByState(int isManualDisconnect);

    List<TrackerModel> getTrackersBySync(boolean isSync);

    LiveData<List<TrackerModel>> getTrackersLiveData();

    LiveData<TrackerModel> getTrackerLiveData(String uuid);

    TrackerModel getTracker(String uuid);

    TrackerModel findTracker(String uuid);

    TrackerModel getTrackerByAddress(String trackerAddress);

    boolean hasTrackerWithUuid(String uuid);

    /**
     * Here and in updateConnectionState the address comes last, after the new values, while the
     * hardware, battery, ring, firmware, model, major and minor updates take the address first.
     */
    void updateConnectionStateAndManualDisconnect(int connectionState, int manualDisconnect, String trackerAddress);

    void updateConnectionState(int connectionState, String trackerAddress);

    void updateMode(int mode, String uuid);

    void updateHardwareVersion(String trackerAddress, String hardwareVersion);

    /**
     * This and updateTrackerAddress return a long, unlike the other single-field updates, which
     * return nothing.
     */
    long updateTrackerAddressAndType(String trackerAddress, String trackerType, String uuid);

    void updateBatteryValue(String trackerAddress, int batteryValue);

    /**
     * Takes neither a tracker address nor a UUID, only a connection state alongside the new
     * address.
     */
    void updateCurrentAddressByState(String currentAddress, int connectionState);

    void updateRingState(String trackerAddress, int ringState);

    void updateFirmwareVersion(String trackerAddress, String firmwareVersion);

    long updateTrackerAddress(String trackerAddress, String uuid);

    void updateModelNumber(String trackerAddress, String modelNumber);

    void updateMajor(String trackerAddress, String major);

    void updateMinor(String trackerAddress, String minor);
}
