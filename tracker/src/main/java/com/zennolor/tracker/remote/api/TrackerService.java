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

/**
 * Tracker operations, keyed by imei, id or a full model. Most report through a listener; the void
 * ones without a listener give callers no confirmation.
 */
public interface TrackerService {

    void fetchTrackers(ModelListener<List<TrackerModel>> listener);

    /**
     * LiveData per imei lets callers follow later changes instead of fetching again.
     */
    LiveData<TrackerModel> observeTracker(String imei);

    void updateTracker(TrackerModel tracker, ModelListener<BaseResponseModel> listener);

    void deleteTracker(TrackerModel tracker, ModelListener<Boolean> listener);

    /**
     * isEnabled is an int, not a boolean; the accepted values are not fixed by this signature.
     */
    void updateRingState(String imei, int isEnabled, ModelListener<Boolean> listener);

    void pingTracker(TrackerModel tracker, ModelListener<Boolean> listener);

    /**
     * This method and setTrackerMode and setTrackerAlarm take int values and no listener, so a
     * failure is not reported back.
     */
    void setTrackerStatus(String imei, int isOnline);

    void updateCity(String imei, int mode);

    void setTrackerAlarm(String imei, int isAlarm);

    void saveTrackers(List<TrackerModel> trackers, ModelListener<Boolean> listener);

    void updateTrackers(List<TrackerModel> trackers, ModelListener<Boolean> listener);

    void fetchTrackerSnapshot(String imei, String tid, String alarmType, ModelListener<Long> listener);

    void fetchTrackerByImei(String imei, ModelListener<TrackerModel> listener);

    void fetchTrackerInfo(String imei, ModelListener<TrackerModel> listener);

    void updateFirmwareVersion(String userId, String mac, ModelListener<TrackerModel> listener);

    /**
     * type is an int, and its meaning is not fixed by this signature.
     */
    void updateMajorMinor(String id, String key, int type, ModelListener<TrackerModel> listener);

    void shareTracker(ShareTrackerModel shareTracker, ModelListener<Boolean> listener);

    /**
     * Neither unbindTracker nor bindTracker takes a listener, so callers cannot tell whether the
     * change happened.
     */
    void updateModelNumber(String imei, String userId);

    void updateHardwareVersion(String imei, String userId);

    void resolveTrackerAddress(TrackerModel tracker, ModelListener<String> listener);

    /**
     * The location is reported with a Context, and the listener receives a String result.
     */
    void reportLocation(Context context, Location location, ModelListener<String> listener);

    void getRemoteTrackers(ModelListener<List<TrackerModel>> listener);

    void fetchTrackerList(ModelListener<List<TrackerModel>> listener);

    void fetchAllTrackers(ModelListener<List<TrackerModel>> listener);

    void isTrackerOnline(String imei, ModelListener<Boolean> listener);

    void uploadTrackerLog(String filePath, ModelListener<UploadFileModel> listener);

    void resetTracker(TrackerModel tracker, ModelListener<BaseResponseModel> listener);

    void fetchTrackerDetail(String id, ModelListener<TrackerModel> listener);

    void uploadTrackerImage(String filePath, ModelListener<UploadFileModel> listener);

    void acceptSharedTracker(ShareTrackerModel shareTracker, ModelListener<TrackerModel> listener);

    void verifyTrackerOwner(String tid, String uid, ModelListener<Boolean> listener);

    void unlockTracker(String imei, ModelListener<Boolean> listener);

    void fetchTrackerStatus(String imei, ModelListener<TrackerModel> listener);

    void fetchTrackerAt(String id, int contentType, ModelListener<TrackerModel> listener);

    void refreshTracker(TrackerModel tracker, ModelListener<TrackerModel> listener);

}
