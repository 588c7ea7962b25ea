package alrelio.android.consumer.user.loginOTP;

import java.util.ArrayList;

import app.session.presenter.SessionCallback;

import alrelio.android.consumer.data.models.ConsumerProduct;

/**
 * OTP screen callbacks. reset, refresh and setStatus come from SessionCallback or its supertypes.
 */
public interface OTPView extends SessionCallback<OTPPresenterBase> {
    void showProducts(ArrayList<ConsumerProduct> data);
    void showResult(boolean result);
    void onConsumerLoaded(boolean isNew,String mobile);
    void setVoiceCallMode(boolean voiceCallMode);
    void closeScreen();
}
