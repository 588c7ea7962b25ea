/*
 * Collects a six-character one-time code in six single-character fields, sends it with the user's
 * e-mail to UserRepositoryImpl for checking, and on success stores the returned session key and
 * routes by the "which_otp" extra. The user can type the code, with focus moving forward on input
 * and back on delete. SmsRetriever can also deliver it, in which case the fields are filled and
 * submit is clicked in code. A lock end time stored under "time_stamp_otp" gates both submit and
 * resend: while AppUtils reports time left, they only show the remaining wait. setIdle ties both
 * buttons to the loading overlay, and the smsListening flag keeps at most one SMS listen started
 * at a time.
 */
package com.zennolor.tracker.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.SmsMessage;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.OTPModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.FirmwareServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.sms.SmsRetriever;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.LocaleUtils;
import com.zennolor.tracker.util.OtpExtractor;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;

import java.util.Locale;

/**
 * The activity is its own click listener for the buttons and close image, and its own text watcher
 * and key listener for every digit field, so one set of callbacks serves all six fields and must
 * work out which field fired.
 */
public class OTPVerification extends SecureActivity implements View.OnClickListener, TextWatcher, View.OnKeyListener {

    private String logTag = OTPVerification.class.getSimpleName();
    private EditText otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6;
    private Button submitButton, resendButton;
    private TextView timerText;
    private LinearLayout parentLayout;
    /**
     * Account taken from the intent; its e-mail is sent with both verify and resend, so the extra
     * must be present.
     */
    private UserModel user;
    /**
     * Chooses the follow-up screen in routeAfterOtp; read from the intent in initViews.
     */
    private String whichOtp;
    private UserRepositoryImpl userService;
    private SmsRetriever smsRetriever = new SmsRetriever();
    /**
     * True while no SMS listen is running. startSmsListening clears it when a listen starts, and
     * the timeout and message callbacks set it again.
     */
    private boolean smsListening = true;
    /**
     * Latest SMS text, written by the SMS callback and read inside the runnable it posts to the UI
     * thread.
     */
    String receivedSms;
    /**
     * Kept so onDestroy can cancel the lock countdown; stays null until startLockTimer runs.
     */
    private CountDownTimer lockTimer;
    private LoadingOverlay loadingDialog;
    ImageView closeImage;

