/*
 * Sends courier and document requests for a service request and routes each answer back to the
 * screen. Each request goes through RequestBuilder.build with a string tag and this presenter as
 * callback. onSuccess, onFailure and onError switch on those same tags, so a tag renamed in one
 * place must be renamed in the others. Requests start with view.showLoader or view.refresh, and
 * every outcome calls showResult, which resets the view. After a successful document upload, the
 * pending list is fetched again using the ConsumerServiceRequestID carried in the request extras.
 */
package alrelio.android.consumer.service.track.courierDetails;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.data.models.AttachFile;
import alrelio.android.consumer.data.source.AlrelioRepository;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.service.models.track.DocumentResponse;
import alrelio.android.consumer.service.models.track.MaximumCourierAmountResponse;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class CourierDetailsPresenter extends CourierDetailBasePresenter {
    /**
     * Same object as the sessionImagePresenter constructor argument; every call back to the screen
     * goes through it.
     */
    private final CourierDetailView view;
    private final Picasso requestManager;
    /**
     * Last list received for the getPendingDocs tag, stored in onSuccess before it is passed to
     * the view.
     */
    private ArrayList<DocumentResponse> documents;

    public CourierDetailsPresenter(ConsumerDataSource apiRequest, DocsBasePresenter configURL, SessionCallback sessionImagePresenter, Context context, Picasso imageLoader) {
        super(apiRequest, configURL, sessionImagePresenter, context);
        // sessionImagePresenter must also implement CourierDetailView, or this cast throws
        // ClassCastException while the presenter is being built.
        this.view = (CourierDetailView) sessionImagePresenter;
        this.requestManager = imageLoader;
    }

    /**
     * Used to get courier service providers list from server
     */
    void requestVendorList() {
        view.showLoader();
        // The tag GetVendorList maps to action 0 in onSuccess, which hands the raw data list to
        // view.setCourierPartners.
        subscriptions.add(RequestBuilder.build("GetVendorList", dataSource.getVendorList(), configRepository, this));
    }

    /**
     * Used to update the courier details
     * @param consumerServiceRequestID consumerServiceRequest id
     * @param vendorName name of the vendor
     * @param waybillNumber waybill number provided
     * @param vendorId vendorId of the vendor
     */
    void updateCourierDetails(int consumerServiceRequestID, String waybillNumber, int vendorId, String vendorName, int courierAmount) {
        // Shows the processing state; a successful save is reported through
        // view.onCourierDetailsSaved in onSuccess.
        view.refresh();
        HashMap<String, Object> currentParams = new HashMap<>();
        currentParams.put("ConsumerServiceRequestID", consumerServiceRequestID);
        currentParams.put("WaybillNumber", waybillNumber);
        currentParams.put("VendorID", vendorId);
        currentParams.put("CourierAmount", courierAmount);
        // VendorName is sent only when it holds text; a null or empty name leaves the key out of
        // the request.
        if (!TextUtils.isEmpty(vendorName)) {
            currentParams.put("VendorName", vendorName);
        }
        subscriptions.add(
                RequestBuilder.build("UpdateCourierDetails", dataSource.updateCourierDetails(currentParams), configRepository, this));
    }

    /**
     * Used to get the maximum allowed courier amount from server
     * @param productSubscriptionID consumer product id
     */
    void requestMaximumCourierAmount(int productSubscriptionID) {
        view.showLoader();
        HashMap<String, Object> currentParams = new HashMap<>();
        // The product id goes out under the key ConsumerProductID. A failure of this request only
        // resets the view (see onFailure and onError).
        currentParams.put("ConsumerProductID", productSubscriptionID);
        subscriptions.add(RequestBuilder.build("getMaximumAllowedCourierAmount", dataSource.getMaximumAllowedCourierAmount(currentParams), configRepository, this));
    }

    /*
     * Gets Required PendingDocuments list
     */
    public void requestPendingDocuments(int consumerServiceRequestID) {
        Logger.d("getPendingDocuments called");
        view.showLoader();
        HashMap<String, Object> currentParams = new HashMap<>();
        currentParams.put("ConsumerServiceRequestID", consumerServiceRequestID);
        subscriptions.add(RequestBuilder.build("getPendingDocs",
                dataSource.getPendingDocs(currentParams), configRepository, this));
    }

    /*
     * Upload Single Pending Document
     */
    public void uploadDocument(int consumerID, int consumerServiceRequestID, String docType, String bitMapImagePath,
                               int pendingDocID, int currentDocID) {

        Logger.d("uploadDocument called");
        view.refresh();
        HashMap<String, Object> currentParams = new HashMap<>();
        currentParams.put("ConsumerID", consumerID);
        currentParams.put("ConsumerServiceRequestID", consumerServiceRequestID);
        // The same path string fills FilePath, FileName and FileUrl. The document is sent as a
        // one-entry requestDocs list with ConsumerServiceRequestDocumentID 0.
        currentParams.put("DocumentID", currentDocID);
        currentParams.put("FilePath", bitMapImagePath);
        currentParams.put("FileName", bitMapImagePath);
        currentParams.put("FileUrl", bitMapImagePath);
        currentParams.put("IsIdentificationDocument", 0);
        currentParams.put("ConsumerServiceRequestDocumentID", 0);
        currentParams.put("PendingDocID", pendingDocID);
        currentParams.put("Type", "image");
        ArrayList<HashMap<String, Object>> requestDocs = new ArrayList<>();
        requestDocs.add(currentParams);

        HashMap<String, Object> requestParam = new HashMap<>();
        requestParam.put("requestDocs", requestDocs);
        // These extras come back to the callbacks. onSuccess unboxes ConsumerServiceRequestID from
        // them into requestPendingDocuments(int), so leaving it out would throw a
        // NullPointerException on success.
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("PendingDocumentID", pendingDocID);
        extras.put("ConsumerServiceRequestID", consumerServiceRequestID);
        subscriptions.add(
                RequestBuilder
                        .build("submitPendingRequestDocuments",
                                dataSource.submitPendingRequestDocuments(requestParam),
                                configRepository, this, extras));
    }

    /*
     * Saves the bitmap locally and uploads it as an image attachment
     */
    public void uploadBitmap(Bitmap bitmap, AppPreferences appPreferences) {
        // The name is the 14-digit timestamp followed by 0 or 1, because Math.round of a value in
        // [0, 1) yields only 0 or 1.
        String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(new Date());
        String fileName = date + String.valueOf(Math.round(Math.random()));
        appPreferences.saveImage("Acmefix", fileName, bitmap);
        AttachFile currentImage = new AttachFile();
        // The remote path is a fresh random UUID folder plus the local name, in the form
        // uuid/fileName.
        String randomCase = UUID.randomUUID().toString();
        currentImage.setId(2);
        currentImage.setFilePath(randomCase + "/" + fileName);
        String path = appPreferences.getLocalPath();
        currentImage.setLocalFilePath(path);
        currentImage.setFileName(fileName);
        currentImage.setType("image");
        // dataSource must be a AlrelioRepository and view a ConfigListener, or these casts throw.
        currentImage.upload((AlrelioRepository) dataSource, configRepository, view, (SessionCallback.ConfigListener) view, requestManager);
    }

    @Override
    public void onError(String tag, Throwable throwable, HashMap<String, Object> extras) {
        // The base handling runs first. The view is then reset, and for every tag except the
        // maximum-amount one the generic error text is shown, because the message passed is empty.
        super.onError(tag, throwable, extras);
        switch (tag) {
            case "getMaximumAllowedCourierAmount":
                // no error is shown for this request
                showResult(false, "");
                break;
            default:
                showResult(true, "");
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        switch (tag) {
            // A failed maximum-amount lookup only resets the loading state; no dialog is shown.
            case "getMaximumAllowedCourierAmount":
                // no error is shown for this request
                showResult(false, "");
                break;
            default:
                // Shows the server message; showResult falls back to the generic text when the
                // message is empty.
                showResult(true, response.getMsg());
                break;
        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> extras) {
        // The loader is cleared before dispatch for every tag. Unknown tags leave action at -1 and
        // do nothing more.
        showResult(false, "");
        int action = -1;
        switch (tag) {
            case "GetVendorList":
                action = 0;
                break;
            case "UpdateCourierDetails":
                action = 1;
                break;
            case "getPendingDocs":
                action = 2;
                break;
            case "submitPendingRequestDocuments":
                action = 3;
                break;
            case "getMaximumAllowedCourierAmount":
                action = 4;
                break;
        }
        switch (action) {
            case 0:
                view.setCourierPartners((ArrayList) response.getData());
                break;
            case 1:
                Logger.d(response);
                view.onCourierDetailsSaved();
                break;
            case 2:
                // Unchecked cast of the response data; the list is stored in the field and then
                // shown.
                documents = (ArrayList<DocumentResponse>) response.getData();
                view.setDocuments(documents);
                break;
            case 3:
                // Fetches the pending list again for the same service request after a successful
                // upload.
                requestPendingDocuments((Integer) extras.get("ConsumerServiceRequestID"));
                break;
            case 4:
                view.setMaximumCourierAmount((MaximumCourierAmountResponse) response.getData());
                // The data is serialised to JSON again only to pass it to Logger.e.
                String maxCourierAmountResponse = new Gson().toJson(response.getData());
                Logger.e(maxCourierAmountResponse);
            default:
                break;
        }
    }

    private void showResult(boolean isError, String error) {
        // view is final and comes from the constructor cast, so this test only matters when a null
        // sessionImagePresenter was passed.
        if (view != null) {
            view.reset();
            if (isError) {
                String errorMessage = error;
                // A null or empty message falls back to serv_something_went_wrong, so an error
                // always shows some text.
                if (TextUtils.isEmpty(errorMessage)) {
                    errorMessage = context.getString(R.string.serv_something_went_wrong);
                }
                view.setStatus(errorMessage, true);
            }
        }
    }


}
