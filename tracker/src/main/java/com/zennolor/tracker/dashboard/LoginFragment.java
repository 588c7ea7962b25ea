/*
 * Drives the login screen: email and password login, forgot password, Google and Facebook login
 * through a launcher activity, and a timed lockout after too many attempts. onAttach takes the
 * host as a LoginListener, and onViewCreated binds the views, builds the loading overlay and the
 * auth service, and restarts a lockout that is still running. A click disables the secondary views
 * and shows the overlay. Email login then chains login, fetchPickPocketMode, fetchUserProfile and
 * saveUserSession, which calls updateUser and reports success to the host. Social login returns
 * through onActivityResult to loginWithSocial, which either opens PreferenceActivity for an
 * incomplete registration or joins the same profile-and-save path. Most login errors end in
 * handleLoginError, which picks the not-verified, lockout or plain error outcome.
 */
package com.zennolor.tracker.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zennolor.tracker.R;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.DataResponseModel;
import com.zennolor.tracker.data.model.FirmwareModel;
import com.zennolor.tracker.data.model.LoginModel;
import com.zennolor.tracker.data.model.PickPocketMode;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.FirmwareServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.data.services.impl.UserServiceImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.FirmwareService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.socialloginGoogle.GoogleLoginLauncher;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.NetworkChecker;
import com.zennolor.tracker.util.PrefKeys;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.views.activities.OTPVerification;
import com.zennolor.tracker.views.activities.PreferenceActivity;
import com.zennolor.tracker.views.activities.TrancelucentActivity;

import java.util.Locale;

public class LoginFragment extends Fragment implements View.OnClickListener {

    private final String logTag = LoginFragment.class.getSimpleName();
    private Context context;

    /**
     * Created in onViewCreated, so updateLoginButtonState, loginUser, forgotPassword and onClick
     * may only run after that. When isLoggedOut() returns false, a login click shows the remaining
     * lockout time instead of logging in.
     */
    private UserRepositoryImpl authService;

    private LinearLayout parentLayout;
    /**
     * Built in onViewCreated, and setViewsEnabled shows or hides it, so setViewsEnabled must not
     * run before the view is created.
     */
    private LoadingOverlay loadingDialog;

    private ImageView closeImage;
    private Button loginButton;
    private EditText emailEditText;
    private EditText passwordEditText;
    private View facebookButton;
    private View googleButton;
    private View forgotPasswordView;
    private TextView signupText;
    private TextView versionText;

    /**
     * At most one countdown is held here: startLockoutTimer cancels any previous one before
     * replacing it, and onDestroy cancels the last one.
     */
    private CountDownTimer lockoutTimer;
    private CallbackManager callbackManager;
    /**
     * Set in onAttach from the host context; success, error and not-verified outcomes all reach
     * the host through it.
     */
    private LoginListener listener;

    /**
     * Fetches and stores the latest firmware version only when the stored version is empty.
     * Success and failure of both the fetch and the save are only logged, so the login result
     * never depends on this.
     */
    private void checkLatestFirmware() {
        final FirmwareService firmwareService = new FirmwareServiceImpl();
        if (firmwareService.getFirmwareVersion().isEmpty()) {
            firmwareService.fetchLatestFirmware(new ModelListener<FirmwareModel>() {
                @Override
                public void onSuccess(FirmwareModel firmwareModel) {
                    LogFacade.info(logTag, "getLatestFirmwareVersion: Latest firmware is - " + firmwareModel.getFirmwareVersion());
                    // The save callback is raw-typed, so onSuccess casts its data to String before
                    // logging it; the result is expected to be the saved version text.
                    firmwareService.saveFirmwareVersion(firmwareModel.getFirmwareVersion(), new ModelListener() {
                        @Override
                        public void onSuccess(Object data) {
                            onVersionSaved((String)data);
                        }

                        public void onVersionSaved(String version) {
                            LogFacade.info(logTag, "getLatestFirmwareVersion: Latest firmware saved - " + version);
                        }

                        @Override
                        public void onError(String reason) {
                            LogFacade.error(logTag, "getLatestFirmwareVersion: save failed. reason - " + reason);
                        }
                    });
                }

                @Override
                public void onError(String reason) {
                    LogFacade.error(logTag, "getLatestFirmwareVersion: failed. reason - " + reason);
                }
            });
        }
    }

