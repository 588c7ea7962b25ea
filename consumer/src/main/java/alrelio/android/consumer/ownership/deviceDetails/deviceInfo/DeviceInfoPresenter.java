/*
 * Sends device detail updates and model name lookups through the data source and routes each
 * response back to the screen by its request tag. A form save runs updateDeviceDetails, then
 * updateProductWithWarranty, then submitProductUpdate; each of the three calls view.refresh(), and
 * each adds its fields to one shared map. Each request is added to the inherited subscriptions
 * list with this presenter as its callback. Every callback ends in onRequestFinished, which resets
 * the view. A successful update saves the returned product and shows it, and a model name reply
 * becomes a list of strings for the view.
 */
package alrelio.android.consumer.ownership.deviceDetails.deviceInfo;

import android.content.Context;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DeviceInfoPresenter extends DeviceInfoBasePresenter {

    private final DeviceInfoView view;

    DeviceInfoPresenter(ConsumerDataSource dataSource, DocsBasePresenter configRepository, SessionCallback view, Context context) {
        super(dataSource, configRepository, view, context);
        // The session callback passed in must also implement DeviceInfoView, or this cast throws
        // ClassCastException while the presenter is built. A null view passes the cast and stays
        // null, and the null checks below handle that case.
        this.view = (DeviceInfoView) view;
    }

    /**
     * Both update tags come here. The returned product is saved through the data source before the
     * view gets it, so stored data is updated even when no view is attached.
     */
    private void handleUpdateResponse(AlrelioResponse<ConsumerProduct> response) {
        ConsumerProduct product = response.getData();
        dataSource.saveProduct(product);
        if (view != null) {
            view.setConsumerProduct(product);
        }
    }

    void submitProductUpdate(ConsumerProduct product, HashMap<String, Object> packetOfDevice) {
        view.refresh();

        HashMap<String, Object> params = new HashMap<>();
        // The changed fields are nested under updateObj, and the product id is placed beside it at
        // the top level of the request.
        params.put("updateObj", packetOfDevice);

        // Registered products are updated by ConsumerProductID, unregistered ones by their own id
        if (product.getConsumerProductID() != 0) {
            params.put("ConsumerProductID", product.getConsumerProductID());
            // The tag given to RequestBuilder.build is the string that onSuccess switches on, so
            // renaming it here means renaming the case there as well.
            subscriptions.add(RequestBuilder.build("updateConsumerProduct",
                    dataSource.addOrUpdateDevice(params), configRepository, this));
        } else if (product.getConsumerUnregisteredProductID() != 0) {
            params.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
            subscriptions.add(RequestBuilder.build("updateUnregisteredConsumerProduct",
                    dataSource.addOrUpdateDevice(params), configRepository, this));
        }
    }

    /**
     * Changes the caller's map and passes it on, and a null map is replaced by a new one. Warranty
     * keys are added only when hasWarrantyFields is true, and isEditing is the value stored as
     * IsUnderWarranty. For example, hasWarrantyFields false with tagName "Kitchen" sends only the
     * given fields plus TagName "Kitchen".
     */
    void updateProductWithWarranty(ConsumerProduct product, String tagName, boolean hasWarrantyFields, boolean isEditing,
                                   String frmNewDate, HashMap<String, Object> packetOfDevice) {
        view.refresh();
        if (packetOfDevice == null) {
            packetOfDevice = new HashMap<>();
        }
        if (hasWarrantyFields) {
            packetOfDevice.put("IsUnderWarranty", isEditing);
            packetOfDevice.put("WarrantyTill", frmNewDate);
        }

        packetOfDevice.put("TagName", tagName);

        submitProductUpdate(product, packetOfDevice);

    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> meta) {
        super.onError(tag, e, meta);
        onRequestFinished(false);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse errorResponse, HashMap<String, Object> meta) {
        onRequestFinished(true);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> meta) {
        // The view is reset before the tag is handled, so it leaves its loading state even for a
        // tag with no case below.
        onRequestFinished(false);

        switch (tag) {
            case "updateConsumerProduct":
                handleUpdateResponse(response);
                break;

            case "updateUnregisteredConsumerProduct":
                handleUpdateResponse(response);
                break;

            case "getModelName":
                showModelNames(response);
                break;

        }
    }

    /**
     * Entry point for the detail form. The serialNo argument is sent under the ModelNo key, and
     * the map is then extended with the tag and warranty fields before it is submitted.
     */
    void updateDeviceDetails(ConsumerProduct product, String uniqueKey, String altUniqueKey, String serialNo,
                             String dwltID, String tagName, boolean showWarranty, boolean isEdited, String underWrtyTill) {
        view.refresh();
        HashMap<String, Object> map = new HashMap<>();
        map.put("ProductUniqueID", uniqueKey);
        map.put("AlternateUniqueKey", altUniqueKey);
        map.put("DownloadedDeviceUniqueKey", dwltID);
        map.put("ModelNo", serialNo);

        updateProductWithWarranty(product, tagName, showWarranty, isEdited, underWrtyTill, map);

    }

    public void fetchModelName(long productId) {
        Logger.d("get acme data call");
        HashMap<String, Object> map = new HashMap<>();
        map.put("ProductID", productId);
        subscriptions.add(RequestBuilder.build("getModelName", dataSource.getModelName(map),
                configRepository, this));
    }

    boolean isUniqueKeyValid(ConsumerProduct product, String uniqueKey) {
        return AppUtils.hasMatchingProduct(dataSource, product, uniqueKey);
    }

    /**
     * A null data list leaves the view untouched. Each entry's ModelName is joined to an empty
     * string, so an entry without that key yields the text "null".
     */
    private void showModelNames(AlrelioResponse<ArrayList<HashMap<String, Object>>> response) {

        if (response.getData() != null) {
            ArrayList<String> status = new ArrayList<>();
            for (HashMap<String, Object> hashMap : response.getData()) {
                status.add("" + hashMap.get("ModelName"));
            }
            if (view != null) {
                view.setModelNumbers(status);
            }
        }

    }


    /**
     * Shared final step for the response callbacks. It does nothing when there is no view;
     * otherwise it resets the view. Only onFailure passes true, which also shows the generic error
     * text.
     */
    private void onRequestFinished(boolean showStatus) {
        if (view == null) {
            return;
        }
        view.reset();
        if (showStatus) {
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }
}
