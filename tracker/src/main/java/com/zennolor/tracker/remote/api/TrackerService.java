/*
 * Declares the tracker operations: fetching, saving and deleting trackers, updating their fields,
 * sharing them and uploading files. Most calls hand their result to a ModelListener; a few updates
 * take none, and observeTracker offers LiveData. Depending on the method, a tracker is found by
 * imei, uuid, id or tracker address, so callers must pass the key each method names.
 */
package com.zennolor.tracker.remote.api;

import android.content.Context;
import android.location.Location;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.ShareTrackerModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UploadFileModel;
import com.zennolor.tracker.callback2.ModelListener;

import java.util.List;

public interface TrackerService {

    void fetchTrackers(ModelListener<List<TrackerModel>> listener);

    /**
     * Returns LiveData rather than taking a listener, so the caller observes it instead of waiting
     * for one callback.
     */
    LiveData<TrackerModel> observeTracker(String imei);

    void setLostMode(TrackerModel tracker, ModelListener<BaseResponseModel> listener);

    void reportFdsError(TrackerModel tracker, ModelListener<Boolean> listener);

    /**
     * isEnabled is an int rather than a boolean, and its accepted values are not set here.
     */
    void updateRingState(String imei, int isEnabled, ModelListener<Boolean> listener);

    void updateTrackerDetails(TrackerModel tracker, ModelListener<Boolean> listener);

    /**
     * This method and updateCity and getTrackerAndShowNotification take int values and no
     * listener, so a failure is not reported back.
     */
    void updateBatteryValue(String trackerAddress, int batteryValue);

    void updateCity(String city, int connectionState);

    void getTrackerAndShowNotification(String trackerAddress, int alertMode);

    void saveTrackers(List<TrackerModel> trackers, ModelListener<Boolean> listener);

    void updateTrackers(List<TrackerModel> trackers, ModelListener<Boolean> listener);

    /**
     * The listener receives a Long, not the tracker.
     */
    void updateTrackerAddressAndType(String uuid, String trackerAddress, String trackerType, ModelListener<Long> listener);

    void fetchTrackerByImei(String imei, ModelListener<TrackerModel> listener);

    void fetchTrackerInfo(String imei, ModelListener<TrackerModel> listener);

    void updateFirmwareVersion(String trackerAddress, String firmwareVersion, ModelListener<TrackerModel> listener);

    void updateMajorMinor(String id, String key, int type, ModelListener<TrackerModel> listener);

    void shareTracker(ShareTrackerModel shareTracker, ModelListener<Boolean> listener);

    /**
     * Neither updateModelNumber nor updateHardwareVersion takes a listener, so callers cannot tell
     * whether the change happened.
     */
    void updateModelNumber(String trackerAddress, String modelNumber);

    void updateHardwareVersion(String trackerAddress, String hardwareVersion);

    void updateTrackerConnectionMode(TrackerModel tracker, ModelListener<String> listener);

    void reportLocation(Context context, Location location, ModelListener<String> listener);

    /**
     * fetchTrackers, getRemoteTrackers, fetchTrackerList and fetchAllTrackers share one signature,
     * so the signature alone does not tell them apart.
     */
    void getRemoteTrackers(ModelListener<List<TrackerModel>> listener);

    void fetchTrackerList(ModelListener<List<TrackerModel>> listener);

    void fetchAllTrackers(ModelListener<List<TrackerModel>> listener);

    void removeTrackerLocal(String uuid, ModelListener<Boolean> listener);

    void uploadVoiceCue(String filePath, ModelListener<UploadFileModel> listener);

    /**
     * deleteTracker reports a BaseResponseModel, as setLostMode does, while the local removals
     * report a Boolean.
     */
    void deleteTracker(TrackerModel tracker, ModelListener<BaseResponseModel> listener);

    void fetchTrackerDetail(String id, ModelListener<TrackerModel> listener);

    void uploadTrackerImage(String filePath, ModelListener<UploadFileModel> listener);

    void acceptSharedTracker(ShareTrackerModel shareTracker, ModelListener<TrackerModel> listener);

    /**
     * Needs both the tracker address and the uuid, unlike removeTrackerLocal, which takes the uuid
     * alone.
     */
    void deleteTrackerFromDb(String trackerAddress, String uuid, ModelListener<Boolean> listener);

    void hasTrackerWithUuid(String uuid, ModelListener<Boolean> listener);

    void fetchTrackerByAddress(String trackerAddress, ModelListener<TrackerModel> listener);

    void updateConnectionState(String trackerAddress, int connectionState, ModelListener<TrackerModel> listener);

    void refreshTracker(TrackerModel tracker, ModelListener<TrackerModel> listener);

}
