package com.zennolor.tracker.repository2;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.ShareTrackerModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.TrackerWeightModel;
import com.zennolor.tracker.data.model.UploadFileModel;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * Tracker contract. Most methods answer through a ModelListener. saveTrackerList, clearTrackers
 * and the set* methods return nothing and take no callback, so callers get no result or error from
 * them.
 */
public interface TrackerRepository {

    void fetchTrackerList(ModelListener<List<TrackerModel>> callback);

    void fetchTrackerSummary(ModelListener<List<TrackerModel>> callback);

    void uploadTrackerList(List<TrackerModel> listTrackers, ModelListener<Boolean> callback);

    void fetchTrackerById(String id, ModelListener<TrackerModel> callback);

    /**
     * These lookups take an id plus a second key.
     */
    void fetchTrackerByName(String id, String name, ModelListener<TrackerModel> callback);

    void fetchTrackerByCode(String code, ModelListener<TrackerModel> callback);

    void fetchTrackerByUser(String id, String user, ModelListener<TrackerModel> callback);

    void fetchTrackerByImei(String id, String imei, ModelListener<TrackerModel> callback);

    void fetchTrackerByAddress(String tracker, ModelListener<TrackerModel> callback);

    /**
     * No callback, so completion and failure are not reported to the caller.
     */
    void saveTrackerList(List<TrackerModel> listTrackers);

    void fetchLocalTrackers(ModelListener<List<TrackerModel>> callback);

    void saveTrackerDetails(TrackerModel trackerModel, ModelListener<BaseResponseModel> callback);

    void removeTrackerLocal(TrackerModel tracker, ModelListener<Boolean> callback);

    void hasTracker(String mac, ModelListener<Boolean> callback);

    /**
     * The result is delivered as a Long.
     */
    void addTrackerRecord(String userAlias, String macAddress, String event, ModelListener<Long> callback);

    /**
     * The callback comes before the mode name here, unlike most methods.
     */
    void bindTracker(TrackerModel tracker, ModelListener<TrackerModel> callback, String modeName);

    void unbindTracker(String code, ModelListener<TrackerModel> callback);

    void unshareTracker(ShareTrackerModel shareTrackerModel, ModelListener<TrackerModel> callback);

    void fetchAllTrackers(ModelListener<List<TrackerModel>> callback);

    void cancelShare(ShareTrackerModel shareTrackerModel, ModelListener<Boolean> callback);

    void isTrackerActive(String bleAddress, ModelListener<Boolean> callback);

    void fetchTrackerAddress(TrackerModel tracker, ModelListener<String> callback);

    LiveData<TrackerModel> getTrackerLive(String mac);

    void checkTracker(TrackerModel tracker, ModelListener<TrackerModel> callback);

    void checkTrackerMode(String macAddress, int modeId, ModelListener<Boolean> callback);

    void updateTracker(TrackerModel tracker, ModelListener<TrackerModel> callback);

    void isTrackerOnline(TrackerModel trackerModel, ModelListener<Boolean> callback);

    void syncTracker(TrackerModel trackerModel, ModelListener<TrackerModel> callback);

    void checkTrackerBound(String macAddress, ModelListener<Boolean> callback);

    void saveTrackerWeights(List<TrackerWeightModel> listWeights, ModelListener<List<TrackerWeightModel>> callback);

    /**
     * The count comes back as a Long, not an Integer.
     */
    void countTrackerEvents(String alias, String event, ModelListener<Long> callback);

    void shareTracker(ShareTrackerModel shareTrackerModel, ModelListener<Boolean> callback);

    void reportTracker(TrackerModel tracker, ModelListener<BaseResponseModel> callback);

    /**
     * Upload methods take a ready-built multipart part and a separate file name.
     */
    void uploadTrackerFile(MultipartBody.Part multipart, String fileName, ModelListener<UploadFileModel> callback);

    void fetchOnlineTrackers(ModelListener<List<TrackerModel>> callback);

    void deleteTracker(TrackerModel tracker, ModelListener<Boolean> callback);

    void setTrackerImage(MultipartBody.Part file, String fileName, ModelListener<UploadFileModel> callback);

    /**
     * The setters from here on change one tracker property by MAC address and report nothing back.
     */
    void setTrackerAlias(String macAddress, String propertyValue);

    void setTrackerName(String macAddress, String propertyValue);

    void setTrackerVolume(String macAddress, int volume);

    void setTrackerFlag(String macAddress, int flag);

    void setTrackerMode(String macAddress, int modeId);

    void deleteTrackerList(List<TrackerModel> listTrackers, ModelListener<Boolean> callback);

    LiveData<List<TrackerModel>> getTrackersLive();

    void refreshTracker(TrackerModel tracker, ModelListener<TrackerModel> callback);

    void getTrackerQrCode(TrackerModel tracker, ModelListener<String> callback);

    void fetchTrackerByFlag(String propertyValue, int flag, ModelListener<TrackerModel> callback);

    /**
     * Takes no callback.
     */
    void clearTrackers();

}
