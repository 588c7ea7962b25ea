/*
 * Callbacks that LoginPresenter calls on the login screen, beyond SessionCallback: opening the OTP
 * screen, rejecting a number, navigating after login and listing devices under repair.
 */
package alrelio.android.consumer.user.login;

import app.session.presenter.SessionCallback;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.ConsumerProduct;

public interface LoginView extends SessionCallback<LoginBasePresenter>{
    void openOtpScreen();

    void showInvalidMobileNumber();

    void navigateAfterLogin(boolean isNewUser, String mobileNo);

    void showDevicesUnderRepair(ArrayList<ConsumerProduct> devicesUnderRepair);
}
