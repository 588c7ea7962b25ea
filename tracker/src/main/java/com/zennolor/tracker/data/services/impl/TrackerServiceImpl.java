/*
 * Serves as the tracker facade behind TrackerService, forwarding most calls with their listeners
 * unchanged to one repository created in the constructor. Several methods chain repository steps
 * through nested callbacks: accepting a shared tracker and storing it locally, syncing a firmware
 * version, collecting a major and then a minor value before syncing both, and uploading a voice
 * cue or image as a multipart part tagged with its MD5. Reverse geocoding is handed to
 * FetchAddressIntentService, whose reply returns through a private ResultReceiver. The only state
 * is that repository and the log tag.
 */
package com.zennolor.tracker.data.services.impl;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.ShareTrackerModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.TrackerWeightModel;
import com.zennolor.tracker.data.model.UploadFileModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.repository.TrackerRepository;
import com.zennolor.tracker.remote.api.TrackerService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.service.FetchAddressIntentService;
import com.zennolor.tracker.image.MediaStorage;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TrackerServiceImpl implements TrackerService {
    /**
     * Log tag taken from the class's simple name and used by every log call in this class.
     */
    private String tag = TrackerServiceImpl.class.getSimpleName();

    /**
     * The single repository every method reaches; it is assigned only in the constructor.
     */
    private com.zennolor.tracker.repository2.TrackerRepository dataSource;

    public TrackerServiceImpl() {
        dataSource = new TrackerRepository();
    }


    @Override
    public void updateBatteryValue(String address, int batteryValue) {
        dataSource.updateBatteryValue(address, batteryValue);
    }

    @Override
    public void updateTrackerConnectionMode(TrackerModel tracker, ModelListener<String> listener) {
        dataSource.updateTrackerConnectionMode(tracker, listener);
    }

    public void updateTrackerAddress(String trackerAddress, String uuid, ModelListener<Long> listener) {
        dataSource.updateTrackerAddress(trackerAddress, uuid, listener);
    }

    @Override
    public void deleteTracker(TrackerModel tracker, ModelListener<BaseResponseModel> listener) {
        dataSource.deleteTracker(tracker, listener);
    }

    @Override
    public void hasTrackerWithUuid(String uuid, ModelListener<Boolean> listener) {
        dataSource.hasTrackerWithUuid(uuid, listener);
    }

    /**
     * On success the caller is notified before the log line runs; a failure is logged and then
     * forwarded with the same reason.
     */
    public void saveTrackerToDb(TrackerModel trackerModel, final ModelListener<TrackerModel> listener) {
        dataSource.insertTracker(trackerModel, new ModelListener<TrackerModel>() {

            @Override
            public void onSuccess(TrackerModel data) {
                listener.onSuccess(data);
                LogFacade.error(tag, String.format("SaveTrackerToDb: success: saved to database. Id is %d and address id %s", data.getId(), data.getTrackerAddress()));
            }

            @Override
            public void onError(String reason) {
                LogFacade.error(tag, "SaveTrackerToDb: fail: reason - " + reason);
                listener.onError(reason);
            }
        });
    }

    /**
     * Runs the repository's syncTracker, which updateMajorMinor relies on once both major and
     * minor are set.
     */
    public void saveMajorMinor(TrackerModel model, ModelListener<TrackerModel> callback) {
        dataSource.syncTracker(model, callback);
    }

    @Override
    public void fetchTrackerList(ModelListener<List<TrackerModel>> listener) {
        dataSource.fetchTrackerList(listener);
    }

    public void addTracker(TrackerModel tracker, ModelListener<TrackerModel> listener, String type) {
        dataSource.bindTracker(tracker, listener, type);
    }

    @Override
    public void fetchTrackerInfo(String trackerUuid, ModelListener<TrackerModel> listener) {
        dataSource.fetchTrackerById(trackerUuid, listener);
    }

    /**
     * Goes through updateRemoteTracker with upload false, so it ends in the repository's
     * updateTracker rather than in updateTrackerDetails.
     */
    @Override
    public void refreshTracker(TrackerModel model, ModelListener<TrackerModel> listener) {
        updateRemoteTracker(model, listener, false);
    }

    /**
     * Builds a TrackerModel carrying only the UUID, because the repository's removal takes a
     * model; no other field is set.
     */
    @Override
    public void removeTrackerLocal(String uuid, ModelListener<Boolean> listener) {
        TrackerModel tracker = new TrackerModel();
        tracker.setUUID(uuid);
        dataSource.removeTrackerLocal(tracker, listener);
    }

    @Override
    public void fetchTrackers(ModelListener<List<TrackerModel>> listener) {
        dataSource.fetchTrackersToUpdate(listener);
    }

    /**
     * An empty path is rejected before any file access, then the MD5 must be computable before a
     * request body is built; either failure reports its message and returns without reaching the
     * repository.
     */
    @Override
    public void uploadVoiceCue(String path, ModelListener<UploadFileModel> listener) {
        if (TextUtils.isEmpty(path)) {
            listener.onError("file is empty");
            return;
        }
        String strMd5 = MediaStorage.getInstance().computeMd5(path);
        if (TextUtils.isEmpty(strMd5)) {
            listener.onError("md5 is empty");
            return;
        }
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(null, file);
        // The form field name uploadFile and the file's own name go into the part's
        // Content-Disposition header.
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("uploadFile", file.getName(), fileBody);
        dataSource.uploadVoice(fileToUpload, strMd5, listener);
    }

    public void sendBuzzRequest(TrackerModel trackerModel, final ModelListener<String> listener) {
        dataSource.addDeviceShareNotification(trackerModel, listener);
    }

    @Override
    public void fetchTrackerByAddress(final String address, final ModelListener<TrackerModel> listener) {
        dataSource.fetchTrackerByAddress(address, listener);
    }

    @Override
    public void fetchAllTrackers(final ModelListener<List<TrackerModel>> listener) {
        dataSource.fetchTrackerSummary(listener);
    }

    @Override
    public void updateTrackers(List<TrackerModel> items, ModelListener<Boolean> listener) {
        dataSource.updateTrackers(items, listener);
    }

    public void updateTrackerWeights(List<TrackerWeightModel> items, ModelListener<List<TrackerWeightModel>> callback) {
        dataSource.saveTrackerWeights(items, callback);
    }

    @Override
    public void updateTrackerDetails(TrackerModel tracker, final ModelListener<Boolean> listener) {
        dataSource.updateTrackerDetails(tracker, listener);
    }

    /**
     * Turns the address service's reply into exactly one onSuccess or onError call on the caller's
     * listener.
     */
    private class AddressResultReceiver extends ResultReceiver {
        private ModelListener<String> callback;

        public AddressResultReceiver(Handler handler, ModelListener<String> callback) {
            super(handler);
            this.callback = callback;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle data) {
            super.onReceiveResult(resultCode, data);
            // A missing message becomes an empty string, so the checks below never see null from
            // the bundle.
            String message = data.getString("message_extra", "");
            // -1 is Activity.RESULT_OK
            if (resultCode == -1) {
                // A success code with an empty message still counts as a failure, reported with a
                // fixed text.
                if (!message.isEmpty()) {
                    callback.onSuccess(message);
                } else {
                    callback.onError("Not able to find city name");
                }
            } else {
                // Any other code passes the service's message on as the error reason, even if it
                // is empty.
                callback.onError(message);
            }
        }
    }

    /**
     * Only starts FetchAddressIntentService and returns; the result arrives later through the
     * receiver.
     */
    @Override
    public void reportLocation(Context context, Location location, ModelListener<String> callback) {
        // With a null Handler the receiver does not post to a particular thread, so the callback
        // runs on whichever thread delivers the result.
        ResultReceiver receiver = new AddressResultReceiver(null, callback);
        Intent intent = new Intent(context, FetchAddressIntentService.class);
        // The receiver and the location are both Parcelable, which lets them travel to the service
        // as intent extras under these two keys.
        intent.putExtra("result_receiver", receiver);
        intent.putExtra("location", location);
        context.startService(intent);
    }


    @Override
    public void getRemoteTrackers(final ModelListener<List<TrackerModel>> listener) {
        dataSource.fetchOnlineTrackers(listener);
    }

    public void unshareTracker(ShareTrackerModel model, ModelListener<Boolean> listener) {
        dataSource.cancelShare(model, listener);
    }

    @Override
    public void fetchTrackerByImei(String imei, ModelListener<TrackerModel> listener) {
        dataSource.fetchTrackerByCode(imei, listener);
    }

    /**
     * The accept or reject is recorded with the repository first; the local follow-up runs only
     * after that succeeds.
     */
    @Override
    public void acceptSharedTracker(final ShareTrackerModel shareModel, final ModelListener<TrackerModel> listener) {
        dataSource.updateTrackerAcceptance(shareModel, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel tracker) {
                // A response of 1 hands the repository's tracker straight back with no local save;
                // any other value goes on to fetch and store the tracker.
                if (shareModel.getResponse() == 1) {
                    listener.onSuccess(tracker);
                } else {
                    // The share's UUID serves as the lookup code for fetchTrackerByImei.
                    fetchTrackerByImei(shareModel.getUUID(), new ModelListener<TrackerModel>() {
                        @Override
                        public void onSuccess(TrackerModel tracker) {
                            // The fetched tracker is marked accepted before it is inserted
                            // locally.
                            tracker.setAccepted(true);
                            saveTrackerToDb(tracker, new ModelListener<TrackerModel>() {
                                @Override
                                public void onSuccess(TrackerModel tracker) {
                                    listener.onSuccess(tracker);
                                    LogFacade.debug(tag, tracker.toString());
                                }

                                @Override
                                public void onError(String reason) {
                                    listener.onError(reason);
                                    LogFacade.error(tag, "Unable to save the tracker to local db.");
                                }
                            });
                        }

                        @Override
                        public void onError(String reason) {
                            LogFacade.error(tag, reason);
                            // A failed lookup is only logged; a minimal tracker holding just the
                            // UUID with the accepted and sync flags set is stored instead, so the
                            // caller can still get a success.
                            TrackerModel tracker = new TrackerModel();
                            tracker.setUUID(shareModel.getUUID());
                            tracker.setAccepted(true);
                            tracker.setSync(true);
                            saveTrackerToDb(tracker, new ModelListener<TrackerModel>() {
                                @Override
                                public void onSuccess(TrackerModel tracker) {
                                    listener.onSuccess(tracker);
                                    LogFacade.debug(tag, tracker.toString());
                                }

                                @Override
                                public void onError(String reason) {
                                    listener.onError(reason);
                                    LogFacade.error(tag, "Unable to save the tracker to local db.");
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onError(String reason) {
                // A failed acceptance update ends the whole chain, with no lookup and no save.
                listener.onError(reason);
                LogFacade.error(tag, String.format("remoteUpdateTrackerAcceptance: %s", reason));
            }
        }); //update the status of who rejected/accepted it
    }

    public void fetchLocalTrackers(ModelListener<List<TrackerModel>> callback) {
        dataSource.fetchTrackersToSync(callback);
    }

    public void updateMinor(String trackerAddress, String minor, ModelListener<TrackerModel> listener) {
        dataSource.updateMinor(trackerAddress, minor, listener);
    }


    @Override
    public void getTrackerAndShowNotification(String address, int alertMode) {
        dataSource.getTrackerAndShowNotification(address, alertMode);
    }


    @Override
    public void fetchTrackerDetail(String address, final ModelListener<TrackerModel> listener) {
        dataSource.unbindTracker(address, listener);
    }

    @Override
    public void reportFdsError(final TrackerModel trackerModel, final ModelListener<Boolean> listener) {
        dataSource.reportFdsError(trackerModel, listener);

    }

    public void updateMajor(String trackerAddress, String major, ModelListener<TrackerModel> listener) {
        dataSource.updateMajor(trackerAddress, major, listener);
    }

    /**
     * Skips every write when the stored version already equals the new one; otherwise the tracker
     * is refreshed through the repository and only then is the version written.
     */
    @Override
    public void updateFirmwareVersion(String uuid, final String firmwareVersion, final ModelListener<TrackerModel> listener) {

        // The uuid argument is what gets passed to this address lookup.
        fetchTrackerByAddress(uuid, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel trackerModel) {
                // A null stored version never matches, so a tracker with no version goes on to the
                // update; stored 1.2 with incoming 1.2 returns early, stored 1.2 with incoming 1.3
                // takes the update path.
                if (trackerModel.getFirmwareVersion() != null && trackerModel.getFirmwareVersion().equals(firmwareVersion)) {
                    LogFacade.debug(tag, "updateFirmWareVersion: Firmware version already entered at backend. Version - " + firmwareVersion);
                    listener.onSuccess(trackerModel);
                    return;
                }
                trackerModel.setFirmwareVersion(firmwareVersion);
                dataSource.refreshTracker(trackerModel, new ModelListener<TrackerModel>() {
                    @Override
                    public void onSuccess(TrackerModel trackerModel) {
                        // The version written is read back from the refreshed model that the
                        // repository returned, not taken from the firmwareVersion argument.
                        dataSource.updateFirmwareVersion(uuid, trackerModel.getFirmwareVersion(), listener);
                    }

                    @Override
                    public void onError(String reason) {
                        LogFacade.error(tag, "updateFirmWareVersionRemotely: failed. Reason - " + reason);
                        listener.onError(reason);
                    }
                });
            }

            @Override
            public void onError(String reason) {
                Log.e(tag, "updateFirmWareVersion: failed. Reason - " + reason);
                listener.onError(reason);
            }
        });
    }


    @Override
    public void updateConnectionState(String trackerAddress, int connectionState, ModelListener<TrackerModel> listener) {
        dataSource.updateConnectionState(trackerAddress, connectionState, listener);
    }

    @Override
    public void updateModelNumber(String address, String modelNumber) {
        dataSource.updateModelNumber(address, modelNumber);
    }

    @Override
    public void updateTrackerAddressAndType(String uuid, String trackerAddress, String trackerType, ModelListener<Long> listener) {
        dataSource.updateTrackerAddressAndType(uuid, trackerAddress, trackerType, listener);
    }


    @Override
    public void updateRingState(String uuid, int state, final ModelListener<Boolean> listener) {
        dataSource.updateRingState(uuid, state, listener);
    }

    /**
     * Lost mode is applied by saving the full tracker details; the listener gets the repository's
     * BaseResponseModel.
     */
    @Override
    public void setLostMode(TrackerModel tracker, final ModelListener<BaseResponseModel> listener) {
        dataSource.saveTrackerDetails(tracker, listener);
    }

    public LiveData<List<TrackerModel>> observeTrackers() {
        return dataSource.getTrackersLive();
    }

    /**
     * With upload true the tracker goes out through updateTrackerDetails and the caller gets back
     * the same model it passed in, since that call only yields a Boolean; with upload false the
     * repository's updateTracker supplies the returned model.
     */
    public void updateRemoteTracker(final TrackerModel trackerModel, final ModelListener<TrackerModel> listener, boolean upload) {
        if (upload) {
            updateTrackerDetails(trackerModel, new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    LogFacade.debug(tag, "Uploaded successfully");
                    listener.onSuccess(trackerModel);
                }

                @Override
                public void onError(String reason) {
                    LogFacade.error(tag, "failed to upload to server");
                    listener.onError(reason);
                }
            });
        } else {
            dataSource.updateTracker(trackerModel, listener);
        }
    }


    /**
     * The outcome is only logged; nothing reaches the caller.
     */
    public void updateTracker(TrackerModel trackerModel) {
        refreshTracker(trackerModel, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel tracker) {
                LogFacade.error(tag, "updateTracker: success:");
            }

            @Override
            public void onError(String reason) {
                LogFacade.error(tag, "updateTracker: fail: Reason - " + reason);
            }
        });
    }


    @Override
    public void saveTrackers(List<TrackerModel> trackers, ModelListener<Boolean> listener) {
        dataSource.saveTrackersToDb(trackers, listener);
    }

    @Override
    public void shareTracker(ShareTrackerModel model, ModelListener<Boolean> listener) {
        dataSource.shareTracker(model, listener);
    }

    @Override
    public LiveData<TrackerModel> observeTracker(String uuid) {
        return dataSource.getTrackerLive(uuid);
    }

    /**
     * The whole list is saved with no listener, so the caller learns nothing of the outcome.
     */
    public void setLostModes(List<TrackerModel> trackers) {
        dataSource.saveTrackerList(trackers);
    }

    public void clearTrackers() {
        dataSource.clearTrackers();
    }


    /**
     * @param trackerAddress Tracker Address, used when the uuid is null
     * @param uuid           tracker uuid from tracker db
     * @param listener       listener for caller
     */

    @Override
    public void deleteTrackerFromDb(String trackerAddress, String uuid, ModelListener<Boolean> listener) {
        // uuid takes precedence, so when both values are present the address is ignored; with a
        // null uuid and a set address the address-based delete runs.
        if (uuid != null) {
            LogFacade.debug(tag, "Deleting the tracker using UUID");
            dataSource.removeTrackerById(uuid, listener);
        } else if (trackerAddress != null) {
            LogFacade.debug(tag, "Deleting the tracker using tracker address");
            dataSource.deleteTrackerWithAddress(trackerAddress, listener);
        } else {
            LogFacade.error(tag, "Address and UUID both cannot be null");
            listener.onError("Address and UUID both cannot be null");
        }
    }

    @Override
    public void updateCity(String city, int connectionState) {
        dataSource.updateCurrentAddressByState(city, connectionState);
    }

    @Override
    public void uploadTrackerImage(String path, ModelListener<UploadFileModel> list) {
        // Same checks and order as uploadVoiceCue; only the media type and the data source call
        // differ.
        if (TextUtils.isEmpty(path)) {
            list.onError("file is empty");
            return;
        }
        String strMd5 = MediaStorage.getInstance().computeMd5(path);
        if (TextUtils.isEmpty(strMd5)) {
            list.onError("md5 is empty");
            return;
        }
        File file = new File(path);
        final RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("uploadFile", file.getName(), fileBody);
        dataSource.uploadTrackerFile(fileToUpload, strMd5, list);
    }

    @Override
    public void updateHardwareVersion(String address, String hardwareVersion) {
        dataSource.updateHardwareVersion(address, hardwareVersion);
    }

    /**
     * Stores major and minor one at a time for the tracker found by seed, and syncs both through
     * saveMajorMinor once the minor step finds both values present.
     */
    @Override
    public void updateMajorMinor(final String seed, final String value, final int type, final ModelListener<TrackerModel> listener) {
        fetchTrackerByAddress(seed, new ModelListener<TrackerModel>() {
            @Override
            public void onSuccess(TrackerModel trackerModel) {
                LogFacade.debug(tag, "updateMajorMinor: tracker from local - " + trackerModel.toString());
                LogFacade.debug(tag, "updateMajorMinor: Type - " + type);
                if (type == 1) { // type 1 updates the major
                    String msg = "";
                    // The comparison ignores case, so a stored "AB" and an incoming "ab" count as
                    // already stored and nothing is written.
                    if (trackerModel.getMajor() != null && trackerModel.getMajor().equalsIgnoreCase(value)) {
                        msg = "updateMajorMinor: Tracker Major already updated";
                    } else {
                        trackerModel.setMajor(value);
                        // updateMajor gets a null listener, so its outcome is not observed; the
                        // caller's listener receives the locally changed model right away.
                        updateMajor(seed, value, null);
                        msg = "updateMajorMinor: Tracker major updated successfully. Waiting for minor to be updated.";
                    }
                    // listener may be null, and every call to it in this method is guarded.
                    if (listener != null) {
                        listener.onSuccess(trackerModel);
                    }
                    LogFacade.info(tag, msg);
                } else { // any other type updates the minor
                    String msg;
                    if (trackerModel.getMinor() != null && trackerModel.getMinor().equalsIgnoreCase(value)) {
                        msg = "updateMajorMinor: Minor already updated. Sending major and minor to server.";
                    } else {
                        trackerModel.setMinor(value);
                        updateMinor(seed, value, null);
                        msg = "updateMajorMinor: Tracker minor updated successfully. Sending major and minor to server.";
                    }
                    LogFacade.info(tag, msg);
                    LogFacade.info(tag, "updateMajorMinor: Updating major minor tracker model:" + trackerModel.toString());
                    // Sync runs only when both values are non-blank after trimming; if the major
                    // is still missing, this branch ends after logging without calling the
                    // listener. With a stored major of 12 and an incoming minor of 7, both are set
                    // and saveMajorMinor runs.
                    if (trackerModel.getMajor() != null && !trackerModel.getMajor().trim().isEmpty() && trackerModel.getMinor() != null && !trackerModel.getMinor().trim().isEmpty()) {
                        saveMajorMinor(trackerModel, new ModelListener<TrackerModel>() {
                            @Override
                            public void onSuccess(TrackerModel trackerModel) {
                                LogFacade.debug(tag, "updateMajorMinor: Major minor updated successfully.");
                                if (listener != null) {
                                    listener.onSuccess(trackerModel);
                                }
                            }

                            @Override
                            public void onError(String reason) {
                                LogFacade.debug(tag, "updateMajorMinor: Error in updating Major minor on server, Reason: " + reason);
                                if (listener != null) {
                                    listener.onError(reason);
                                }
                            }
                        });
                    }
                }
            }

            // A failed lookup ends the flow with neither value written.
            @Override
            public void onError(String reason) {
                LogFacade.error(tag, "Error in Getting tracker detail Reason: " + reason);
                if (listener != null) {
                    listener.onError(reason);
                }
            }
        });
    }
}
