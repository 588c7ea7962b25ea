/*
 * Serves tracker data from two sources, the local trackerDao and the remote ITrackerApi built from
 * the application's Retrofit instance, with ModelListener carrying each result or error message
 * back. Local reads and writes leave the caller's thread through a new Thread, an AsyncTask, or
 * the TrackerFetchTask and TrackerLookupTask helpers. Listeners called from a plain Thread run on
 * that worker thread, while AsyncTask onPostExecute and the helper deliveries run on the main
 * thread. Each remote call first refreshes the shared requestToken from the session key and then
 * enqueues the request; a body whose success field is 0 counts as accepted. Some remote paths
 * write back locally afterwards: bindTracker inserts the registered tracker, and
 * fetchTrackerByCode, saveTrackerDetails and saveTrackerList change the sync flag, while
 * fetchTrackersToSync asks the DAO for trackers by sync value true.
 */
package com.zennolor.tracker.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.data.api.ITrackerApi;
import com.zennolor.tracker.data.model.BaseResponseModel;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.data.model.ShareTrackerModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.TrackerWeightModel;
import com.zennolor.tracker.data.model.UploadFileModel;
import com.zennolor.tracker.database.dao.TrackerDao;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.notification.NotificationHelper;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.LocaleUtils;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.List;
import java.util.Locale;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

public class TrackerRepository extends ErrorMessages implements com.zennolor.tracker.repository2.TrackerRepository {

    /**
     * Tag passed to LogFacade for log entries here; it is package-private so TrackerFetchTask and
     * TrackerLookupTask log under the same tag.
     */
    String logTag = TrackerRepository.class.getSimpleName();
    private ITrackerApi trackerApi;
    /**
     * Package-private so the fetch and lookup tasks can query it directly; it is obtained once
     * from the application database in the constructor.
     */
    final TrackerDao trackerDao;
    /**
     * Overwritten with AppUtils.getSessionKey() at the start of every method that calls
     * trackerApi, so each request carries the session key current at call time; one field is
     * shared by all calls on this instance.
     */
    private String requestToken;
    private final Context appContext;

    public TrackerRepository() {
        // ErrorMessages is built with the application instance; the Retrofit API proxy and the DAO
        // below are created once and reused by every method.
        super(MyApplication.getInstance());
        MyApplication application = MyApplication.getInstance();
        trackerApi = application.getRetrofit().create(ITrackerApi.class);
        appContext = application;
        trackerDao = application.getDatabase().trackerDao();
    }

