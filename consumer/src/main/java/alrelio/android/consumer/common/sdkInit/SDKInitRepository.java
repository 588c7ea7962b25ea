/*
 * Wraps the consumer data source calls that set up a session, subscribing on the io scheduler and
 * delivering on the ui one. Each public method reports through two callbacks: a ResultCallback
 * with the payload on success and a BooleanCallback with the overall outcome. Three of the four
 * requests go through withAppConfig, which makes sure an app config is stored in Hawk under
 * appConfig, either by fetching it first or by refreshing it in the background. Successful
 * consumer responses are saved to the session. Errors from the streams show a toast.
 */
package alrelio.android.consumer.common.sdkInit;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.google.gson.Gson;

import java.util.HashMap;

import alrelio.android.consumer.R;
import app.injection.country.model.Country;
import app.preferences.AppPreferences;
import app.base.presenter.DocsBasePresenter;

import alrelio.android.consumer.base.activity.SFConsumer;
import alrelio.android.consumer.base.activity.SFDevice;
import alrelio.android.consumer.data.models.Config;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerInfo;
import alrelio.android.consumer.data.models.TempConsumer;
import alrelio.android.consumer.data.models.TrackRequestInfo;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.DefaultValue;
import alrelio.android.consumer.webservice.model.AlrelioResponse;
import alrelio.consumer.models.user.AccessToken;

public class SDKInitRepository {
  /**
   * Source of every Flowable request made here.
   */
  ConsumerDataSource dataSource;
  /**
   * Used only for its io and ui schedulers.
   */
  DocsBasePresenter schedulers;

  public SDKInitRepository(ConsumerDataSource dataSource,
                           DocsBasePresenter schedulers) {
    this.schedulers = schedulers;
    this.dataSource = dataSource;
  }



  ////TrackingBy Reference////
  public interface ResultCallback<T> {
    /**
     * Receives the payload only when a response succeeded and carried data.
     */
    void onResult(T data);
  }

  public interface BooleanCallback {
    /**
     * Called after any result callback, so the receiver can tear down UI once the payload has been
     * handled.
     */
    void onFinished(boolean success);
  }

  public void fetchConsumerDetails(final Context context,
                                   final AppPreferences session,
                                   final String referenceID,
                                   final ResultCallback<TrackRequestInfo> callback,
                                   final BooleanCallback booleanCallback) {

    final HashMap<String, Object> params = new HashMap<>();
    params.put("ReferenceID", referenceID);

    io.reactivex.Flowable<AlrelioResponse<TrackRequestInfo>> source =
        dataSource.getConsumerDetailsFromServiceRequest(params);
    // With both flags false, a config is fetched first only if none is stored yet. The true passed
    // to observeOn delays errors, so items already emitted are delivered before the error.
    withAppConfig(source, false, false).subscribeOn(schedulers.io())
        .observeOn(schedulers.ui(), true)
        .subscribe(data -> handleTrackResponse(session,callback,context,booleanCallback,data),
            throwable -> handleFetchError(context,booleanCallback,throwable));
  }

  private void handleFetchError(Context context, BooleanCallback booleanCallback,
                                Throwable e) throws Exception {
    // Any stream error gets the generic message, because an empty msg makes showErrorToast use its
    // fallback string.
    showErrorToast(context,"");
    if(booleanCallback != null) booleanCallback.onFinished(false);
  }

  private void handleTrackResponse(AppPreferences session,
                                   ResultCallback<TrackRequestInfo> callback,
                                   final Context context,
                                   BooleanCallback booleanCallback,
                                   AlrelioResponse<TrackRequestInfo> data) throws Exception {
    // Success needs all three conditions: a response, its success flag and its data. A success
    // flag with null data therefore counts as a failure and shows the server msg.
    if (data != null && data.isSuccess() && data.getData() != null) {
      storeConsumerSession(data.getData().getConsumer(), data.getData().getAccessToken(),
          data.getData().getCountryData(), session);
      if(callback != null )callback.onResult(data.getData());
    } else {
      showErrorToast(context,data == null ? "" : data.getMsg());
    }

    // Recomputes the same condition, so the boolean always matches the branch taken above.
    if(booleanCallback != null) booleanCallback.onFinished(data != null && data.isSuccess() && data.getData() != null);
  }

