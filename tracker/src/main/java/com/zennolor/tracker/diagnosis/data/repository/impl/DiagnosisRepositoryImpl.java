/*
 * Implements the diagnosis repository with a local DAO for the stored record and a Retrofit API
 * for server calls, both taken from the application singleton at construction. Each database call
 * runs on a new background thread, and only fetchDiagnosis reports back, posting its result to the
 * main thread. Server calls are enqueued with the session key and unpack a DataResponseModel. A
 * success code of 0 sends the data to onSuccess, and any other code sends the server's error
 * message to onError.
 */
package com.zennolor.tracker.diagnosis.data.repository.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.base.ErrorMessages;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ResponseCallback;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.diagnosis.dao.DiagnosisDao;
import com.zennolor.tracker.diagnostic.data.api.IDiagnosticApi;
import com.zennolor.tracker.diagnosis.data.repository.contract.DiagnosisRepository;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.diagnosis.model.DiagnosisVisitor;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;

import retrofit2.Response;

public class DiagnosisRepositoryImpl extends ErrorMessages implements DiagnosisRepository {

    private final DiagnosisDao diagnosisDao;
    private final IDiagnosticApi api;
    private String tag = DiagnosisRepositoryImpl.class.getSimpleName();

    /**
     * Needs MyApplication to be initialised, since the superclass, the DAO lookup and the API
     * lookup all read its instance.
     */
    public DiagnosisRepositoryImpl() {
        super(MyApplication.getInstance());
        MyApplication application = MyApplication.getInstance();
        diagnosisDao = application.getDatabase().diagnosisDao();
        api = application.getRetrofit().create(IDiagnosticApi.class);
    }

    @Override
    public void clearAll() {
        // Nothing signals when the deletion finishes, so a fetch issued right after this call may
        // still see the old rows.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogFacade.debug(tag, "clearAllDiagnosis: clear all diagnosis");
                diagnosisDao.deleteAll();
            }
        }).start();
    }
    @Override
    public void fetchDiagnosis(final ModelListener<DiagnosisRecord> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query runs on the worker thread, and the listener is not invoked until it
                // returns.
                final DiagnosisRecord record = diagnosisDao.getActiveDiagnosis();
                // deliver the result on the main thread
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onSuccess(record);
                    }
                });
            }
        }).start();
    }

    @Override
    public void insertDiagnosis(final DiagnosisRecord diagnosis) {
        // Each insert or update gets its own thread, so two calls made back to back are not
        // guaranteed to reach the database in call order, and no listener reports completion.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogFacade.debug(tag, "insert: Inserting diagnosis details - " + diagnosis.toString());
                diagnosisDao.insert(diagnosis);
            }
        }).start();
    }


    @Override
    public void updateDiagnosis(final DiagnosisRecord diagnosis) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogFacade.debug(tag, "update: Updating diagnosis details - " + diagnosis.toString());
                diagnosisDao.update(diagnosis);
            }
        }).start();
    }


    @Override
    public void checkSerialNumber(String serialNumber, final ModelListener<TrackerModel> callback) {
        // The session key is read at call time for each request, not cached in the repository.
        String sessionKey = AppUtils.getSessionKey();
        api.checkSerialNumber(sessionKey, serialNumber).enqueue(new ResponseCallback<DataResponseModel<TrackerModel>>() {
            @Override
            protected void handleResponse(Response<DataResponseModel<TrackerModel>> response) {
                // A success code of 0 means the check passed: success 0 with data D calls
                // onSuccess(D), while success 1 with message M calls onError(M) and then logs M.
                if (response.body().getSuccess() == 0) {
                    callback.onSuccess(response.body().getData());
                } else {
                    callback.onError(response.body().getErrMessage());
                    LogFacade.error(tag, "onResponse: " + response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                // Transport failures also go to onError, passing the throwable's localized
                // message, which can be null if the throwable carries none.
                callback.onError(throwable.getLocalizedMessage());
            }
        });

    }

    @Override

    public void raiseTicket(DiagnosisVisitor visitor, final ModelListener<String> callback) {
        String sessionKey = AppUtils.getSessionKey();
        // The response type is raw, so getData() is a plain Object and has to be cast below.
        api.raiseTicket(sessionKey, visitor).enqueue(new ResponseCallback<DataResponseModel>() {

            @Override

            protected void handleResponse(Response<DataResponseModel> response) {
                if (response.body().getSuccess() == 0) {
                    // the untyped payload arrives as a Gson map
                    String ticketID =  (String) ((LinkedTreeMap) response.body().getData()).get("ticketId");
                    Log.i(tag, "onResponse: "+ ticketID);
                    callback.onSuccess(ticketID);
                } else {
                    callback.onError(response.body().getErrMessage());
                    LogFacade.error(tag, "onResponse: " + response.body().getErrMessage());
                }
            }

            @Override
            protected void handleFailure(Throwable throwable) {
                callback.onError(throwable.getLocalizedMessage());
            }
        });
    }
}