    /**
     * Routes all six clickable views to this fragment's onClick, which tells them apart by view
     * id.
     */
    private void setClickListeners() {
        loginButton.setOnClickListener(this);
        forgotPasswordView.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        signupText.setOnClickListener(this);
    }

    private void createAuthService() {
        this.authService = new UserRepositoryImpl();
    }

    private boolean isNetworkAvailable() {
        return NetworkChecker.getInstance().isOnline(getActivity());
    }

    /**
     * Email login runs in a chain: login, then fetchPickPocketMode with the returned session key,
     * then the profile fetch and session save. A failure in either of the first two steps goes to
     * handleLoginError.
     */
    private void loginUser() {
        LogFacade.debug(logTag,"loginUser: login process start");

        // Both values are trimmed, so a field holding only spaces fails validation as empty, even
        // though updateLoginButtonState counts it as filled.
        final String password = passwordEditText.getText().toString().trim();
        final String email = emailEditText.getText().toString().trim();

        if (validateCredentials(email, password)) {
            final LoginModel loginModel = new LoginModel();
            loginModel.setUserName(email);
            loginModel.setPassword(password);

            authService.login(loginModel, new ModelListener<UserModel>() {
                @Override
                public void onSuccess(final UserModel userModel) {
                    authService.fetchPickPocketMode(
                            userModel.getSessionKey(),
                            new ModelListener<PickPocketMode>() {
                        @Override
                        public void onSuccess(PickPocketMode pickPocketMode) {
                            // The mode is copied onto the login result before the profile fetch,
                            // so the fallback model that getUserFromServer saves on a failed fetch
                            // still carries it.
                            userModel.setPickPocketMode(pickPocketMode.getPickPocketMode());
                            // Get profile
                            getUserFromServer(userModel);
                        }

                        @Override
                        public void onError(String reason) {
                            handleLoginError(reason);
                        }
                    });

                }

                @Override
                public void onError(String reason) {
                    handleLoginError(reason);
                }
            });
        } else {
            // Validation failed: undo the disabling done in onClick, which also hides the overlay.
            setViewsEnabled(true);
        }
    }

