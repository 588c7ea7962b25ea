/*
 * Presenter behind the add-device details screen: it sends add-device, unsupported-product and
 * model-name requests through RequestBuilder and gets their results back in onSuccess, onFailure
 * and onError, keyed by the method name string each request was built with. Results go to the
 * view, which is the session callback cast to AddDeviceDetailsView, and a successful product
 * response is also saved in the data source. Each request subscription is added to the inherited
 * subscriptions. It also checks for duplicate catalog products and sends analytics events for
 * added devices.
 */
package alrelio.android.consumer.addDevice.addDeviceDetails;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddDevicePresenter extends AddDeviceDetailsBasePresenter {

    private final AddDeviceDetailsView view;

    /**
     * The session callback must implement AddDeviceDetailsView or the cast throws
     * ClassCastException here.
     */
    AddDevicePresenter(ConsumerDataSource dataSource, DocsBasePresenter configurationRepository, SessionCallback sessionCallback, Context context, CleverTapTracker commonTracker, AppPreferences preferences) {
        super(dataSource, configurationRepository, sessionCallback, context, commonTracker);
        this.view = (AddDeviceDetailsView) sessionCallback;
    }

    private void submitUnsupportedProduct(HashMap<String, Object> data) {
        subscriptions.add(RequestBuilder.build("addUnsupportedConsumerProduct", dataSource.addUnsupportedConsumerProduct(data), configRepository, this));
    }

    /**
     * Only ProductID is sent; the reply reaches handleModelNamesResponse through the getModelName
     * tag.
     */
    public void fetchModelName(long productId){
        HashMap<String, Object> data = new HashMap<>();
        data.put("ProductID", productId);
        subscriptions.add(RequestBuilder.build("getModelName", dataSource.getModelName(data), configRepository, this));
    }

    /**
     * After the base handling, the view is reset and shown the generic error, whatever the method.
     */
    @Override
    public void onError(String method, Throwable throwable, HashMap<String, Object> data) {
        super.onError(method, throwable, data);
        updateLoadingState(true);
    }

    @Override
    public void onFailure(String method, AlrelioResponse response, HashMap<String, Object> data) {
        switch (method) {
            // A failed model name lookup is not reported to the user
            case "getModelName":
                break;
            default:
                updateLoadingState(true);
                break;
        }
    }

    /**
     * The view is reset before dispatch, so every success, including one for an unlisted method,
     * clears the loading state without an error.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String method, AlrelioResponse serviceResponse, HashMap<String, Object> data) {
        updateLoadingState(false);
        switch (method) {
            case "getModelName":
                handleModelNamesResponse(serviceResponse);
                break;
            case "addDevices":
            case "addUnsupportedConsumerProduct":
                handleProductResponse(serviceResponse);
                break;
        }
    }

    /**
     * A null product or view drops the response with no further change; a product is saved locally
     * only when the response is marked successful, but it is shown either way.
     */
    private void handleProductResponse(AlrelioResponse<ConsumerProduct> serviceResponse) {
        ConsumerProduct product = serviceResponse.getData();
        if (product == null || view == null) {
            return;
        }
        if (serviceResponse.isSuccess()) {
            dataSource.saveProduct(product);
        }
        view.showProduct(product);
    }

    /**
     * The view is refreshed before the request is built; the brand, sub-category and product of
     * the passed product must be non-null or the lookups throw. Supported products go to
     * addDevices, others to addUnsupportedConsumerProduct with two extra name fields.
     */
    public void addDevice(int consumerId, ConsumerProduct product, String tagName,
                          String productId, String alternateUniqueKey, String modelNo,
                          String downloadedDeviceUniqueKey, boolean isUnderWarranty,
                          String warrantyTill, boolean isActive, boolean isSupported) {
        view.refresh();
        HashMap<String, Object> data = new HashMap<>();
        data.put("ConsumerID", consumerId);
        data.put("BrandID", product.getBrand().getBrandID());
        data.put("ProductSubCategoryID", product.getProductSubCategory().getProductSubCategoryId());
        data.put("ProductID", product.getProduct().getProductID());
        data.put("ConsumerServiceRequestID", 0);
        data.put("IsUnderWarranty", isUnderWarranty);
        data.put("WarrantyTill", warrantyTill);
        data.put("TagName", tagName);
        data.put("ProductUniqueID", productId);
        data.put("AlternateUniqueKey", alternateUniqueKey);
        data.put("ModelNo", modelNo);
        data.put("DownloadedDeviceUniqueKey", downloadedDeviceUniqueKey);
        data.put("IsActive", isActive);
        if (isSupported) {
            submitAddDevice(data);
        } else {
            // Unsupported products are sent with their brand and product names
            data.put("Brand", product.getBrand().getBrandName());
            data.put("ProductName", product.getProduct().getProductName());
            submitUnsupportedProduct(data);
        }
    }

    public boolean isDuplicateProduct(Product selectedProduct, String select) {
        return AppUtils.hasMatchingCatalogProduct(dataSource, selectedProduct, select);
    }

    private void submitAddDevice(HashMap<String, Object> data) {
        subscriptions.add(RequestBuilder.build("addDevices", dataSource.addDevice(data), configRepository, this));
    }

    /**
     * Null sub-objects of the product are skipped rather than sent as null properties; source must
     * be non-null when type is 3, since switching on a null string throws.
     */
    void trackAddDeviceEvent(int type, String source, Activity mActivity, ConsumerProduct mConsumerProduct) {
        HashMap<String, Object> proPro = new HashMap<>();
        if (mConsumerProduct.getProductSubCategory() != null) {
            proPro.put("Category", mConsumerProduct.getProductSubCategory().getProductSubCategory());
        }
        if (mConsumerProduct.getBrand() != null) {
            proPro.put("Brand", mConsumerProduct.getBrand().getBrandName());
        }
        if (mConsumerProduct.getProduct() != null) {
            proPro.put("DeviceName", mConsumerProduct.getProduct().getProductName());
        }

        // Type 3 maps the caller's source to a property, for example "HomeActivity" becomes Source
        // "MyDevices"; "Unregistered" sets Type instead, and any unlisted source adds nothing.
        // Type 2 always sets Source to ServiceFlow, and other types set no source.
        if (type == 3) {
            switch (source) {
                case "HomeActivity":
                    proPro.put("Source", "MyDevices");
                    break;
                case "Banner":
                    proPro.put("Source", "Banner");
                    break;
                case "Unregistered":
                    proPro.put("Type", "Unregistered");
                    break;
                case "Store app":
                    proPro.put("Source", "Store app");
                    break;
            }
        } else if (type == 2) {
            proPro.put("Source", "ServiceFlow");
        }
        proPro.put("Method", "User Added");
        appInfo.pushEvent("Add Device", proPro, false);
    }

    /**
     * Each entry's ModelName is joined to an empty string, so a missing or null value becomes the
     * text "null": entries [{ModelName=X1}, {}] give ["X1", "null"]. A null data list calls
     * nothing on the view.
     */
    @SuppressWarnings("unchecked")
    private void handleModelNamesResponse(AlrelioResponse<ArrayList<HashMap<String, Object>>> serviceResponse) {
        if (serviceResponse.getData() != null) {
            ArrayList<String> modelNames = new ArrayList<>();
            for (HashMap d : serviceResponse.getData()) {
                modelNames.add("" + d.get("ModelName"));
            }
            if (view != null) {
                view.showModelNames(modelNames);
            }

        }
    }

    /**
     * Resets the view in every case; the error flag adds the generic something-went-wrong status.
     */
    private void updateLoadingState(boolean shouldShowError) {
        if (view != null) {
            view.reset();
            if (shouldShowError) {
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
            }
        }
    }
}
