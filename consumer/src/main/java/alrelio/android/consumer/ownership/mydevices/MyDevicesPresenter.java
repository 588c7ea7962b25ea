/*
 * Loads the signed-in consumer's devices from the network or the local cache and finds the phone
 * running the app among them. It filters the list by mode and eligibility and renders it through
 * MyDevicesView; it can also register the phone as a default device, request an OTP and filter the
 * list by a search query. Requests go out through RequestBuilder and come back to onSuccess,
 * onFailure or onError keyed by request name. Product responses are filtered on the io scheduler
 * and rendered on the ui scheduler. The filter fields set by setFilter and the two default-device
 * flags are read across all of these steps, so setFilter must run before fetching.
 */
package alrelio.android.consumer.ownership.mydevices;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.state.ConnectionState;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.home.models.FixedProducts;
import alrelio.android.consumer.insurance.planPurchase.PlanPurchaseHelper;
import alrelio.android.consumer.ownership.mydevices.adapters.DeviceItem;
import alrelio.android.consumer.ownership.models.ConsumerProductsResponse;
import alrelio.android.consumer.service.models.serviceRequests.ConsumerServiceRequest;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class MyDevicesPresenter extends MyDevicesBasePresenter {
    private final MyDevicesView view;
    private final DeviceIdentifiers deviceInfo;
    private final AppPreferences consumerSession;
    /**
     * A private ConsumerProduct passed with every item to DefaultValue.of. isConsumerProduct drops
     * any wrapped value that is this exact instance, compared by reference.
     */
    private final ConsumerProduct selectedProduct;
    /**
     * Both identifiers are read once at construction, and matchesSelectedDevice uses them to
     * recognise this phone in the product list.
     */
    private final String productUniqueId;
    private final String downloadedDeviceKey;
    /**
     * Cleared the first time the phone is shown as the default device under the delta flag, so
     * that screen appears at most once per presenter.
     */
    private boolean defaultDevicePending = true;
    /**
     * 0 enables the cache, caching and default-device paths; any other value switches to
     * eligibility filtering and the FixedProducts tile. It is also sent to the server as
     * IsServiceable.
     */
    private int source = 0;
    /**
     * Picks the eligibility rule when source is not 0: 4 filters by configured brand ids, 11
     * accepts all, and any other value uses plan eligibility. The value 2 also gates the
     * FixedProducts tile.
     */
    private int deviceMode;
    /**
     * An empty string disables mode filtering in hasSupportedMode.
     */
    private String supportedMode = "";
    /**
     * Under the lima, mike, papa and quebec flags, this keeps addDefaultDevice to one call per
     * presenter.
     */
    private boolean defaultDeviceAdded = false;

    MyDevicesPresenter(ConsumerDataSource dataSource,
                       DocsBasePresenter configRepository,
                       SessionCallback myDevicesView,
                       Context context,
                       CleverTapTracker cleverTapTracker,
                       DeviceIdentifiers deviceInfo,
                       AppPreferences consumerSession) {
        super(dataSource, configRepository, myDevicesView, context, cleverTapTracker);
        this.view = (MyDevicesView) myDevicesView;
        this.deviceInfo = deviceInfo;
        this.consumerSession = consumerSession;
        this.selectedProduct = new ConsumerProduct();
        this.productUniqueId = deviceInfo.getImei();
        this.downloadedDeviceKey = deviceInfo.getSerial();
    }

    void setFilter(int source, String supportedMode, int deviceMode) {
        this.source = source;
        this.supportedMode = supportedMode;
        this.deviceMode = deviceMode;
    }

    @Override
    public void onError(String key, Throwable throwable, HashMap<String, Object> params) {
        super.onError(key, throwable, params);
        stopLoading(true);
    }

    @Override
    public void onFailure(String key, AlrelioResponse failure, HashMap<String, Object> params) {
        // A failed product fetch shows an error only when source is 1, then falls back to the
        // cache; loadLocalProducts does nothing unless source is 0. A failed default-device
        // registration only resets the view, without an error message.
        switch (key) {
            case "getConsumerProducts":
                stopLoading(source == 1);
                loadLocalProducts();
                break;
            case "addDefaultDevice":
                view.reset();
                break;
            case "generateToken":
            case "getOTP":
                stopLoading(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String key, AlrelioResponse success, HashMap<String, Object> params) {
        // Runs for every key before the branch, so each success resets the view and calls
        // showOffline.
        stopLoading(false);
        switch (key) {
            case "getOTP":
                if (view != null) {
                    view.showOtpSent();
                }
                break;
            case "getConsumerProducts":
                // A success with null data leaves the list as it was.
                if (success.getData() != null) {
                    handleProductsResponse(success);
                }
                break;
            case "generateToken":
                stopLoading(false);
                // The product is read back from the request params under the key
                // "ConsumerProduct".
                showRequestForDevice((ConsumerServiceRequest) success.getData(),
                        (ConsumerProduct) params.get("ConsumerProduct"));
                break;
            case "addDefaultDevice":
                handleDefaultDeviceResponse(success, params);
                break;
            case "getDevicesUnderRepair":
                if (view != null) {
                    view.showProducts((ArrayList) success.getData());
                }
                break;
            default:
                break;
        }
    }

    /**
     * If the IMEI is empty, the serial is compared with DownloadedDeviceUniqueKey. Otherwise the
     * IMEI is compared with ProductUniqueID or AlternateUniqueKey. Comparisons ignore case, and a
     * null key never matches. Example: with an empty IMEI and serial "AB12", a product whose key
     * is "ab12" matches.
     */
    private boolean matchesSelectedDevice(ConsumerProduct consumerProduct) {
        return TextUtils.isEmpty(productUniqueId) ? (consumerProduct.getDownloadedDeviceUniqueKey() != null &&
                consumerProduct.getDownloadedDeviceUniqueKey().equalsIgnoreCase(downloadedDeviceKey)) :
                ((consumerProduct.getProductUniqueID() != null &&
                        consumerProduct.getProductUniqueID().equalsIgnoreCase(productUniqueId)) ||
                        (consumerProduct.getAlternateUniqueKey() != null &&
                                consumerProduct.getAlternateUniqueKey().equalsIgnoreCase(productUniqueId)));
    }

    void loadLocalProducts() {
        if (view == null) {
            return;
        }
        // Only the default source has a cache to show. The read runs on the io scheduler and the
        // result is delivered on the ui scheduler.
        if (source == 0) {
            Single.fromCallable((Callable<AlrelioResponse>) this::getOfflineProducts)
                    .subscribeOn(configRepository.ioScheduler())
                    .observeOn(configRepository.uiScheduler())
                    .subscribe(this::handleOfflineResponse);
        }
    }

    @SuppressWarnings("unchecked")
    private AlrelioResponse getOfflineProducts() throws Exception {
        ConsumerProductsResponse consumerProductsResponse = dataSource.getCachedConsumerProducts();
        AlrelioResponse response = new AlrelioResponse<>();
        response.setOffline(true);
        response.setData(consumerProductsResponse);
        response.setSuccess(true);
        return response;
    }

    /**
     * The Rank argument is sent as "Type", and position + 1 is sent as "Rank", giving a one-based
     * rank: position 0 is sent as Rank 1. DeviceName is included only when a product name exists.
     */
    public void trackDeviceSelected(Activity activity, ConsumerProduct product, int position, String Rank,
                                    String deviceType) {
        HashMap<String, Object> properties = new HashMap<>();
        if (product.getProduct() != null && product.getProduct().getProductName() != null)
            properties.put("DeviceName", product.getProduct().getProductName());
        properties.put("Type", Rank);
        properties.put("Rank", position + 1);
        properties.put("Mode", deviceType);
        appInfo.pushEvent("Select Device", properties, false);
    }

    private void handleOfflineResponse(AlrelioResponse response) throws Exception {
        if (response == null) {
            return;
        }
        // Clears the progress state before the cached list goes through the same path as a network
        // response.
        view.reset();
        handleProductsResponse(response);
    }

    /**
     * Every caller ends loading this way; showError adds the generic error status.
     */
    private void stopLoading(boolean showError) {
        if (view == null) {
            return;
        }
        view.reset();
        view.showOffline();
        if (showError) {
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    public void fetchConsumerProducts(boolean sortByOrder, boolean showLoading, boolean showingProgress) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerSession.getConsumerId());
        params.put("sortByOrder", sortByOrder);
        params.put("IsServiceable", source);
        // With showLoading on the default source, cached devices appear first and the network
        // result replaces them. Otherwise a progress indicator shows only when asked for and
        // online.
        if (showLoading && source == 0) {
            loadLocalProducts();
        } else if (view != null && showingProgress && ConnectionState.isOnline()) {
            view.refresh();
        }
        if (ConnectionState.isOnline()) {
            // The params map also travels back to the callbacks.
            RequestBuilder.build("getConsumerProducts",
                    dataSource.getConsumerProducts(params),
                    configRepository, MyDevicesPresenter.this, params);
        } else {
            // Offline, no request is made and only the offline state is shown.
            if (view != null) {
                view.showOffline();
            }
        }
    }

    void showDeviceList(List<DeviceItem> devices) {
        if (view != null) {
            // The empty-state flag is true only for an empty list when source is 1 or one of the
            // four flags is on.
            view.showDevicesWithEmptyState(devices, (source == 1 || FeatureFlags.lima || FeatureFlags.mike
                    || FeatureFlags.papa || FeatureFlags.quebec) &&
                    devices.isEmpty());
        }
    }

    void requestOtp(String mobile, boolean isVoiceOtp) {
        // mobile must not be null. An unsupported length returns silently, without progress or an
        // error.
        if (!AppConfigHelper.isPhoneLengthSupported(mobile.length())) {
            return;
        }
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();
        params.put("MobileNo", mobile);
        // TempConsumerID is sent only when it is non-zero, and voiceOtp only when requested.
        int tempId = consumerSession.getInt("TempConsumerID");
        if (tempId != 0) {
            params.put("TempConsumerID", tempId);
        }
        if (isVoiceOtp) {
            params.put("voiceOtp", true);
        }
        subscriptions.add(RequestBuilder.build("getOTP", dataSource.getOTP(params), configRepository,
                MyDevicesPresenter.this));
    }

    public void filterDevices(String searchQuery, List<DeviceItem> devices) {
        // A null or empty input leaves the view unchanged. For a query that matches nothing, an
        // empty list is still shown.
        if (devices == null || devices.isEmpty()) {
            return;
        }
        List<DeviceItem> queriedDevices = new ArrayList<>();
        // Non-product items such as FixedProducts are dropped before matching. The flowable is
        // cold, so isEmpty and toList each run the whole pipeline, synchronously on the calling
        // thread.
        Flowable<DeviceItem> stream = Flowable.fromIterable(devices)
                .map(this::toProductWrapper)
                .filter(this::isConsumerProduct)
                .map(MyDevicesPresenter::unwrapProduct)
                .filter((Predicate<ConsumerProduct>) product -> matchesSearchQuery(searchQuery, product))
                .map(MyDevicesPresenter::toDeviceItem);
        if (!stream.isEmpty().blockingGet()) {
            queriedDevices = stream.toList().blockingGet();
        }
        if (view != null) {
            showDeviceList(queriedDevices);
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean matchesSearchQuery(String searchQuery, ConsumerProduct product) throws Exception {
        // A missing brand, subcategory or product becomes an empty string, so it cannot break the
        // match.
        return AppUtils.matchesAnyText(searchQuery,
                product.getTagName(),
                product.getConsumerProductName(),
                product.getBrand() != null ? product.getBrand().getBrandName() : "",
                (product.getProductSubCategory() != null) ? product.getProductSubCategory().getProductSubCategory() : "",
                (product.getProduct() != null) ? (product.getProduct().getProductName()) : ("")
        );
    }

    /**
     * True for products that do not match this phone. collectProducts uses it to skip the phone,
     * which addFirstMatch has already placed.
     */
    private boolean isNotConsumerProduct(ConsumerProduct product) throws Exception {
        return !matchesSelectedDevice(product);
    }

    private DefaultValue toProductWrapper(DeviceItem deviceItem) throws Exception {
        return DefaultValue.of(deviceItem, selectedProduct);
    }

    private boolean isConsumerProduct(DefaultValue wrapped) throws Exception {
        // The reference check filters out the placeholder instance.
        return wrapped.get() instanceof ConsumerProduct && wrapped.get() != selectedProduct;
    }

    private static ConsumerProduct unwrapProduct(DefaultValue wrapped) throws Exception {
        return (ConsumerProduct) wrapped.get();
    }

    private static DeviceItem toDeviceItem(ConsumerProduct product) throws Exception {
        // Every ConsumerProduct is already a DeviceItem, so this only widens the stream type.
        return product;
    }

    @SuppressWarnings("unchecked")
    private void handleProductsResponse(AlrelioResponse<ConsumerProductsResponse> success) {
        ArrayList<DeviceItem> products = new ArrayList<>();
        // A null response ends loading with the error status.
        if (success == null) {
            stopLoading(true);
            return;
        }
        // Only a live successful response on the default source is saved. It is stored as
        // supported devices then unsupported devices, replacing the local products and refreshing
        // the cache.
        if (!success.isOffline() && success.isSuccess() && source == 0) {
            ArrayList<ConsumerProduct> productList = new ArrayList<>();
            if (success.getData().getSupportedDevices() != null) {
                productList.addAll(success.getData().getSupportedDevices());
            }
            if (success.getData().getUnSupportedDevices() != null) {
                productList.addAll(success.getData().getUnSupportedDevices());
            }
            dataSource.replaceProducts(productList);
            dataSource.cacheProducts(productList);
            Logger.i("Saved consumer products");
        } else {
            Logger.i("Displaying locally saved devices");
        }
        // products is filled inside filterResponse on the io thread and read by
        // handleFilteredResult on the ui thread; nothing else touches it in between.
        Flowable.fromCallable((Callable<Boolean>) () -> filterResponse(products, success))
                .subscribeOn(configRepository.ioScheduler())
                .observeOn(configRepository.uiScheduler())
                .subscribe(selected -> handleFilteredResult(products, selected));
    }

    @SuppressWarnings("unchecked")
    private Boolean filterResponse(ArrayList<DeviceItem> products,
                                   AlrelioResponse<ConsumerProductsResponse> response) throws Exception {
        return collectProducts(products, response.getData());
    }

    private void handleFilteredResult(ArrayList<DeviceItem> products, Boolean selected) throws Exception {
        // On the default source with the phone found, isEligible accepts everything, so
        // products.get(0) is the phone. The first time, with delta on and a callback set, the
        // phone is shown on its own screen and the list is skipped. If the phone is missing and
        // the stored defaultDevice flag is set, it is registered again, with progress shown only
        // when the list is empty.
        if (source == 0) {
            if (selected) {
                if (FeatureFlags.delta && defaultDevicePending && callback != null) {
                    defaultDevicePending = false;
                    view.showDefaultDevice((ConsumerProduct) products.get(0), false);
                    return;
                }
            } else {
                if (FeatureFlags.lima || FeatureFlags.mike || FeatureFlags.papa || FeatureFlags.quebec) {
                    if (!defaultDeviceAdded) {
                        if (Hawk.get("defaultDevice", false)) {
                            defaultDeviceAdded = true;
                            addDefaultDevice(products.isEmpty());
                        }
                    }
                } else {
                    if (Hawk.get("defaultDevice", false)) {
                        addDefaultDevice(products.isEmpty());
                    }
                }
            }
        } else if ((FeatureFlags.alpha || FeatureFlags.bravo || FeatureFlags.foxtrot || FeatureFlags.golf
                || FeatureFlags.hotel || FeatureFlags.india || FeatureFlags.juliett || FeatureFlags.november
                || FeatureFlags.oscar || FeatureFlags.papa
                || FeatureFlags.quebec
                || FeatureFlags.tango
                || FeatureFlags.romeo || FeatureFlags.sierra) &&
                (deviceMode != 2 || AppConfigHelper.shouldShowNormalRepairOptions())) {
            products.add(new FixedProducts());
        }
        if (view != null) {
            view.showDevices(products);
            showDeviceList(products);
        }
    }

    private boolean hasSupportedMode(ConsumerProduct product) {
        // When a mode is set, a product without a subcategory or supported modes is excluded.
        return TextUtils.isEmpty(supportedMode) || (product.getProductSubCategory() != null &&
                product.getProductSubCategory().getSupportedModes() != null &&
                product.getProductSubCategory().getSupportedModes().contains("" + supportedMode));
    }

    private boolean collectProducts(ArrayList<DeviceItem> products,
                                    ConsumerProductsResponse consumerProductsResponse) {
        // Supported and unsupported devices are combined into one stream
        Flowable<ConsumerProduct> eligibleProducts = null;
        boolean selected = false;
        if (consumerProductsResponse.getSupportedDevices() != null) {
            eligibleProducts = Flowable.fromIterable(consumerProductsResponse.getSupportedDevices());
        }
        if (consumerProductsResponse.getUnSupportedDevices() != null) {
            ArrayList<ConsumerProduct> unsupportedDevices = consumerProductsResponse.getUnSupportedDevices();
            if (eligibleProducts == null) {
                eligibleProducts = Flowable.fromIterable(unsupportedDevices);
            } else {
                eligibleProducts = eligibleProducts.concatWith(Flowable.fromIterable(unsupportedDevices));
            }
        }
        ArrayList<Integer> ids = AppConfigHelper.getBrandIdsFromProducts();
        if (eligibleProducts != null) {
            Flowable<ConsumerProduct> filteredStream = eligibleProducts
                    .filter(this::hasSupportedMode);
            // The stream is traversed twice: once for the first phone match, and again for
            // everything else. Neither pass has a scheduler, so both run synchronously here and
            // products is complete before this returns. Every entry matching the phone is dropped
            // from the second pass, so the phone appears at most once.
            selected = addFirstMatch(products, ids, filteredStream);
            filteredStream
                    .filter(this::isNotConsumerProduct)
                    .subscribe((io.reactivex.functions.Consumer<ConsumerProduct>) product -> collectProduct(products, ids, product));
        }
        return selected;
    }

    private void collectProduct(ArrayList<DeviceItem> products,
                                ArrayList<Integer> ids, ConsumerProduct product) throws Exception {
        addIfEligible(product, products, ids);
    }

    private void addIfEligible(ConsumerProduct item,
                               ArrayList<DeviceItem> products, ArrayList<Integer> ids) {
        if (isEligible(item, ids)) {
            products.add(item);
        }
    }

    private boolean isEligible(ConsumerProduct product, ArrayList<Integer> ids) {
        // Source 0 accepts every product. Other sources go by deviceMode: with mode 4, a product
        // whose brand id is absent from the configured list is rejected.
        if (source == 0) {
            return true;
        } else if (deviceMode == 4) {
            return ids.contains(product.getBrandID());
        } else if (deviceMode == 11) {
            return true;
        } else {
            return AppUtils.isEligibleForPlans(product);
        }
    }

    private boolean addFirstMatch(ArrayList<DeviceItem> products,
                                  ArrayList<Integer> ids, Flowable<ConsumerProduct> productObjectStream) {
        // blockingFirst throws NoSuchElementException when no product matches, and that is turned
        // into false.
        try {
            final ConsumerProduct selectedDevice = productObjectStream
                    .filter(this::matchesSelectedDevice)
                    .blockingFirst();
            // The phone is saved as the default even if it then fails eligibility. The method
            // returns true either way, so the result means the phone was found, not that it was
            // added.
            PlanPurchaseHelper.saveDefaultDevice(selectedDevice);
            if (isEligible(selectedDevice, ids)) {
                products.add(0, selectedDevice);
            }
            return true;
        } catch (NoSuchElementException ex) {
            return false;
        }
    }

    private void addDefaultDevice(boolean showLoading) {
        // Without READ_PHONE_STATE nothing is sent and nothing is shown.
        int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            if (showLoading) {
                if (view != null) {
                    view.refresh();
                }
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("ConsumerID", consumerSession.getConsumerId());
            params.put("ProductName", deviceInfo.getModel());
            params.put("Brand", deviceInfo.getBrand());
            params.put("Manufacturer", deviceInfo.getManufacturer());
            params.put("Device", deviceInfo.getDevice());
            params.put("DownloadedDeviceUniqueKey", deviceInfo.getSerial());
            params.put("ProductUniqueID", deviceInfo.getImei());
            params.put("StorageCapacity", deviceInfo.getStorage());
            params.put("AlternateUniqueKey", deviceInfo.getAlternateImei());
            params.put("IsActive", true);
            // DeviceToken is sent only when a push token is stored.
            String firebaseToken = Hawk.get("pushToken", "");
            if (firebaseToken != null && !firebaseToken.isEmpty()) {
                params.put("DeviceToken", firebaseToken);
            }
            params.put("IsUnderWarranty", false);
            HashMap<String, Object> additionalData = new HashMap<>();
            // showProgress makes a round trip and returns in the success params, where
            // handleDefaultDeviceResponse reads it.
            additionalData.put("showProgress", showLoading);
            subscriptions.add(RequestBuilder.build("addDefaultDevice", dataSource.addDefaultDevice(params),
                    configRepository, this, additionalData));
        }
    }

    @SuppressWarnings("unchecked")
    private void handleDefaultDeviceResponse(AlrelioResponse<ConsumerProduct> success, HashMap<String, Object> params) {
        // On success the stored flag is set and the list is fetched again, sorted and without the
        // cached preview. The cast unboxes showProgress, which addDefaultDevice always supplies.
        // Null data shows the generic error instead.
        if (success.getData() != null) {
            Hawk.put("defaultDevice", true);
            PlanPurchaseHelper.saveDefaultDevice(success.getData());
            view.reset();
            fetchConsumerProducts(true, false, (boolean) params.get("showProgress"));
        } else {
            if (view != null) {
                view.setStatus(context.getString(R.string.serv_something_went_wrong),
                        true);
            }
        }
    }

    private void showRequestForDevice(ConsumerServiceRequest consumerServiceRequest,
                                      ConsumerProduct consumerProduct) {
        if (view != null) {
            view.reset();
            view.showServiceRequest(consumerServiceRequest, consumerProduct);
        }
    }
}
