/*
 * Password screen with two modes picked by the is_set_password_view extra: setting a first
 * password, with the old-password row hidden, or changing an existing one. The change button
 * validates the fields in order, marks the first failure on its field, then calls
 * UserRepositoryImpl. The loading overlay is shown at the start of every click and hidden again on
 * each path that keeps the screen open. Each eye icon keeps its own tap count, which
 * AppUtils.togglePasswordVisibility uses to switch its field.
 */
package com.zennolor.tracker.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.views.customviews.EditText;

public class ChangePassword extends BaseTrackerActivity implements View.OnClickListener {

    private String tag = ChangePassword.class.getSimpleName();
    /**
     * Tap counters for the three eye icons; they only grow and are passed to
     * AppUtils.togglePasswordVisibility on each tap.
     */
    private int oldToggleCount;
    private int newToggleCount;
    private int confirmToggleCount;

    private TextView titleText;
    private LinearLayout rootLayout;
    private RelativeLayout lockImageLayout;
    private RelativeLayout oldPasswordLayout;
    /**
     * The custom EditText, which provides the setErrorMessage used for the strength error; the
     * other two fields are plain Android EditTexts.
     */
    private EditText newPasswordField;
    private android.widget.EditText oldPasswordField, confirmPasswordField;

    private ImageView confirmToggleButton;
    private ImageView newToggleButton;
    private ImageView oldToggleButton;
    private UserRepositoryImpl passwordService;
    /**
     * True when started with is_set_password_view; it picks setPasswordFirstTime over
     * changePassword and hides the old-password row.
     */
    private boolean isSetPasswordMode;
    private LoadingOverlay loadingOverlay;

    /**
     * Checks run in a fixed order and stop at the first failure, which gets the error and focus:
     * empty new, weak new, empty confirm, then mismatch. For a new "abc" with an empty confirm,
     * only the strength error shows if AppUtils.isStrongPassword rejects "abc".
     */
    private boolean validateNewPassword(String newPwd, String cnfrmPwd) {

        if (TextUtils.isEmpty(newPwd)) {
            newPasswordField.setError(getResources().getString(R.string.field_cant_empty));
            newPasswordField.requestFocus();
        } else if (!AppUtils.isStrongPassword(newPwd)) {
            newPasswordField.setErrorMessage(getResources().getString(R.string.password_strength));
            newPasswordField.requestFocus();
        } else if (TextUtils.isEmpty(cnfrmPwd)) {
            confirmPasswordField.setError(getResources().getString(R.string.field_cant_empty));
            confirmPasswordField.requestFocus();
        } else if (!newPwd.equals(cnfrmPwd)) {
            confirmPasswordField.setError(getResources().getString(R.string.confirm_paswrd_not_match));
            confirmPasswordField.requestFocus();
        } else {
            return true;
        }
        return false;

    }

    private void setIdle(boolean idle) {
        if (idle) {
            loadingOverlay.hide();
        } else {
            loadingOverlay.show();
        }
    }

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    /**
     * Finds the views, registers this activity for all five clickable views and creates the
     * repository both submit paths use. It must run before showSosNotification, which uses the
     * views found here.
     */
    private void bindBleService() {
        passwordService = new UserRepositoryImpl();
        titleText = findViewById(R.id.add_device_textView_title);
        rootLayout = findViewById(R.id.change_password_ll_parent);
        final View imageViewBack = findViewById(R.id.add_device_imageView_back);
        oldPasswordField = findViewById(R.id.change_old_password);
        newPasswordField = findViewById(R.id.change_new_password);
        confirmPasswordField = findViewById(R.id.change_confirm_password);
        final View changePwdButton = findViewById(R.id.change_password_btn_change_password);
        confirmToggleButton = findViewById(R.id.change_confirm_password_img);
        newToggleButton = findViewById(R.id.change_new_password_img);
        oldToggleButton = findViewById(R.id.change_old_password_img);
        lockImageLayout = findViewById(R.id.change_password_rl_lock_img);
        oldPasswordLayout = findViewById(R.id.change_password_rl_old_password);

        imageViewBack.setOnClickListener(this);
        changePwdButton.setOnClickListener(this);
        confirmToggleButton.setOnClickListener(this);
        newToggleButton.setOnClickListener(this);
        oldToggleButton.setOnClickListener(this);
        openSosDisableScreen();

    }

