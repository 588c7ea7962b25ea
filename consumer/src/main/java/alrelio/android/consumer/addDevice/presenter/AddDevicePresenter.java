/*
 * Drives the add-device screen by building request maps for adding, validating and updating a
 * consumer's device. It starts each request through RequestBuilder with itself as the callback,
 * and routes each reply by its request name in onSuccess, onFailure and onError to the view. A
 * successful add, update or unregistered-details reply leads to a fetch of the full product
 * details, which reach the view through handleProductSelected. Product documents are fetched
 * separately and tell the view whether the next screen has any documents. It also picks
 * serial/IMEI help text, pushes "Add Device" analytics events and checks a typed IMEI against
 * cached products.
 */
package alrelio.android.consumer.addDevice.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import app.preferences.AppPreferences;

import alrelio.android.consumer.addDevice.gsx.model.ContentItem;
import alrelio.android.consumer.addDevice.gsx.model.ProductSearchResult;
import alrelio.android.consumer.addDevice.gsx.model.RegisteredProduct;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.ownership.models.ConsumerProductDoc;
import alrelio.android.consumer.ownership.models.ConsumerProductsResponse;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class AddDevicePresenter extends SerialBasePresenter {

    /**
     * Target of every UI update made here; the response handlers still check it for null before
     * use.
     */
    private final SerialIMEIView view;

    /**
     * Package-private, so only code in this package, such as AddDevicePresenterFactory, can
     * construct it.
     */
    AddDevicePresenter(ConsumerDataSource consumerDataSource,
                       DocsBasePresenter docsBasePresenter,
                       SessionCallback sessionCallback,
                       Context context,
                       CleverTapTracker cleverTapTracker,
                       AppPreferences appPreferences) {
        super(consumerDataSource, docsBasePresenter, sessionCallback, context, cleverTapTracker);
        // The view is the same object as the session callback, so a callback that is not a
        // SerialIMEIView makes construction fail with ClassCastException.
        this.view = (SerialIMEIView) sessionCallback;
    }

    /**
     * The name "addDevices" is the key that onSuccess and onFailure match to handle this reply;
     * params go to the data source as given.
     */
    public void requestAddDevice(HashMap<String, Object> params) {
        subscriptions.add(RequestBuilder.build("addDevices", dataSource.addDevice(params), configRepository, this));
    }

    /**
     * For category 4 every help entry is scanned, and a later match overwrites an earlier one, so
     * the last entry listing the id wins. A product-id match is used before a subcategory match.
     * Example: entries 0 and 2 list product 7 and entry 1 lists subcategory 3, so productIndex
     * ends at 2 and entry 2 is shown. For subcategory 12 one built-in entry is shown. Otherwise
     * the view receives null.
     */
    public void loadImeiHelp(int productSubCategoryId, int productCategoryId, int productId) {

        ArrayList<ProductSearchResult> imeiContent = AppConfigHelper.getSerialImeiHelpContent();
        final int LAPTOP_CATEGORY_ID = 4;
        final int SMARTPHONE_CATEGORY_ID = 12;

        int productIndex, productSubCategoryIndex;
        // -1 marks "no matching entry" for both indexes.
        productIndex = productSubCategoryIndex = -1;

        if (productCategoryId == LAPTOP_CATEGORY_ID) {

            for (int i = 0; i < imeiContent.size(); i++) {

                ProductSearchResult activeSearchResult = imeiContent.get(i);
                if (activeSearchResult.getProductIds() != null && activeSearchResult.getProductIds().contains(productId))
                    productIndex = i;
                if (activeSearchResult.getProductSubcategoryIds() != null && activeSearchResult.getProductSubcategoryIds().contains(productSubCategoryId))
                    productSubCategoryIndex = i;
            }
        } else if (productSubCategoryId == SMARTPHONE_CATEGORY_ID) {

            // The list is emptied and refilled with a single entry, which is why index 0 is chosen
            // below.
            imeiContent.clear();
            ProductSearchResult resultGroup = new ProductSearchResult();

            ContentItem contentItem = new ContentItem();
            contentItem.setDescription(context.getString(R.string.serv_imei_help));

            // The double-brace initializer creates an anonymous ArrayList subclass holding the one
            // content item.
            resultGroup.setContent(new ArrayList<ContentItem>() {{
                add(contentItem);
            }});

            imeiContent.add(resultGroup);
            productIndex = 0;
        }

        if (productIndex != -1) {
            view.showSerialHelp(imeiContent.get(productIndex).getContent());
        } else if (productSubCategoryIndex != -1) {
            view.showSerialHelp(imeiContent.get(productSubCategoryIndex).getContent());
        } else {
            // The cast tells the compiler which parameter type the null argument is meant for.
            view.showSerialHelp((ArrayList<ContentItem>) null);
        }
    }

    /**
     * Marks the view as refreshing, then requests an add carrying only the brand, subcategory,
     * product and consumer ids.
     */
    void submitUnregisteredDevice(int consumerId, int productSubCategoryId, int brandId,
                                            int productId, boolean fromHomeScreen) {
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();
        params.put("BrandID", brandId);
        params.put("ProductSubCategoryID", productSubCategoryId);
        params.put("ProductID", productId);
        params.put("ConsumerID", consumerId);

        requestAddDevice(params);
    }

    /**
     * The reply arrives as "fetchProductDetails": on success the RegisteredProduct goes to
     * onDeviceValidated, and on failure to handleProductDetailsError.
     */
    public void fetchProductDetails(HashMap<String, Object> params) {
        subscriptions.add(RequestBuilder.build("fetchProductDetails", dataSource.fetchProductDetails(params), configRepository, this));
    }

    /**
     * Copies the validated device into one request map, with the serial number sent as
     * DownloadedDeviceUniqueKey. The first non-zero id chooses the target, checked in the order
     * consumerProductId, then consumerUnregisteredProductId, else a new add. Example:
     * (consumerProductId 0, unregistered 55) sends the map to
     * setProductDetailsForUnregisteredDevice with ConsumerUnregisteredProductID 55 added.
     */
    public void updateDeviceDetails(int consumerId, int consumerProductId, int consumerUnregisteredProductId, RegisteredProduct deviceDetails) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("IsVerified", deviceDetails.isVerified());
        params.put("IsUnderWarranty", deviceDetails.isUnderWarranty());
        params.put("BrandID", deviceDetails.getBrandId());
        params.put("ProductUniqueID", deviceDetails.getProductUniqueId());
        params.put("AlternateUniqueKey", deviceDetails.getAlternateUniqueKey());
        params.put("ProductName", deviceDetails.getProductName());
        params.put("ProductSubCategoryID", deviceDetails.getProductSubCategoryId());
        params.put("ProductSubCategory", deviceDetails.getProductSubCategory());
        params.put("ProductID", deviceDetails.getProductId());
        params.put("WarrantyTill", deviceDetails.getWarrantyTill());
        params.put("ConsumerID", consumerId);
        params.put("WarrantyType", deviceDetails.getWarrantyType());
        params.put("VerificationStateID", deviceDetails.getVerificationStateId());
        params.put("ModelNo", deviceDetails.getModelNo());
        params.put("DateOfPurchase", deviceDetails.getDateOfPurchase());
        params.put("StorageCapacity", deviceDetails.getStorageCapacity());
        params.put("DownloadedDeviceUniqueKey", deviceDetails.getSerialNumber());
        params.put("RegistrationDate", deviceDetails.getRegistrationDate());
        params.put("PurchaseCountry", deviceDetails.getPurchaseCountry());
        params.put("FinishedGoodID", deviceDetails.getFinishedGoodID());
        params.put("RAM", deviceDetails.getRAM());
        params.put("Colour", deviceDetails.getColour());

        if (consumerProductId != 0) { // consumer product
            updateConsumerProduct(consumerProductId, params);
        } else if (consumerUnregisteredProductId != 0) { // unregistered product
            requestSetUnregisteredProductDetails(consumerUnregisteredProductId, params);
        } else
            requestAddDevice(params);
    }

    /**
     * The changed fields go nested under updateObj beside the product id. The
     * "updateConsumerProduct" reply is handled the same way as an add.
     */
    private void updateConsumerProduct(int consumerProductId, HashMap<String, Object> updateParams) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        params.put("updateObj", updateParams);
        subscriptions.add(RequestBuilder.build("updateConsumerProduct",
                dataSource.addOrUpdateDevice(params), configRepository, this));
    }

    /**
     * Category 12 sends the key as ProductUniqueID and every other category as
     * DownloadedDeviceUniqueKey, so only that one field is updated.
     */
    void updateDeviceKey(int consumerProductId, String key, int productCategoryId) {
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();

        if (productCategoryId == 12)
            params.put("ProductUniqueID", key);
        else
            params.put("DownloadedDeviceUniqueKey", key);

        updateConsumerProduct(consumerProductId, params);
    }

    /**
     * A null product does nothing. A product with neither id set resets the view and sends no
     * request. The product object itself travels in extras, not in the request.
     */
    public void loadProductDocs(ConsumerProduct consumerProduct) {
        if (consumerProduct == null)
            return;

        view.refresh();
        HashMap<String, Object> params = new HashMap<>();

        if (consumerProduct.getConsumerProductID() != 0)
            params.put("ConsumerProductID", consumerProduct.getConsumerProductID());
        else if (consumerProduct.getConsumerUnregisteredProductID() != 0)
            params.put("ConsumerUnregisteredProductID", consumerProduct.getConsumerUnregisteredProductID());
        else {
            view.reset();
            return;
        }

        HashMap<String, Object> extras = new HashMap<>();
        extras.put("ConsumerProduct", consumerProduct);
        subscriptions.add(RequestBuilder.build("getProductDocs",
                dataSource.getProductDocuments(params),
                configRepository, this, extras));
    }

    /**
     * The "getConsumerProductDetails" reply clears the error state without a message, then hands
     * the product to the view.
     */
    void loadConsumerProductDetails(int consumerProductId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", consumerProductId);
        subscriptions.add(RequestBuilder.build("getConsumerProductDetails",
                dataSource.getConsumerProductDetails(params), configRepository, this));
    }

    /**
     * Puts the id into the caller's map itself, so the map built in updateDeviceDetails carries it
     * after this call.
     */
    private void requestSetUnregisteredProductDetails(int consumerUnregisteredProductId, HashMap<String, Object> deviceDetails) {
        deviceDetails.put("ConsumerUnregisteredProductID", consumerUnregisteredProductId);
        subscriptions.add(RequestBuilder.build("setProductDetailsForUnregisteredDevice",
                dataSource.setProductDetailsForUnregisterProduct(deviceDetails), configRepository, this));
    }

    /**
     * Event properties come only from non-null parts; Category needs both product and subcategory
     * present. fromWhere 2 marks the service flow. For 3, a null launch source becomes
     * "MyDevices", which matches no case and adds nothing. Other fromWhere values add neither
     * Source nor Type.
     */
    public void trackAddDevice(Activity activity, ConsumerProduct product, int fromWhere, String fromLaunch) {

        if (product != null) {

            HashMap<String, Object> params = new HashMap<>();
            if (product.getProduct() != null && product.getProductSubCategory() != null) {
                params.put("Category", product.getProductSubCategory().getProductSubCategory());
            }
            if (product.getBrand() != null) {
                params.put("Brand", product.getBrand().getBrandName());
            }
            if (product.getProduct() != null) {
                params.put("DeviceName", product.getProduct().getProductName());
            }
            if (fromWhere == 2) {
                params.put("Source", "ServiceFlow");
            } else if (fromWhere == 3) {

                String source = fromLaunch != null ? fromLaunch : "MyDevices";
                switch (source) {
                    case "HomeActivity":
                        params.put("Source", "MyDevices");
                        break;
                    case "Banner":
                        params.put("Source", "Banner");
                        break;
                    // This launch source is recorded under Type instead of Source.
                    case "Unregistered":
                        params.put("Type", "Unregistered");
                        break;
                    case "Store app":
                        params.put("Source", "Store app");
                        break;
                }
            }

            // No unique id means the user skipped entering one.
            if (TextUtils.isEmpty(product.getProductUniqueID()))
                params.put("Mode", "Skip");
            else
                params.put("Mode", "IMEI/Serial");

            params.put("Method", "User Added");

            this.appInfo.pushEvent("Add Device",
                    params, false);
        }
    }

    /**
     * Sends a second "Add Device" event that carries only the Result property.
     */
    public void trackAddDeviceResult(Activity activity, String result) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("Result", result);
        this.appInfo.pushEvent("Add Device",
                params, false);
    }

    /**
     * Add, update and unregistered-details replies all lead to a fetch of full product details.
     * Request names not listed here are ignored on success.
     */
    @Override
    public void onSuccess(String apiName, AlrelioResponse response, HashMap<String, Object> extras) {
        switch (apiName) {
            case "setProductDetailsForUnregisteredDevice":
            case "addDevices":
            case "updateConsumerProduct":
                handleUnregisteredProductResponse(response);
                break;
            case "fetchProductDetails":
                handleProductDetailsSuccess(response);
                break;
            case "getConsumerProductDetails":
                // handleError(false) only resets the view and shows no message.
                handleError(false);
                handleProductResponse(response);
                break;
            case "getProductDocs":
                handleError(false);
                handleProductDocsResponse(response);
                break;
        }
    }

    /**
     * An addDevices failure shows the server message, or the generic text when it is empty.
     * fetchProductDetails failures get detailed handling. Every other request name resets the view
     * with the generic status.
     */
    @Override
    public void onFailure(String apiName, AlrelioResponse response, HashMap<String, Object> extras) {
        switch (apiName) {
            case "addDevices":
                handleError(false);
                view.onInvalidSerial();
                view.showErrorWithAction(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.serv_something_went_wrong) : response.getMsg(), "Oops", false);
                break;
            case "fetchProductDetails":
                handleError(false);
                handleProductDetailsError(response);
                break;
            default:
                handleError(true);
                break;
        }
    }

    /**
     * The product is saved only when the reply reports success, but the view receives the data
     * whenever it is non-null.
     */
    private void handleProductResponse(AlrelioResponse<ConsumerProduct> response) {
        if (response.getData() != null) {
            if (view != null) {
                if (response.isSuccess()) {
                    dataSource.saveProduct(response.getData());
                }
                view.handleProductSelected(response.getData());
            }
        }
    }

    /**
     * Offline replies are ignored; otherwise the view learns whether the document list is empty.
     */
    private void handleProductDocsResponse(AlrelioResponse<ArrayList<ConsumerProductDoc>> response) {
        if (response.getData() != null && !response.isOffline()) {
            view.openNextScreen(response.getData().isEmpty());
        }
    }

    private void handleProductDetailsSuccess(AlrelioResponse<RegisteredProduct> response) {
        if (response.getData() != null && view != null) {
            view.onDeviceValidated(response.getData());
        }
    }

    /**
     * Choices are made in order. An editable product shows the server message with extraInfo, or
     * "Oops", and its deletable flag. A product with a status message gets the validation result.
     * Anything else shows the server message or the generic text.
     */
    private void handleProductDetailsError(AlrelioResponse<RegisteredProduct> response) {
        if (view != null) {
            view.onInvalidSerial();

            if (response.getData() != null) {
                RegisteredProduct registeredProduct = response.getData();
                if (registeredProduct.isEditable()) {
                    view.showErrorWithAction(response.getMsg(), registeredProduct.getExtraInfo() != null ? registeredProduct.getExtraInfo() : "Oops", registeredProduct.isDeletable());
                } else if (registeredProduct.getStatusMessage() != null) {
                    view.showValidationResult(registeredProduct);
                } else {
                    view.showErrorWithAction(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.serv_something_went_wrong) : response.getMsg(), "Oops", false);
                }
            } else {
                view.showErrorWithAction(TextUtils.isEmpty(response.getMsg()) ? context.getString(R.string.serv_something_went_wrong) : response.getMsg(), "Oops", false);
            }
        }
    }

    /**
     * The ConsumerProductID from the reply triggers the full details fetch, for adds and updates
     * alike.
     */
    private void handleUnregisteredProductResponse(AlrelioResponse<ConsumerProduct> response) {
        if (response.getData() != null && view != null) {
            loadConsumerProductDetails(response.getData().getConsumerProductID());
        }
    }

    /**
     * Always resets the view; with true it also marks the serial invalid and sets the generic
     * status with the flag true.
     */
    private void handleError(boolean showError) {
        if (view != null) {
            view.reset();
            if (showError) {
                view.onInvalidSerial();
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
            }
        }
    }

    /**
     * Base error handling runs first, then the view is reset with the generic status.
     */
    @Override
    public void onError(String apiName, Throwable t, HashMap<String, Object> extras) {
        super.onError(apiName, t, extras);
        handleError(true);
    }

    boolean isValidProduct(ConsumerProduct product, String imei) {
        return AppUtils.hasMatchingProduct(dataSource, product, imei);
    }

    /**
     * Checks the cached supported devices first, then the unsupported ones, and returns true on
     * the first match. It returns false when nothing is cached.
     */
    boolean isProductRegistered(String imei) {
        ConsumerProductsResponse supportedProducts = dataSource.getCachedConsumerProducts();
        if (supportedProducts != null) {
            if (supportedProducts.getSupportedDevices() != null) {
                for (ConsumerProduct product : supportedProducts.getSupportedDevices()) {
                    if (AppUtils.matchesUniqueKey(product, imei)) {
                        return true;
                    }
                }
            }
            if (supportedProducts.getUnSupportedDevices() != null) {
                for (ConsumerProduct product : supportedProducts.getUnSupportedDevices()) {
                    if (AppUtils.matchesUniqueKey(product, imei)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
