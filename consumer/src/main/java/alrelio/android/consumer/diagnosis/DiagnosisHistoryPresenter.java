/*
 * Loads a consumer's diagnosis history from the server or from a Hawk cache under
 * "diagnosisLocal", then hands the list to a DiagnosisListView. requestDiagnosisData sends a
 * request tagged "getDiagnosisData", and onSuccess, onFailure and onError act only on that tag. A
 * successful response overwrites the cache before it is shown, and onError falls back to whatever
 * the cache holds. loadLocalData reads the cache off the main thread without contacting the
 * server.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.text.TextUtils;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.diagnosis.models.events.DiagnosisData;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DiagnosisHistoryPresenter extends DiagnosisBasePresenter {
    private final DiagnosisListView view;

    DiagnosisHistoryPresenter(ConsumerDataSource consumerDataSource, DocsBasePresenter docsBasePresenter, SessionCallback sessionCallback, Context context) {
        super(consumerDataSource, docsBasePresenter, sessionCallback, context);
        // The session callback must also be a DiagnosisListView; any other type fails this cast
        // with ClassCastException at construction.
        this.view = (DiagnosisListView) sessionCallback;
    }

    /**
     * Returns the cached list, or a new empty list when nothing is stored, so this method itself
     * never returns null.
     */
    private static ArrayList loadLocalHistory() throws Exception {
        ArrayList arrayList = (ArrayList) Hawk.get("diagnosisLocal");
        return arrayList == null ? new ArrayList() : arrayList;
    }

    public void requestDiagnosisData(int consumerId, DeviceIdentifiers deviceIdentifiers) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("ConsumerID", Integer.valueOf(consumerId));
        // ProductUniqueID is sent only for a non-empty IMEI, while DownloadedDeviceUniqueKey is
        // always put, even when the serial is null.
        if (!TextUtils.isEmpty(deviceIdentifiers.getImei())) {
            hashMap.put("ProductUniqueID", deviceIdentifiers.getImei());
        }
        hashMap.put("DownloadedDeviceUniqueKey", deviceIdentifiers.getSerial());
        // The subscription is tracked in subscriptions, and "getDiagnosisData" is the tag the
        // result callbacks match on.
        this.subscriptions.add(RequestBuilder.build("getDiagnosisData", this.dataSource.getDiagnosisData(hashMap), this.configRepository, this, this.subscriptions));
    }

    void loadLocalData() {
        this.view.refresh();
        // The view's refresh runs first, then the Hawk read runs on the background scheduler and
        // its result is handled on the main scheduler, where the view may be touched.
        this.subscriptions.add(Flowable.fromCallable((Callable<ArrayList>) () -> loadLocalHistory()).subscribeOn(this.configRepository.backgroundScheduler()).observeOn(this.configRepository.mainScheduler()).subscribe(arrayList -> handleLocalData(arrayList)));
    }

    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> hashMap) {
        super.onError(tag, throwable, hashMap);
        finishLoading(false);
        char requestIndex = 65535;
        // The hash test is only a quick pre-check and equals decides; any other tag leaves
        // requestIndex at 65535 and returns.
        if (tag.hashCode() == 28830341 && tag.equals("getDiagnosisData")) {
            requestIndex = 0;
        }
        if (requestIndex != 0) {
            return;
        }
        // On a network error the cache stands in: three cached records show with hasData true and
        // an empty message, an empty list shows the no-records text, and no cache shows the
        // failure text with a null list.
        ArrayList arrayList = (ArrayList) Hawk.get("diagnosisLocal");
        if (arrayList != null) {
            if (arrayList.size() != 0) {
                this.view.showDiagnosisList(arrayList, true, "");
                return;
            } else {
                this.view.showDiagnosisList(arrayList, false, "Don't have past records for diagnosis.");
                return;
            }
        }
        this.view.showDiagnosisList(null, false, "Failed to get diagnosis history.");
    }

    @Override
    public void onFailure(String tag, AlrelioResponse alrelioResponse, HashMap<String, Object> hashMap) {
        char requestIndex = 65535;
        finishLoading(false);
        if (tag.hashCode() == 28830341 && tag.equals("getDiagnosisData")) {
            requestIndex = 0;
        }
        if (requestIndex != 0) {
            return;
        }
        // Unlike onError, a failure response ignores the cache and shows an empty list with the
        // failure text.
        showResult(new ArrayList<>(), false, "Failed to get diagnosis history.");
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse alrelioResponse, HashMap<String, Object> hashMap) {
        finishLoading(false);
        char requestIndex = 65535;
        if (tag.hashCode() == 28830341 && tag.equals("getDiagnosisData")) {
            requestIndex = 0;
        }
        if (requestIndex != 0) {
            return;
        }
        handleResponse(alrelioResponse);
    }

    private void handleLocalData(ArrayList arrayList) throws Exception {
        Logger.i("Loading local");
        this.view.reset();
        if (arrayList != null) {
            if (arrayList.size() != 0) {
                showResult(arrayList, true, "");
            } else {
                showResult(arrayList, false, "Don't have past records for diagnosis.");
            }
        } else {
            showResult(null, false, "Failed to get diagnosis history.");
        }
    }

    private void handleResponse(AlrelioResponse<ArrayList<DiagnosisData>> alrelioResponse) {
        // The cache is written before the list is shown, so a later loadLocalData or onError sees
        // this response.
        Hawk.put("diagnosisLocal", alrelioResponse.getData());
        // A null or empty data list gives hasData false and the no-records message.
        boolean hasData = alrelioResponse.getData() != null && alrelioResponse.getData().size() > 0;
        showResult(alrelioResponse.getData(), hasData, hasData ? "" : "Don't have past records for diagnosis.");
    }

    private void showResult(ArrayList<DiagnosisData> arrayList, boolean hasData, String message) {
        this.view.showDiagnosisList(arrayList, hasData, message);
    }

    /**
     * Clears the view's loading state; the error status string is set only when showError is true.
     */
    private void finishLoading(boolean showError) {
        this.view.reset();
        if (showError) {
            this.view.setStatus(this.context.getString(R.string.serv_something_went_wrong), true);
        }
    }
}