    public OTPVerification() {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getExtras();
                try {
                    if (bundle != null) {
                        Object[] pdusObj = (Object[]) bundle.get("pdus");
                        for (int i = 0; i < pdusObj.length; i++) {
                            SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                            String phoneNumber = currentMessage.getDisplayOriginatingAddress();
                            receivedSms = currentMessage.getDisplayMessageBody();
                            LogFacade.debug(logTag, "onReceive: " + receivedSms + "   " + phoneNumber);
                            if (receivedSms.contains("Panasonic Seekit OTP ")) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int otpIndex = receivedSms.length();
                                        String otp = receivedSms.substring(otpIndex - 6, otpIndex);
                                        otpDigit1.setText(Character.toString(otp.charAt(0)));
                                        otpDigit2.setText(Character.toString(otp.charAt(1)));
                                        otpDigit3.setText(Character.toString(otp.charAt(2)));
                                        otpDigit4.setText(Character.toString(otp.charAt(3)));
                                        otpDigit5.setText(Character.toString(otp.charAt(4)));
                                        otpDigit6.setText(Character.toString(otp.charAt(5)));
                                        submitButton.performClick();
                                    }
                                });
                            }
                        }
                    } else {
                        LogFacade.error(logTag, "onReceive: sms bundle is null");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.seek_it_activity_otpverification);
        // The overlay is built before anything else because setIdle, reached through
        // startLockTimer below, shows or hides it.
        LoadingOverlay.Builder loaderBuilder = new LoadingOverlay.Builder(this);
        loaderBuilder.setMessage(getResources().getString(R.string.loading));
        loaderBuilder.setTextColor(R.color.light_black);
        loaderBuilder.setProgressColor(R.color.orange_color);
        loadingDialog = loaderBuilder.build();

        // Must run before startLockTimer, which touches the buttons that initViews looks up.
        initViews();
        // A lock still running from an earlier visit is picked up again, so the buttons show the
        // countdown as soon as the screen reopens.
        if (AppUtils.getRemainingTime("time_stamp_otp") > 0) {
            startLockTimer();
        }
        // Starts listening for the incoming code without asking the server for a new one.
        startSmsListening(false);
    }


    @Override
    protected void onDestroy() {
        // Stops the SMS listen and the lock countdown so neither calls back into the destroyed
        // activity.
        smsRetriever.stopListening(this);
        if (lockTimer != null)
            lockTimer.cancel();
        super.onDestroy();
    }

    /**
     * Returns the six field texts joined in order, or null when any field is empty.
     */
    private String getOtpInput() {
        String digit1 = otpDigit1.getText().toString();
        String digit2 = otpDigit2.getText().toString();
        String digit3 = otpDigit3.getText().toString();
        String digit4 = otpDigit4.getText().toString();
        String digit5 = otpDigit5.getText().toString();
        String digit6 = otpDigit6.getText().toString();
        // The checks run in field order and stop at the first empty field, so only that field gets
        // the error message.
        if (TextUtils.isEmpty(digit1)) {
            otpDigit1.setError(getResources().getString(R.string.field_cant_empty));
            return null;
        }
        if (TextUtils.isEmpty(digit2)) {
            otpDigit2.setError(getResources().getString(R.string.field_cant_empty));
            return null;
        }
        if (TextUtils.isEmpty(digit3)) {
            otpDigit3.setError(getResources().getString(R.string.field_cant_empty));
            return null;
        }

        if (TextUtils.isEmpty(digit4)) {
            otpDigit4.setError(getResources().getString(R.string.field_cant_empty));
            return null;
        }

        if (TextUtils.isEmpty(digit5)) {
            otpDigit5.setError(getResources().getString(R.string.field_cant_empty));
            return null;
        }

        if (TextUtils.isEmpty(digit6)) {
            otpDigit6.setError(getResources().getString(R.string.field_cant_empty));
            return null;
        }

        // For fields holding "4", "8", "2", "9", "1", "3" the result is "482913"; only emptiness
        // is checked here.
        return digit1 + digit2 + digit3 + digit4 + digit5 + digit6;
    }

    private void initViews() {
        whichOtp = getIntent().getStringExtra("which_otp");
        StoreClient.getInstance();
        // The reads of e-mail and phone below dereference this, so the caller has to supply the
        // "TrackerModels" extra.
        user = (UserModel) getIntent().getSerializableExtra("TrackerModels");
        closeImage = findViewById(R.id.close_app_iv);
        submitButton = findViewById(R.id.otp_verification_btn_submit);
        otpDigit1 = findViewById(R.id.otp_verification_et_otp_1);
        otpDigit2 = findViewById(R.id.otp_verification_et_otp_2);
        otpDigit3 = findViewById(R.id.otp_verification_et_otp_3);
        otpDigit4 = findViewById(R.id.otp_verification_et_otp_4);
        otpDigit5 = findViewById(R.id.otp_verification_et_otp_5);
        otpDigit6 = findViewById(R.id.otp_verification_et_otp_6);
        timerText = findViewById(R.id.otp_verification_txt_timer);

        resendButton = findViewById(R.id.otp_verification_btn_resend);
        parentLayout = findViewById(R.id.otp_verification_ll_parent);
        TextView email = findViewById(R.id.otp_verification_email_tv_verification);
        TextView phone = findViewById(R.id.otp_verification_phone_tv_verification);
        String emailText = user.getEmailId();
        String phoneText = user.getPhoneNumber();

        // The phone label is shown only when the number is non-empty and differs from the one
        // fixed value checked here; the e-mail is always shown.
        if (!TextUtils.isEmpty(phoneText)) {
            if (phoneText.equals("8888888888")) {
                phone.setVisibility(View.GONE);
            } else {
                phone.setVisibility(View.VISIBLE);
                phone.setText(phoneText);
            }
        } else {
            phone.setVisibility(View.GONE);
        }
        email.setText(emailText);
        otpDigit1.requestFocus();
        // Every field gets the same watcher, key listener and click handler, which drive the
        // forward and backward focus moves.
        attachFieldListeners(otpDigit1, otpDigit2, otpDigit3, otpDigit4, otpDigit5, otpDigit6);
        submitButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        // Created here, before any click can reach verifyOtp or resendOtp.
        userService = new UserRepositoryImpl();
        // The resend button stays hidden for the first 30 seconds after the screen opens.
        startResendTimer();
    }

    /**
     * Hides resend and shows a 30-second countdown, then swaps them back; each call starts a fresh
     * timer that is not stored.
     */
    private void startResendTimer() {
        timerText.setVisibility(View.VISIBLE);
        resendButton.setVisibility(View.INVISIBLE);
        new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are cut to whole seconds, so 29400 ms shows as 29.
                timerText.setText(String.format(Locale.getDefault(), getString(R.string.text_resend_otp_timer), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                timerText.setVisibility(View.INVISIBLE);
                resendButton.setVisibility(View.VISIBLE);
            }
        }.start();

    }

    private void resendOtp() {
        // The new code is requested for the user's e-mail; both outcomes call setIdle(true) to
        // undo the disabling done in onClick.
        userService.resendOtp(user.getEmailId(), new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // A successful resend restarts the 30-second wait before the next resend.
                startResendTimer();
                setIdle(true);
            }

            @Override
            public void onError(String error) {
                setIdle(true);
                AppUtils.showSnackbar(getApplicationContext(), parentLayout, error,false, "",null, -1);
            }
        });
    }


    /**
     * Moves focus one field forward once the edited field holds a single character.
     */
    @Override
    public void afterTextChanged(Editable text) {
        // The changed text is matched to its field by comparing its hash code with each field's
        // Editable.
        if (text.hashCode() == otpDigit1.getText().hashCode()) {
            if (text.length() == 1) {
                otpDigit2.requestFocus();
            }
        } else if (text.hashCode() == otpDigit2.getText().hashCode()) {
            if (text.length() == 1) {
                otpDigit3.requestFocus();
            }
        } else if (text.hashCode() == otpDigit3.getText().hashCode()) {
            if (text.length() == 1) {
                otpDigit4.requestFocus();
            }
        } else if (text.hashCode() == otpDigit4.getText().hashCode()) {
            if (text.length() == 1) {
                otpDigit5.requestFocus();
            }
        } else if (text.hashCode() == otpDigit5.getText().hashCode()) {
            if (text.length() == 1) {
                otpDigit6.requestFocus();
            }
        }
    }

    /**
     * Re-enables the buttons and tells the user how long the lock still runs, as minutes and
     * seconds.
     */
    private void showMaxTriesReached() {
        setIdle(true);
        loadingDialog.hide();
        // The remaining milliseconds are split into mm:ss, e.g. 125000 ms gives 2 minutes and 5
        // seconds, shown as "02:05".
        long minutes = AppUtils.getRemainingTime("time_stamp_otp") / 1000 / 60;
        long seconds = AppUtils.getRemainingTime("time_stamp_otp") / 1000 % 60;
        SnackbarHelper.getInstance().showMessage(parentLayout, String.format(Locale.getDefault(), getString(R.string.maximum_tries_reach), String.format("%02d:%02d", minutes, seconds)));
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
        String word = text.toString();
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }


    /**
     * Shows the lock countdown on the submit button and grays both buttons until it ends.
     */
    public void startLockTimer() {
        // The buttons stay enabled during the lock; clicks made then are caught by the
        // remaining-time check in onClick and answered with showMaxTriesReached.
        setIdle(true);
        setButtonStyles(false);
        // The countdown reads its end time from the same "time_stamp_otp" key that onClick checks;
        // its success callback restores the normal button styles.
        lockTimer = AppUtils.startCountdown(getApplicationContext(),
                getResources().getString(R.string.confirm),
                "time_stamp_otp",
                submitButton, new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        setButtonStyles(true);
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
    }


    @Override
    public void onClick(View view) {
        // Every click first disables submit and resend and shows the overlay. Branches that stay
        // on this screen undo that with setIdle(true) when they are done.
        setIdle(false);
        switch (view.getId()) {
            case R.id.close_app_iv:
                finish();
                break;
            case R.id.otp_verification_imageView_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.otp_verification_btn_resend:
                // While a lock is active, resend only reports the wait.
                if (AppUtils.getRemainingTime("time_stamp_otp") > 0) {
                    showMaxTriesReached();
                } else {
                    // The new code is requested once the SMS listen has started, or at once if a
                    // listen is already running, so its message can be picked up.
                    startSmsListening(true);
                }
                break;
            case R.id.otp_verification_btn_submit:
                if (AppUtils.getRemainingTime("time_stamp_otp") > 0) {
                    showMaxTriesReached();
                } else {
                    String otp = getOtpInput();
                    // An empty result means getOtpInput has already marked the empty field, so
                    // only the buttons need re-enabling.
                    if (!TextUtils.isEmpty(otp)) {
                        OTPModel model = new OTPModel();
                        model.setOTP(otp);
                        model.setUserName(user.getEmailId());
                        userService.verifyOtp(model, new ModelListener<UserModel>() {
                            @Override
                            public void onSuccess(UserModel responseModel) {
                                String session = responseModel.getSessionKey();
                                if (!TextUtils.isEmpty(session)) {
                                    // The session key is stored before routing, so the screens
                                    // reached next can read it from preferences.
                                    PreferenceHelper.setPreference("sessionKey", session);
                                    routeAfterOtp(session);
                                } else {
                                    LogFacade.debug(logTag, "otp verification: otp verified but session key is empty");
                                    // Without a session key the screen stays open and the user can
                                    // submit again.
                                    setIdle(true);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                LogFacade.error(logTag, "fail: " + error);
                                // If a lock is now active, its countdown starts; otherwise the
                                // server's message is shown and the buttons come back.
                                if (AppUtils.getRemainingTime("time_stamp_otp") > 0) {
                                    startLockTimer();
                                } else {
                                    AppUtils.showSnackbar(getApplicationContext(), parentLayout, error, false, null, null, 0);
                                    setIdle(true);
                                }
                                // Restarts the SMS listen for a corrected code; this does nothing
                                // if a listen is still running.
                                startSmsListening(false);
                            }
                        });

                    } else {
                        setIdle(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reports success to the calling activity and closes this screen.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3: {
                if (grantResults.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                    }
                }
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Handles the delete key for the digit fields: it clears a filled field, or moves focus
        // back from an empty one.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Only the key press is acted on. The release is consumed too, so the field's own
            // delete handling never runs.
            if (event.getAction() != KeyEvent.ACTION_DOWN) return true;
            switch (v.getId()) {
                case R.id.otp_verification_et_otp_1:
                    // The first field has no field before it, so an empty first field just keeps
                    // focus.
                    if (otpDigit1.getText().length() == 1) {
                        otpDigit1.setText("");
                    }
                    break;
                case R.id.otp_verification_et_otp_2:
                    if (otpDigit2.getText().length() == 1) {
                        otpDigit2.setText("");
                    } else {
                        otpDigit1.requestFocus();
                    }
                    break;
                case R.id.otp_verification_et_otp_3:
                    if (otpDigit3.getText().length() == 1) {
                        otpDigit3.setText("");
                    } else {
                        otpDigit2.requestFocus();
                    }
                    break;
                case R.id.otp_verification_et_otp_4:
                    if (otpDigit4.getText().length() == 1) {
                        otpDigit4.setText("");
                    } else {
                        otpDigit3.requestFocus();
                    }
                    break;
                case R.id.otp_verification_et_otp_5:
                    if (otpDigit5.getText().length() == 1) {
                        otpDigit5.setText("");
                    } else {
                        otpDigit4.requestFocus();
                    }
                    break;
                case R.id.otp_verification_et_otp_6:
                    if (otpDigit6.getText().length() == 1) {
                        otpDigit6.setText("");
                    } else {
                        otpDigit5.requestFocus();
                    }
                    break;
            }
            return true;
        }
        // Keys other than delete go on to the field's normal handling.
        return false;
    }

    /**
     * Maps the "which_otp" extra to a step: forgot-password goes to ForgotPasswordActivity with
     * the session key, sign-up and sign-in load the profile and return RESULT_OK, and user-profile
     * returns RESULT_OK at once.
     */
    private void routeAfterOtp(String sessionKey) {
        int number = -1;
        switch (whichOtp) {
            case "forgot_password":
                number = 0;
                break;
            case "otp_verification_sign_up":
                number = 1;
                break;
            case "otp_verification_sign_in":
                number = 2;
                break;
            case "user_profile":
                number = 3;
                break;
            default:
                break;
        }
        switch (number) {
            case 0:
                // forgot password
                setIdle(true);
                Intent i = new Intent(OTPVerification.this, ForgotPasswordActivity.class);
                i.putExtra("sessionKey", sessionKey);
                startActivity(i);
                // This screen finishes without setting a result, because the flow carries on in
                // ForgotPasswordActivity.
                finish();
                break;
            // Sign-up falls through to the sign-in case, so both load and cache the profile in the
            // same way.
            case 1:
                // signup
            case 2:
                // sign in
                userService.fetchUserProfile(new ModelListener<UserModel>() {
                    @Override
                    public void onSuccess(UserModel model) {
                        // The fetched profile is saved, and its id, phone, e-mail, first name and
                        // country are copied to preferences before the screen closes.
                        userService.updateUser(model, null);
                        userService.setUserId(model.getUserId());
                        PreferenceHelper.setPreference("phone", model.getPhoneNumber());
                        PreferenceHelper.setPreference("emailId", model.getEmailId());
                        PreferenceHelper.setPreference("userName", model.getFirstName());
                        PreferenceHelper.setPreference("country", model.getCountry());
                        // Caches the latest firmware version, as the e-mail sign-in does.
                        new FirmwareServiceImpl().getLatestFirmwareVersion(null);
                        finishWithResult();
                    }

                    @Override
                    public void onError(String error) {
                        LogFacade.debug(logTag, "error in getting user data: " + error);
                        // On failure the screen stays open with its buttons enabled.
                        setIdle(true);
                    }
                });
                break;
            case 3:
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Starts an SMS listen when none is running; when resend is true, it asks for a new code only
     * after the listen has started.
     */
    private void startSmsListening(final boolean resend) {
        if (smsListening) {
            smsListening = false;
            smsRetriever.startListening(OTPVerification.this, new SmsRetriever.SmsCallback() {
                @Override
                public void onError() {
                    LogFacade.debug(logTag, "listenToSms: onFailureListener: ");
                }

                @Override
                public void onStarted() {
                    // Sending the resend request here, after the listener is active, keeps the new
                    // message from arriving before anyone listens for it.
                    if (resend) {
                        resendOtp();
                    }
                    LogFacade.debug(logTag, "listenToSms: onSuccessListener: ");
                }

                @Override
                public void onTimeout() {
                    // A timed-out listen frees the flag, so the next resend or failed verify can
                    // start a new one.
                    smsListening = true;
                    LogFacade.error(logTag, "listenToSms: onTimeOut: ");
                }

                @Override
                public void onSmsReceived(String message) {
                    LogFacade.info(logTag, "listenToSms: onOtp: Message length - "+message.length());
                    // the message carries the one-time code, so its text is not logged
                    LogFacade.debug(logTag, "listenToSms: onOtp: message received");
                    receivedSms = message;
                    // The flag is freed as soon as a message arrives, whether or not a code can be
                    // read from it.
                    smsListening = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The code is taken out of the message using the current locale; an
                            // empty result leaves the fields as they are.
                            String otp = new OtpExtractor().getOtpCode(LocaleUtils.getCurrentLocale(),receivedSms);
                            if (otp.isEmpty()) {
                                LogFacade.debug(logTag,"listenToSms : onOtp : Message is empty");
                                return;
                            }
                            // Each of the first six characters goes into its own field, e.g.
                            // "482913" puts "4" in the first field and "3" in the last, and then
                            // submit is clicked for the user.
                            otpDigit1.setText(Character.toString(otp.charAt(0)));
                            otpDigit2.setText(Character.toString(otp.charAt(1)));
                            otpDigit3.setText(Character.toString(otp.charAt(2)));
                            otpDigit4.setText(Character.toString(otp.charAt(3)));
                            otpDigit5.setText(Character.toString(otp.charAt(4)));
                            otpDigit6.setText(Character.toString(otp.charAt(5)));
                            submitButton.performClick();
                        }
                    });
                }
            });
        } else {
            if (resend) {
                resendOtp();
            }
        }
    }

    /**
     * Passing false disables resend and submit and shows the overlay; passing true enables them
     * and hides it.
     */
    private void setIdle(boolean idle) {
        resendButton.setEnabled(idle);
        submitButton.setEnabled(idle);
        if (idle) {
            loadingDialog.hide();
        } else {
            loadingDialog.show();
        }

    }

    /**
     * Only changes looks: true gives the orange submit and outlined resend, false grays both.
     * setIdle controls whether they are enabled.
     */
    private void setButtonStyles(boolean onOff) {
        if (onOff) {
            submitButton.setBackground(getResources().getDrawable(R.drawable.orange_round_button));
            resendButton.setBackground(getResources().getDrawable(R.drawable.round_corner_btn));
            resendButton.setTextColor(getResources().getColor(android.R.color.holo_orange_dark));

        } else {
            submitButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button));
            resendButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button));
            resendButton.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Wires each field to this activity's watcher and key listener and adds a click handler that
     * puts the cursor after the first character.
     */
    private void attachFieldListeners(final EditText... fieldList) {
        for (final EditText field : fieldList) {
            field.addTextChangedListener(this);
            field.setOnKeyListener(this);
            field.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // On an empty field, position 1 is past the end and throws; the catch
                        // leaves the cursor where it is.
                        field.setSelection(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
