/*
 * Handles enterprise sign-in and password-reset requests, each with its own lockout countdown.
 * Text changes in either field rerun refreshLoginButton, which enables the login button only when
 * both fields are non-empty. A login click with no stored lockout validates the fields, then calls
 * loginEnterprise, then updateUserProfile, then saveBeaconInfo; only when all of these succeed
 * does it start the BLE service, broadcast the keep-alive timer and ask the host to go back. A
 * server error equal to the too-many-attempts string starts the countdown for that flow, and any
 * other error appears in a snackbar. Overlay visibility goes through setLoading, where true hides
 * it and false shows it.
 */
package com.zennolor.tracker.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.ui.navigation.BackPressListener;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.LoginModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.enterprise.models.ForgetPasswordModel;
import com.zennolor.tracker.enterprise.models.MajorMinorModel;
import com.zennolor.tracker.enterprise.services.impl.AssetDataService;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;

import java.util.Locale;

public class EnterpriseLoginFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = EnterpriseLoginFragment.class.getName();
    private Button loginButton;
    private TextView forgotPasswordView;
    private EditText emailField, passwordField;
    private LoadingOverlay progressDialog;
    private UserService authService;
    private LinearLayout parentLayout;
    /**
     * Timers returned by AppUtils.startCountdown for the login and forgot-password lockouts; both
     * are cancelled in onDestroy.
     */
    private CountDownTimer loginTimer;
    private CountDownTimer forgotTimer;
    private BackPressListener listener;

    /**
     * Only the reset flow calls this, so the error and the focus always go to the email field,
     * whatever string is passed.
     */
    private boolean checkFieldNotEmpty(String field) {
        if (TextUtils.isEmpty(field)) {
            emailField.setError(getResources().getString(R.string.field_cant_empty));
            emailField.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Attached to both fields in addListeners; only the after-change hook does any work.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            refreshLoginButton();
        }
    };

    private void addListeners() {
        loginButton.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
        emailField.addTextChangedListener(textWatcher);
        passwordField.addTextChangedListener(textWatcher);
    }

    /**
     * Runs in onCreateView after findViews but before addListeners, so when the countdown setup
     * below clears the fields, the text watcher is not yet attached and does not fire. A positive
     * remaining time for a key restores that lockout when the screen is rebuilt.
     */
    private void initialize() {
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(getActivity());
        builder.setMessage(getString(R.string.loading));
        builder.setTextColor(R.color.orange_color);
        builder.setProgressColor(R.color.orange_color);
        progressDialog = builder.build();
        authService = new UserRepositoryImpl();
        refreshLoginButton();
        if (AppUtils.getRemainingTime("time_stamp_login") > 0) {
            startLoginCountdown();
        }
        if (AppUtils.getRemainingTime("time_stamp_fb") > 0) {
            startForgotCountdown();
        }
    }

    /**
     * Trims both fields before validating, so input made only of spaces counts as empty. Each call
     * in the chain runs only from the previous call's onSuccess, and errors from login or from the
     * profile update go to handleLoginError with isLoginAttempt true.
     */
    private void attemptLogin() {
        LogFacade.debug(TAG, "enterpriseLogin: login process start");
        String password = passwordField.getText().toString().trim();
        String username = emailField.getText().toString().trim();
        // onClick has already shown the overlay, so a failed validation calls setLoading(true) to
        // hide it again; validateCredentials has already put the error on the offending field.
        if (!validateCredentials(username, password)) {
            setLoading(true);
        } else {
            LoginModel loginModel = new LoginModel();
            loginModel.setUserName(username);
            loginModel.setPassword(password);
            authService.loginEnterprise(loginModel, new ModelListener<UserModel>() {
                @Override
                public void onSuccess(UserModel userModel) {
                    LogFacade.debug(TAG, "enterpriseLogin: success. updating user profile on server");
                    authService.updateUserProfile(userModel, new ModelListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean saved) {
                            saveBeaconInfo(userModel, new ModelListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    // Starts beacon advertising before leaving the screen;
                                    // B2bSettingsFragment stops the same service at logout.
                                    BaseTrackerActivity.bleService.startBleService();
                                    setLoading(true);
                                    Intent keepAliveIntent = new Intent(ReceiverAction.ACTION_KEEP_ALIVE_TIMER.getAction());
                                    keepAliveIntent.putExtra("is_api_call", true);
                                    // The chain is asynchronous, so the activity may be gone by
                                    // now; the broadcast is then skipped, but the host is still
                                    // told to go back.
                                    if (getActivity() != null)
                                        getActivity().sendBroadcast(keepAliveIntent);
                                    LogFacade.debug(TAG, "enterpriseLogin: login success. User data - " + userModel.toString());
                                    if (listener != null)
                                        listener.onBackPress();
                                }

                                @Override
                                public void onError(String error) {

                                }
                            });
                        }

                        @Override
                        public void onError(String error) {
                            LogFacade.debug(TAG, "enterpriseLogin: save db failed. Reason - " + error);
                            handleLoginError(true, error);
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    LogFacade.debug(TAG, "enterpriseLogin: login failed. Reason - " + error);
                    handleLoginError(true, error);
                }
            });
        }
    }

    /**
     * Reads the email field untrimmed, unlike login. On success, and only while the fragment is
     * still attached, the server's message is shown in an info dialog; the overlay is then hidden,
     * and updateLoginButtonState(false) greys the login button and empties both fields.
     */
    private void requestPasswordReset() {
        String email = emailField.getText().toString();
        // On empty input, the overlay shown by onClick is hidden again.
        if (!checkFieldNotEmpty(email)) {
            setLoading(true);
        } else {
            authService.requestPasswordReset(email, new ModelListener<ForgetPasswordModel>() {
                @Override
                public void onSuccess(ForgetPasswordModel forgetPasswordModel) {
                    LogFacade.debug(TAG, "forgetPasswordB2b: success - " + forgetPasswordModel.getMessage());
                    if (!isAdded()) return;
                    DialogManager.getInstance().showSimpleInfoDialog(getActivity(), forgetPasswordModel.getMessage(), new ModelListener() {
                        @Override
                        public void onSuccess(Object model) {
                            String result = (String) model;
                        }

                        @Override
                        public void onError(String error) {

                        }
                    }, false);
                    setLoading(true);
                    updateLoginButtonState(false);
                }

                @Override
                public void onError(String error) {
                    LogFacade.debug(TAG, "forgetPasswordB2b: failed. Reason - " + error);
                    handleLoginError(false, error);
                }
            });
        }
    }

    /**
     * Called when handleLoginError matches the too-many-attempts text, or when initialize finds a
     * stored lockout. It hides the overlay, greys the button and clears the fields, then hands the
     * button to AppUtils.startCountdown under the time_stamp_login key. When that countdown
     * reports success, the button gets its orange background back.
     */
    private void startLoginCountdown() {
        loginButton.setEnabled(true);
        setLoading(true);
        updateLoginButtonState(false);
        loginTimer = AppUtils.startCountdown(getActivity(), getResources().getString(R.string.login_google_plusn),
                "time_stamp_login", loginButton, new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        updateLoginButtonState(true);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * Follows the same sequence as startLoginCountdown for the forgot-password link, under
     * time_stamp_fb. Only the email field is cleared, and the link is greyed through its text
     * colour rather than a background.
     */
    private void startForgotCountdown() {
        forgotPasswordView.setEnabled(true);
        setLoading(true);
        updateForgotPasswordState(false);
        forgotTimer = AppUtils.startCountdown(getActivity(), getResources().getString(R.string.forgot_password),
                "time_stamp_fb", forgotPasswordView, new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        updateForgotPasswordState(true);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }

    /**
     * Network callbacks also call this, so the change is posted with runOnUiThread, which runs the
     * body at once when already on the UI thread. It returns silently when the fragment has no
     * activity.
     */
    private void setLoading(final boolean isLoading) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLoading) progressDialog.hide();
                else progressDialog.show();
            }
        });
    }

    /**
     * Hides the overlay directly and empties the email field; getColor with a null theme needs API
     * 23 or later.
     */
    private void updateForgotPasswordState(boolean isEnable) {
        progressDialog.hide();
        emailField.setText(null);
        if (isEnable) {
            forgotPasswordView.setTextColor(getResources().getColor(R.color.orange_color, null));
        } else {
            forgotPasswordView.setTextColor(getResources().getColor(R.color.darker_gray, null));
        }
    }

    /**
     * Once addListeners has run, clearing the fields fires the text watcher and so
     * refreshLoginButton. With both fields empty, that disables the button and sets the grey
     * background, before the background chosen here is applied.
     */
    private void updateLoginButtonState(boolean isEnable) {
        progressDialog.hide();
        emailField.setText(null);
        passwordField.setText(null);
        if (isEnable) {
            loginButton.setBackground(getResources().getDrawable(R.drawable.orange_round_button));
        } else {
            loginButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button));
        }
    }

    /**
     * Cancelling stops the countdowns from ticking on after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loginTimer != null) loginTimer.cancel();
        if (forgotTimer != null) forgotTimer.cancel();
    }

    /**
     * Returns true only when the BLE preferences hold 0, or nothing, for the key, so any nonzero
     * stored value blocks the matching click in onClick.
     */
    public boolean isAllowed(String key) {
        return PreferenceHelper.getBlePrefs().getLong(key, 0) == 0;
    }

    /**
     * Called by the text watcher on every edit and once from initialize. It checks the raw text,
     * so a field of spaces enables the button, although attemptLogin later trims it to empty.
     */
    void refreshLoginButton() {
        String email = emailField.getText().toString();
        String password = passwordField.getText().toString();
        if (email.isEmpty() || password.isEmpty()) {
            loginButton.setEnabled(false);
            loginButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button));
        } else {
            loginButton.setEnabled(true);
            loginButton.setBackground(getResources().getDrawable(R.drawable.orange_round_button));
        }
    }

    /**
     * setLoading(false) shows the overlay before anything else; each blocked branch hides it again
     * and reports the remaining lockout as mm:ss. Example: with 125000 ms left, the remaining time
     * is 125 s, so minutes = 125 / 60 = 2 and seconds = 125 % 60 = 5, shown as 02:05.
     */
    @Override
    public void onClick(View v) {
        setLoading(false);
        if (v.getId() == R.id.btn_login) {
            if (!isAllowed("time_stamp_login")) {
                setLoading(true);
                progressDialog.hide();
                long minutes = AppUtils.getRemainingTime("time_stamp_login") / 1000 / 60;
                long seconds = AppUtils.getRemainingTime("time_stamp_login") / 1000 % 60;
                SnackbarHelper.getInstance().showMessage(parentLayout,
                        String.format(Locale.getDefault(), getActivity().getString(R.string.maximum_tries_reach),
                                String.format("%02d:%02d", minutes, seconds)));
            } else attemptLogin();
        } else if (v.getId() == R.id.tv_forgot_password) {
            // Applies the same check and message as the login branch, using the forgot-password
            // key.
            if (!isAllowed("time_stamp_fb")) {
                setLoading(true);
                progressDialog.hide();
                long minutes = AppUtils.getRemainingTime("time_stamp_fb") / 1000 / 60;
                long seconds = AppUtils.getRemainingTime("time_stamp_fb") / 1000 % 60;
                SnackbarHelper.getInstance().showMessage(parentLayout,
                        String.format(Locale.getDefault(), getActivity().getString(R.string.maximum_tries_reach),
                                String.format("%02d:%02d", minutes, seconds)));
            } else requestPasswordReset();
        }
    }

    /**
     * Checks the email first, so when both fields are empty only the email field gets the error
     * and the focus.
     */
    private boolean validateCredentials(String email, String password) {
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getResources().getString(R.string.username_cant_be_empty));
            emailField.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            passwordField.setError(getResources().getString(R.string.password_cant_be_empty));
            passwordField.requestFocus();
            return false;
        }
        return true;
    }

    private void findViews(View view) {
        loginButton = view.findViewById(R.id.btn_login);
        forgotPasswordView = view.findViewById(R.id.tv_forgot_password);
        emailField = view.findViewById(R.id.et_email);
        passwordField = view.findViewById(R.id.et_password);
        parentLayout = view.findViewById(R.id.ll_parent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_enterprise_login, container, false);
        findViews(view);
        initialize();
        addListeners();
        return view;
    }

    /**
     * This method is used to save the beacon information into preferences.
     */
    private void saveBeaconInfo(UserModel userModel, final ModelListener<Boolean> sessionListener) {
        // Uses the identifiers from the login response when all three are present. If any of them
        // is null, all three are taken from fetchMajorMinor instead, so the stored set comes from
        // a single source. These are the keys cleared at logout.
        if (userModel.getUUId() != null && userModel.getMajor() != null && userModel.getMinor() != null) {
            PreferenceHelper.setPreference("b2b_major", userModel.getMajor());
            PreferenceHelper.setPreference("b2b_minor", userModel.getMinor());
            PreferenceHelper.setPreference("b2b_uuid", userModel.getUUId());
            // Completes synchronously here, unlike the fetch branch, which completes from its
            // callback.
            sessionListener.onSuccess(true);
        } else {
            // Fetch information for the beacon from call
            // GetMajorMinor
            AssetDataService assetDataService = new AssetDataService();
            assetDataService.fetchMajorMinor(new ModelListener<MajorMinorModel>() {
                @Override
                public void onSuccess(MajorMinorModel majorMinorModel) {
                    PreferenceHelper.setPreference("b2b_major", majorMinorModel.getMajor());
                    PreferenceHelper.setPreference("b2b_minor", majorMinorModel.getMinor());
                    PreferenceHelper.setPreference("b2b_uuid", majorMinorModel.getUUId());
                    LogFacade.debug(TAG, " getMajorMinor success" + majorMinorModel.toString());
                    sessionListener.onSuccess(true);
                }

                @Override
                public void onError(String error) {
                    LogFacade.debug(TAG, " getMajorMinor failed. Reason - " + error);
                    // A failed fetch still completes through onSuccess, with false, and
                    // attemptLogin does not check the value: BeaconAdvertiser fetches the
                    // identifiers again when it finds none stored.
                    sessionListener.onSuccess(false);
                }
            });
        }
    }

    /**
     * Only forwards to the superclass; this fragment starts no activity for a result itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns early when detached, because getString needs an attached context. A case-insensitive
     * match with the too-many-attempts string starts the countdown for the flow named by
     * isLoginAttempt. Any other message hides the overlay and shows the text in a snackbar.
     */
    private void handleLoginError(Boolean isLoginAttempt, String error) {
        if (!isAdded()) return;
        if (error.equalsIgnoreCase(getString(R.string.too_many_attempt))) {
            if (isLoginAttempt) startLoginCountdown();
            else startForgotCountdown();
        } else {
            setLoading(true);
            SnackbarHelper.getInstance().showMessage(parentLayout, error);
        }
    }

    /**
     * Requires the host to implement BackPressListener and fails fast otherwise; the fragment uses
     * it only to leave the screen after a successful login.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BackPressListener) {
            listener = (BackPressListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
}