    /**
     * Inserts the whole list in one DAO call, then copies each returned row id back onto the model
     * at the same index, cast to int. The listener runs on the worker thread, and any exception
     * becomes localDbErrorMessage, with the exception text only logged.
     */
    @Override
    public void saveTrackersToDb(List<TrackerModel> trackers, final ModelListener<Boolean> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    long [] result = trackerDao.insertTrackers(trackers);
                    // Example: if insertTrackers returns {7, 8}, trackers 0 and 1 get ids 7 and 8.
                    for(int i=0; i < result.length; i++)
                        trackers.get(i).setId((int) result[i]);
                    LogFacade.info(logTag, "saveTrackersToDb: Trackers updated successfully to local db.");
                    callback.onSuccess(true);
                } catch (Exception ex) {
                    callback.onError(localDbErrorMessage);
                    LogFacade.error(logTag, "saveTrackersToDb: Failed to update tracker in local db.Reason - " + ex.toString());
                }
            }
        }).start();
    }

    /**
     * Fire-and-forget battery write by address on an AsyncTask; there is no listener, so the
     * caller learns nothing of the outcome.
     */
    @Override
    public void updateBatteryValue(String trackerAddress, int batteryValue) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                trackerDao.updateBatteryValue(trackerAddress, batteryValue);
                return null;
            }
        }.execute();
    }

    /**
     * Stores the connection state and the manual-disconnect flag in a single DAO update keyed by
     * tracker address, writing true as 1 and false as 0. On success the listener receives that
     * address on the worker thread.
     */
    @Override
    public void updateTrackerConnectionMode(TrackerModel tracker, final ModelListener<String> callback) {

        final TrackerModel argTracker = tracker;
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (argTracker.isManualDisconnect()) {
                        trackerDao.updateConnectionStateAndManualDisconnect(argTracker.getConnectionState(), 1, argTracker.getTrackerAddress());
                    } else {
                        trackerDao.updateConnectionStateAndManualDisconnect(argTracker.getConnectionState(), 0, argTracker.getTrackerAddress());
                    }
                    callback.onSuccess(argTracker.getTrackerAddress());
                    LogFacade.info(logTag, "updateTrackerConnectionMode: in local db");
                } catch (Exception ex) {
                    callback.onError(localDbErrorMessage);
                    LogFacade.error(logTag, "updateTrackerConnectionMode: in local db fails. Error -" + ex.getMessage());
                }
            }
        }).start();
    }

    /**
     * Returns every stored tracker from the worker thread; unlike most local methods here, a
     * failure reports the raw exception message rather than localDbErrorMessage.
     */
    @Override
    public void fetchTrackerList(final ModelListener<List<TrackerModel>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(trackerDao.getAllTrackers());
                } catch (Exception ex) {
                    callback.onError(ex.getMessage());
                }
            }
        }).start();
    }

    /**
     * Inserts one tracker and stores the returned row id on the same model, cast to int, before
     * handing that model to the listener on the worker thread; fetchTrackerByCode uses this to
     * keep placeholder rows.
     */
    @Override
    public void insertTracker(final TrackerModel tracker, final ModelListener<TrackerModel> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int id = (int)  trackerDao.insertTracker(tracker);
                    tracker.setId(id);
                        callback.onSuccess(tracker);
                } catch (Exception ex) {
                    callback.onError(ex.getMessage());
                }
            }
        }).start();
    }

    /**
     * Answers on the worker thread whether a stored row has this UUID.
     */
    @Override
    public void hasTrackerWithUuid(final String uuid, final ModelListener<Boolean> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean result = trackerDao.hasTrackerWithUuid(uuid);
                callback.onSuccess(result);
            }
        }).start();
    }

    /**
     * Writes the new address for the tracker with this UUID, then calls the listener from
     * onPostExecute on the main thread. Because doInBackground returns null, the Long passed to
     * onSuccess is always null and only signals completion.
     */
    @Override
    public void updateTrackerAddress(final String trackerAddress, final String uuid, final ModelListener<Long> callback) {
        new AsyncTask<Void, Void, Long>() {

            @Override
            protected Long doInBackground(Void... voids) {
                trackerDao.updateTrackerAddress(trackerAddress, uuid);
                return null;
            }

            @Override
            protected void onPostExecute(Long result) {
                super.onPostExecute(result);
                callback.onSuccess(result);
            }
        }.execute();
    }

    /**
     * Loads the trackers from getTrackersToUpdate in the background and decides in onPostExecute
     * on the main thread. An empty list goes to onError with the localized
     * info_no_device_to_update text, and a non-empty list goes to onSuccess.
     */
    @Override
    public void fetchTrackersToUpdate(final ModelListener<List<TrackerModel>> callback) {
        new AsyncTask<Void, Void, List<TrackerModel>>() {
            @Override
            protected List<TrackerModel> doInBackground(Void... voids) {
                return trackerDao.getTrackersToUpdate();
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<TrackerModel> trackers) {
                super.onPostExecute(trackers);
                if (trackers.isEmpty()) {
                    callback.onError(MyApplication.getInstance().getString(R.string.info_no_device_to_update));
                } else {
                    callback.onSuccess(trackers);
                }
            }
        }.execute();
    }

    /**
     * Asks the DAO for trackers by sync value true. In onPostExecute a null or empty result is
     * reported through onError with a fixed message, so an error here can simply mean there is
     * nothing to sync.
     */
    @Override
    public void fetchTrackersToSync(final ModelListener<List<TrackerModel>> callback) {
        new AsyncTask<Void, Void, List<TrackerModel>>() {
            @Override
            protected List<TrackerModel> doInBackground(Void... voids) {
                return trackerDao.getTrackersBySync(true);
            }

            @Override
            protected void onPostExecute(List<TrackerModel> trackers) {
                super.onPostExecute(trackers);
                if (trackers != null && trackers.size() > 0) {
                    callback.onSuccess(trackers);
                } else {
                    callback.onError("All trackers are synced with server");
                }
            }
        }.execute();
    }

    /**
     * Deletes the local row by address on a worker thread; the exception text is only logged, and
     * the listener receives localDbErrorMessage.
     */
    @Override
    public void deleteTrackerWithAddress(final String trackerAddress, final ModelListener<Boolean> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    trackerDao.deleteByAddress(trackerAddress);
                    LogFacade.info(logTag, "deleteTrackerWithAddress: success");
                    callback.onSuccess(true);
                } catch (Exception ex) {
                    LogFacade.error(logTag, "deleteTrackerWithAddress: Error - " + ex.getMessage());
                    callback.onError(localDbErrorMessage);
                }
            }
        }).start();
    }

    /**
     * Lists the trackers returned by getTrackersByState for state value 0; the listener runs on
     * the worker thread, and any exception becomes localDbErrorMessage.
     */
    @Override
    public void fetchTrackerSummary(final ModelListener<List<TrackerModel>> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    callback.onSuccess(trackerDao.getTrackersByState(0));
                } catch (Exception ex) {
                    callback.onError(localDbErrorMessage);
                }
            }
        }).start();
    }

    /**
     * Uses the same endpoint as fetchTrackerByCode, but with a null UUID. The whole item list
     * is handed over unfiltered.
     */
    @Override
    public void fetchOnlineTrackers(final ModelListener<List<TrackerModel>> callback) {
        requestToken = AppUtils.getSessionKey();
        Call<DataResponseModel<TrackerModel>> call = trackerApi
                .getTrackerDetails(requestToken, null);
        call.enqueue(new ResponseCallback<DataResponseModel<TrackerModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<TrackerModel>> response) {
                // A success value of 0 marks an accepted request throughout this class; any other
                // value forwards the server's own error text to the listener.
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body().getItems());
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                // Transport failures are reported with the shared networkErrorMessage; the
                // throwable is not logged here.
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Reads the row with getTracker on a worker thread; a missing row gives onError with a fixed
     * text instead of a null success.
     */
    @Override
    public void fetchTrackerById(final String trackerId, final ModelListener<TrackerModel> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TrackerModel tracker = trackerDao.getTracker(trackerId);
                if (tracker != null) {
                    callback.onSuccess(tracker);
                } else {
                    callback.onError("no tracker available");
                }
            }
        }).start();
    }

    /**
     * Registers the tracker with the server, using the language from resolveLanguage. On
     * acceptance, the server-side fields are copied onto the caller's own model, but the address
     * comes from the trackerAddress argument rather than from the response. The merged model is
     * then returned to the listener and inserted locally.
     */
    @Override
    public void bindTracker(final TrackerModel tracker, final ModelListener<TrackerModel> callback, final String trackerAddress) {
        requestToken = AppUtils.getSessionKey();
        Call<DataResponseModel<TrackerModel>> call = trackerApi
                .registerTracker(requestToken, tracker, resolveLanguage());
        call.enqueue(new ResponseCallback<DataResponseModel<TrackerModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<TrackerModel>> response) {
                if (response.body().getSuccess() == 0) {
                    TrackerModel registered = response.body().getData();
                    tracker.setPassKey(registered.getPassKey());
                    tracker.setType(registered.getType());
                    tracker.setHardwareVersion(registered.getHardwareVersion());
                    tracker.setModelNumber(registered.getModelNumber());
                    tracker.setTrackerAddress(trackerAddress);
                    tracker.setSerialNumber(registered.getSerialNumber());
                    tracker.setWarrantyDate(registered.getWarrantyDate());
                    tracker.setMajor(registered.getMajor());
                    tracker.setMinor(registered.getMinor());
                    // The listener is called before the insert thread starts, so the local row may
                    // not exist yet when onSuccess runs; the insert's outcome is not reported.
                    callback.onSuccess(tracker);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            trackerDao.insertTracker(tracker);
                        }
                    }).start();
                } else {
                    callback.onError(response.body().getErrMessage());
                    LogFacade.error(logTag, "onResponse: " + response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                LogFacade.error(logTag, "registerTracker: fail -" + throwable.getMessage());
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Writes the minor value by address. When a listener is given, the row is re-read so onSuccess
     * gets the stored tracker; with a null listener this is a pure write. Failures are logged and
     * reported as localDbErrorMessage.
     */
    @Override
    public void updateMinor(final String trackerAddress, final String minor, final ModelListener<TrackerModel> callback) {
        new Thread(() -> {
            try {
                LogFacade.info(logTag, "updateMinor: Tracker address - " + trackerAddress + ", minor - " + minor);
                trackerDao.updateMinor(trackerAddress, minor);

                if (callback != null)
                    callback.onSuccess(trackerDao.getTrackerByAddress(trackerAddress));

            } catch (Exception ex) {
                ex.printStackTrace();
                LogFacade.error(logTag, "updateMinor: failed to update minor. Reason - " + ex.getMessage());

                if (callback != null)
                    callback.onError(localDbErrorMessage);
            }
        }).start();
    }

    /**
     * Pushes the tracker's details with updateTrackerDetails and, on success, returns the same
     * model it was given instead of the Boolean; errors from updateTrackerDetails are logged and
     * passed through as they are.
     */
    @Override
    public void refreshTracker(TrackerModel tracker, final ModelListener<TrackerModel> callback) {
        updateTrackerDetails(tracker, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (response) {
                    callback.onSuccess(tracker);
                } else {
                    callback.onError(networkErrorMessage);
                }
            }

            @Override
            public void onError(String error) {
                LogFacade.error(logTag, "updateFirmWareVersionRemotely: failed. Reason - " + error);
                callback.onError(error);
            }
        });
    }

    /**
     * Only reads: this starts a TrackerFetchTask, which looks the tracker up with findTracker and
     * reports on the main thread. Nothing is removed locally or remotely in this method.
     */
    @Override
    public void unbindTracker(String trackerAddress, ModelListener<TrackerModel> callback) {
        new Thread(new TrackerFetchTask(this, trackerAddress, callback))
                .start();
    }


    /**
     * The callback may be null; saveTrackerList passes null. On failure the raw exception message is
     * reported.
     */
    @Override
    public void updateTracker(TrackerModel tracker, final ModelListener<TrackerModel> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    trackerDao.updateTracker(tracker);
                    if (callback != null) {
                        callback.onSuccess(tracker);
                    }
                } catch (Exception ex) {
                    if (callback != null) {
                        callback.onError(ex.getMessage());
                    }
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Looks the tracker up on the server by UUID and requires exactly one item; zero or several
     * matches give error_no_tracker_uuid formatted with the UUID. When the server rejects the
     * request, the error is reported first. A placeholder row holding only the UUID and a sync
     * flag of true is then inserted through insertTracker, whose outcome is only logged.
     */
    @Override
    public void fetchTrackerByCode(String trackerUUID, final ModelListener<TrackerModel> callback) {
        requestToken = AppUtils.getSessionKey();

        Call<DataResponseModel<TrackerModel>> call = trackerApi
                .getTrackerDetails(requestToken, trackerUUID);

        call.enqueue(new ResponseCallback<DataResponseModel<TrackerModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<TrackerModel>> response) {
                if (response.body().getSuccess() == 0) {
                    List<TrackerModel> result = response.body().getItems();
                    if (result.size() == 1) {
                        callback.onSuccess(result.get(0));
                    } else {
                        callback.onError(String.format(appContext.getString(R.string.error_no_tracker_uuid), trackerUUID));
                    }
                } else {
                    callback.onError(response.body().getErrMessage());
                    // Keep the tracker in the local db with syncing required so its details can be fetched later.
                    TrackerModel tracker = new TrackerModel();
                    tracker.setUUID(trackerUUID);
                    tracker.setSync(true);
                    insertTracker(tracker, new ModelListener<TrackerModel>() {
                        @Override
                        public void onSuccess(TrackerModel response) {
                            LogFacade.info(logTag, "tracker successfully saved to local db with db syncing required, whenever internet connection comes, application will fetch details of tracker");
                        }

                        @Override
                        public void onError(String error) {
                            LogFacade.error(logTag, "tracker  saved to local db with db syncing required fails");
                        }
                    });
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                // A network failure inserts no placeholder; only a server response with a non-zero
                // success value does.
                callback.onError(networkErrorMessage);
                LogFacade.error(logTag, "failure: " + throwable.getMessage());
            }
        });
    }

    /**
     * Sends the tracker's details and reports only a Boolean. Success 0 gives true, and so does an
     * error text equal to "Device already have major/minor", compared ignoring case, so callers
     * such as refreshTracker and syncTracker treat that case as success. onSuccess is only ever
     * called with true.
     */
    @Override
    public void updateTrackerDetails(TrackerModel tracker, final ModelListener<Boolean> callback) {
        requestToken = AppUtils.getSessionKey();
        Call<BaseResponseModel> call = trackerApi
                .updateTrackerDetails(requestToken, tracker);
        call.enqueue(new ResponseCallback<BaseResponseModel>() {
            @Override
            protected void handleResponse(Response<BaseResponseModel> response) {

                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(true);
                } else {
                    if(response.body().getErrMessage().equalsIgnoreCase("Device already have major/minor")){
                        callback.onSuccess(true);
                    }
                    else{
                        callback.onError(response.body().getErrMessage());
                    }
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Returns the DAO's LiveData directly; no thread is started here.
     */
    @Override
    public LiveData<List<TrackerModel>> getTrackersLive() {
        return trackerDao.getTrackersLiveData();
    }

    /**
     * Starts a TrackerLookupTask, so the listener is called on the main thread with the row from
     * getTrackerByAddress. It gets localDbErrorMessage when no row is found or the query throws.
     */
    @Override
    public void fetchTrackerByAddress(String id, ModelListener<TrackerModel> callback) {
        new Thread(new TrackerLookupTask(this, id, callback))
                .start();
    }

    /**
     * Deletes every local row on a worker thread with no listener, so callers cannot tell when the
     * table is empty.
     */
    @Override
    public void clearTrackers() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                trackerDao.deleteAll();
            }
        }).start();
    }

    /**
     * Removes the row by id; the listener gets true or localDbErrorMessage on the worker thread.
     */
    @Override
    public void removeTrackerById(String id, final ModelListener<Boolean> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    trackerDao.removeById(id);
                    callback.onSuccess(true);
                } catch (Exception ex) {
                    callback.onError(localDbErrorMessage);
                }
            }
        }).start();
    }

    /**
     * Updates all given rows in one DAO call. The listener may be null, and on failure it receives
     * the raw exception message.
     */
    @Override
    public void updateTrackers(List<TrackerModel> trackers, final ModelListener<Boolean> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    trackerDao.updateTrackers(trackers);
                    if (callback != null)
                        callback.onSuccess(true);
                } catch (Exception ex) {
                    if (callback != null)
                        callback.onError(ex.getMessage());
                }
            }
        }).start();
    }

    /**
     * Asks the server to create a share notification for this tracker in the resolved language.
     * Success carries an empty string, and a transport failure reports the throwable's localized
     * message instead of networkErrorMessage.
     */
    @Override
    public void addDeviceShareNotification(TrackerModel tracker, final ModelListener<String> callback) {
        requestToken = AppUtils.getSessionKey();
        Call<DataResponseModel<NotificationModel>> call = trackerApi.addDeviceShareNotification(requestToken, tracker, resolveLanguage());
        call.enqueue(new ResponseCallback<DataResponseModel<NotificationModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<NotificationModel>> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess("");
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                callback.onError(throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends the share action held in shareTracker. On success the listener gets a new, empty
     * TrackerModel, since the response is only a BaseResponseModel with no tracker data.
     */
    @Override
    public void updateTrackerAcceptance(ShareTrackerModel shareTracker, ModelListener<TrackerModel> callback) {
        requestToken = AppUtils.getSessionKey();
        trackerApi.shareTrackerAction(requestToken, shareTracker, resolveLanguage())
                .enqueue(new ResponseCallback<BaseResponseModel>() {
                    @Override
                    protected void handleResponse(Response<BaseResponseModel> response) {
                        if (response.body().getSuccess() == 0) {
                            callback.onSuccess(new TrackerModel());
                        } else {
                            callback.onError(response.body().getErrMessage());
                        }
                    }

                    @Override
                    protected void handleFailure(Throwable throwable) {
                        callback.onError(networkErrorMessage);
                        LogFacade.error(logTag, "remoteUpdateTrackerAcceptance: onFailure - " + throwable.getMessage());
                    }
                });
    }

    /**
     * Shares the tracker with the user named in shareTracker, in the resolved language, and
     * reports true or the server's error text.
     */
    @Override
    public void shareTracker(ShareTrackerModel shareTracker, final ModelListener<Boolean> callback) {
        requestToken = AppUtils.getSessionKey();
        retrofit2.Call<BaseResponseModel> call = trackerApi.shareTracker(requestToken, shareTracker, resolveLanguage());
        call.enqueue(new ResponseCallback<BaseResponseModel>() {
            @Override
            protected void handleResponse(Response<BaseResponseModel> response) {
                if (response.body().getSuccess() == 0) {
                    LogFacade.info(logTag, "onResponse: tracker successfully shared with user " + shareTracker.getUserName());
                    callback.onSuccess(true);
                } else {
                    callback.onError(response.body().getErrMessage());
                    LogFacade.error(logTag, "onResponse: fail to share: " + response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                callback.onError(networkErrorMessage);
                LogFacade.error(logTag, "onFailure: " + throwable.getMessage());
            }
        });
    }

    /**
     * Same flow as refreshTracker: updateTrackerDetails is called and the given model is returned
     * on success; no local row is changed here.
     */
    @Override
    public void syncTracker(TrackerModel tracker, ModelListener<TrackerModel> callback) {
        updateTrackerDetails(tracker, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (response) {
                    callback.onSuccess(tracker);
                } else {
                    callback.onError(networkErrorMessage);
                }
            }

            @Override
            public void onError(String error) {
                LogFacade.error(logTag, "updateFirmWareVersionRemotely: failed. Reason - " + error);
                callback.onError(error);
            }
        });
    }

    /**
     * Wraps the weight list as the items of a DataResponseModel because updateWeight takes that
     * type; on acceptance the listener gets back the same list the caller passed in.
     */
    @Override
    public void saveTrackerWeights(List<TrackerWeightModel> weightList, final ModelListener<List<TrackerWeightModel>> callback) {
        requestToken = AppUtils.getSessionKey();

        DataResponseModel<TrackerWeightModel> responseModel = new DataResponseModel<>();
        responseModel.setItems(weightList);

        Call<BaseResponseModel> call = trackerApi
                .updateWeight(requestToken, responseModel);
        call.enqueue(new ResponseCallback<BaseResponseModel>() {

            @Override
            protected void handleResponse(Response<BaseResponseModel> response) {
                // With no listener the response is ignored; the failure path below still logs.
                if (callback == null) return;

                BaseResponseModel baseResponseModel = response.body();
                // A missing body is reported the same way as a network failure.
                if(baseResponseModel == null){
                    callback.onError(networkErrorMessage);
                    return;
                }

                if (baseResponseModel.getSuccess() == 0) {
                    callback.onSuccess(weightList);
                } else {
                    callback.onError(baseResponseModel.getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                if (callback != null)
                    callback.onError(networkErrorMessage);
                LogFacade.error(logTag, "updateTrackerWeight: onFailure - " + throwable.getMessage());
            }
        });
    }

    /**
     * Deletes the tracker on the server. Success 0 counts as deleted, and so does success 1 when
     * the error text equals exactly "You are not authorised to delete this Tracker", compared
     * case-sensitively. Both cases pass the body to onSuccess, so the listener can read getSuccess
     * to tell them apart.
     */
    @Override
    public void deleteTracker(TrackerModel tracker, final ModelListener<BaseResponseModel> callback) {
        requestToken = AppUtils.getSessionKey();
        retrofit2.Call<BaseResponseModel> call = trackerApi
                .deleteTracker(requestToken, tracker);
        call.enqueue(new ResponseCallback<BaseResponseModel>() {
            @Override
            protected void handleResponse(Response<BaseResponseModel> response) {
                if ((response.body().getSuccess() == 0) ||
                        (response.body().getSuccess() == 1 && response.body().getErrMessage().equals("You are not authorised to delete this Tracker"))) {
                    callback.onSuccess(response.body());
                    LogFacade.info(logTag, "onResponse: " + response.body());

                } else {
                    callback.onError(response.body().getErrMessage());
                    LogFacade.error(logTag, "onResponse: " + response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                callback.onError(networkErrorMessage);
                LogFacade.error(logTag, "onFailure: " + throwable.getMessage());
            }
        });
    }

    /**
     * Reports an error for this tracker through the API's reportFdsError. A transport failure
     * passes the throwable's localized message rather than networkErrorMessage.
     */
    @Override
    public void reportFdsError(TrackerModel tracker, final ModelListener<Boolean> callback) {
        requestToken = AppUtils.getSessionKey();
        Call<BaseResponseModel> call = trackerApi.reportFdsError(requestToken, tracker);
        call.enqueue(new ResponseCallback<BaseResponseModel>() {
            @Override
            protected void handleResponse(Response<BaseResponseModel> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(true);

                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                callback.onError(throwable.getLocalizedMessage());
            }
        });
    }

    /**
     * Writes the connection state first, then re-reads the row by address so the listener gets the
     * stored values.
     */
    @Override
    public void updateConnectionState(final String trackerAddress, final int connectionState, final ModelListener<TrackerModel> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    trackerDao.updateConnectionState(connectionState, trackerAddress);
                    TrackerModel tracker = trackerDao.getTrackerByAddress(trackerAddress);
                    // A missing row for the address still counts as success, and the listener then
                    // receives null; the log line below guards that case.
                    callback.onSuccess(tracker);
                    LogFacade.info(logTag, String.format(Locale.getDefault(),
                            "updateConnectionState: successfully updated the connection mode %d for tracker %s :- %s",
                            connectionState, tracker != null ? tracker.getTrackerName() : null, trackerAddress));
                } catch (Exception ex) {
                    callback.onError(localDbErrorMessage);
                    LogFacade.error(logTag, String.format(Locale.getDefault(),
                            "updateConnectionState: failed to update the connection mode %d for tracker %s",
                            connectionState, trackerAddress));
                }
            }
        }).start();
    }

    /**
     * Loads the tracker by address in the background, then decides on the main thread in
     * onPostExecute. No row, or a stored alert mode of 2, shows nothing. Otherwise the alertMode
     * argument picks the text: 8 uses text_forgot_seekit and -1 uses text_forgot_nearby, each
     * formatted with the tracker name. Any other value shows nothing.
     */
    @Override
    public void getTrackerAndShowNotification(String trackerAddress, int alertMode) {
        new AsyncTask<Void, Void, TrackerModel>() {
            @Override
            protected TrackerModel doInBackground(Void... voids) {
                TrackerModel trackerModel = trackerDao.getTrackerByAddress(trackerAddress);
                return trackerModel;
            }

            @Override
            protected void onPostExecute(TrackerModel trackerModel) {
                super.onPostExecute(trackerModel);
                if (trackerModel != null) {
                    if (trackerModel.getAlertMode() == 2) {
                        LogFacade.info(logTag, "getTrackerAndShowNotification: Tracker Alert mode set as ultra low. No notification showing.");
                    } else {
                        if (alertMode == 8) {
                            NotificationHelper.showDisconnectNotification(appContext,
                                    trackerModel.getTrackerName(),
                                    String.format(Locale.getDefault(), appContext.getResources().getString(R.string.text_forgot_seekit), trackerModel.getTrackerName()),
                                    trackerModel.getUUID(), true);
                        } else if(alertMode == -1){
                            NotificationHelper.showDisconnectNotification(appContext,
                                    trackerModel.getTrackerName(),
                                    String.format(Locale.getDefault(), appContext.getResources().getString(R.string.text_forgot_nearby), trackerModel.getTrackerName()),
                                    trackerModel.getUUID(), true);
                        }
                    }
                }
            }
        }.execute();
    }

    /**
     * Writes address and type for the row with this UUID; the DAO takes its arguments in address,
     * type, uuid order. As in updateTrackerAddress, the Long given to onSuccess on the main thread
     * is always null.
     */
    @Override
    public void updateTrackerAddressAndType(final String uuid, final String trackerAddress, final String trackerType, final ModelListener<Long> callback) {
        new AsyncTask<Void, Void, Long>() {

            @Override
            protected Long doInBackground(Void... voids) {
                trackerDao.updateTrackerAddressAndType(trackerAddress, trackerType, uuid);
                return null;
            }

            @Override
            protected void onPostExecute(Long aVoid) {
                super.onPostExecute(aVoid);
                callback.onSuccess(aVoid);
            }
        }.execute();
    }

    /**
     * Removes the given model's row locally and reports true on the worker thread.
     */
    @Override
    public void removeTrackerLocal(TrackerModel tracker, ModelListener<Boolean> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                trackerDao.removeTracker(tracker);
                callback.onSuccess(true);
            }
        }).start();
    }

    /**
     * Mirrors updateMinor for the major value: the listener, when present, gets the re-read row or
     * localDbErrorMessage.
     */
    @Override
    public void updateMajor(String trackerAddress, String major, final ModelListener<TrackerModel> callback) {
        new Thread(() -> {
            try {
                LogFacade.info(logTag, "updateMajor: Tracker address - " + trackerAddress + ", major - " + major);
                trackerDao.updateMajor(trackerAddress, major);

                if (callback != null)
                    callback.onSuccess(trackerDao.getTrackerByAddress(trackerAddress));

            } catch (Exception ex) {
                ex.printStackTrace();
                LogFacade.error(logTag, "updateMajor: failed to update major. Reason - " + ex.getMessage());

                if (callback != null)
                    callback.onError(localDbErrorMessage);
            }
        }).start();
    }


    /**
     * Sends the tracker, including its mode, through setLostMode. On acceptance the model's sync
     * flag is cleared, the listener gets the body, and then the mode is written locally by UUID.
     */
    @Override
    public void saveTrackerDetails(TrackerModel tracker, final ModelListener<BaseResponseModel> callback) {
        requestToken = AppUtils.getSessionKey();
        Call<BaseResponseModel> call = trackerApi.setLostMode(requestToken, tracker);

        call.enqueue(new ResponseCallback<BaseResponseModel>() {
            @Override
            protected void handleResponse(Response<BaseResponseModel> response) {
                BaseResponseModel baseResponseModel = response.body();
                if (baseResponseModel.getSuccess() == 0) {
                    tracker.setSync(false);
                    callback.onSuccess(response.body());
                    updateModeInDb(tracker);
                } else {
                    callback.onError(baseResponseModel.getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                // Offline handling depends on the mode. Only mode 3 flags the model for sync,
                // writes the mode locally and reports networkSyncErrorMessage; any other mode just
                // reports networkErrorMessage.
                if (tracker.getMode() == 3) {
                    tracker.setSync(true);
                    updateModeInDb(tracker);
                    callback.onError(networkSyncErrorMessage);
                } else {
                    callback.onError(networkErrorMessage);
                }
            }
        });
    }

    /**
     * Writes the firmware version by address and returns the re-read row; a failure logs the
     * address and reports localDbErrorMessage.
     */
    @Override
    public void updateFirmwareVersion(final String trackerAddress, final String firmwareVersion, final ModelListener<TrackerModel> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    trackerDao.updateFirmwareVersion(trackerAddress, firmwareVersion);
                    callback.onSuccess(trackerDao.getTrackerByAddress(trackerAddress));
                } catch (Exception ex) {
                    LogFacade.error(logTag, "updateFirmWareVersion: Failed to update firmware for address - " + trackerAddress + " . Reason - " + ex.getMessage());
                    callback.onError(localDbErrorMessage);
                }
            }
        }).start();
    }

    /**
     * Persists only the mode, keyed by UUID, on an AsyncTask with no result. A sync flag change
     * the callers make on the model is not written by this method.
     */
    private void updateModeInDb(final TrackerModel tracker) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                trackerDao.updateMode(tracker.getMode(), tracker.getUUID());
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }.execute();
    }

    /**
     * Fire-and-forget: the hardware version is written by address, and no result is reported.
     */
    @Override
    public void updateHardwareVersion(final String trackerAddress, final String hardwareVersion) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    trackerDao.updateHardwareVersion(trackerAddress, hardwareVersion);
                } catch (Exception ex) {
                }
            }
        }).start();

    }

    /**
     * Removes the share described by shareTracker on the server, in the resolved language, and
     * reports true or the server's error text.
     */
    @Override
    public void cancelShare(ShareTrackerModel shareTracker, final ModelListener<Boolean> callback) {
        requestToken = AppUtils.getSessionKey();
        trackerApi.deleteShareTracker(requestToken, shareTracker, resolveLanguage())
                .enqueue(new ResponseCallback<BaseResponseModel>() {
                    @Override
                    protected void handleResponse(Response<BaseResponseModel> response) {
                        if (response.body().getSuccess() == 0) {
                            LogFacade.info(logTag, "onResponse: tracker successfully deleted from shared with user " + shareTracker.getUserName());
                            callback.onSuccess(true);
                        } else {
                            callback.onError(response.body().getErrMessage());
                            LogFacade.error(logTag, "onResponse: tracker failed to delete from share");
                        }
                    }

                    @Override
                    protected void handleFailure(Throwable throwable) {
                        callback.onError(networkErrorMessage);
                        LogFacade.error(logTag, "onFailure: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Uploads the multipart body for the tracker with this UUID; on acceptance the listener gets
     * the UploadFileModel from the response data.
     */
    @Override
    public void uploadVoice(MultipartBody.Part body, String uuid, final ModelListener<UploadFileModel> callback) {
        requestToken = AppUtils.getSessionKey();
        Call<DataResponseModel<UploadFileModel>> call = trackerApi.uploadVoice(requestToken, uuid, body);
        call.enqueue(new ResponseCallback<DataResponseModel<UploadFileModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<UploadFileModel>> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                LogFacade.error(logTag, "UploadVoiceCue: " + throwable.getMessage());
                callback.onError(networkErrorMessage);
            }
        });
    }

    /**
     * Sends each tracker in the list with its own setLostMode call, all using the session key read
     * once before the loop. Each accepted tracker has its sync flag cleared and is saved through
     * updateTracker with a null listener. Rejected or failed calls change nothing, so those
     * trackers keep their sync flag.
     */
    @Override
    public void saveTrackerList(List<TrackerModel> trackers) {
        requestToken = AppUtils.getSessionKey();
        for (int i = 0; i < trackers.size(); i++) {
            // Each iteration's tracker is captured by its own callback, so responses arriving in
            // any order update the matching model.
            TrackerModel tracker = trackers.get(i);
            Call<BaseResponseModel> call = trackerApi.setLostMode(requestToken, tracker);

            call.enqueue(new ResponseCallback<BaseResponseModel>() {
                @Override
                protected void handleResponse(Response<BaseResponseModel> response) {
                    if (response.body().getSuccess() == 0) {
                        tracker.setSync(false);
                        updateTracker(tracker, null);
                    }
                }

                @Override
                protected void handleFailure(Throwable throwable) {


                }
            });
        }
    }

    /**
     * Writes the ring state by address; the listener is optional and gets true or
     * localDbErrorMessage on the worker thread.
     */
    @Override
    public void updateRingState(final String trackerAdd, final int ringState, final ModelListener<Boolean> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    trackerDao.updateRingState(trackerAdd, ringState);
                    if (callback != null)
                        callback.onSuccess(true);
                } catch (Exception ex) {
                    LogFacade.error(logTag, "updateRingState: " + ex.getMessage());
                    if (callback != null)
                        callback.onError(localDbErrorMessage);
                }
            }
        }).start();

    }

    /**
     * Passes the current address and a connection state to one DAO update with no listener; which
     * rows change is decided by that query.
     */
    @Override
    public void updateCurrentAddressByState(String currentAddress, int connectionState) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                trackerDao.updateCurrentAddressByState(currentAddress, connectionState);
            }
        }).start();
    }

    /**
     * Same flow as uploadVoice but against uploadUserImage; a transport failure reports
     * networkErrorMessage without logging.
     */
    @Override
    public void uploadTrackerFile(MultipartBody.Part body, String uuid, final ModelListener<UploadFileModel> callback) {
        requestToken = AppUtils.getSessionKey();
        Call<DataResponseModel<UploadFileModel>> call = trackerApi.uploadUserImage(requestToken, uuid, body);
        call.enqueue(new ResponseCallback<DataResponseModel<UploadFileModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<UploadFileModel>> response) {
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                callback.onError(networkErrorMessage);
            }
        });
    }


    /**
     * Fire-and-forget: the model number is written by address, and no result is reported.
     */
    @Override
    public void updateModelNumber(final String trackerAddress, final String modelNumber) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    trackerDao.updateModelNumber(trackerAddress, modelNumber);
                } catch (Exception ex) {
                }
            }
        }).start();
    }


    /**
     * Returns the DAO's LiveData for one address without starting any thread.
     */
    @Override
    public LiveData<TrackerModel> getTrackerLive(String trackerAddress) {
        return trackerDao.getTrackerLiveData(trackerAddress);
    }

    /**
     * Picks the language tag sent with registration, share and notification requests: the stored
     * "language" preference, or the current locale's string when none is stored. Any value
     * containing "CN" becomes "zh". Any other value with an underscore has it replaced by "-r", so
     * "pt_BR" becomes "pt-rBR". A value such as "en" is returned unchanged.
     */
    private String resolveLanguage(){
        SharedPreferences prefs = PreferenceHelper.getBlePrefs();
        String lang = prefs.getString("language", LocaleUtils.getCurrentLocale().toString());
        if(lang != null && !lang.isEmpty() && lang.contains("CN"))
            return "zh";
        if(lang != null && !lang.isEmpty() && lang.contains("_"))
            return lang.replace("_", "-r");

        return lang;
    }
}
