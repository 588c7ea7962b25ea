/*
 * Drives the model-selection step of adding a device: it supplies brands for a subcategory,
 * fetches that brand's products, registers the chosen product and then loads the saved product's
 * full details. Each network call is built by RequestBuilder under a string tag. Every reply comes
 * back through onSuccess, onError or onFailure, which route by that tag. The calls run as a fixed
 * chain: a successful addDevices leads only to a getConsumerProductDetails request, and only that
 * reply confirms the product to the view. Search filtering and analytics events work on lists and
 * objects the caller passes in, without network calls.
 */
package alrelio.android.consumer.addDevice.selectModel;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.Brand;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.ProductSubCategory;
import alrelio.android.consumer.data.models.ProductVerificationWrapper;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.ownership.models.Product;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SelectModelPresenter extends SelectModelBasePresenter {

    /**
     * Same object as the SessionCallback given to the base class, narrowed to SelectModelView; the
     * cast in the constructor throws ClassCastException for any other view type.
     */
    private final SelectModelView view;

    /**
     * Package-private, so it is reached through SelectModelPresenter_Factory or from code in this
     * package.
     */
    SelectModelPresenter(ConsumerDataSource dataSource, DocsBasePresenter interactor, SessionCallback view, Context context, CleverTapTracker commonComponent) {
        super(dataSource, interactor, view, context, commonComponent);
        this.view = (SelectModelView) view;
    }

    /**
     * Shows warranty details, then gives the view a fresh list holding the returned products, or
     * an empty list when the reply has none. setProducts keeps that list for later searches and
     * showProducts renders it. A reply with no data changes nothing on screen beyond the loading
     * reset the caller has already done.
     */
    private void handleProductVerification(AlrelioResponse<ProductVerificationWrapper> alrelioResponse) {
        if (alrelioResponse.getData() != null) {
            ProductVerificationWrapper data = alrelioResponse.getData();
            view.showWarrantyDetails(data.getWarrantyCheckDetails());
            ArrayList<Product> products = new ArrayList<>();
            if (data.getProductList() != null) {
                products.addAll(data.getProductList());
            }
            view.setProducts(products);
            view.showProducts(products);
        }
    }

    private void handleAddDeviceResponse(AlrelioResponse<ConsumerProduct> addDeviceResponse) {
        // An ID of zero or less counts as failure, because a real consumer product ID is needed
        // for the follow-up details request.
        if (addDeviceResponse.getData() != null && addDeviceResponse.getData().getConsumerProductID() > 0) {
            // The loading state stays up here; it is cleared only when the details reply or an
            // error arrives.
            fetchConsumerProductDetails(addDeviceResponse.getData().getConsumerProductID());
        } else {
            finishLoading(true);
        }
    }

    private void handleProductDetails(AlrelioResponse<ConsumerProduct> productAlrelioResponse) {
        // Only a successful reply with data is saved locally, but the view is told either way, so
        // onProductConfirmed can receive null.
        if (productAlrelioResponse.isSuccess() && productAlrelioResponse.getData() != null) {
            dataSource.saveProduct(productAlrelioResponse.getData());
        }
        view.onProductConfirmed(productAlrelioResponse.getData());
    }

    /**
     * Always ends the loading state; with error set it also shows the generic something-went-wrong
     * message as an error status.
     */
    private void finishLoading(boolean error) {
        view.reset();
        if (error)
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse alrelioResponse, HashMap<String, Object> requestParams) {
        // Tags must match the strings passed to RequestBuilder.build below; a reply with any other
        // tag is ignored. The loading reset runs before each handler so the list is visible again
        // by the time it is filled.
        switch (tag) {
            case "getProductList":
                finishLoading(false);
                handleProductVerification((AlrelioResponse<ProductVerificationWrapper>) alrelioResponse);
                break;
            case "addDevices":
                handleAddDeviceResponse((AlrelioResponse<ConsumerProduct>) alrelioResponse);
                break;
            case "getConsumerProductDetails":
                finishLoading(false);
                handleProductDetails((AlrelioResponse<ConsumerProduct>) alrelioResponse);
                break;
        }
    }

    @Override
    public void onError(String tag, Throwable t, HashMap<String, Object> requestParams) {
        // The base class handles the error first; the screen then leaves loading and shows the
        // generic error.
        super.onError(tag, t, requestParams);
        finishLoading(true);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse alrelioResponse, HashMap<String, Object> requestParams) {
        finishLoading(true);
    }

    /**
     * Picks brands in order of preference. First comes the subcategory's own non-empty list, then
     * a single fixed brand when a one-brand feature flag is set. Last comes the brand list of the
     * matching subcategory in the app config stored in Hawk under "appConfig". If several config
     * entries share the ID, the last one wins; if none match, an empty list is shown.
     */
    public void loadBrands(ProductSubCategory subcategory) {
        ArrayList<Brand> brands = new ArrayList<>();
        if (subcategory.getBrand() != null && subcategory.getBrand().size() != 0) {
            brands = subcategory.getBrand();
        } else if (FeatureFlags.brand28Only) {
            // builds limited to one brand fall back to that brand
            brands.add(new Brand(28, "OnePlus", ""));
        } else if (FeatureFlags.brand98Only) {
            brands.add(new Brand(98, "10.or", ""));
        } else if (FeatureFlags.brand30Only) {
            brands.add(new Brand(30, "Karbonn", ""));
        } else {
            Config config = (Config) com.orhanobut.hawk.Hawk.get("appConfig");
            for (ProductSubCategory subcat : config.getProducts()) {
                if (subcat.getProductSubCategoryId() == subcategory.getProductSubCategoryId()) {
                    brands = subcat.getBrand();
                }
            }
        }
        view.setBrands(brands);
        view.showBrands(brands);
        // reset ends any loading state once the brands are on screen.
        view.reset();
    }

    /**
     * Shows loading first; the reply arrives in onSuccess under the "getProductList" tag.
     */
    public void fetchProducts(int inBrandId, int inSubcategoryId) {
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ProductSubCategoryID", inSubcategoryId);
        params.put("BrandID", inBrandId);
        subscriptions.add(RequestBuilder.build("getProductList", dataSource.getProductList(params), configRepository, this));
    }

    /**
     * ConsumerServiceRequestID is always sent as 0 and IsActive carries inService; the reply is
     * handled by handleAddDeviceResponse.
     */
    void addDevice(int consumerId, int subCategoryId, int brandId, int productId, boolean isWarranty, boolean inService) {
        view.showMessage(context.getString(R.string.serv_processing));
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        params.put("BrandID", brandId);
        params.put("ProductSubCategoryID", subCategoryId);
        params.put("ProductID", productId);
        params.put("ConsumerServiceRequestID", 0);
        params.put("IsUnderWarranty", isWarranty);
        params.put("IsActive", inService);
        subscriptions.add(RequestBuilder.build("addDevices", dataSource.addDevice(params), configRepository, this));
    }

    private void fetchConsumerProductDetails(int newId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerProductID", newId);
        subscriptions.add(RequestBuilder.build("getConsumerProductDetails", dataSource.getConsumerProductDetails(params), configRepository, this));
    }

    /**
     * Keeps products whose name contains the text, ignoring case, in input order; entries with a
     * null name are dropped. For example, "PRO" keeps "Phone X Pro" because both sides are
     * lower-cased, and empty text keeps every named entry. A null list leaves the screen
     * untouched.
     */
    public void filterProducts(String text, ArrayList<Product> models) {
        if (models != null) {
            ArrayList<Product> filteredModels = new ArrayList<>();
            for (int i = 0; i < models.size(); i++) {
                Product productListItem = models.get(i);
                if (productListItem.getProductName() != null) {
                    if (productListItem.getProductName().toLowerCase().contains(text.toLowerCase())) {
                        filteredModels.add(models.get(i));
                    }
                }
            }
            if (view != null)
                view.showProducts(filteredModels);
        }

    }

    /**
     * Same matching as filterProducts, applied to brand names.
     */
    public void filterBrands(String text, ArrayList<Brand> brands) {
        if (brands != null) {
            ArrayList<Brand> filtereBrands = new ArrayList<>();
            for (int i = 0; i < brands.size(); i++) {
                Brand brand = brands.get(i);
                if (brand.getBrandName() != null) {
                    if (brand.getBrandName().toLowerCase().contains(text.toLowerCase())) {
                        filtereBrands.add(brands.get(i));
                    }
                }
            }
            if (view != null)
                view.showBrands(filtereBrands);
        }

    }

    /**
     * Rank is the position passed in by the caller; the brand name is sent under the "Subcategory"
     * key.
     */
    public void trackBrandSelected(Activity activity, Brand brand, int brandPosition) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Rank", brandPosition);
        hashMap.put("Subcategory", brand.getBrandName());
        appInfo.pushEvent("Select Brand", hashMap, false);
    }

    /**
     * Same event shape as trackBrandSelected, carrying the model name instead.
     */
    public void trackModelSelected(Activity activity, Product model, int modelPosition) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("Rank", modelPosition);
        hashMap.put("Subcategory", model.getProductName());
        appInfo.pushEvent("Select Model", hashMap, false);
    }

    /**
     * Category, Brand and DeviceName are added only when present. listener 2 marks the service
     * flow, and listener 3 sets Source or Type from userType. An unmatched userType, or any other
     * listener value, adds neither. Method is always "User Added".
     */
    public void trackDeviceAdded(Activity activity, ConsumerProduct consumerProduct, int listener, String userType) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (consumerProduct.getProductSubCategory() != null)
            hashMap.put("Category", consumerProduct.getProductSubCategory().getProductSubCategory());
        if (consumerProduct.getBrand() != null)
            hashMap.put("Brand", consumerProduct.getBrand().getBrandName());
        if (consumerProduct.getProduct() != null)
            hashMap.put("DeviceName", consumerProduct.getProduct().getProductName());
        if (listener == 2) {
            hashMap.put("Source", "ServiceFlow");
        } else if (listener == 3) {
            switch (userType) {
                case "Unregistered":
                    hashMap.put("Type", "Unregistered");
                    break;
                case "HomeActivity":
                    hashMap.put("Source", "MyDevices");
                    break;
                case "Banner":
                    hashMap.put("Source", "Banner");
                    break;
                case "Store app":
                    hashMap.put("Source", "Store app");
                    break;
            }
        }
        hashMap.put("Method", "User Added");
        appInfo.pushEvent("Add Device", hashMap, false);
    }
}
