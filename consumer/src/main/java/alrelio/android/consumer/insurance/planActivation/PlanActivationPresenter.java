/*
 * Drives the plan activation screen. Most actions call view.refresh, build a request map and hand
 * a data-source call to RequestBuilder under an operation name, with this presenter as the
 * callback. onSuccess, onFailure and onError then switch on that same name to choose the view
 * method, so any new request needs a matching case there. Disposables go into the inherited
 * subscriptions. The constructor's view must implement PlanActivationView. fetchDefaultDevice
 * first looks in Hawk storage and skips the network when a product is stored there.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PurchaseEligibility;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PlanActivationPresenter extends PlanActivationPresenterBase {
    /**
     * This is the constructor's SessionCallback cast to PlanActivationView. Any other callback
     * type fails with a ClassCastException at construction.
     */
    private final PlanActivationView view;

    PlanActivationPresenter(ConsumerDataSource dataSource,
                                   DocsBasePresenter repository,
                                   SessionCallback view,
                                   Context context, CleverTapTracker cleverTapTracker) {
        super(dataSource, repository, view, context, cleverTapTracker);
        this.view = (PlanActivationView) view;
    }

    /**
     * Success means the first entry of the returned list reports isSuccess. A null or empty list,
     * or a failed first entry, shows the response message instead. Entries after the first are not
     * checked.
     */
    private void handleVerifyResponse(AlrelioResponse<ArrayList<AlrelioResponse<SoldPlan>>> body) {
        if (null != body.getData() && !body.getData().isEmpty() && body.getData().get(0).isSuccess()) {
            view.onPlansActivated();
        } else {
            view.showError(body.getMsg());
        }
    }

    /**
     * Sends a "Buy Plan" analytics event through the inherited appInfo. It carries the plan name,
     * the purchase timestamp and the fixed state "Registration Completed".
     */
    void trackPlanPurchase(String insurancePlan, String purchaseTimeStamp) {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("Plan Name", insurancePlan);
        prop.put("DateOfPurchase", purchaseTimeStamp);
        prop.put("State", "Registration Completed");
        appInfo.pushEvent("Buy Plan", prop, true);
    }

    @Override
    public void onError(String name, Throwable t, HashMap<String, Object> msgMap) {
        // The base handler runs first, then the view shows the generic error and is reset. t must
        // not be null, because its message is logged.
        super.onError(name, t, msgMap);
        view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        view.reset();
        Logger.d((Object) t.getLocalizedMessage());
    }

    @Override
    public void onFailure(String name, AlrelioResponse response, HashMap<String, Object> msgMap) {
        // reset runs for every failure. A name with no case gets no message.
        view.reset();
        switch (name) {
            case "verifyAndActivatePlans":
                view.showError(response.getMsg());
                break;
            case "getDefaultDeviceDetails":
            case "checkEligibility":
            case "updateConsumerProduct":
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
        }
    }

    @Override
    public void onSuccess(String name, AlrelioResponse response, HashMap<String, Object> msgMap) {
        // Every success resets the view before the name-specific handling. A name with no case
        // stops there.
        view.reset();
        switch (name) {
            case "getDefaultDeviceDetails":
                handleDefaultDevice(response);
                break;
            case "verifyAndActivatePlans":
                handleVerifyResponse(response);
                break;
            case "updateConsumerProduct":
                // Each cast assumes the response data has the type that belongs to the named
                // request; a mismatch throws a ClassCastException.
                view.showProductUpdated((ConsumerProduct)response.getData());
                break;

            case "checkEligibility":
                view.showEligibility((PurchaseEligibility) response.getData());
                break;
        }
    }


    /**
     * Builds the same request as activatePlans, with ProductPurchaseCost added. For example,
     * consumer 12, product 34 and cost 500 give ConsumerID 12, ConsumerProductID 34, Status 1,
     * ProductPurchaseCost 500, and then the date and codes. A null or empty date sends nothing and
     * asks the user to set the purchase date.
     */
    void activatePlansWithCost(int consumerId, int consumerProductId, String purchaseDateString,
                               int cost, ArrayList<PlanDetail> planDetailsList) {
        view.refresh();
        HashMap<String, Object> requestObj = new HashMap<>();
        requestObj.put("ConsumerID", consumerId);
        requestObj.put("ConsumerProductID", consumerProductId);
        requestObj.put("Status", 1);
        requestObj.put("ProductPurchaseCost", cost);
        if (purchaseDateString != null && !purchaseDateString.equals("")) {
            requestObj.put("DateOfPurchase", purchaseDateString);
            ArrayList<ActivationCode> activationCodeList = new ArrayList<>();
            // Only the first plan's code and group are sent, so the list must hold at least one
            // plan when a date is given.
            activationCodeList.add(new ActivationCode(planDetailsList.get(0).getPlanActivationCode(),
                    planDetailsList.get(0).getGroup()));
            requestObj.put("ActivationCodes", activationCodeList);
            Disposable subscription = RequestBuilder.build("verifyAndActivatePlans",
                    dataSource.verifyAndActivatePlan(requestObj),
                    configRepository, this, subscriptions);
            subscriptions.add(subscription);
        } else {
            view.setStatus(context.getString(R.string.serv_set_device_purchase_date), true);
        }
    }

    /**
     * Requests verification and activation of the first plan's activation code.
     *
     * @param consumerId      the id of the consumer
     * @param productId       the id of the consumer product
     * @param date            the date of purchase
     * @param planDetailsList the plans for activation.
     */
    public void activatePlans(int consumerId, int productId, String date, final ArrayList<PlanDetail> planDetailsList) {
        view.refresh();
        HashMap<String, Object> requestObj = new HashMap<>();
        requestObj.put("ConsumerID", consumerId);
        requestObj.put("ConsumerProductID", productId);
        requestObj.put("Status", 1);
        // A null or empty date stops before any request, and the partly built map is discarded.
        if (date != null && !date.equals("")) {
            requestObj.put("DateOfPurchase", date);
            ArrayList<ActivationCode> activationCodeList = new ArrayList<>();
            // Only index 0 is read, so later plans are not sent, and an empty list throws
            // IndexOutOfBoundsException.
            activationCodeList.add(new ActivationCode(planDetailsList.get(0).getPlanActivationCode(),
                    planDetailsList.get(0).getGroup()));
            requestObj.put("ActivationCodes", activationCodeList);
            Disposable subscription = RequestBuilder.build("verifyAndActivatePlans",
                    dataSource.verifyAndActivatePlan(requestObj),
                    configRepository, this, subscriptions);
            subscriptions.add(subscription);
        } else {
            view.setStatus(context.getString(R.string.serv_set_device_purchase_date), true);
        }
    }

    /**
     * Fetches the default device details.
     *
     * @param consumerId the id of the consumer
     * @param activity   The {@link BaseActivity}
     */
    public void fetchDefaultDevice(int consumerId, BaseActivity activity) {
        // When Hawk.get returns a product for this key, no request is made and that product is shown
        // directly.
        ConsumerProduct product = (ConsumerProduct) Hawk.get("defaultDeviceProduct");
        // On a miss, the device is looked up by consumer id and by the IMEI that DeviceIdentifiers
        // gives for the passed activity.
        if (null == product) {
            view.refresh();
            HashMap<String, Object> request = new HashMap<>();
            request.put("ConsumerID", consumerId);
            request.put("ProductUniqueID", DeviceIdentifiers.getInstance(activity).getImei());
            Disposable subscription = RequestBuilder.build("getDefaultDeviceDetails",
                    dataSource.getDefaultDeviceDetails(request),
                    configRepository, this, subscriptions);
            subscriptions.add(subscription);
        } else {
            // A stored product goes straight to the view. Neither refresh nor the reset from
            // onSuccess runs on this path.
            view.showProduct(product);
        }
    }

    /**
     * Null data from a successful call is treated as an error and shows the generic message.
     */
    private void handleDefaultDevice(AlrelioResponse<ConsumerProduct> response) {
        if (null != response.getData()) {
            ConsumerProduct product = response.getData();
            view.showProduct(product);
        } else {
            view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
        }
    }

    /**
     * The caller's update fields are sent nested under updateObj, next to the product id. The
     * reply is delivered through showProductUpdated.
     */
    public void updateConsumerProduct(int consumerProductId, HashMap<String, Object> updateObj) {
        view.refresh();
        HashMap<String, Object> request = new HashMap<>();
        request.put("ConsumerProductID", consumerProductId);
        request.put("updateObj", updateObj);
        Disposable subscription = RequestBuilder.build("updateConsumerProduct",
                dataSource.addOrUpdateDevice(request),
                configRepository, this, subscriptions);
        subscriptions.add(subscription);
    }

    /**
     * getStatusMessage is always sent as true, and the PurchaseEligibility reply reaches the view
     * through showEligibility.
     */
    public void checkEligibility(int planId, String purchaseDate) {
        view.refresh();
        HashMap<String, Object> request = new HashMap<>();
        request.put("PlanID", planId);
        request.put("DateOfPurchase", purchaseDate);
        request.put("getStatusMessage", true);
        Disposable subscription = RequestBuilder.build("checkEligibility",
                dataSource.checkPurchaseEligibility(request),
                configRepository, this, subscriptions);
        subscriptions.add(subscription);
    }
}
