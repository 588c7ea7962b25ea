/*
 * Sends a consumer-profile update and routes the network callbacks to a ProfileGeneralView by
 * their action name, either "getDevicesUnderRepair" or "updateConsumerProfile".
 * updateConsumerProfile builds a parameter map and gives it to RequestBuilder with this presenter
 * as the callback. The same map comes back as params, so onUpdateSuccess writes the submitted
 * values into Hawk and into the cached Consumer. sendRegistrationEvent reports a "Register"
 * analytics event through appInfo.
 */
package alrelio.android.consumer.user.profile.general;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.preferences.AppPreferences;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProfileGeneralPresenter extends ProfileGeneralPresenterBase {
  private final ProfileGeneralView view;
  private final AppPreferences repository;

  ProfileGeneralPresenter(ConsumerDataSource dataSource, SessionCallback view,
       DocsBasePresenter configRepository, AppPreferences repository, Context context,
      CleverTapTracker tracker) {
    super(dataSource, configRepository, view, context, tracker);
    // The cast runs at construction, so a SessionCallback that is not a ProfileGeneralView throws
    // a ClassCastException here.
    this.view = ((ProfileGeneralView) view);
    this.repository = repository;
  }



  public void updateConsumerProfile(Consumer consumer, String name,
      String email, String altNumber, String convertedFrom, boolean isAlternateNumber) {
    // Shows the loader before the request. Every outcome path for this action calls reset to hide
    // it again.
    view.refresh();
    String action = "updateConsumerProfile";
    HashMap<String, Object> map = new HashMap<>();
    map.put("ConsumerID", consumer.getConsumerID());
    HashMap<String, String> updateObj = new HashMap<>();
    updateObj.put("Name", name);
    updateObj.put("EmailID", email);
    updateObj.put("AlternateMobileNo", altNumber);
    if (convertedFrom != null && !convertedFrom.isEmpty()) {
      updateObj.put("FirstRegisteredFrom", convertedFrom);
    }
    map.put("updateObj", updateObj);
    map.put("isNew", isAlternateNumber);

    // The map serves both as the data-source request and as the params echoed back to the
    // callbacks. The subscription is tracked in subscriptions.
    subscriptions.add(RequestBuilder.build(action,
        dataSource.updateConsumerProfile(map), this.configRepository, this, map,
        subscriptions));
  }

  private void handleUpdateError() {
    view.reset();
    view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
    view.showProfile(false, null);
  }

  @Override
  public void onError(String action, Throwable error, HashMap<String, Object> params) {
    // Any action, including ones not listed here, still reaches super.onError after its own
    // handling.
    switch (action) {
      case "getDevicesUnderRepair":
        if (view != null) {
          view.reset();
          view.showProducts(new ArrayList<>());
        }
        break;
      case "updateConsumerProfile":
        handleUpdateError();
        break;
    }
    super.onError(action, error, params);

  }

  @Override
  public void onFailure(String action, AlrelioResponse response,
      HashMap<String, Object> params) {
    switch (action) {
      case "getDevicesUnderRepair":
        if (view != null) {
          // An offline response returns without resetting the view or changing the product list.
          if (response.isOffline()) {
            return;
          }
          view.reset();
          view.showProducts(new ArrayList<>());
        }
        break;
      case "updateConsumerProfile":
        onUpdateFailure(response);
        break;
    }
  }

  @Override
  public void onSuccess(String action, AlrelioResponse response,
      HashMap<String, Object> params) {
    switch (action) {
      case "getDevicesUnderRepair":
        if (view != null) {
          if (response.isOffline()) {
            return;
          }
          view.reset();
          // Unchecked cast: the response data must be an ArrayList of ConsumerProduct.
          view.showProducts((ArrayList<ConsumerProduct>) response.getData());
        }
        break;
      case "updateConsumerProfile":
        onUpdateSuccess(params, response);
        break;

    }
  }

  /**
   * The profile is pushed only on success, and the consumer fields are added only when a consumer
   * is given. Success and State are always sent.
   */
  void sendRegistrationEvent(boolean success, Consumer consumer, Activity activity) {
    HashMap<String, Object> eventMap = new HashMap<>();

    if (success) {
      appInfo.pushProfile(consumer);
    }
    if (consumer != null) {
      eventMap.put("MobileNo", consumer.getMobileNo());
      eventMap.put("Email", consumer.getEmailID());
      eventMap.put("Name", consumer.getName());
      eventMap.put("AlternateMobileNo", consumer.getAlternateMobileNo());
    }
    eventMap.put("Success", success);
    eventMap.put("State", "Completed");

    appInfo.pushEvent("Register", eventMap, false);
  }

  /**
   * updateObj is the map built in updateConsumerProfile, and it is written under the same Hawk
   * keys the profile fragment reads. The stored Consumer is updated and saved only if one is
   * cached.
   */
  private void onUpdateSuccess(HashMap<String, Object> params, AlrelioResponse<Consumer> response) {
    view.reset();
    HashMap<String, Object> updateObj = (HashMap<String, Object>) params.get("updateObj");
    Hawk.put("ConsumerName", (updateObj.get("Name")));
    Hawk.put("ConsumerEmail", updateObj.get("EmailID"));
    Hawk.put("ConsumerAltMobile",
        updateObj.get("AlternateMobileNo"));
    Consumer consumer = (Consumer) Hawk.get("Consumer");
    if (consumer != null) {
      consumer.setName((String) updateObj.get("Name"));
      consumer.setEmailID((String) updateObj.get("EmailID"));
      consumer
          .setAlternateMobileNo((String) updateObj.get("AlternateMobileNo"));
      AppUtils.saveConsumerSession(consumer, repository);
    }
    view.setStatus(context.getString(R.string.serv_profile_updated_successfully), false);
    // The screen is closed before the profile is shown.
    view.closeScreen();
    view.showProfile(response.isSuccess(), response.getData());

  }

  /**
   * Shows a failure toast, then passes the response's own success flag and data to showProfile.
   */
  private void onUpdateFailure(AlrelioResponse<Consumer> response) {
    view.reset();
    view.setStatus(context.getString(R.string.serv_update_profile_failed), true);
    view.showProfile(response.isSuccess(), response.getData());
  }
}
