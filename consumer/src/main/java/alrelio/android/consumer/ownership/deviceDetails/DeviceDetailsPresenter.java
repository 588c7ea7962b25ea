/*
 * Drives the device details screen: it sends delete, eligible-plan and product-detail requests
 * through RequestBuilder, each labelled with a string tag, and the shared onSuccess, onFailure and
 * onError callbacks pick what to do by matching that tag. The subscriptions, dataSource,
 * configRepository and context come from BaseDeviceDetailsPresenter, and every request's
 * subscription is added to the shared subscriptions. A successful delete calls
 * dataSource.setAutoRenewal for the same ID, then posts a deleteDevice event and closes the
 * screen. A successful details load shows the product and saves it through the data source.
 */
package alrelio.android.consumer.ownership.deviceDetails;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.state.ConnectionState;

import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.RxEventBus;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class DeviceDetailsPresenter extends BaseDeviceDetailsPresenter {

    /**
     * Same object as the SessionCallback given to the base class, cast once here; a callback that
     * does not implement DeviceDetailsView makes the constructor throw ClassCastException.
     */
    private final DeviceDetailsView view;

    DeviceDetailsPresenter(ConsumerDataSource consumerDataSource, DocsBasePresenter api, SessionCallback view, Context context) {
        super(consumerDataSource, api, view, context);
        this.view = (DeviceDetailsView) view;

    }

    /**
     * The key written into the map decides which branch onSuccess takes later, because the map is
     * handed to RequestBuilder as requestData. For example, a product with ConsumerProductID 0 and
     * ConsumerUnregisteredProductID 57 sends {ConsumerUnregisteredProductID: 57}, and on success
     * setAutoRenewal(57, true) runs. When both IDs are 0 the map stays empty.
     */
    public void deleteProduct(ConsumerProduct product) {
        this.view.refresh();
        HashMap<String, Object> hashMap = new HashMap<>();
        if (product.getConsumerProductID() != 0) {
            hashMap.put("ConsumerProductID", product.getConsumerProductID());
        } else if (product.getConsumerUnregisteredProductID() != 0) {
            hashMap.put("ConsumerUnregisteredProductID", product.getConsumerUnregisteredProductID());
        }
        this.subscriptions.add(RequestBuilder.build("deleteConsumerProduct",
                this.dataSource.deleteConsumerProduct(hashMap),
                this.configRepository,
                this,
                hashMap,
                this.subscriptions));

    }

    @Override
    public void onError(String requestTag, Throwable th, HashMap<String, Object> requestData) {
        // Only this callback forwards to the base class; setLoading(true) then shows the generic
        // error message for any tag while a view is attached, and the extra steps below run only
        // for getConsumerProductDetails.
        super.onError(requestTag, th, requestData);
        setLoading(true);
        int action = -1;
        // The tag's hashCode selects a case and equals confirms it, so action becomes 0 only for
        // the exact getConsumerProductDetails tag and stays -1 otherwise.
        switch (requestTag.hashCode()) {
            case 458474207:
                if (requestTag.equals("getConsumerProductDetails")) {
                    action = 0;
                    break;
                }
                break;

        }
        if (action != 0) {

        } else {
            ConnectionState.refreshState();
            this.view.showError();

        }
    }

    @Override
    public void onFailure(String requestTag, AlrelioResponse eventData, HashMap<String, Object> requestData) {
        // Handles a response the server marked as failed exactly like onError, but without calling
        // the base class.
        setLoading(true);
        int action = -1;
        switch (requestTag.hashCode()) {
            case 458474207:
                if (requestTag.equals("getConsumerProductDetails")) {
                    action = 0;
                    break;
                }
                break;

        }
        if (action != 0) {

        } else {
            ConnectionState.refreshState();
            this.view.showError();

        }
    }

    @Override
    public void onSuccess(String requestTag, AlrelioResponse response, HashMap<String, Object> requestData) {
        setLoading(false);
        int action;
        // Each case checks equals after the hash match; a mismatch falls through the later cases
        // to default, so any unknown tag yields -1 and nothing happens. These strings must match
        // the tags used when sending, including the fethEligiblePlans spelling.
        switch (requestTag.hashCode()) {
            case -1307154706:
                if (requestTag.equals("deleteConsumerProduct")) {
                    action = 1;
                    break;
                }
            case 364280352:
                if (requestTag.equals("fethEligiblePlans")) {
                    action = 0;
                    break;
                }
            case 458474207:
                if (requestTag.equals("getConsumerProductDetails")) {
                    action = 2;
                    break;
                }
            default:
                action = -1;
                break;
        }
        switch (action) {
            case 0:
                handlePlans(response);
                break;
            case 1:
                int productID;
                boolean unregistered;
                // The key present in requestData tells which kind of ID was deleted, and the
                // unregistered flag passed to setAutoRenewal follows from it.
                if (requestData.containsKey("ConsumerProductID")) {
                    unregistered = false;
                    productID = (int) requestData.get("ConsumerProductID");
                } else {
                    unregistered = true;
                    productID = (int) requestData.get("ConsumerUnregisteredProductID");
                }
                this.dataSource.setAutoRenewal(productID, unregistered)
                        .subscribe(deleted -> onDeviceDeleted(deleted));
                break;
            case 2:
                ConnectionState.refreshState();
                // A null payload is treated as an error even though the request succeeded.
                if (response.getData() != null) {
                    this.view.showProduct(((ConsumerProduct) response.getData()));
                    this.dataSource.saveProduct(((ConsumerProduct) response.getData()));
                } else {
                    this.view.showError();
                }
                break;
        }
    }

    /**
     * Nothing is sent when consumerProduct is null. DateOfPurchase is omitted when empty, and
     * ProductID comes from the product itself when positive, else from its nested product, else is
     * left out.
     */
    public void requestEligiblePlans(int consumerId, ConsumerProduct consumerProduct, DeviceIdentifiers deviceIdentifiers) {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (consumerProduct != null) {
            hashMap.put("ConsumerID", consumerId);
            hashMap.put("ConsumerProductID", consumerProduct.getConsumerProductID());
            hashMap.put("StorageCapacity", consumerProduct.getStorageCapacity(deviceIdentifiers));
            if (!TextUtils.isEmpty(consumerProduct.getDateOfPurchase())) {
                hashMap.put("DateOfPurchase", consumerProduct.getDateOfPurchase());
            }
            if (consumerProduct.getProductID() > 0) {
                hashMap.put("ProductID", consumerProduct.getProductID());
            } else if (consumerProduct.getProduct() != null) {
                hashMap.put("ProductID", consumerProduct.getProduct().getProductID());
            }

            HashMap<String, Object> filter = new HashMap<>();
            filter.put("Type", "StorageCapacity");

            // When the product's unique ID equals this device's IMEI, ignoring case, empty RAM or
            // storage values are filled from DeviceIdentifiers; for any other product the stored
            // values are sent as they are, even when empty.
            if (consumerProduct.getProductUniqueID() != null && consumerProduct.getProductUniqueID().equalsIgnoreCase(deviceIdentifiers.getImei())) {
                hashMap.put("RAM", TextUtils.isEmpty(consumerProduct.getRAM()) ? deviceIdentifiers.getMemory() : consumerProduct.getRAM());
                filter.put("Value", TextUtils.isEmpty(consumerProduct.getStorageCapacity()) ? deviceIdentifiers.getStorage() : consumerProduct.getStorageCapacity());
            } else {
                hashMap.put("RAM", consumerProduct.getRAM());
                filter.put("Value", consumerProduct.getStorageCapacity());
            }
            hashMap.put("SKU", consumerProduct.getFinishedGoodID());
            hashMap.put("ExtraFilter", filter);
            // Unlike deleteProduct, this call passes neither the map as requestData nor the
            // subscriptions; onSuccess routes the result to handlePlans by this tag.
            this.subscriptions.add(RequestBuilder.build("fethEligiblePlans",
                    this.dataSource.fetchEligblePlans(hashMap),
                    this.configRepository,
                    this));

        }
    }


    /**
     * A null data list is ignored without any message to the view.
     */
    private void handlePlans(AlrelioResponse<ArrayList<PlanGroup>> response) {
        if (response.getData() != null) {
            this.view.showEligiblePlans(response.getData());
        }
    }


    /**
     * The response comes back under getConsumerProductDetails: success shows and saves the
     * product, while a failure or error also calls view.showError.
     */
    public void fetchProductDetails(int productID) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ConsumerProductID", productID);
        this.subscriptions.add(RequestBuilder.build(
                "getConsumerProductDetails",
                this.dataSource.getConsumerProductDetails(map),
                this.configRepository,
                this,
                this.subscriptions));
    }

    /**
     * The Boolean is not checked. Posts deleteDevice on the event bus for other screens, then
     * closes the screen through closeAfterDelete.
     */
    private void onDeviceDeleted(Boolean aBoolean) throws Exception {
        if (this.view != null) {
            // The event name is used as both key and payload; listeners for deleteDevice receive
            // it before this screen closes.
            RxEventBus.post("deleteDevice", "deleteDevice");
            this.view.closeAfterDelete();
        }

    }

    /**
     * Runs on every response. showError = true adds the generic error message as an alert.
     */
    private void setLoading(boolean showError) {
        if (this.view != null) {
            this.view.reset();
            if (showError) {
                this.view.setStatus(this.context.getString(R.string.serv_something_went_wrong), true);
            }
        }
    }


}
