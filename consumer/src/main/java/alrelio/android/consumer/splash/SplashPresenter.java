/*
 * Decides which screen follows the splash by counting outstanding network requests and routing
 * once the count reaches zero. fetchConfig and fetchTempConsumer each raise pendingRequests, and
 * the success, failure and error callbacks, keyed by the request type string, lower it and call
 * proceedIfReady. proceed falls back to the config cached in Hawk and then shows the update
 * prompt, requests a temp consumer when no consumer id is stored, or navigates home. Activation
 * and push token requests use the same callbacks but are not counted.
 */
package alrelio.android.consumer.splash;

import android.content.Context;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;

import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.state.ConnectionState;
import app.preferences.AppPreferences;

import alrelio.android.consumer.base.activity.AppConfigLoader;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.TempConsumer;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class SplashPresenter extends SplashPresenterBase {

  private final SplashView view;
  private final AppPreferences storage;
  // Requests still awaited before the next screen can be decided
  private int pendingRequests = 0;
  private final Context appContext;

  private Config config;

  SplashPresenter(
    ConsumerDataSource dataSource,
    DocsBasePresenter configRepository,
    SessionCallback view,
    Context context,
    Picasso imageLoader,
    AppPreferences storage) {
    super(dataSource, configRepository, view, context);
    this.appContext = context;
    // The view argument is cast to SplashView, so building the presenter with any other
    // SessionCallback throws ClassCastException here.
    this.view = (SplashView) view;
    this.storage = storage;
  }

  private void onTempConsumerSuccess(AlrelioResponse<TempConsumer> response) {
    // The count drops before the data is checked, so a reply with no data still releases its slot.
    // The stored TempConsumerID is what proceed reads on its next pass.
    pendingRequests--;
    Logger.d("Temp Consumer Success Count " + pendingRequests);
    if (response.getData() != null) {
      TempConsumer consumer = response.getData();
      Logger.i("SplashPresenter", "onNext: ID " + consumer.getTempConsumerID());
      storage.put("TempConsumerID", consumer.getTempConsumerID());
      Logger.i("SplashPresenter", "onNext: FirstRegisteredFrom " + consumer.getFirstRegisteredFrom());
    }

    proceedIfReady();
  }


  private void onConfigSuccess(AlrelioResponse<Config> response) {
    // A null response leaves config unchanged, and if it is still null, proceed falls back to the
    // Hawk cache.
    if (response != null) this.config = response.getData();
    pendingRequests--;
    Logger.d("Config Success Count " + pendingRequests);
    proceedIfReady();
  }

  private void decrementPending() {
    pendingRequests--;
  }

  private void proceedIfReady() {
    // Any nonzero count waits. If fetchConfig and fetchTempConsumer both ran, the first reply
    // takes 2 to 1 and returns here, and the second takes 1 to 0 and proceeds.
    if (pendingRequests != 0) {
      return;
    }

    proceed();
  }

  private void registerPushToken() {
    // Called after a successful updatePushToken reply; it stores the current instance token under
    // pushToken.
    Hawk.put("pushToken", FirebaseInstanceId.getInstance().getToken());
  }


  void proceed() {
    if (this.config == null)
      this.config = (Config) Hawk.get("appConfig");

    // A value of 0 in both keys is taken to mean the device has neither a consumer nor a temp
    // consumer yet.
    int consumerId = storage.getInt("ConsumerID");
    int tempConsumerId = storage.getInt("TempConsumerID");

    // With no config from either the reply or the cache, proceed shows nothing and waits for a
    // later call.
    if (this.config != null) {
      if (!isVersionSupported(this.config)) {
        view.showUpdateRequired();
      } else if (consumerId == 0 && tempConsumerId == 0) {
        // This raises the count again; the success reply comes back through proceedIfReady, finds
        // a nonzero TempConsumerID and goes home.
        fetchTempConsumer();
      } else {
        view.navigateToHome();
      }
    }
  }

  private boolean isVersionSupported(Config config) {
    // Supported only when the config's minimum version is 5 or lower: a value of 4 passes, and 6
    // shows the update prompt.
    return 5 >= config.getAndroidMinVersion();
  }

  public void resetCounter() {
    // Sets the count back to zero so that a new round of fetches starts counting from nothing.
    pendingRequests = 0;
  }

  /** Below functions will load data from network */

  // fetch temp consumer
  public void fetchTempConsumer() {
    // The increment comes before the request is built, so a reply is always matched against a
    // count that already includes it.
    pendingRequests++;

    HashMap<String, Object> map = new HashMap<>();
    map.put("DeviceType", "android");
    // FirstRegisteredFrom carries the client app name, read from a string resource.
    map.put("FirstRegisteredFrom", appContext.getString(R.string.serv_rest_client_app_name));

    Logger.d("Temp Consumer Start Count " + pendingRequests);

    // Replies arrive in onSuccess, onFailure or onError under the type getTempConsumer, and the
    // disposable is kept in subscriptions.
    Disposable tempConsumer = RequestBuilder.build("getTempConsumer", dataSource.getTempConsumer(map), configRepository, this);
    subscriptions.add(tempConsumer);
  }

  public void fetchConfig() {
    pendingRequests++;

    Logger.d("Config Start Count " + pendingRequests);

    // The loader is handed this presenter, and its replies are matched in the handlers under the
    // type getAppConfig.
    new AppConfigLoader(appContext, this).fetchAppConfig();
  }

  @Override
  public void onError(String type, Throwable error, HashMap<String, Object> data) {

    switch (type) {
      case "getTempConsumer":
        onTempConsumerError(error);
        break;
      case "getAppConfig":
        decrementPending();
        // When online, a cached appConfig lets the splash go on despite the failed refresh;
        // proceed is called directly, without checking the count.
        if (ConnectionState.isOnline()) {
          Config config = (Config) Hawk.get("appConfig");
          if (config != null) proceed();
          else view.setStatus(appContext.getString(R.string.serv_please_connect_to_internet), true);
        } else {
          view.setStatus(appContext.getString(R.string.serv_please_connect_to_internet), true);
        }
        break;
      default:
        super.onError(type, error, data);
        break;
    }
  }

  @Override
  public void onFailure(String type, AlrelioResponse response, HashMap<String, Object> data) {
    // An activation failure still records its result. A counted failure type decrements the
    // count; a config failure then checks whether the splash can proceed (a temp-consumer failure
    // does not, since proceed() would only request the temp consumer again).
    if (type.equals("submitActivationData")) {
      onActivationSubmitted(response);
    } else {
      if (type.equals("getTempConsumer") || type.equals("getAppConfig")) {
        decrementPending();
        if (type.equals("getAppConfig")) proceedIfReady();
      }
      logFailure(type, response);
    }
  }

  @Override
  public void onSuccess(String type, AlrelioResponse response, HashMap<String, Object> data) {
    switch (type) {
      case "getTempConsumer":
        onTempConsumerSuccess(response);
        break;
      case "getAppConfig":
        onConfigSuccess(response);
        break;
      case "updatePushToken":
        registerPushToken();
        break;
      case "submitActivationData":
        onActivationSubmitted(response);
        break;
    }
  }

  public void submitActivationData(HashMap<String, Object> map) {
    // TotalBootTime defaults to 0 when it was never stored in Hawk; the caller's map is changed in
    // place.
    map.put("TimeSinceBoot", Hawk.get("TotalBootTime", 0));
    subscriptions.add(RequestBuilder.build("submitActivationData", dataSource.submitActivationData(map), configRepository, this));
  }


  /** Below functions are to handle state change based on network response */

  private void onTempConsumerError(Throwable error) {
    // Unlike the config error path, this branch never calls proceed, so the splash stays on this
    // status message.
    view.setStatus("Please make sure you are connected to the internet", true);
    pendingRequests--;
    Logger.d("Temp Consumer Error Count " + pendingRequests);
    Logger.i("SplashPresenter", "onError: " + error.getMessage());
    Logger.i("SplashPresenter", "onError: " + error.getLocalizedMessage());
    Logger.i("SplashPresenter", "onError: " + error.getCause());
  }

  private void onActivationSubmitted(AlrelioResponse response) {
    // Both success and failure replies land here, so the flag records whether the server reported
    // success.
    storage.put("WarrantyRegisteredOnServer", response.isSuccess());
  }

  private void logFailure(String type, AlrelioResponse response) {
    Logger.i("SplashPresenter", "onNext: Failed -- " + type + " : " + response.getMsg());
  }

  public void updatePushToken(HashMap<String, Object> body) {
    subscriptions.add(RequestBuilder.build("updatePushToken", dataSource.updatePushToken(body), configRepository, this));
  }

}
