/*
 * Runs the OTP login flow and routes every network result back through one callback by its tag
 * string. requestOtp sends "getOTP" and submitOtp sends "createConsumer". A successful
 * createConsumer stores the consumer and starts an app-config fetch. That fetch's "getAppConfig"
 * success saves the session, requests "getConsumerProfile" and may send "updatePushToken". The
 * consumer field is shared between these steps, so getAppConfig only acts after a createConsumer
 * success has set it. The tags in onSuccess, onFailure and onError must match the strings given to
 * RequestBuilder.build exactly, or the result falls through without touching the view.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.preferences.AppPreferences;
import app.base.presenter.DocsBasePresenter;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.AppConfigLoader;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class OTPPresenter extends OTPPresenterBase {

    private final OTPView view;
    private final AppPreferences sessionStore;
    /**
     * Set only from a createConsumer success and read when the app config arrives. It stays null
     * until then.
     */
    private Consumer consumer;

    OTPPresenter(ConsumerDataSource dataSource,
                 SessionCallback sessionCallback,
                 DocsBasePresenter basePresenter,
                 AppPreferences sessionStore,
                 Context context) {
        super(dataSource, basePresenter, sessionCallback, context);
        // The session callback must also implement OTPView, or this cast throws ClassCastException
        // in the constructor. The later null checks on view only cover a null callback.
        view = (OTPView) sessionCallback;
        this.sessionStore = sessionStore;
    }


    /**
     * Shared end state for a createConsumer failure and a getAppConfig failure. It reports the
     * response's success flag, clears progress and closes the screen.
     */
    private void finishConsumerCreation(AlrelioResponse<Consumer> response) {
        view.showResult(response.isSuccess());
        view.reset();
        view.closeScreen();

    }

    private void hideProgress() {
        view.reset();
    }

    private void hideAndShowGenericError() {
        if(this.view == null)
            return;
        view.reset();
        view.setStatus(context.getString(R.string.serv_something_went_wrong),true);
    }

    private void hideAndShowConnectionError() {
        if(this.view != null) {
            view.reset();
            view.setStatus(context.getString(R.string.serv_failed_to_connect_to_server), true);
        }
    }

    /**
     * Used when the profile fetch fails. It closes the screen without showing any message.
     */
    private void hideAndProceed() {
        if(this.view == null)
            return;
        view.reset();
        view.closeScreen();
    }

    /**
     * Unlike the other helpers, it neither checks view for null nor resets progress.
     */
    private void showGenericError() {
        view.setStatus(context.getString(R.string.serv_something_went_wrong),true);
    }


    public void submitOtp(String cc, String mobileNumber, String otp) {
        if(view == null)
            return;
        // A code under four characters never reaches the server, for example "123" only shows the
        // invalid-OTP status. There is no upper bound, and a null otp throws here.
        if (otp.length() < 4) {
            view.setStatus(context.getString(R.string.serv_otp_notValid),true);

        } else {
            view.refresh();
            HashMap<String, Object> params = new HashMap<>();
            params.put("MobileNo", mobileNumber);
            params.put("CountryCode", cc);
            params.put("Otp", otp);
            // A stored temp id of 0 counts as absent, so only non-zero ids are sent.
            int tempConsumerId = sessionStore.getInt("TempConsumerID");
            if (tempConsumerId != 0)
                params.put("TempConsumerID", tempConsumerId);
            // The result comes back to this presenter under the tag "createConsumer".
            subscriptions.add(RequestBuilder.build("createConsumer", dataSource.createNewUser(params), configRepository, this, subscriptions));
        }


    }

    @Override
    public void onError(String tag, Throwable e, HashMap<String, Object> data) {
        // Only progress is cleared for createConsumer. Lookup, config and OTP errors also show the
        // generic error text.
        switch (tag) {
            case "createConsumer":
                hideProgress();
                break;
            case "getConsumerProfile":
            case "getAppConfig":
            case "getOTP":
                hideAndShowGenericError();
                break;

            // On error the product list is replaced by an empty one.
            case "getDevicesUnderRepair":
                if(this.view != null) {
                    view.reset();
                    view.showProducts(new ArrayList<ConsumerProduct>());
                }
                break;
            case "updatePushToken":
                showGenericError();
                break;

        }
        // super.onError runs after the local handling for every tag, including tags with no case
        // above. onFailure has no such call.
        super.onError(tag, e, data);
    }

    @Override
    public void onFailure(String tag, AlrelioResponse response, HashMap<String, Object> dataObject) {
        switch (tag) {
            case "createConsumer":
                finishConsumerCreation(response);
                break;
            case "getConsumerProfile":
                hideAndProceed();
                break;
            case "getDevicesUnderRepair":
                // Offline failures leave the screen as it is. Other failures show an empty product
                // list.
                if(view !=null && !response.isOffline()) {
                    view.reset();
                    view.showProducts(new ArrayList<ConsumerProduct>());
                }
                break;
            case "getOTP":
                hideAndShowConnectionError();
                break;
            case "getAppConfig":
                finishConsumerCreation(response);

                break;


        }
    }


    @Override
    public void onSuccess(String tag, AlrelioResponse response, HashMap<String, Object> data) {
        switch (tag) {
            case "createConsumer":
                storeConsumerAndNavigate(response);
                break;
            case "getAppConfig":
                onConsumerReady(response);
                break;
            case "getOTP":
                // requestOtp always puts voiceOtp into the extras it sends with getOTP, so the
                // unboxing succeeds for requests made there.
                showOtpSentMessage((Boolean)data.get("voiceOtp"));
                break;
            case "getConsumerProfile":
                // IsNew counts as false when the key is missing. fetchConsumerProfile always sets
                // it.
                onProfileLoaded(response,(data.containsKey("IsNew") && (Boolean)data.get("IsNew")));
                break;

            case "getDevicesUnderRepair":
                if(this.view != null && !response.isOffline()) {
                    view.reset();
                    // The response data is cast unchecked to a product list.
                    view.showProducts((ArrayList<ConsumerProduct>)response.getData());
                }
                break;

        }
    }

    /**
     * Does nothing while consumer is null. The profile request and the push-token upload run
     * independently, and an empty or null Firebase token skips the upload.
     */
    private void onConsumerReady(AlrelioResponse response) {
        if (consumer != null) {
            AppUtils.saveConsumerSession(consumer,sessionStore);
            fetchConsumerProfile(consumer.getConsumerID(), consumer.isNew());
            //Update push token
            final String token = FirebaseInstanceId.getInstance().getToken();
            Logger.d("PUSH TOKEN : " + token);
            if (!TextUtils.isEmpty(token)) {
                sendPushToken(token,consumer.getConsumerID());
            }
        }
    }

    /**
     * This presenter is passed to AppConfigLoader as its callback, so the config result returns
     * through the "getAppConfig" cases above.
     */
    private void storeConsumerAndNavigate(AlrelioResponse<Consumer> response) {
        Logger.i("onNext: " + response.isSuccess());
        view.showResult(response.isSuccess());
        consumer = response.getData();
        new AppConfigLoader(context, this).fetchAppConfig();

    }

    /**
     * CountryID is taken from the Hawk key "currentCountryData". voiceOtp is sent to the server
     * only when true, but it always goes into the extras so showOtpSentMessage receives it either
     * way.
     */
    public void requestOtp(String mobileNo, boolean voiceOtp) {
        view.refresh();
        HashMap<String, Object> params = new HashMap<>();

        params.put("MobileNo", mobileNo);
        int tempConsumerId = sessionStore.getInt("TempConsumerID");
        if (tempConsumerId != 0)
            params.put("TempConsumerID", tempConsumerId);
        if (voiceOtp)
            params.put("voiceOtp", true);
        // The language code is added only when it is non-empty.
        if (!TextUtils.isEmpty(AppConfigHelper.getDeviceLanguage()))
            params.put("PreferredLanguageCode", AppConfigHelper.getDeviceLanguage());
        params.put("CountryID", Hawk.get("currentCountryData"));
        HashMap<String,Object> extras = new HashMap<>();
        extras.put("voiceOtp",voiceOtp);
        subscriptions.add(RequestBuilder.build("getOTP", dataSource.getOTP(params), configRepository, this, extras));
    }

    private void showOtpSentMessage(boolean voiceOtp) {
        if(view != null) {
            view.reset();
            view.setVoiceCallMode(voiceOtp);
            // false marks the text as an informational status, whereas the error paths pass true.
            view.setStatus(voiceOtp ? context.getString(R.string.serv_wait_for_call) : context.getString(R.string.serv_wait_for_sms), false);
        }
    }

    /**
     * isNew travels in the extras and returns with the result, and onSuccess hands it to
     * onProfileLoaded.
     */
    private void fetchConsumerProfile(int consumerId, boolean isNew) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ConsumerID", consumerId);
        HashMap<String,Object> extras = new HashMap<>();
        extras.put("IsNew",isNew);
        subscriptions.add(RequestBuilder.build("getConsumerProfile", dataSource.getConsumerProfile(params), configRepository, this,extras));

    }

    private void onProfileLoaded(AlrelioResponse<Consumer> response,boolean isNew) {
        // Offline responses are ignored. A response with no data only clears progress.
        if(view == null || response.isOffline())
            return;
        view.reset();
        if (response.getData() != null) {
            Consumer profile = response.getData();
            AppUtils.saveConsumerSession(profile,sessionStore);
            view.onConsumerLoaded(isNew,profile.getMobileNo());
        }
    }

    /**
     * Nothing is sent unless the token is non-empty and the id is positive, for example an id of 0
     * is skipped. Only an error result for "updatePushToken" has a case, and it shows the generic
     * error.
     */
    void sendPushToken(String token,int id) {
        if (!TextUtils.isEmpty(token) && id > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("DeviceToken", token);
            params.put("DeviceType", "android");
            params.put("ConsumerID", id);
            subscriptions.add(RequestBuilder.build("updatePushToken", dataSource.updatePushToken(params), configRepository, this));
        }

    }

}
