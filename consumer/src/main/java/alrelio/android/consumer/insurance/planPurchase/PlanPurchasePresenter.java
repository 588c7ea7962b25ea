/*
 * Drives the plan purchase screen. Each fetch method builds a parameter map and subscribes a data
 * source request through RequestBuilder under a string tag. onSuccess, onFailure and onError
 * switch on that same tag to reset the view and then pass on the data or show a generic error.
 * Three of the four fetches call view.refresh before their request; the default device one does so
 * only on a cache miss. trackBuyPlan stands apart and only sends an analytics charged event for
 * the chosen plans.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanPurchasePresenter extends PlanPurchaseBasePresenter {
    private final PlanPurchaseView view;

    PlanPurchasePresenter(ConsumerDataSource dataSource, DocsBasePresenter docsBasePresenter, SessionCallback view, Context context, CleverTapTracker analytics) {
        super(dataSource, docsBasePresenter, view, context, analytics);
        // The view passed in must implement PlanPurchaseView, or this cast throws
        // ClassCastException while the presenter is being constructed.
        this.view = (PlanPurchaseView) view;

    }

    public void trackBuyPlan(ArrayList<PlanDetail> plans, DeviceIdentifiers deviceIdentifiers) {
        // One event map holds the device fields plus a fixed State of InitiatePayment, and each
        // plan adds its own map to the item list. Two plans give two items, each with Plan Id,
        // Plan Name and Plan Price. An empty plan list still pushes the event, with no items.
        HashMap<String, Object> chargedEventMap = new HashMap<>();
        chargedEventMap.put("DeviceName", deviceIdentifiers.getDevice());
        chargedEventMap.put("Brand", deviceIdentifiers.getBrand());
        chargedEventMap.put("Category", "Mobile");
        chargedEventMap.put("Storage", deviceIdentifiers.getStorageGb());

        ArrayList<HashMap<String, Object>> list = new ArrayList<>();

        for (PlanDetail plan : plans) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("Plan Id", plan.getPlanID());
            item.put("Plan Name", plan.getPlanHeader());
            item.put("Plan Price", plan.getPlanPrice());

            list.add(item);
        }

        chargedEventMap.put("State", "InitiatePayment");

        appInfo.pushChargedEvent("Buy Plan", chargedEventMap, list);
    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> requestParams) {
        // The base handling always runs first; the switch only adds screen-specific UI on top of
        // it.
        super.onError(tag, e, requestParams);

        switch (tag) {
            // For fethEligiblePlans, an error does nothing beyond the base handling, so the view
            // is not reset here.
            case "fethEligiblePlans":
                break;
            case "getDefaultDeviceDetails":
                view.reset();
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
            case "getPayableAmountForPlan":
                view.reset();
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
            case "getRequiredPaymentParams":
                view.reset();
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
        }
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> requestParams) {
        switch (tag) {
            case "fethEligiblePlans":
                view.reset();
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
            case "getDefaultDeviceDetails":
                // A failed default device lookup only resets the view, with no status message,
                // unlike the other tags.
                view.reset();
                break;
            case "getPayableAmountForPlan":
                view.reset();
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
            case "getRequiredPaymentParams":
                view.reset();
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
            default:
                break;

        }
    }

    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> requestParams) {
        switch (tag) {
            // Each tag fixes the type of response.getData(), and a mismatch throws
            // ClassCastException. The ArrayList cast is the exception: it is unchecked and fails
            // only once the elements are read.
            case "fethEligiblePlans":
                view.reset();
                view.onEligibilityChecked((ArrayList<PlanGroup>) response.getData());
                break;
            case "getDefaultDeviceDetails":
                view.reset();
                ConsumerProduct consumerProduct = (ConsumerProduct) response.getData();
                view.onProductLoaded(consumerProduct);
                break;
            case "getPayableAmountForPlan":
                // The whole response is serialized with Gson and passed to Logger.e before the view
                // is told.
                Logger.e(new Gson().toJson(response));
                view.reset();
                view.proceedToPayment((ConsumerPayableAmount) response.getData());
                break;
            case "getRequiredPaymentParams":
                view.reset();
                view.onPaymentParamsLoaded((RequiredPaymentParams) response.getData());
                break;
            default:
                break;
        }
    }

    public void fetchEligiblePlans(int consumerId, int consumerProductId, String dateOfPurchase, String storageCapacity, String ram, long sku,int countryId, BaseActivity activity) {
        // Enters the loading state before the request; the success and failure callbacks for
        // fethEligiblePlans reset it.
        view.refresh();

        DeviceIdentifiers deviceIdentifiers = DeviceIdentifiers.getInstance(activity);

        // Empty or null storage and RAM fall back to the device's own values, so a caller passing
        // "" sends whatever DeviceIdentifiers reports.
        if (TextUtils.isEmpty(storageCapacity)) {
            storageCapacity = deviceIdentifiers.getStorage();
        }

        if (TextUtils.isEmpty(ram)) {
            ram = deviceIdentifiers.getMemory();
        }

        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("ConsumerID", consumerId);
        requestParams.put("ConsumerProductID", consumerProductId);
        requestParams.put("DateOfPurchase", dateOfPurchase);
        requestParams.put("CountryID", countryId);
        requestParams.put("StorageCapacity", storageCapacity);
        requestParams.put("RAM", ram);
        requestParams.put("SKU", sku);

        // The same storage value, after the fallback, is sent again as an ExtraFilter of Type
        // StorageCapacity.
        HashMap<String, String> extraFilter = new HashMap<>();
        extraFilter.put("Type", "StorageCapacity");
        extraFilter.put("Value", storageCapacity);
        requestParams.put("ExtraFilter", extraFilter);

        // This tag string is the key the three callback switches match on, and the returned
        // subscription joins the presenter's subscriptions.
        subscriptions.add(RequestBuilder.build("fethEligiblePlans", dataSource.fetchEligblePlans(requestParams), configRepository, this, subscriptions));
    }

    public void fetchPayableAmount(int consumerProductId, ArrayList<PlanDetail> plans, String zipcode, int countryId) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // The consumerProductId argument is sent under the ConsumerID key, alongside the plan list
        // and a fixed action of update.
        requestParams.put("ConsumerID", consumerProductId);
        requestParams.put("PlanArray", plans);
        requestParams.put("action", "update");
        requestParams.put("Zipcode", zipcode);
        requestParams.put("CountryID", countryId);
        view.refresh();

        subscriptions.add(RequestBuilder.build("getPayableAmountForPlan", dataSource.getPayableAmountForPlan(requestParams), configRepository, this, subscriptions));
    }

    public void fetchDefaultDeviceDetails(int consumerId, DeviceIdentifiers deviceIdentifiers) {
        // A product cached by PlanPurchaseHelper.saveDefaultDevice short-circuits the request: the
        // view gets it directly, with no refresh, reset or network call.
        ConsumerProduct consumerProduct = (ConsumerProduct) Hawk.get("defaultDeviceProduct");

        if (consumerProduct == null) {
            view.refresh();
            HashMap<String, Object> requestParams = new HashMap<>();

            requestParams.put("ConsumerID", consumerId);
            requestParams.put("ProductUniqueID", deviceIdentifiers.getImei());

            subscriptions.add(RequestBuilder.build("getDefaultDeviceDetails", dataSource.getDefaultDeviceDetails(requestParams), configRepository, this, subscriptions));
        } else {
            view.onProductLoaded(consumerProduct);
        }
    }

    void fetchRequiredPaymentParams(int countryId) {
        HashMap<String, Object> requestParams = new HashMap<>();

        requestParams.put("CountryID", countryId);

        // Unlike the other fetches, this one shows no loading state before the request, though its
        // callbacks still reset the view.
        subscriptions.add(RequestBuilder.build("getRequiredPaymentParams", dataSource.getRequiredPaymentParams(requestParams), configRepository, this, subscriptions));
    }
}
