/*
 * Loads and updates the consumer's profile through the data source and reports the results to a
 * ProfileView. fetchProfile and updateProfile send requests through RequestBuilder under the
 * action names getConsumerProfile and updateConsumerProfile. Answers come back through onSuccess,
 * onFailure and onError, which switch on that name to pick a handler. A successful load is saved
 * to the session preferences and the data source, then shown and reported to the analytics
 * tracker. The view and the inherited context, dataSource, configRepository, appInfo and
 * subscriptions are shared by all handlers.
 */
package alrelio.android.consumer.user.profile.general;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import alrelio.android.consumer.R;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class ProfilePresenter extends BaseProfilePresenter {

  private final ProfileView view;
  private final AppPreferences preferences;

  ProfilePresenter(ConsumerDataSource dataSource, SessionCallback view,
      DocsBasePresenter configRepository, Context context,
      CleverTapTracker appInfo, AppPreferences preferences) {
    super(dataSource, configRepository, view, context, appInfo);
    // The SessionCallback passed in must also be a ProfileView, or this cast throws
    // ClassCastException.
    this.view = (ProfileView) view;
    this.preferences = preferences;
  }

  private void onGetProfileFailure(AlrelioResponse<Consumer> serviceResponse) {
    view.reset();
    view.setStatus(serviceResponse.getMsg(), true);
  }

  /**
   * The returned consumer is stored only when the response carries one, but the edit is reported
   * either way; trackProfileEvent skips a null consumer.
   */
  private void onUpdateProfileSuccess(AlrelioResponse<Consumer> serviceResponse) {
    view.setStatus(context.getString(R.string.serv_profile_updated_successfully), false);
    if (serviceResponse.getData() != null) {
      dataSource.saveConsumer(serviceResponse.getData());
    }

    trackProfileEvent(true, serviceResponse.getData(), view.getHostActivity());
  }

  /**
   * Does nothing when there is no view; otherwise it resets the view before showing the generic
   * message.
   */
  private void onGetProfileError() {
    if (view != null) {
      view.reset();
      showGenericError();
    }
  }

  private void showGenericError() {
    view.setStatus(context.getString(R.string.serv_something_went_wrong), true);
  }

  public void fetchProfile(int consumerId, boolean shouldShowLoadingIndicator) {
    if (shouldShowLoadingIndicator) {
      view.refresh();
    }
    HashMap<String, Object> params = new HashMap<>();
    // The profile is requested for this id, and the subscription is added to the inherited
    // subscriptions so they can manage it.
    params.put("ConsumerID", consumerId);
    subscriptions.add(
        RequestBuilder.build("getConsumerProfile", dataSource.getConsumerProfile(params),
            configRepository, this, subscriptions));
  }

  @Override public void onError(String action, Throwable throwable,
      HashMap<String, Object> params) {
    switch (action) {
      case "getConsumerProfile":
        onGetProfileError();
        break;
      default:
        showGenericError();
    }
    // The local message is shown first, then the base class still receives every error, whatever
    // the action.
    super.onError(action, throwable, params);
  }

  @Override public void onFailure(String action, AlrelioResponse serviceResponse,
      HashMap<String, Object> params) {
    // Failures for any other action name are ignored here.
    switch (action) {
      case "getConsumerProfile":
        onGetProfileFailure(serviceResponse);
        break;
      case "updateConsumerProfile":
        showUpdateFailed();
        break;
    }
  }

  @Override public void onSuccess(String actionName, AlrelioResponse serviceResponse,
      HashMap<String, Object> params) {
    // Only the two profile actions are handled; success for any other action does nothing.
    switch (actionName) {
      case "getConsumerProfile":
        onGetProfileSuccess(serviceResponse);
        break;
      case "updateConsumerProfile":
        onUpdateProfileSuccess(serviceResponse);
        break;
    }
  }

  private void onGetProfileSuccess(AlrelioResponse<Consumer> serviceResponse) {
    Consumer consumer = serviceResponse.getData();
    // The session is written before the offline check, so data served offline also refreshes the
    // saved preferences.
    AppUtils.saveConsumerSession(consumer, preferences);
    // An offline response is only shown and logged, not saved to the data source again.
    if (!serviceResponse.isOffline()) {
      if (serviceResponse.getData() != null) {
        dataSource.saveConsumer(serviceResponse.getData());
      }
    } else {
      Logger.i("Displaying local saved serv_profile");
    }

    // The view is reset before it is given and shown the consumer, and the load is then reported
    // as a View Profile event.
    if (view != null) {
      view.reset();
      view.saveConsumer(consumer);
      view.showConsumer(consumer);
      trackProfileEvent(false, consumer, view.getHostActivity());
    }
  }

  private void showUpdateFailed() {
    view.setStatus(context.getString(R.string.serv_update_profile_failed), true);
  }

  public void updateProfile(int consumerId, String fullName, String emailId, String altMobile) {
    HashMap<String, Object> params = new HashMap<>();
    params.put("ConsumerID", consumerId);
    // The editable fields go in a nested map under updateObj, next to ConsumerID and isNew=false.
    // For id 7 the request sends {ConsumerID=7, updateObj={Name, EmailID, AlternateMobileNo},
    // isNew=false}.
    HashMap<String, String> keyValue = new HashMap<>();
    keyValue.put("Name", fullName);
    keyValue.put("EmailID", emailId);
    keyValue.put("AlternateMobileNo", altMobile);
    params.put("updateObj", keyValue);
    params.put("isNew", false);

    // Hawk storage gets the new values at once, before and regardless of the server's answer.
    Hawk.put("ConsumerName", fullName);
    Hawk.put("ConsumerEmail", emailId);
    Hawk.put("ConsumerAltMobile", altMobile);

    RequestBuilder.build("updateConsumerProfile",
        dataSource.updateConsumerProfile(params), configRepository, this, subscriptions);
  }

  /**
   * Does nothing for a null consumer. Otherwise it pushes the profile to the tracker and sends one
   * event: Edit Profile with State=Edit after an update, or View Profile with State=View after a
   * load.
   */
  void trackProfileEvent(boolean isEdit, Consumer consumerToSave, Activity activity) {
    if (consumerToSave != null) {
      appInfo.pushProfile(consumerToSave);

      HashMap<String, Object> map = new HashMap<>();
      map.put("MobileNo", consumerToSave.getMobileNo());
      map.put("Name", consumerToSave.getName());
      map.put("Email", consumerToSave.getEmailID());
      map.put("AlternateMobileNo",
          DefaultValue.of(consumerToSave.getAlternateMobileNo(), "")
              .get());
      if (isEdit) {
        map.put("State", "Edit");
        appInfo.pushEvent("Edit Profile", map, false);
      } else {
        map.put("State", "View");
        appInfo.pushEvent("View Profile", map, false);
      }
    }
  }
}
