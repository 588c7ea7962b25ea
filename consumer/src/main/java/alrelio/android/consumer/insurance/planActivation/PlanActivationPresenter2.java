/*
 * Runs the network calls of the plan activation screen and sends analytics events through appInfo.
 * The calls load payment parameters for a country, request the payable amount for eligible plans,
 * and activate plans by activation code or by voucher code. Each request is tagged with an action
 * string, and onSuccess, onFailure and onError switch on that tag to call PlanActivationView2.
 * Both activation methods store the selected plan and its position in shared fields before
 * sending, so the callbacks can hand them back. A second activation sent before the first returns
 * overwrites those fields.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.R;

import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.RequiredPaymentParams;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.ActivationCode;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.SoldPlan;
import alrelio.android.consumer.payment.models.ConsumerPayableAmount;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

class PlanActivationPresenter2 extends BasePlanActivationPresenter {
    private final PlanActivationView2 view;
    /**
     * These are set only by activatePlans and activateVoucherPlans and read only in the activation
     * callbacks. Before the first activation they are null and 0.
     */
    private PlanDetail selectedPlan;
    private int selectedPlanPosition;

    PlanActivationPresenter2(ConsumerDataSource dataSource, DocsBasePresenter repository, SessionCallback api, Context context, CleverTapTracker appInfo) {
        super(dataSource, repository, api, context, appInfo);
        this.view = (PlanActivationView2) api;
    }

    /**
     * Sends one "Buy Plan" charged event with the state "Registration initiated" and one map per
     * plan holding its id, name and price. For example, two plans produce a list of two maps. A
     * null or empty list sends nothing.
     */
    public void trackPlansBought(ArrayList<PlanDetail> plans) {
        if (plans != null && plans.size() > 0) {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("State", "Registration initiated");

            ArrayList<HashMap<String, Object>> list = new ArrayList<>();
            for (PlanDetail plan : plans) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("Plan Id",plan.getPlanID());
                map.put("Plan Name", plan.getPlanHeader());
                map.put("Plan Price",plan.getPlanPrice());
                list.add(map);
            }
            appInfo.pushChargedEvent("Buy Plan",extras,list);
        }
    }

    /**
     * This hands over the product stored in Hawk without making any request.
     */
    public void onDefaultProductLoaded() {
        view.onProductLoaded((ConsumerProduct) Hawk.get("defaultDeviceProduct"));
    }

    @Override
    public void onError(String action, Throwable response, HashMap<String, Object> params) {
        // The base class's error handling runs before the action-specific view updates below.
        super.onError(action, response, params);

        switch (action) {
            // Both loading errors reset the view and show the generic error message. The two cases
            // do these steps in opposite order.
            case "getRequiredPaymentParams":
                view.reset();
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
            case "getPayableAmountForPlan":
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                view.reset();
                break;

            // The two activation actions share this handling. It does not reset the view; it
            // passes the stored plan and position back through onPlanSelected.
            case "verifyAndActivatePlans":
            case "verifyAndActivateVoucherPlans":

                Logger.d(response.getLocalizedMessage());
                Logger.d(response.getMessage());
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                view.onPlanSelected(selectedPlan,selectedPlanPosition);
                break;
        }
    }

    @Override
    public void onFailure(String action, AlrelioResponse response, HashMap<String, Object> params) {
        switch (action) {

            case "getRequiredPaymentParams":
                view.reset();
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
            case "getPayableAmountForPlan":
                view.reset();
                view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
                break;
            // An activation failure passes the raw response to the view along with the plan and
            // position stored when the request was sent.
            case "verifyAndActivateVoucherPlans":
                view.onVoucherPlansFailure(response,selectedPlan,selectedPlanPosition);
                break;
            case "verifyAndActivatePlans":
                view.onPlansFailure(response,selectedPlan,selectedPlanPosition);
                break;
        }
    }

    @Override
    public void onSuccess(String action, AlrelioResponse response, HashMap<String, Object> params) {

        switch (action) {
            case "getRequiredPaymentParams":
                view.reset();
                view.onRequiredPaymentParams((RequiredPaymentParams) response.getData());
                break;
            case "getPayableAmountForPlan":
                view.reset();
                // The whole response is logged as JSON before its data is cast and passed on.
                Logger.json(new Gson().toJson(response));
                view.onPayableAmount((ConsumerPayableAmount) response.getData());
                break;

            // The activation success paths do not call view.reset here, unlike the two loading
            // actions above.
            case "verifyAndActivateVoucherPlans":
                view.onVoucherPlansSuccess(response,selectedPlan,selectedPlanPosition);
                break;

            case "verifyAndActivatePlans":
                view.onPlansSuccess(response,selectedPlan,selectedPlanPosition);
                break;
        }
    }

    /**
     * Sends a plain "Buy Plan" event with the state "Registration Completed", the plan name and
     * the purchase date as given. A null plan sends nothing.
     */
    public void trackPlanRegistration(PlanDetail plan, String consumerPurchaseDate) {
        if(plan != null) {
            HashMap<String,Object> extras = new HashMap<>();
            extras.put("Plan Name", plan.getPlanHeader());
            extras.put("DateOfPurchase", consumerPurchaseDate);
            extras.put("State", "Registration Completed");
            appInfo.pushEvent("Buy Plan", extras, true);
        }
    }

    /**
     * Status is always 1. ProductPurchaseCost is left out when it is 0, so a zero cost is never
     * sent. For example, a cost of 0 yields five parameters and a cost of 1500 yields six.
     */
    public void activatePlans(int consumerId,
                              int consumerProductID,
                              String dateOfPurchase,
                              ArrayList<ActivationCode> activationCodes,
                              PlanDetail selectedPlan,
                              int selectedPlanPosition,
                              int productPurchaseCost) {
        Logger.d("activatePlans called");

        HashMap<String, Object> params = new HashMap<>();

        params.put("ConsumerID", consumerId);
        params.put("ConsumerProductID", consumerProductID);
        params.put("Status", 1);
        params.put("DateOfPurchase", dateOfPurchase);
        params.put("ActivationCodes", activationCodes);
        if(productPurchaseCost != 0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }
        // The plan and position are stored before the request is built, so the callbacks can read
        // them when the result arrives.
        this.selectedPlan = selectedPlan;
        this.selectedPlanPosition = selectedPlanPosition;

        subscriptions.add(RequestBuilder.build(
                "verifyAndActivatePlans",
                dataSource.verifyAndActivatePlan(params),
                configRepository,
                this, subscriptions));
    }

    /**
     * Works like activatePlans, but sends the codes under "VoucherCodes" and first gives each
     * voucher code the plan list.
     */
    void activateVoucherPlans(int ConsumerID,
                              int ConsumerProductID,
                              String dateOfPurchase,
                              ArrayList<ActivationCode> voucherCodes,
                              PlanDetail selectedPlan,
                              int selectedPlanPosition,
                              int productPurchaseCost,
                              ArrayList<Integer> planArray) {

        // This changes the caller's ActivationCode objects before they are sent. A null list skips
        // the loop, and null is then put under "VoucherCodes".
        if(voucherCodes != null) {
            for (ActivationCode voucherCode : voucherCodes) {
                voucherCode.setPlanArray(planArray);
            }
        }

        HashMap<String, Object> params = new HashMap<>();

        params.put("ConsumerID", ConsumerID);
        params.put("ConsumerProductID", ConsumerProductID);
        params.put("Status", 1);
        params.put("DateOfPurchase", dateOfPurchase);
        params.put("VoucherCodes", voucherCodes);
        if(productPurchaseCost != 0) {
            params.put("ProductPurchaseCost", productPurchaseCost);
        }
        this.selectedPlan = selectedPlan;
        this.selectedPlanPosition = selectedPlanPosition;

        subscriptions.add(RequestBuilder.build(
                "verifyAndActivateVoucherPlans",
                dataSource.verifyAndActivateVoucherPlan(params),
                configRepository,
                this, subscriptions));

    }

    /**
     * Unlike loadPayableAmount, this does not call view.refresh before sending, although both of
     * its callbacks call view.reset.
     */
    void loadRequiredPaymentParams(int countryId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("CountryID", countryId);

        subscriptions.add(RequestBuilder.build(
                "getRequiredPaymentParams",
                dataSource.getRequiredPaymentParams(params),
                configRepository,
                this, subscriptions));
    }

    public void loadPayableAmount(int ConsumerID, ArrayList<SoldPlan> soldPlans, String shipToPinCode){
        // The amount is requested for the eligible plans of the first sold plan only
        if (soldPlans.size()>0&&soldPlans.get(0).getEligiblePlans()!=null&&soldPlans.get(0).getEligiblePlans().size()>0) {
            HashMap<String, Object> params = new HashMap<>();

            params.put("ConsumerID", ConsumerID);
            params.put("PlanArray", soldPlans.get(0).getEligiblePlans());
            params.put("action", "update");
            // PlanArray holds the whole eligible list, but the amount and the country come from
            // its first entry only. For eligible plans A and B, the request sends both, with A's
            // price difference and A's country.
            params.put("PayableAmount", soldPlans.get(0).getEligiblePlans().get(0).getPriceDifference());
            params.put("Zipcode", shipToPinCode);
            params.put("CountryID", soldPlans.get(0).getEligiblePlans().get(0).getCountryID());

            // The loading state is shown only when a request is actually sent, and each of its
            // callbacks resets it.
            view.refresh();
            subscriptions.add(RequestBuilder.build(
                    "getPayableAmountForPlan",
                    dataSource.getPayableAmountForPlan(params),
                    configRepository,
                    this, subscriptions));
        }
    }
}
