/*
 * Lets the user set a new password from two entry fields, sends it through UserRepositoryImpl, and
 * on success either restarts into TrackerActivity for a logged-in session or just closes.
 * submitForm disables the button and shows the loading overlay first, then validates and calls
 * setPassword. Each path that does not finish the activity re-enables the form through
 * setSubmitEnabled(true). onActivityResult closes the screen when the result carries otf_verified
 * set to true, and otherwise re-enables the form.
 */
package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;

public class ForgotPasswordActivity extends SecureActivity implements View.OnClickListener {

    private String tag = ForgotPasswordActivity.class.getSimpleName();
    private ImageView backImage;
    private com.zennolor.tracker.views.customviews.EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private Button forgotButton;
    private ImageView confirmPasswordToggle, newPasswordToggle;
    /**
     * Running tap counts for each eye icon, passed to AppUtils.togglePasswordVisibility, which
     * decides from the count whether the field is shown or masked.
     */
    private int confirmToggleCount = 0, newToggleCount = 0;
    private LoadingOverlay loadingDialog;
    private UserRepositoryImpl userService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        LoadingOverlay.Builder loadingBuilder = new LoadingOverlay.Builder(this);
        loadingBuilder.setMessage(getResources().getString(R.string.loading));
        // Colours are passed as resource ids, not resolved colour values.
        loadingBuilder.setBackgroundColor(R.color.light_black);
        loadingBuilder.setProgressColor(R.color.orange_color);
        loadingDialog = loadingBuilder.build();

        initViews();
    }

    private void initViews() {

        userService = new UserRepositoryImpl();
        backImage = findViewById(R.id.forgot_password_imageView_back);
        newPasswordInput = findViewById(R.id.forgot_new_password);
        confirmPasswordInput = findViewById(R.id.forgot_confirm_password);
        forgotButton = findViewById(R.id.forgot_password_btn_forgot_password);
        confirmPasswordToggle = findViewById(R.id.forgot_confirm_password_img);
        newPasswordToggle = findViewById(R.id.forgot_new_password_img);

        forgotButton.setOnClickListener(this);
        confirmPasswordToggle.setOnClickListener(this);
        newPasswordToggle.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }


    /**
     * on activity result, finishes when the result reports a verified request.
     *
     * @param requestCode- request that was initiated.
     * @param resultCode-  result from the activity after finish.
     * @param data-        data from the activity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, for example from a cancelled screen, re-enables the form instead of
        // finishing.
        if ((data != null) && data.getBooleanExtra("otf_verified", false)) {
            finish();
        } else
            setSubmitEnabled(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgot_confirm_password_img:
                confirmToggleCount++;
                AppUtils.togglePasswordVisibility(confirmToggleCount, confirmPasswordToggle, confirmPasswordInput);
                break;
            case R.id.forgot_new_password_img:
                newToggleCount++;
                AppUtils.togglePasswordVisibility(newToggleCount, newPasswordToggle, newPasswordInput);
                break;
            case R.id.forgot_password_btn_forgot_password:
                submitForm();
                break;
            case R.id.forgot_password_imageView_back:
                finish();
                break;
        }
    }

    private void setSubmitEnabled(boolean isEnabled) {
        // The button's enabled state and the overlay's visibility always change together and in
        // opposite directions.
        forgotButton.setEnabled(isEnabled);
        if (isEnabled)
            loadingDialog.hide();
        else
            loadingDialog.show();
    }

    private void submitForm() {
        // Disabled before validation, so repeated taps cannot start a second request while one is
        // pending.
        setSubmitEnabled(false);
        String forgot_confirm_password = confirmPasswordInput.getText().toString();
        String forgot_new_password = newPasswordInput.getText().toString();

        // The confirm value comes first in the argument order, matching the validateInputs
        // signature.
        if (validateInputs(forgot_confirm_password, forgot_new_password)) {

            UserModel user = new UserModel();
            // Only the new password is set on the model sent to the server.
            user.setPassword(forgot_new_password);
            userService.setPassword(user, new ModelListener<UserModel>() {
                @Override
                public void onSuccess(UserModel data) {
                    LogFacade.debug(tag, "success: ");
                    navigateToTracker(data);
                }

                @Override
                public void onError(String msg) {
                    setSubmitEnabled(true);
                    LogFacade.error(tag, "fail: " + msg);

                }
            });
        } else {
            setSubmitEnabled(true);
        }
    }

    private void navigateToTracker(UserModel data) {

        // Only a logged-in session stores the returned session key and moves to the tracker
        // screen; either way this screen closes.
        if (PreferenceHelper.getBlePrefs().getBoolean("is_login", false)) {
            PreferenceHelper.setPreference("sessionKey", data.getSessionKey());
            // A null listener means the result of the local user update is not observed.
            userService.updateUser(data, null);
            Intent intent = new Intent(ForgotPasswordActivity.this, TrackerActivity.class);
            // These flags clear the back stack, so TrackerActivity becomes the root and Back
            // cannot return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which sets the error and focus on
     * that field; for example, an empty new password is reported even when the confirm field is
     * also empty.
     */
    private boolean validateInputs(String confirmPassword, String newPassword) {

        if (TextUtils.isEmpty(newPassword)) {
            newPasswordInput.setError(getResources().getString(R.string.field_cant_empty));
            newPasswordInput.requestFocus();
        } else if (!AppUtils.isStrongPassword(newPassword)) {
            // The strength message uses the custom view's setErrorMessage rather than the standard
            // setError.
            newPasswordInput.setErrorMessage(getResources().getString(R.string.password_strength));
            newPasswordInput.requestFocus();
        } else if (TextUtils.isEmpty(confirmPassword)) {
            confirmPasswordInput.setError(getResources().getString(R.string.field_cant_empty));
            confirmPasswordInput.requestFocus();
        } else if (!newPassword.equals(confirmPassword)) {
            confirmPasswordInput.setError(getResources().getString(R.string.confirm_paswrd_not_match));
            confirmPasswordInput.requestFocus();
        } else
            return true;

        return false;
    }
}
