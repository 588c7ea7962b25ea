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

    void resetTrackers();

    List<TrackerModel> getAllTrackers();

    List<TrackerModel> getTrackersToUpdate();

    List<TrackerModel> getTrackersByState(int isManualDisconnect);

    List<TrackerModel> getTrackersBySync(boolean isSync);

    LiveData<List<TrackerModel>> getTrackersLiveData();

    LiveData<TrackerModel> getTrackerLiveData(String uuid);

    TrackerModel getTracker(String uuid);

    TrackerModel findTracker(String uuid);

    TrackerModel getTrackerByAddress(String trackerAddress);

    boolean hasFirmwareVersion(String uuid);

    void updateConnectionState(int connectionState, int manualDisconnect, String trackerAddress);

    void updateConnectionMode(int connectionState, String trackerAddress);

    void updateMode(int mode, String uuid);

    void updateUuid(String trackerAddress, String hardwareVersion);

    long updateSortName(String trackerAddress, String trackerType, String uuid);

    void updateRssi(String trackerAddress, int value);

    void updateClickState(String currentAddress, int connectionState);

    void updateRingState(String trackerAddress, int ringState);

    void updateFirmwareVersion(String trackerAddress, String firmwareVersion);

    long updateInfo(String trackerAddress, String uuid);

    void updateName(String trackerAddress, String name);

    void updateMajor(String trackerAddress, String major);

    void updateMinor(String trackerAddress, String minor);
}