    /**
     * Caches the host activity as context and looks up every view. It must run before
     * setViewsEnabled or any click handler, since they dereference these fields.
     */
    private void bindViews(View view) {
        this.context = getActivity();
        parentLayout = (LinearLayout) view.findViewById(R.id.ll_parent);
        closeImage = (ImageView) view.findViewById(R.id.close_app_iv);
        loginButton = (Button) view.findViewById(R.id.btn_login);
        emailEditText = (EditText) view.findViewById(R.id.email_et);
        passwordEditText = (EditText) view.findViewById(R.id.et_password);
        facebookButton = view.findViewById(R.id.ll_facebook);
        googleButton = view.findViewById(R.id.ll_google);
        forgotPasswordView = view.findViewById(R.id.txt_forgot_password);
        signupText = (TextView) view.findViewById(R.id.signup_tv);
        versionText = (TextView) view.findViewById(R.id.app_version_tv);
        setClickListeners();
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.seekit_fragment_login, container, false);
    }

    /**
     * Toggles only the Google, Facebook and forgot-password views plus the overlay. The login
     * button, sign-up text and close image keep their state; the login button is driven by
     * updateLoginButtonState and the lockout code instead.
     */
    private void setViewsEnabled(boolean enabled) {
        googleButton.setEnabled(enabled);
        facebookButton.setEnabled(enabled);
        forgotPasswordView.setEnabled(enabled);

        if(enabled) {
            loadingDialog.hide();
        }
        else {
            loadingDialog.show();
        }
    }

    /**
     * Drops the first character of versionName and prefixes a lowercase v, so a versionName of
     * "V2.4" shows "v2.4". When the package lookup fails, the trace is printed and the label is
     * left unchanged.
     */
    private void showAppVersion() {
        try {
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            if (pInfo != null) {
                String version = pInfo.versionName.substring(1);
                versionText.setText("v" + version);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears both fields and hides the overlay. Clearing fires the text watcher, whose
     * updateLoginButtonState sets the gray background, so the background chosen afterwards by flag
     * (orange for true, gray for false) is the one that stays. Whether the button is enabled is
     * not touched here.
     */
    private void resetLoginForm(boolean flag) {
        loadingDialog.hide();
        emailEditText.setText(null);
        passwordEditText.setText(null);

        if (flag)
            loginButton.setBackground(getResources().getDrawable(R.drawable.orange_round_button));
        else
            loginButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button));
    }

    /**
     * Unlike loginUser, the email is not trimmed. On success it opens OTP verification with a
     * UserModel holding only the email and a which_otp of forgot_password. On failure it shows the
     * reason in a snackbar. Both paths re-enable the views.
     */
    private void forgotPassword() {
        final String email = emailEditText.getText().toString();

        if (validateEmail(email)) {
            authService.forgetPassword(email, new ModelListener<DataResponseModel<Boolean>>() {
                @Override
                public void onSuccess(DataResponseModel<Boolean> userModelDataResponseModel) {
                    LogFacade.debug(logTag, "success: ");

                    Intent otpIntent = new Intent(getActivity(), OTPVerification.class);
                    UserModel userModel = new UserModel();
                    userModel.setEmailId(email);
                    otpIntent.putExtra("TrackerModels", userModel);
                    otpIntent.putExtra("which_otp", "forgot_password");

                    startActivity(otpIntent);
                    setViewsEnabled(true);
                }

                @Override
                public void onError(String reason) {
                    AppUtils.showSnackbar(context, parentLayout,
                            reason, false, "",
                            null, -1);
                    setViewsEnabled(true);
                    LogFacade.debug(logTag, "fail: " + reason);
                }
            });
        } else {
            setViewsEnabled(true);
        }

    }

    /**
     * Runs from onActivityResult for request code 109 with RESULT_OK. It sets is_login, starts
     * TrancelucentActivity and finishes the host activity.
     */
    private void goToHome() {
        PreferenceHelper.setPreference("is_login", true);
        Intent homeIntent = new Intent(getContext(), TrancelucentActivity.class);
        getActivity().startActivity(homeIntent);
        getActivity().finish();
    }

    /**
     * Cancels the countdown so that it stops acting on the login button after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lockoutTimer != null)
            lockoutTimer.cancel();
    }

    /**
     * With both fields non-empty the button is enabled and orange. Otherwise it is gray and
     * enabled only when isLoggedOut() returns false, which is the state where onClick shows the
     * remaining lockout time rather than logging in. The text is not trimmed here, so spaces count
     * as filled.
     */
    void updateLoginButtonState() {
        String idStr = emailEditText.getText().toString();
        String pwdStr = passwordEditText.getText().toString();

        if (!idStr.isEmpty() && !pwdStr.isEmpty()) {
            loginButton.setEnabled(true);
            loginButton.setBackground(getResources().getDrawable(R.drawable.orange_round_button));
        } else {
            loginButton.setEnabled(!authService.isLoggedOut());
            loginButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button));
        }
    }

    /**
     * Every click first hides the keyboard, disables the secondary views and shows the overlay.
     * Each branch must undo that itself or leave it to a later callback; the close branch finishes
     * the activity instead.
     */
    @Override
    public void onClick(View v) {

        AppUtils.hideKeyboard(getActivity());
        setViewsEnabled(false);

        switch (v.getId()) {
            case R.id.btn_login:
                if (!authService.isLoggedOut()) {
                    setViewsEnabled(true);
                    loadingDialog.hide();

                    // The remaining lockout milliseconds become mm:ss. For example, 125000 ms
                    // gives 125 s, which is 2 minutes and 5 seconds, shown as 02:05.
                    long minutes = (AppUtils.getRemainingTime("time_stamp_login") / 1000) / 60;
                    long seconds = (AppUtils.getRemainingTime("time_stamp_login") / 1000) % 60;

                    SnackbarHelper.getInstance()
                            .showMessage(parentLayout, String.format(Locale.getDefault(),
                            getActivity().getString(R.string.maximum_tries_reach), String.format("%02d:%02d", minutes, seconds)));
                } else {
                    loginUser();
                }
                break;

            case R.id.txt_forgot_password:
                forgotPassword();
                break;

            case R.id.close_app_iv:
                getActivity().finish();
                break;

            case R.id.signup_tv:
                setViewsEnabled(true);
                // Views are re-enabled before navigating, so they are usable when the user comes
                // back via the back stack.
                navigateTo(new EmailFragment());
                break;

            case R.id.ll_google:
                if (isNetworkAvailable()) {
                    Intent login = new GoogleLoginLauncher().createLoginIntent(getActivity(), "google");
                    // Request code 132 marks a Google result and 133 a Facebook result in
                    // onActivityResult. The overlay is hidden while the launcher is shown, but the
                    // social buttons stay disabled until the result arrives.
                    startActivityForResult(login, 132);
                    loadingDialog.hide();
                } else {
                    SnackbarHelper.getInstance()
                            .showMessage(parentLayout, getActivity().getString(R.string.error_network));
                    setViewsEnabled(true);
                }
                break;

            case R.id.ll_facebook:
                if (isNetworkAvailable()) {
                    Intent loginFb = new GoogleLoginLauncher().createLoginIntent(getActivity(), "facebook");
                    startActivityForResult(loginFb, 133);
                    loadingDialog.hide();
                } else {
                    SnackbarHelper.getInstance()
                            .showMessage(parentLayout, getActivity().getString(R.string.error_network));
                    setViewsEnabled(true);
                }
                break;
        }
    }

    /**
     * Only rejects an empty string; whitespace or a malformed address passes, and the error goes
     * on the email field, which also takes focus.
     */
    private boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            emailEditText.setError(getResources().getString(R.string.field_cant_empty));
            emailEditText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Replaces the content of frame_container through the parent fragment manager and records the
     * step on the back stack under this class's simple name, so pressing back returns to the login
     * screen.
     */
    public void navigateTo(Fragment fragment) {
        FragmentTransaction trans = getParentFragmentManager().beginTransaction();
        trans.replace(R.id.frame_container, fragment);
        trans.addToBackStack(LoginFragment.class.getSimpleName());
        trans.commit();
    }

    /**
     * Does nothing when getActivity() returns null. "User not verified" must match exactly. The
     * too-many-attempts text is compared against a string resource, ignoring case. Any other
     * reason goes to the listener.
     */
    private void handleLoginError(String reason) {
        if ((getActivity() != null)) {
            if (reason.equals("User not verified")) {
                listener.onUserNotVerified(emailEditText.getText().toString());
                setViewsEnabled(true);
            }
            else if (reason.equalsIgnoreCase(getString(R.string.too_many_attempt))) {
                // startLockoutTimer re-enables the views itself, so this branch needs no
                // setViewsEnabled call of its own.
                startLockoutTimer();
            }
            else {
                listener.onLoginError(reason);
                setViewsEnabled(true);
            }
        }
    }

    /**
     * Enables the button and the views, then clears the form with a gray button, then replaces any
     * running countdown. The countdown gets the login button and the time_stamp_login key, and its
     * success callback clears the form again and restores the orange button. onViewCreated also
     * calls this when time remains, so a lockout continues after the screen is recreated.
     */
    public void startLockoutTimer() {
        loginButton.setEnabled(true);
        setViewsEnabled(true);
        resetLoginForm(false);

        if (lockoutTimer != null)
            lockoutTimer.cancel();
        lockoutTimer = AppUtils.startCountdown(getActivity(),
                getActivity().getResources().getString(R.string.login_google_plusn),
                "time_stamp_login",
                loginButton,
                new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        resetLoginForm(true);
                    }

                    @Override
                    public void onError(String reason) {
                    }
                });
    }

    /**
     * The email is checked first, so when both fields are empty only the email field shows an
     * error and takes focus.
     */
    private boolean validateCredentials(String email, String pwd) {
        if (TextUtils.isEmpty(email)) {
            emailEditText.setError(getResources().getString(R.string.username_cant_be_empty));
            emailEditText.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(pwd)) {
            passwordEditText.setError(getResources().getString(R.string.password_cant_be_empty));
            passwordEditText.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Throws a RuntimeException if the host does not implement LoginListener, so listener is
     * non-null for as long as the fragment is attached.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginListener) {
            listener = (LoginListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * onLoginSuccess receives the model returned by updateUser. onLoginError receives a server
     * reason or a string resource text. onUserNotVerified receives the untrimmed email field text.
     */
    public interface LoginListener {

        void onLoginSuccess(UserModel tracker);

        void onLoginError(String reason);

        void onUserNotVerified(String email);
    }

    /**
     * Stores the user id on the service and four profile fields in preferences before calling
     * updateUser. Both update callbacks post to the UI thread before touching the listener or the
     * views. checkLatestFirmware starts right after updateUser is called, without waiting for its
     * result.
     */
    private void saveUserSession(UserModel userModel) {
        // save user details in prefs
        authService.setUserId(userModel.getUserId());

        PreferenceHelper.setPreference("userName", userModel.getFirstName());
        PreferenceHelper.setPreference("phone", userModel.getPhoneNumber());
        PreferenceHelper.setPreference("emailId", userModel.getEmailId());
        PreferenceHelper.setPreference("country", userModel.getCountry());

        authService.updateUser(userModel, new ModelListener<UserModel>() {
            @Override
            public void onSuccess(final UserModel f) {
                if (getActivity() != null) {
                    // The listener is notified on the UI thread. The notification is skipped when
                    // getActivity() returns null, but is_login is still set.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoginSuccess(f);
                        }
                    });
                }
                PreferenceHelper.setPreference("is_login", true);
            }

            @Override
            public void onError(final String reason) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onLoginError(reason);
                            setViewsEnabled(true);
                        }
                    });
                }
            }
        });
        checkLatestFirmware();
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        bindViews(rootView);

        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(getActivity());
        builder.setMessage(getString(R.string.loading));
        builder.setTextColor(R.color.orange_color);
        builder.setProgressColor(R.color.orange_color);
        loadingDialog = builder.build();

        createAuthService();

        // The watchers are added after the service exists, because each edit runs
        // updateLoginButtonState, which can call authService.
        emailEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        // Disable copy paste password
        passwordEditText.setLongClickable(false);
        // Runs once after wiring so the button starts in the right state for whatever the fields
        // hold.
        updateLoginButtonState();
        // If a lockout is still running, restart its timer
        if (AppUtils.getRemainingTime("time_stamp_login") > 0) {
            startLockoutTimer();
        }
        showAppVersion();
    }

    /**
     * Re-evaluates the login button after every edit to either field.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            updateLoginButtonState();
        }
    };

    /**
     * Both callbacks call saveUserSession: with the fetched profile on success, or with the
     * passed-in model from login or social login on failure, so a failed profile fetch does not
     * stop the login.
     */
    private void getUserFromServer(final UserModel userModel) {
        authService.fetchUserProfile(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel model) {
                LogFacade.debug(logTag, "getUserFromServer: success: Get current user successfully." +
                        "Current userModel is- " + model);
                saveUserSession(model);
            }

            @Override
            public void onError(String reason) {
                LogFacade.debug(logTag, "getUserFromServer: fail: Get current user failed." +
                        "Reason - " + reason);
                saveUserSession(userModel);
            }
        });
    }

    /**
     * Sends the code from the launcher result to updateUserProfile. On success it stores a
     * non-empty session key. An isRegisterComplete of "0" then opens PreferenceActivity with the
     * model and platform and finishes the host; any other value continues to getUserFromServer.
     */
    private void loginWithSocial(Intent data, final String platform){
        UserServiceImpl socialService = new UserServiceImpl();
        socialService.updateUserProfile(buildSocialLoginModel(data, platform),
                new ModelListener<UserModel>() {
                    @Override
                    public void onSuccess(UserModel model) {
                        loadingDialog.hide();
                        String authToken = model.getSessionKey();
                        if (TextUtils.isEmpty(authToken)) {
                            LogFacade.debug(logTag, "socialLoginGoogleFacebook: " +
                                    " session key is empty in response of "  + platform);
                        }
                        else {
                            PreferenceHelper.setPreference("sessionKey", authToken);
                        }
                        LogFacade.info(logTag, "socialLoginGoogleFacebook: success: " +
                                "isRegistrationComplete " + platform + " - " + model.getIsRegisterComplete());
                        if (model.getIsRegisterComplete().equalsIgnoreCase("0")) {
                            // Registration not complete
                            Intent prefIntent =
                                    new Intent(getActivity(), PreferenceActivity.class);
                            prefIntent.putExtra("user", model);
                            prefIntent.putExtra("call_for", platform);
                            startActivity(prefIntent);
                            getActivity().finish();
                        } else {
                            // Registration done
                            getUserFromServer(model);
                        }

                        LogFacade.info(logTag, "socialLoginGoogleFacebook: success: user model for "
                                + platform + " - " + model.toString());
                    }

                    @Override
                    public void onError(String reason) {
                        loadingDialog.hide();
                        LogFacade.info(logTag, "socialLoginGoogleFacebook: fail: error in social " +
                                "login " + platform + " - " + reason);
                        // See if revert to email id login is required
                        if (PreferenceHelper.getBlePrefs().getBoolean("social_login_revert", false)) {
                           DialogManager.getInstance().showDescriptionDialog(getActivity(), getString(R.string.dialog_text_social_login_email),
                                   null, new ModelListener<String>() {
                                        @Override
                                        public void onSuccess(String data) {
                                            onEmailConfirmed(data);
                                        }

                                        public void onEmailConfirmed(String email) {
                                            PreferenceHelper.setPreference("social_login_revert", false);
                                            setViewsEnabled(true);
                                            // Move user to sign up screen now
                                            Fragment signupFragment = new EmailFragment();
                                            navigateTo(signupFragment);
                                        }

                                        @Override
                                        public void onError(String reason) {
                                            LogFacade.error(logTag, "socialLoginGoogleFacebook: " +
                                                    "fail: social login fail for " + platform +
                                                    " - showActionInfoDialog is cancelled");
                                            setViewsEnabled(true);
                                        }
                           }, false);

                        } else {
                            handleLoginError(reason);
                            LogFacade.error(logTag, "socialLoginGoogleFacebook: fail: social login fail for " + platform + " - " + reason);
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 109:
                if (resultCode == Activity.RESULT_OK) {
                    goToHome();
                }
                else {
                    setViewsEnabled(true);
                }
                break;

            case 132:
                if (data != null) {
                    String token = data.getStringExtra("code");

                    if (token == null) {
                        setViewsEnabled(true);
                        listener.onLoginError(getActivity().getResources().getString(R.string.error_fail_google_plus));
                    }
                    else {
                        loadingDialog.show();
                        loginWithSocial(data, "google");
                    }
                } else {
                    setViewsEnabled(true);
                }
                break;

            case 133:
                if (data != null) {
                    String token = data.getStringExtra("code");

                    if (token == null) {
                        setViewsEnabled(true);
                        listener.onLoginError(getActivity().getResources().getString(R.string.fb_cancel_msg));
                    }
                    else {
                        loadingDialog.show();
                        loginWithSocial(data, "facebook");
                    }
                } else {
                    setViewsEnabled(true);
                }
                break;
        }

        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies the code into the model; only Google also gets the code_verifier extra and the
     * platform value android. The Firebase push token is set even when empty, and an empty token
     * also sets the fcmTokenEmptyKey preference.
     */
    private UserModel buildSocialLoginModel(Intent data, String socialPlatform) {
        String authCode = data.getStringExtra("code");
        LogFacade.info(logTag, "onActivityResult: code received for " + socialPlatform);

        UserModel socialLoginModel = new UserModel();
        socialLoginModel.setCode(authCode);

        if (socialPlatform.equalsIgnoreCase("google")) {
            String codeVerifier = data.getStringExtra("code_verifier");
            socialLoginModel.setCode_verifier(codeVerifier);
            socialLoginModel.setPlatform("android");
        }
        socialLoginModel.setSocialPlatform(socialPlatform);

        String pnToken = FirebaseInstanceId.getInstance().getToken();
        if (TextUtils.isEmpty(pnToken)) {
            LogFacade.debug(logTag, "push noti token during social login " + socialPlatform + " is empty");
            PreferenceHelper.setPreference(PrefKeys.fcmTokenEmptyKey, true);
        }
        else {
            LogFacade.debug(logTag, "push noti token during social login " + socialPlatform + " is set");
        }
        socialLoginModel.setPushNotfToken(pnToken);
        return socialLoginModel;
    }
}
