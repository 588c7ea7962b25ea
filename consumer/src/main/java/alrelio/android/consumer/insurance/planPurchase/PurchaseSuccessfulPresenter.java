/*
 * Backs the post-purchase screen. fetchEligiblePlans puts the view in its loading state and sends
 * a request under the call name "fethEligiblePlans", and the shared callbacks route the reply by
 * that name. On success, filterPurchasablePlans keeps only purchasable groups that differ from the
 * view's current group. It then flattens their plans and gives both lists to showPlans.
 * view.reset() ends the success path, the failure path for that call and every error. logBuyPlan
 * separately pushes a charged analytics event.
 */
package alrelio.android.consumer.insurance.planPurchase;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.insurance.models.PlanDetail;
import alrelio.android.consumer.insurance.models.PlanGroup;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.DeviceIdentifiers;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class PurchaseSuccessfulPresenter extends BasePlanPurchasePresenter {
  private final PurchaseSuccessfulView view;

  PurchaseSuccessfulPresenter(ConsumerDataSource repository, DocsBasePresenter configRepository, SessionCallback view, Context appContext, CleverTapTracker appSession) {
    super(repository, configRepository, view, appContext, appSession);
    // The view must implement PurchaseSuccessfulView. Any other SessionCallback throws
    // ClassCastException here, at construction.
    this.view = (PurchaseSuccessfulView) view;
  }

  /**
   * Sends a single product with its id, name and price. State and Source are always Initiated and
   * Suggestions, whatever the caller, and a null planDetail throws NullPointerException.
   */
  public void logBuyPlan(PlanDetail planDetail){
    HashMap<String, Object> checkoutProperties = new HashMap<>();
    checkoutProperties.put("State","Initiated");
    checkoutProperties.put("Source", "Suggestions");
    ArrayList<HashMap<String, Object>> products = new ArrayList<>();
    HashMap<String, Object> product = new HashMap<>();
    product.put("Plan Id",planDetail.getPlanID());
    product.put("Plan Name",planDetail.getPlanHeader());
    product.put("Plan Price",planDetail.getPlanPrice());
    products.add(product);
    appInfo.pushChargedEvent("Buy Plan",checkoutProperties,products);
  }



  /**
   * Runs the base error handling first, then resets the view whatever the call name.
   */
  @Override public void onError(String callName, Throwable t, HashMap<String, Object> params) {
    super.onError(callName, t, params);
    view.reset();
  }

  @Override public void onFailure(String callName, AlrelioResponse response, HashMap<String, Object> params) {
    // Only the eligible-plans call resets the view. Failures under other names are ignored, and
    // the base onFailure is never called.
    switch (callName) {
      case "fethEligiblePlans":
        view.reset();
        break;
    }
  }

  @Override public void onSuccess(String callName, AlrelioResponse response, HashMap<String, Object> params) {
    switch (callName) {
      // This string must match, character for character, the name given to RequestBuilder.build in
      // fetchEligiblePlans, or the success is dropped.
      case "fethEligiblePlans":
        filterPurchasablePlans(response);
        break;
    }
  }

  /**
   * postalCode is sent as CountryID. Storage is read once and used for both StorageCapacity and
   * the ExtraFilter value, so the two always agree.
   */
  public void fetchEligiblePlans(int consumerId, int consumerProductId,String purchaseDate,long sku,DeviceIdentifiers deviceIdentifiers, int postalCode){
    view.refresh();
    String storage=deviceIdentifiers.getStorage();
    HashMap<String, Object> requestBody = new HashMap<>();
    requestBody.put("ConsumerID", consumerId);
    requestBody.put("ConsumerProductID", consumerProductId);
    requestBody.put("DateOfPurchase", purchaseDate);
    requestBody.put("CountryID", postalCode);
    requestBody.put("StorageCapacity",storage);
    requestBody.put("RAM",deviceIdentifiers.getMemory());
    requestBody.put("SKU",sku);
    HashMap<String, Object> extraFilterMap = new HashMap<>();
    extraFilterMap.put("Type","StorageCapacity");
    extraFilterMap.put("Value",storage);
    requestBody.put("ExtraFilter",extraFilterMap);
    // This presenter is the callback for the call, and the handle that build returns is kept in
    // the same subscriptions list passed to it.
    subscriptions.add(RequestBuilder.build("fethEligiblePlans", dataSource.fetchEligblePlans(requestBody), configRepository, this, subscriptions));
  }

  /**
   * Example: A (group 1, purchasable), B (group 2, the view's group) and C (group 3, not
   * purchasable). B and C are removed, and showPlans receives A's PlanDetail items and [A].
   */
  private void filterPurchasablePlans(AlrelioResponse<ArrayList<PlanGroup>> planResponse){
    ArrayList<PlanDetail> allPlans = new ArrayList<>();
    ArrayList<PlanGroup> newPlans = new ArrayList<>();
    // With null data, showPlans receives two empty lists.
    if(planResponse.getData() != null){
      newPlans = planResponse.getData();
      PlanGroup product = view.getPlanGroup();
      // Each remove is followed by i--, so the element that slides into the freed slot is checked
      // next and none is skipped.
      for (int i = 0 ; i < newPlans.size(); i++){
        PlanGroup plan = newPlans.get(i);
        if(plan.getGroup() != product.getGroup()) {
          ArrayList<PlanDetail> planObject = plan.getPlanObject();
          if(plan.canBePurchased())allPlans.addAll(planObject);
          else { newPlans.remove(plan); i--; }
        } else { newPlans.remove(plan); i--; }
      }
    }
    view.reset();
    view.showPlans(allPlans,newPlans);
  }
}