    /**
     * Sets the lock image area to a third of the screen height, rounded: a height of 2000 gives
     * 666.67, so 667.
     */
    private void openSosDisableScreen() {
        float screen_height = AppUtils.getScreenHeight(this);
        float layoutestimateHeight = screen_height / 3.0f;

        int roundHeight = Math.round(layoutestimateHeight);
        lockImageLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, roundHeight));
    }

    /**
     * Only set-password mode changes the layout: the old-password row is removed and the title
     * reads set_password.
     */
    private void showSosNotification() {
        if (isSetPasswordMode) {
            oldPasswordLayout.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.set_password));

        }
    }

    @Override
    public void onClick(View v) {
        // The overlay goes up for every click, including back; toggles lower it at once and submit
        // paths lower it on any failure.
        setIdle(false);
        // All three fields are read on every click, though only the submit button uses them.
        String newPwd = newPasswordField.getText().toString();
        String cnfrmpassword = confirmPasswordField.getText().toString();
        String oldPwdText = oldPasswordField.getText().toString();
        switch (v.getId()) {

            case R.id.add_device_imageView_back:
                finish();
                break;

            case R.id.change_password_btn_change_password:
                AppUtils.hideKeyboard(this);
                if (isSetPasswordMode) {
                    // Set mode ignores the old-password field entirely.
                    setPasswordFirstTime(newPwd, cnfrmpassword);
                } else {
                    changePassword(oldPwdText, newPwd, cnfrmpassword);
                }
                break;

            case R.id.change_confirm_password_img:
                confirmToggleCount++;
                AppUtils.togglePasswordVisibility(confirmToggleCount, confirmToggleButton, confirmPasswordField);
                setIdle(true);
                break;
            case R.id.change_new_password_img:
                newToggleCount++;
                AppUtils.togglePasswordVisibility(newToggleCount, newToggleButton, newPasswordField);
                setIdle(true);

                break;
            case R.id.change_old_password_img:
                oldToggleCount++;
                AppUtils.togglePasswordVisibility(oldToggleCount, oldToggleButton, oldPasswordField);
                setIdle(true);

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        Intent intent = getIntent();
        // Defaults to change mode when the extra is absent.
        isSetPasswordMode = intent.getBooleanExtra("is_set_password_view", false);
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.orange_color);
        builder.setProgressColor(R.color.orange_color);
        // Built before bindBleService so setIdle works from the first click.
        loadingOverlay = builder.build();


        bindBleService();
        showSosNotification();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Sets the password through setPassword. On success it returns RESULT_OK with password set
     * to "1" and closes.
     */
    private void setPasswordFirstTime(String newPwd, String confirmPwd) {
        if (validateNewPassword(newPwd, confirmPwd)) {
            UserModel users = new UserModel();
            users.setPassword(newPwd);

            passwordService.setPassword(users, new ModelListener<UserModel>() {
                @Override
                public void onSuccess(UserModel response) {
                    Intent data = new Intent();
                    data.putExtra("password", "1");
                    setResult(Activity.RESULT_OK, data);
                    finish();

                }

                @Override
                public void onError(String stringError) {
                    // On failure the screen stays open, with the server message in a snackbar and
                    // the overlay lowered so the user can retry.
                    AppUtils.showSnackbar(getApplicationContext(), rootLayout, stringError, false, "", null, -1);
                    setIdle(true);
                }
            });

        } else {
            // Validation already marked the failing field, so only the overlay needs lowering.
            setIdle(true);
        }

    }

    /**
     * Sends the old and new passwords through changePassword. On success a dialog appears, and
     * both of its outcomes close the screen.
     */
    private void changePassword(String oldPwd, String newPwd, String confirmPwd) {
        // Only the old and new passwords are sent; the confirmation is checked locally.
        if (validateChangeInputs(oldPwd, newPwd, confirmPwd)) {

            UserModel mUserModel = new UserModel();
            mUserModel.setPassword(oldPwd);
            mUserModel.setNewPassword(newPwd);

            passwordService.changePassword(mUserModel, new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    LogFacade.debug(tag, "success change password");
                    // The overlay stays up here, since both the dialog's confirm and error paths
                    // close the activity.
                    DialogManager.getInstance().showCustomOkDialog(ChangePassword.this,
                            getResources().getString(R.string.password_change_success), getString(R.string.ok),
                            null, new ModelListener() {
                                @Override
                                public void onSuccess(Object response) {
                                    // The response is cast to String, and the screen closes
                                    // whatever its value.
                                    onConfirmed((String) response);
                                }

                                public void onConfirmed(String buttonName) {
                                    ChangePassword.this.finish();
                                }

                                @Override
                                public void onError(String error) {
                                    ChangePassword.this.finish();
                                }
                            }, false);
                }

                @Override
                public void onError(String error) {
                    LogFacade.error(tag, error);
                    AppUtils.showSnackbar(getApplicationContext(), rootLayout, error, false, "", null, -1);
                    setIdle(true);
                }
            });


        } else {
            setIdle(true);
        }
    }

    /**
     * Same ordered checks as validateNewPassword, with an empty-old check first and a rule that
     * the new password must differ from the old last. For example, old and new both "Pass123!"
     * with a matching confirm fail only on that last rule, if the strength check accepts it.
     */
    private boolean validateChangeInputs(String oldPwd, String newPwd, String confirmPwd) {


        if (TextUtils.isEmpty(oldPwd)) {
            oldPasswordField.setError(getResources().getString(R.string.field_cant_empty));
            oldPasswordField.requestFocus();

        } else if (TextUtils.isEmpty(newPwd)) {
            newPasswordField.setError(getResources().getString(R.string.field_cant_empty));
            newPasswordField.requestFocus();
        } else if (!AppUtils.isStrongPassword(newPwd)) {
            newPasswordField.setErrorMessage(getResources().getString(R.string.password_strength));
            newPasswordField.requestFocus();
        } else if (TextUtils.isEmpty(confirmPwd)) {
            confirmPasswordField.setError(getResources().getString(R.string.field_cant_empty));
            confirmPasswordField.requestFocus();
        } else if (!newPwd.equals(confirmPwd)) {
            confirmPasswordField.setError(getResources().getString(R.string.confirm_paswrd_not_match));
            confirmPasswordField.requestFocus();
        } else if (oldPwd.equals(newPwd)) {
            newPasswordField.setError(getResources().getString(R.string.new_password_match_old));
            newPasswordField.requestFocus();
        } else {
            return true;
        }

        return false;
    }


}