  public void findConsumerAndProduct(final Context context,
                                     final AppPreferences session,
                                     final String consumerType,
                                     final ResultCallback<ConsumerInfo> callback,
                                     final BooleanCallback booleanCallback){
    HashMap<String,Object> params = new HashMap<>();
    // The device and consumer saved in Hawk under SFDevice and SFConsumer are sent as they are.
    params.put("product", (SFDevice) Hawk.get("SFDevice"));
    params.put("consumer", Hawk.get("SFConsumer"));
    params.put("CustomerType", DefaultValue.of(consumerType, "b2c").get());
    io.reactivex.Flowable<AlrelioResponse<ConsumerInfo>> source = dataSource.findConsumerAndConsumerProduct(params);
    // cache=true: when a config is already stored, a background refresh runs next to this request
    // instead of holding it back.
    withAppConfig(source,true,false).subscribeOn(schedulers.io())
        .observeOn(schedulers.ui(),true)
        .subscribe(data->handleConsumerInfoResponse(session,callback,context,booleanCallback,data),
            throwable->handleConsumerError(context,booleanCallback,throwable));

  }

  private void handleConsumerError(Context context, BooleanCallback booleanCallback,
                                   Throwable e) throws Exception {
    showErrorToast(context,"");
    if(booleanCallback != null) booleanCallback.onFinished(false);
  }

  private void handleConsumerInfoResponse(AppPreferences session, ResultCallback<ConsumerInfo> callback,
                                          final Context context, BooleanCallback booleanCallback,
                                          AlrelioResponse<ConsumerInfo> data) throws Exception {
    if (data != null && data.isSuccess() && data.getData() != null) {
      storeConsumerSession(data.getData().getConsumer(), data.getData().getAccessToken(),
          data.getData().getCountryData(), session);
      if(callback != null) callback.onResult(data.getData());
    } else {
      showErrorToast(context,data == null ? "" : data.getMsg());
    }

    if(booleanCallback != null) booleanCallback.onFinished(data != null && data.isSuccess() && data.getData() != null);
  }

  /**
   * A null consumer stores nothing, not even the country values.
   */
  private void storeConsumerSession(Consumer consumer, AccessToken accessToken, Country countryData,AppPreferences session) {
    Logger.d("Access Token :::"+new Gson().toJson(consumer));
    if (consumer == null) {
      return;
    }
    // The token is attached before saving, so the saved session carries it.
    consumer.setAccessToken(accessToken);
    AppUtils.saveConsumerSession(consumer,session);
    // Without country data the stored defaults are id 105 and code IN.
    Hawk.put("currentCountryData",
        countryData != null ? DefaultValue
            .of(countryData.getId(), 105).get() : Integer.valueOf(105));

    Hawk.put("currentCountryCode",
        countryData != null ? DefaultValue.of(countryData.getCode(), "IN")
            .get() : "IN");
  }

  //Session Config
  public void registerTempConsumer(final Context context, final AppPreferences session,
                                   final ResultCallback<Consumer> callback,
                                   final BooleanCallback booleanCallback) {

    // Without a saved SFConsumer no request is made, the caller gets false at once, and no toast
    // is shown.
    final SFConsumer consumer = (SFConsumer) Hawk.get("SFConsumer");
    if (consumer == null) {
      if(booleanCallback != null) booleanCallback.onFinished(false);
      return ;
    }

    final HashMap<String, Object> headers = new HashMap<>();
    headers.put("DeviceType", "android");
    headers.put("FirstRegisteredFrom",
        context.getString(R.string.serv_rest_client_app_name));

    io.reactivex.Flowable<AlrelioResponse<TempConsumer>> tempConsumer = dataSource.getTempConsumer(headers);

    // skipCheck=true always fetches the config first. The temp-consumer response then feeds
    // createNewUserRequest, and only the create-user response reaches the subscriber.
    withAppConfig(tempConsumer,false,true)
        .flatMap(tempConsumerData->createNewUserRequest(
            session,consumer,tempConsumerData))
        .subscribeOn(schedulers.io())
        .observeOn(schedulers.ui(),true)
        .subscribeWith(createObserver(context,
            data-> handleUserResponse(session,callback,context,booleanCallback,data),
            booleanCallback));

  }

  /**
   * Turns a stream into callbacks: each item goes to callback, an error shows a toast and reports
   * false, and completion does nothing. On success the item handler is responsible for calling the
   * boolean callback.
   */
  private <T> io.reactivex.subscribers.DisposableSubscriber<AlrelioResponse<T>> createObserver(final Context context,
                                                            final ResultCallback<AlrelioResponse<T>> callback,
                                                            final BooleanCallback booleanCallback) {
    return new io.reactivex.subscribers.DisposableSubscriber<AlrelioResponse<T>>() {
      @Override
      public void onNext(AlrelioResponse<T> consumerAlrelioResponse) {
        if(callback != null){
          callback.onResult(consumerAlrelioResponse);
        }
      }

      @Override
      public void onError(Throwable e) {
        showErrorToast(context,"");
        if(booleanCallback != null) booleanCallback.onFinished(false);
      }

      @Override
      public void onComplete() { }

    };
  }

