/*
 * Drives a QR-code diagnosis in two requests. fetchQrCode sends the scanned code together with the
 * device identifiers, and a fetch response with a non-zero QR code id triggers initiateDiagnosis
 * for that id. The fetched QrData rides along in the tag map of the second request, so its success
 * handler can reset the view and show it. Every failure or error path resets the view and shows an
 * error text, using the server message when it is non-empty.
 */
package alrelio.android.consumer.diagnosis;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.diagnosis.models.QrData;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class QrDiagnosisPresenter extends DiagnosisPresenterBase {
    private final QrView view;
    /**
     * Cached device identifiers, filled on the first fetch and reused for later ones.
     */
    private String productUniqueId, serialNo;

    QrDiagnosisPresenter(ConsumerDataSource manager, DocsBasePresenter service, SessionCallback view, Context context) {
        super(manager, service, view, context);
        // The session callback must implement QrView, otherwise this cast throws at construction.
        this.view = (QrView) view;
    }

    @Override
    public void dispose() {
    }

    private void handleFetchSuccess(HashMap<String, Object> map, AlrelioResponse response) {
        // A QR code id of 0 counts as a missing result, so a successful response with id 0 goes to
        // the failure display.
        if (response.isSuccess() && response.getData() != null && ((QrData) response.getData()).getQrCodeID() != 0) {
            initiateDiagnosis((QrData) response.getData());
        } else {
            showFetchFailure(map, response);
        }
    }

    private void handleInitiateSuccess(HashMap<String, Object> map) {
        HashMap<String, Object> temp = (HashMap<String, Object>) map.get("Params");
        // The QrData comes from the tag built in initiateDiagnosis; the initiate response itself
        // is not read here.
        QrData qrData = (QrData) map.get("QrCode");
        view.reset();
        view.showQrData(qrData);
    }

    private void showFetchFailure(HashMap<String, Object> tag, AlrelioResponse response) {
        view.reset();
        view.showQrCodeError(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.serv_something_went_wrong) : response.getMsg());
    }

    private void showInitiateFailure(HashMap<String, Object> tag, AlrelioResponse response) {
        view.reset();
        view.showQrCodeError(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.serv_something_went_wrong) : response.getMsg());
    }

    private void showFetchError(HashMap<String, Object> tag) {
        view.reset();
        view.showQrCodeError(context.getString(R.string.serv_something_went_wrong));
    }

    private void handleInitiateError(HashMap<String, Object> tag) {
        view.reset();
        view.showQrCodeError(context.getString(R.string.serv_something_went_wrong));
    }

    private void initiateDiagnosis(QrData data) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("QrCodeID", data.getQrCodeID());
        // the QR data travels in the tag so the success callback can show it
        HashMap<String, Object> tag = new HashMap<>();
        tag.put("QrCode", data);
        subscriptions.add(RequestBuilder.build("initiateDiagnosis", dataSource.initiateDiagnosis(map), configRepository, this, tag));
    }

    public void fetchQrCode(String qrCode, DeviceIdentifiers identifiers) {
        Logger.d("fetchQrCodeData " + qrCode);
        // An empty or null code shows a data-not-available error and sends no request.
        if (TextUtils.isEmpty(qrCode)) {
            view.showQrCodeError(context.getString(R.string.serv_data_not_available));
            return;
        }
        // Identifiers are read only while the cached values are empty, so the first non-empty IMEI
        // and serial are kept for later scans.
        if (TextUtils.isEmpty(productUniqueId)) {
            productUniqueId = identifiers.getImei();
        }
        if (TextUtils.isEmpty(serialNo)) {
            serialNo = identifiers.getSerial();
        }
        // strip double quotes (") from the scanned code
        qrCode = qrCode.replace("\"", "");
        // The view is refreshed before the request goes out, and every outcome path later calls
        // reset.
        view.refresh();
        HashMap<String, Object> request = new HashMap<>();
        // The stripped code is the one sent; for example, a scan reading "A1" with its quotes is
        // sent as A1.
        request.put("QrCode", qrCode);
        request.put("ProductUniqueID", productUniqueId);
        request.put("SerialNo", serialNo);
        subscriptions.add(RequestBuilder.build("fetchQrCodeData", dataSource.fetchQrCodeData(request), configRepository, this));
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> map) {
        switch (tag) {
            case "fetchQrCodeData":
                handleFetchSuccess(map, response);
                break;
            case "initiateDiagnosis":
                handleInitiateSuccess(map);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> map) {
        switch (tag) {
            case "fetchQrCodeData":
                showFetchFailure(map, response);
                break;
            case "initiateDiagnosis":
                showInitiateFailure(map, response);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> map) {
        switch (tag) {
            case "fetchQrCodeData":
                showFetchError(map);
                break;
            case "initiateDiagnosis":
                handleInitiateError(map);
                break;
        }
        // The tag-specific error display runs first, then the base class's own error handling.
        super.onError(tag, e, map);
    }
}
