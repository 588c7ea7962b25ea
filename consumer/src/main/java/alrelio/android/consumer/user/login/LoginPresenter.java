/*
 * Drives the login screen. requestOtp validates a mobile number and sends a "getOTP" request. The
 * inherited callbacks onSuccess, onFailure and onError route each response by its request tag to
 * handlers that reset the LoginView, record a "Start Login" analytics event, and then either open
 * the OTP screen or show an error. The same callbacks handle "createConsumer" responses, which
 * save the returned Consumer as the session before navigating. They also handle
 * "getDevicesUnderRepair" responses, which end in a device list on the view that is empty on
 * error.
 */
package alrelio.android.consumer.user.login;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import alrelio.android.consumer.R;
import app.session.presenter.SessionCallback;
import app.base.presenter.DocsBasePresenter;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.analytics.CleverTapTracker;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.data.source.ConsumerDataSource;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.RequestBuilder;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

public class LoginPresenter extends LoginBasePresenter {
    private final LoginView loginView;
    private AppPreferences userPrefs;

    /**
     * super receives wsClient before view, the reverse of this constructor's order; view must
     * implement LoginView or the cast throws ClassCastException.
     */
    LoginPresenter(ConsumerDataSource dataSource, SessionCallback view, DocsBasePresenter wsClient, Context context, CleverTapTracker pushHelper, AppPreferences preferenceStore) {
        super(dataSource, wsClient, view, context, pushHelper);
        this.loginView = (LoginView) view;
        this.userPrefs = preferenceStore;
    }

    @Override
    public void onError(String url, Throwable error, HashMap<String, Object> params) {
        // Tags match the name passed to RequestBuilder.build. The "getOTP" handlers read
        // "MobileNo" from params, which requestOtp always puts into its map. Other tags skip the
        // switch.
        switch (url) {
            case "getOTP":
                handleOtpError(params.get("MobileNo").toString());
                break;
            case "createConsumer":
                showGenericError();
                break;
            case "getDevicesUnderRepair":
                if (loginView != null) {
                    showLoginError(false, "");
                    loginView.showDevicesUnderRepair(new ArrayList<>());
                }
                break;
        }
        // Only onError hands the call on to the base class; onFailure and onSuccess stop here.
        super.onError(url, error, params);
    }

    @Override
    public void onFailure(String url, AlrelioResponse response, HashMap<String, Object> params) {
        switch (url) {
            case "getOTP":
                onOtpFailure(params.get("MobileNo").toString());
                break;
            case "createConsumer":
                showGenericError();
                break;
            case "getDevicesUnderRepair":
                if (loginView != null) {
                    // An offline failure leaves the view untouched instead of showing an empty
                    // device list.
                    if (!response.isOffline()) {
                        showLoginError(false, "");
                        loginView.showDevicesUnderRepair(new ArrayList<>());
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(String url, AlrelioResponse response, HashMap<String, Object> params) {
        switch (url) {
            case "getOTP":
                onOtpSent(params.get("MobileNo").toString());
                break;
            case "createConsumer":
                onConsumerCreated((Consumer) response.getData());
                break;
            case "getDevicesUnderRepair":
                if (loginView != null) {
                    if (!response.isOffline()) {
                        showLoginError(false, "");
                        loginView.showDevicesUnderRepair((ArrayList<ConsumerProduct>) response.getData());
                    }
                }
                break;
        }
    }

    public void requestOtp(String mobileNo, int tempConsumerId) {
        if (loginView != null) {
            // The number is judged only by its length; an unsupported length shows the
            // invalid-number message and sends nothing.
            if (!AppConfigHelper.isServiceTypeSupported(mobileNo.length())) {
                loginView.showInvalidMobileNumber();
            } else {
                // Build the data map
                HashMap<String, Object> dataMap = new HashMap<>();
                dataMap.put("MobileNo", mobileNo);
                // Zero means no temporary consumer, so the key is left out of the request instead
                // of being sent as 0.
                if (tempConsumerId != 0) {
                    dataMap.put("TempConsumerID", tempConsumerId);
                }
                // refresh runs before the request is built. The resulting subscription is kept in
                // the inherited subscriptions, which build also receives.
                loginView.refresh();
                // Call to request OTP
                subscriptions.add(RequestBuilder.build("getOTP", dataSource.getOTP(dataMap),
                        configRepository, this, dataMap, subscriptions));
            }
        }
    }

    void trackLoginEvent(boolean isOtpSent, String mobileNo) {
        HashMap<String, Object> importantData = new HashMap<>();
        importantData.put("MobileNo", mobileNo);
        importantData.put("Success", isOtpSent);
        // Each OTP outcome is logged here once: with true from onOtpSent, and with false from
        // onOtpFailure and handleOtpError.
        appInfo.pushEvent("Start Login", importantData, false);
    }

    private void showLoginError(boolean statusVisible, String errorMessage) {
        // Every caller in this class passes false and "", so here this only resets the view; with
        // true, an empty message falls back to the generic string resource.
        loginView.reset();
        if (statusVisible) {
            String finalErrorMessage;
            if (TextUtils.isEmpty(errorMessage)) {
                finalErrorMessage = context.getString(R.string.serv_sorry_something_went_wrong);
            } else {
                finalErrorMessage = errorMessage;
            }
            loginView.setStatus(finalErrorMessage, true);
        }
    }

    private void showGenericError() {
        if (this.loginView != null) {
            String finalErrorMessage = context.getString(R.string.serv_something_went_wrong);
            loginView.reset();
            loginView.setStatus(finalErrorMessage, true);
        }
    }

    /**
     * reset comes before openOtpScreen so the loading state is not cleared by it.
     */
    private void onOtpSent(String mobileNo) {
        loginView.reset();
        trackLoginEvent(true, mobileNo);
        loginView.openOtpScreen();
    }

    /**
     * A server-side failure only resets the view and logs the event, while handleOtpError also
     * shows a generic status message.
     */
    private void onOtpFailure(String mobileNo) {
        loginView.reset();
        trackLoginEvent(false, mobileNo);
    }

    private void onConsumerCreated(Consumer consumer) {
        if (this.loginView != null) {
            loginView.reset();
            if (consumer != null) {
                // The session is stored before navigateAfterLogin is called; a null consumer
                // instead shows the generic error and does not navigate.
                AppUtils.saveConsumerSession(consumer, userPrefs);
                loginView.navigateAfterLogin(consumer.isNew(), consumer.getMobileNo());
            } else {
                String finalErrorMessage = context.getString(R.string.serv_something_went_wrong);
                loginView.setStatus(finalErrorMessage, true);
            }
        }
    }

    private void handleOtpError(String mobileNo) {
        loginView.reset();
        trackLoginEvent(false, mobileNo);
        String finalErrorMessage = context.getString(R.string.serv_something_went_wrong);
        loginView.setStatus(finalErrorMessage, true);
    }
}
