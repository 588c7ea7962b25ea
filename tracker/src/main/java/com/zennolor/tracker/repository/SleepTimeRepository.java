/*
 * Keeps sleep time in two places, the server and a local table, with separate methods for each
 * side and no automatic sync between them. Server calls send the session key and treat status 0 as
 * success. Local calls start a new thread per request, except clearSleepTime. They catch DAO
 * exceptions and replace them with the generic local database message. Callers that want both
 * copies in step must call both sides themselves.
 */
package com.zennolor.tracker.repository;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.data.api.ISleepTimeApi;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.SleepTimeModel;
import com.zennolor.tracker.database.dao.SleepTimeDao;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;

import retrofit2.Response;

/**
 * Fetch and update go to the server; local read, save, local update and clear use the local database. The
 * local callbacks run on worker threads, not the main thread.
 */
public class SleepTimeRepository extends ErrorMessages implements com.zennolor.tracker.repository2.SleepTimeRepository {

    /**
     * Retrofit proxy built from the application's shared Retrofit instance.
     */
    private ISleepTimeApi sleepTimeApi;
    /**
     * DAO from the application database, used by every local method.
     */
    private SleepTimeDao sleepTimeDao;
    private static final String TAG = "q";

    public SleepTimeRepository() {
        super(MyApplication.getInstance());
        this.sleepTimeApi = MyApplication.getInstance().getRetrofit().create(ISleepTimeApi.class);
        this.sleepTimeDao = MyApplication.getInstance().getDatabase().sleepTimeDao();
    }

    @Override
    public void fetchSleepTime(ModelListener<SleepTimeModel> callback) {
        // Read at call time, so a session change between calls is picked up.
        String token = AppUtils.getSessionKey();

        LogFacade.debug(TAG, "getSleepTime: retrieving sleep time from server...");
        sleepTimeApi.getSleepTime(token).enqueue(new ResponseCallback<DataResponseModel<SleepTimeModel>>() {

            @Override
            protected void handleResponse(Response<DataResponseModel<SleepTimeModel>> response) {
                // Status 0 passes the server's model to the listener; any other status passes the
                // server's message.
                if (response.body().getSuccess() == 0) {
                    LogFacade.debug(TAG, "getSleepTime: Successfully Saved sleep time on server");
                    callback.onSuccess(response.body().getData());
                } else {
                    LogFacade.error(TAG, "getSleepTime: Failed to save sleep time on server. Reason-" + response.body().getErrMessage());
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable error) {
                LogFacade.error(TAG, "getSleepTime: Failed to save sleep time on server. Reason-" + error.getMessage());
                // Transport failures pass the exception's localized message, whereas
                // updateSleepTime uses the shared network error message.
                callback.onError(error.getLocalizedMessage());
            }
        });
    }

    @Override
    public void getSleepTimeLocal(ModelListener<SleepTimeModel> callback) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This line is logged before the DAO call, so it also appears when
                    // getSleepTime then throws.
                    LogFacade.debug(TAG, "getSleepTimeLocal: Successfully retrieve sleep time from local");
                    // The DAO result is passed straight to onSuccess with no null check.
                    callback.onSuccess(sleepTimeDao.getSleepTime());
                } catch (Exception e) {
                    LogFacade.error(TAG, "getSleepTimeLocal: Failed to retrieve sleep time from local. Reason-" + e.getMessage());
                    callback.onError(localDbErrorMessage);
                }
            }
        });

        thread.start();
    }


    @Override
    public void saveSleepTime(SleepTimeModel sleepTimeModel, ModelListener<SleepTimeModel> callback) {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The id returned by insert is written back into the caller's model, so the
                    // listener and the caller see the stored id on the same object.
                    sleepTimeModel.setId(sleepTimeDao.insert(sleepTimeModel));
                    LogFacade.debug(TAG, "saveSleepTime: Successfully Saved sleep time on local");
                    callback.onSuccess(sleepTimeModel);
                } catch (Exception exception) {
                    LogFacade.error(TAG, "saveSleepTime: Failed to save sleep time on local. Reason-" + exception.getMessage());
                    // The listener gets only the generic local message; the exception detail goes
                    // to the log.
                    callback.onError(localDbErrorMessage);
                }
            }
        });
        thread.start();
    }

    @Override
    public void updateSleepTime(SleepTimeModel sleepTimeModel, ModelListener<SleepTimeModel> callback) {

        // The whole model is sent to the server together with the session key.
        String token = AppUtils.getSessionKey();

        LogFacade.debug(TAG, "saveSleepTime: Saving sleep time on server...");
        sleepTimeApi.updateSleepTime(token, sleepTimeModel).enqueue(new ResponseCallback<DataResponseModel<SleepTimeModel>>() {

            @Override
            protected void handleResponse(Response<DataResponseModel<SleepTimeModel>> response) {
                if (response.body().getSuccess() == 0) {
                    LogFacade.debug(TAG, "saveSleepTime: Successfully Saved sleep time on server");
                    // On success the listener gets back the caller's own model, not a server copy,
                    // and the local table is left unchanged.
                    callback.onSuccess(sleepTimeModel);
                } else {
                    LogFacade.error(TAG, "saveSleepTime: Failed to save sleep time on server. Reason-" + response.body().getErrMessage());
                    callback.onError(response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable error) {
                LogFacade.error(TAG, "saveSleepTime: Failed to save sleep time on server. Reason-" + error.getMessage());
                // Network failures report the shared network error message rather than the
                // exception text.
                callback.onError(networkErrorMessage);
            }
        });
    }


    @Override
    public void updateSleepTimeLocal(SleepTimeModel sleepTimeModel, ModelListener<SleepTimeModel> callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The listener receives the same object it passed in once the DAO update
                    // returns.
                    sleepTimeDao.update(sleepTimeModel);
                    LogFacade.debug(TAG, "updateSleepTimeLocal: Successfully updated sleep time on local");
                    callback.onSuccess(sleepTimeModel);
                } catch (Exception exception) {
                    LogFacade.error(TAG, "updateSleepTimeLocal: Failed to update sleep time on local. Reason-" + exception.getMessage());
                    callback.onError(localDbErrorMessage);
                }
            }
        });
        thread.start();
    }

    @Override
    public void clearSleepTime() {
        // Runs on the caller's thread, with no callback and no exception handling, unlike the
        // other local methods.
        sleepTimeDao.deleteAll();
    }
}