  private org.reactivestreams.Publisher<AlrelioResponse<Consumer>> createNewUserRequest(AppPreferences session, SFConsumer sfConsumer, AlrelioResponse<TempConsumer> tempConsumerAlrelioResponse) throws Exception {
    HashMap<String, Object> params = new HashMap<>();
    // A failed temp-consumer response does not stop the flow; the user is still created, just
    // without TempConsumerID. A zero ID is saved to the session but left out of the params.
    if (isSuccessfulResponse(tempConsumerAlrelioResponse)) {
      int tempConsumerID = tempConsumerAlrelioResponse.getData().getTempConsumerID();
      session.put("TempConsumerID",tempConsumerID);
      if (tempConsumerID != 0) {
        params.put("TempConsumerID", tempConsumerID);
      }
    }

    params.put("MobileNo", sfConsumer.getMobileNo());
    params.put("CountryCode", sfConsumer.getCountryCode());
    params.put("skipOtpCheck", true);
    return dataSource.createNewUser(params);
  }

  private boolean isSuccessfulResponse(AlrelioResponse response) {
    return response != null && response.isSuccess() && response.getData() != null;
  }

  private void handleUserResponse(AppPreferences session, ResultCallback<Consumer> callback,
                                  final Context context, BooleanCallback booleanCallback,
                                  AlrelioResponse<Consumer> data) {
    // Unlike storeConsumerSession, this sets no access token or country data.
    if (isSuccessfulResponse(data)) {
      final Consumer consumer = data.getData();
      AppUtils.saveConsumerSession(consumer,session);
      if(callback != null) callback.onResult(data.getData());
    } else {
      showErrorToast(context,data == null ? "" : data.getMsg());
    }

    if(booleanCallback != null) booleanCallback.onFinished(data != null && data.isSuccess() && data.getData() != null);
  }

  public void fetchAppConfig(final Context context,
                             final ResultCallback<Config> callback,
                             final BooleanCallback booleanCallback) {
    Logger.d("getting app config");
    // Skips withAppConfig, and this result is not written to Hawk under appConfig.
    dataSource.getAppConfig().subscribeOn(schedulers.io())
        .observeOn(schedulers.ui())
        .subscribeWith(createObserver(context,
            res->notifyConfigResult(callback,booleanCallback,res),booleanCallback));
  }

  private static void notifyConfigResult(ResultCallback<Config> resultCallback,
                                         BooleanCallback booleanCallback,
                                         AlrelioResponse<Config> res) {
    // The result callback needs the success flag and data, but the boolean follows the flag alone.
    // A success response with null data therefore reports true without a result.
    if(res != null){
      if(res.isSuccess() && res.getData() != null){
        Logger.d("app config fetched");
        resultCallback.onResult(res.getData());
      }
      booleanCallback.onFinished(res.isSuccess());
    }else {
      booleanCallback.onFinished(false);
    }
  }

  private <T> io.reactivex.Flowable<AlrelioResponse<T>> withAppConfig(
      io.reactivex.Flowable<AlrelioResponse<T>> source, boolean cache, boolean skipCheck) {
    // With skipCheck false, a stored config and cache false, source is returned untouched. With no
    // stored config, source is subscribed only after the config request emits, so a config error
    // stops source from running.
    if (skipCheck || Hawk.get("appConfig") == null) {
      return dataSource.getAppConfig().flatMap(configData -> cacheConfigAndPass(source, configData));
    }
    if (cache) {
      // The refresh runs on its own: its result only updates Hawk and its errors are only logged,
      // so the returned source never waits for it.
      dataSource.getAppConfig().subscribeOn(schedulers.io())
          .observeOn(schedulers.io(), true)
          .subscribe(SDKInitRepository::cacheAppConfig, SDKInitRepository::logError);
    }
    return source;
  }

  private static void logError(Throwable e) throws Exception {
    Logger.e(e,e.getMessage());
  }

  private static <T> org.reactivestreams.Publisher<AlrelioResponse<T>> cacheConfigAndPass(io.reactivex.Flowable<AlrelioResponse<T>> source,
                                              AlrelioResponse<Config> configData) throws Exception {
    // A failed config response is not stored, but it still lets source run.
    if (configData != null && configData.isSuccess() && configData.getData() != null) {
      Hawk.put("appConfig", configData.getData());
    }
    return source;
  }

  private static void cacheAppConfig(AlrelioResponse<Config> configData) throws Exception {
    if (configData != null && configData.isSuccess() && configData.getData() != null) {
      Hawk.put("appConfig", configData.getData());
    }
  }

  private void showErrorToast(final Context context ,String msg) {
    // A null or empty msg falls back to the generic string.
    AppUtils.showToast(context,
        TextUtils.isEmpty(msg) ? context.getString(R.string.serv_sorry_something_went_wrong): msg,
        Toast.LENGTH_SHORT, true);
  }

}
