/*
 * Declares the tracker operations: lookups by id, code, address, uuid or mac, LiveData views of
 * one tracker or the whole list, multipart file uploads, and many field updates keyed by a tracker
 * address string. The listener payload varies by method, from a TrackerModel or list to a Boolean,
 * Long, String or BaseResponseModel, so callers must check each signature for what they get back.
 */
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
 * and the updates that take no listener return nothing and take no callback, so callers get no result or error from
 * them.
 */
public interface TrackerRepository {

    /**
     * fetchTrackerList and fetchTrackerSummary share this exact signature, so only the name tells
     * them apart.
     */
    void fetchTrackerList(ModelListener<List<TrackerModel>> callback);

    void fetchTrackerSummary(ModelListener<List<TrackerModel>> callback);

    /**
     * Unlike saveTrackerList, this list save reports a Boolean through its listener.
     */
    void saveTrackersToDb(List<TrackerModel> listTrackers, ModelListener<Boolean> callback);

    /**
     * One of several single-tracker lookups: this one keys on an id string, fetchTrackerByCode on
     * a code, fetchTrackerByAddress on an address.
     */
    void fetchTrackerById(String id, ModelListener<TrackerModel> callback);

    /**
     * Writes the firmware version of the tracker found by address, then hands back that tracker.
     */
    void updateFirmwareVersion(String trackerAddress, String firmwareVersion, ModelListener<TrackerModel> callback);

    void fetchTrackerByCode(String code, ModelListener<TrackerModel> callback);

    /**
     * updateMinor and updateMajor take the value as a String, not a number, and answer with the
     * tracker.
     */
    void updateMinor(String trackerAddress, String minor, ModelListener<TrackerModel> callback);

    void updateMajor(String trackerAddress, String major, ModelListener<TrackerModel> callback);

    void fetchTrackerByAddress(String tracker, ModelListener<TrackerModel> callback);

    void saveTrackerList(List<TrackerModel> listTrackers);

    void fetchTrackersToSync(ModelListener<List<TrackerModel>> callback);

    void saveTrackerDetails(TrackerModel trackerModel, ModelListener<BaseResponseModel> callback);

    /**
     * The removal methods differ in key and answer: removeTrackerLocal takes a model,
     * deleteTrackerWithAddress an address, removeTrackerById a uuid, all answering Boolean, while
     * deleteTracker answers with a BaseResponseModel.
     */
    void removeTrackerLocal(TrackerModel tracker, ModelListener<Boolean> callback);

    void deleteTrackerWithAddress(String trackerAddress, ModelListener<Boolean> callback);

    /**
     * Takes uuid first and address second, while updateTrackerAddress takes address first and uuid
     * second, so argument order differs between the two.
     */
    void updateTrackerAddressAndType(String uuid, String trackerAddress, String trackerType, ModelListener<Long> callback);

    /**
     * The mode name comes after the listener, unlike the other methods here, where the listener is
     * the final argument.
     */
    void bindTracker(TrackerModel tracker, ModelListener<TrackerModel> callback, String modeName);

    /**
     * Unbinding keys on a code string, while bindTracker takes a whole TrackerModel.
     */
    void unbindTracker(String code, ModelListener<TrackerModel> callback);

    /**
     * updateTrackerAcceptance, cancelShare and shareTracker all take a ShareTrackerModel; only
     * this one answers with a TrackerModel, the other two with a Boolean.
     */
    void updateTrackerAcceptance(ShareTrackerModel shareTrackerModel, ModelListener<TrackerModel> callback);

    void fetchTrackersToUpdate(ModelListener<List<TrackerModel>> callback);

    void cancelShare(ShareTrackerModel shareTrackerModel, ModelListener<Boolean> callback);

    void removeTrackerById(String uuid, ModelListener<Boolean> callback);

    void addDeviceShareNotification(TrackerModel tracker, ModelListener<String> callback);

    /**
     * The tracker is chosen by a mac string, not the trackerAddress string used by the update
     * methods.
     */
    LiveData<TrackerModel> getTrackerLive(String mac);

    void insertTracker(TrackerModel tracker, ModelListener<TrackerModel> callback);

    void updateRingState(String trackerAddress, int ringState, ModelListener<Boolean> callback);

    /**
     * insertTracker, updateTracker, refreshTracker and syncTracker all take and answer with a
     * TrackerModel; updateTrackerDetails answers only with a Boolean.
     */
    void updateTracker(TrackerModel tracker, ModelListener<TrackerModel> callback);

    void updateTrackerDetails(TrackerModel trackerModel, ModelListener<Boolean> callback);

    void syncTracker(TrackerModel trackerModel, ModelListener<TrackerModel> callback);

    /**
     * Even a single Boolean comes back through a listener, so callers cannot read it inline.
     */
    void hasTrackerWithUuid(String uuid, ModelListener<Boolean> callback);

    void saveTrackerWeights(List<TrackerWeightModel> listWeights, ModelListener<List<TrackerWeightModel>> callback);

    /**
     * The Long handed to the listener is always null.
     */
    void updateTrackerAddress(String trackerAddress, String uuid, ModelListener<Long> callback);

    void shareTracker(ShareTrackerModel shareTrackerModel, ModelListener<Boolean> callback);

    void deleteTracker(TrackerModel tracker, ModelListener<BaseResponseModel> callback);

    /**
     * uploadTrackerFile and uploadVoice share one signature: an OkHttp multipart part, a file
     * name, and an UploadFileModel answer.
     */
    void uploadTrackerFile(MultipartBody.Part multipart, String fileName, ModelListener<UploadFileModel> callback);

    void fetchOnlineTrackers(ModelListener<List<TrackerModel>> callback);

    void reportFdsError(TrackerModel tracker, ModelListener<Boolean> callback);

    void uploadVoice(MultipartBody.Part file, String fileName, ModelListener<UploadFileModel> callback);

    /**
     * The methods from here to getTrackerAndShowNotification take no callback and report nothing back.
     */
    void updateHardwareVersion(String trackerAddress, String hardwareVersion);

    void updateModelNumber(String trackerAddress, String modelNumber);

    /**
     * The battery value is an int, while the hardware version and model number updates pass
     * strings.
     */
    void updateBatteryValue(String trackerAddress, int batteryValue);

    /**
     * Takes a currentAddress with an int connection state rather than a trackerAddress.
     */
    void updateCurrentAddressByState(String currentAddress, int connectionState);

    void getTrackerAndShowNotification(String trackerAddress, int alertMode);

    /**
     * List counterpart of updateTracker, answering only with one Boolean for the whole list.
     */
    void updateTrackers(List<TrackerModel> listTrackers, ModelListener<Boolean> callback);

    LiveData<List<TrackerModel>> getTrackersLive();

    void refreshTracker(TrackerModel tracker, ModelListener<TrackerModel> callback);

    void updateTrackerConnectionMode(TrackerModel tracker, ModelListener<String> callback);

    /**
     * Same address-and-int shape as updateRingState, but this one answers with the TrackerModel
     * instead of a Boolean.
     */
    void updateConnectionState(String trackerAddress, int connectionState, ModelListener<TrackerModel> callback);

    void clearTrackers();

}
