/*
 * Turns diagnosis features into a request map labelled with a type and a source. It posts that map
 * either as plain results or, when a QR code id is given, as QR results. Every network outcome
 * first wakes threads waiting on SimActivationService.LOCK and then branches on the request tag.
 * Failed plain results are saved locally as diagnosis results; failed user-event syncs are saved
 * as monitoring data and followed by startSyncService.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.services.SimActivationService;
import alrelio.android.consumer.util.DateUtils;
import alrelio.android.consumer.util.DiagnosisUtils;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DiagnosisResultsPresenter extends DiagnosisFeaturePresenterBase {
    private final DiagnosisFeatureView view;

    public DiagnosisResultsPresenter(ConsumerDataSource dataSource, DocsBasePresenter docsBasePresenter, SessionCallback sessionCallback,
                                     Context context) {
        super(dataSource, docsBasePresenter, sessionCallback, context);
        // The session callback must also implement DiagnosisFeatureView, or this cast throws
        // ClassCastException at construction.
        view = (DiagnosisFeatureView) sessionCallback;
    }

    /**
     * Starts from a fresh empty map, so no entries carry over between calls; pass -1 as qrCodeId
     * to post plain results.
     */
    public void postDiagnosis(int diagnosisFor, ArrayList<DiagnosisFeature> features, int type, int diagnosisSource,
                              boolean userPrompted, int qrCodeId, String jobsheetNumber) {
        buildAndPostDiagnosis(diagnosisFor, features, type, diagnosisSource, userPrompted,
                new HashMap<String, Object>(), qrCodeId, jobsheetNumber);
    }

    public void postQrDiagnosis(HashMap<String, Object> map, int qrCodeId) {
        // Puts the QR code id into the caller's own map, and the request is built without a tag
        // map, so the failure and error branches for this tag have no Params to save.
        map.put("QrCodeID", qrCodeId);
        RequestBuilder.build("postQrDiagnosisResults", dataSource.postQrDiagnosisResults(map), configRepository, this);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> map) {
        // wake threads waiting on the service lock
        Object lock = SimActivationService.LOCK;
        // notifyAll is only legal while holding the monitor, hence the synchronized block; when no
        // lock has been set, nothing is waiting and this step is skipped.
        if (lock != null) {
            synchronized (lock) {
                SimActivationService.LOCK.notifyAll();
            }
        }
        switch (tag) {
            case "postQrDiagnosisResults":
                Logger.d("diagnosis", "qr results posted");
                Logger.d(new Gson().toJson(response.getData()));
                break;
            case "postDiagnosisResults":
                Logger.d("diagnosis", "results posted");
                break;
            case "sendUserEvents":
                syncAfterUserEvents();
                break;
        }
    }

    private void syncAfterUserEvents() {
        startSyncService();
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> map) {
        Object lock = SimActivationService.LOCK;
        if (lock != null) {
            synchronized (lock) {
                SimActivationService.LOCK.notifyAll();
            }
        }
        switch (tag) {
            case "postQrDiagnosisResults":
                Logger.d("qr results not posted");
                break;
            case "postDiagnosisResults":
                handleResultsNotPosted(map);
                break;
            case "sendUserEvents":
                handleSyncFailure(map);
                break;
        }
    }

    private void handleSyncFailure(HashMap<String, Object> map) {
        Logger.i("sync failed");
        // The data saved is the Params entry, and its timestamp is the CreatedDate entry, of the
        // map handed back with this callback.
        DiagnosisUtils.saveMonitoringDataLocally((HashMap<String, Object>) map.get("Params"), (String) map.get("CreatedDate"));
        startSyncService();
    }

    /**
     * With a network present this only logs; without one it posts completion with true on the
     * event bus, so listeners learn that the run ended.
     */
    private void startSyncService() {
        if (AppUtils.isNetworkAvailable(context)) {
            Logger.i("startSyncService: ");
        } else {
            Logger.i("STOPMONITORING: NETWORK OFF");
            RxEventBus.post("doiagnosisServiceCompleted", true);
        }
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> map) {
        Object lock = SimActivationService.LOCK;
        if (lock != null) {
            synchronized (lock) {
                SimActivationService.LOCK.notifyAll();
            }
        }
        switch (tag) {
            case "postQrDiagnosisResults":
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                Logger.d("qr results error");
                break;
            case "postDiagnosisResults":
                handlePostDiagnosisError(map);
                break;
            case "sendUserEvents":
                handleSyncError(map);
                break;
        }
        // The tag-specific handling runs first, then the base class's error handling for every
        // tag.
        super.onError(tag, e, map);
    }

    private void handlePostDiagnosisError(HashMap<String, Object> map) {
        DiagnosisUtils.saveDiagnosisResultsLocally((HashMap<String, Object>) map.get("Params"), (String) map.get("CreatedDate"));
    }

    private void handleResultsNotPosted(HashMap<String, Object> map) {
        Logger.d("diagnosis", "results not posted");
        DiagnosisUtils.saveDiagnosisResultsLocally((HashMap<String, Object>) map.get("Params"), (String) map.get("CreatedDate"));
    }

    private void handleSyncError(HashMap<String, Object> map) {
        Logger.i("sync error");
        DiagnosisUtils.saveMonitoringDataLocally((HashMap<String, Object>) map.get("Params"), (String) map.get("CreatedDate"));
        startSyncService();
    }

    private void buildAndPostDiagnosis(int diagnosisFor, ArrayList<DiagnosisFeature> features, int type, int diagnosisSource, boolean userPrompted,
                                       HashMap<String, Object> map, int qrCodeId, String jobsheetNumber) {
        Logger.i("diagnosis", "results called");
        // One timestamp is taken and reused in both the request map and the tag map, so a locally
        // saved copy carries the same time as the request.
        String createdDate = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
        DiagnosisUtils.addFeaturesToMap(features, map);
        map.put("CreatedDate", createdDate);
        // Example: type 1 with source 2 gives the type "Remotely Initiated Full Diagnosis" and the
        // source "Remotely Initiated". Any type other than 1 is Custom, and a source outside 1 to
        // 3 leaves the source empty and the type without a prefix.
        String diagnosisType = type == 1 ? "Full Diagnosis" : "Custom Diagnosis";
        String diagnosedSource = "";
        switch (diagnosisSource) {
            case 1:
                diagnosedSource = "User Initiated";
                break;
            case 2:
                diagnosedSource = "Remotely Initiated";
                diagnosisType = "Remotely Initiated " + diagnosisType;
                break;
            case 3:
                diagnosedSource = "Boot Initiated";
                diagnosisType = "Boot Initiated " + diagnosisType;
                break;
        }
        map.put("type", diagnosisType);
        map.put("diagnosisSource", diagnosedSource);
        map.put("userPrompted", userPrompted);
        // The jobsheet number is added only when it is non-empty, so null or blank leaves the key
        // absent.
        if(!TextUtils.isEmpty(jobsheetNumber))map.put("JobsheetNumber", jobsheetNumber);
        HashMap<String, Object> requestMap = DiagnosisUtils.addDeviceInfo(map, context, diagnosisFor);
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("CreatedDate", createdDate);
        // Params holds the feature map itself, which the failure and error handlers save locally
        // if posting does not succeed.
        paramMap.put("Params", map);
        // A qrCodeId of -1 picks the plain results endpoint with paramMap as the tag; any other
        // value goes through postQrDiagnosis without that tag.
        if(qrCodeId == -1)RequestBuilder.build("postDiagnosisResults", dataSource.postDiagnosisResults(requestMap), configRepository, this, paramMap);
        else {
            postQrDiagnosis(requestMap, qrCodeId);
        }
    }

    @Override
    public void dispose() {
        subscriptions.dispose();
    }
}
