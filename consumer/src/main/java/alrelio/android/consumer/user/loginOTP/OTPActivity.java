package alrelio.android.consumer.user.loginOTP;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.analytics.FacebookEventLogger;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.util.AppConfigHelper;
import alrelio.android.consumer.util.DeviceIdentifiers;

/**
 * Takes the OTP sent to the "MobileNo" extra, typed into the boxes or filled by OtpSmsReceiver,
 * and signs the consumer in. The screen ends with RESULT_OK and "isNew" once the profile is
 * loaded.
 */
public class OTPActivity extends BaseActivity implements OTPView {
    OTPPresenter otpPresenter;
    FacebookEventLogger loginFlow;
    DeviceIdentifiers consumerSession;

    EditText etOTP1;
    EditText etOTP2;
    EditText etOTP3;
    EditText etOTP4;
    EditText etOTP5;
    EditText etOTP6;

    private View llGetOTPCall;
    private String mobileNo;
    private OtpSmsReceiver smsReceiver;

    public static Intent newIntent(Context context, String mobileNo) {
        Intent intent = new Intent(context, OTPActivity.class);
        intent.putExtra("MobileNo", mobileNo);
        return intent;
    }

    @Override
    protected void injectComponent(ActivityInjector activityInjector) {
        activityInjector.inject(this);
    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_otp);
        baseToolbar.setVisibility(View.GONE);
        mobileNo = getIntent().getStringExtra("MobileNo");
        etOTP1 = findViewById(ResourceIds.etOTP1);
        etOTP2 = findViewById(ResourceIds.etOTP2);
        etOTP3 = findViewById(ResourceIds.etOTP3);
        etOTP4 = findViewById(ResourceIds.etOTP4);
        etOTP5 = findViewById(ResourceIds.etOTP5);
        etOTP6 = findViewById(ResourceIds.etOTP6);
        llGetOTPCall = findViewById(ResourceIds.llGetOTPCall);
        ((TextView) findViewById(ResourceIds.tvMobileNumber)).setText(AppConfigHelper.getCountryDialCode() + "-" + mobileNo);
        etOTP4.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitEnteredOtp();
            }
            return false;
        });
        findViewById(ResourceIds.btnCallMe).setOnClickListener(v -> otpPresenter.requestOtp(mobileNo, true));
        setVoiceCallMode(false);
        setCallbacks(otpPresenter);
        // The receiver is handed this screen, so it is registered here rather than in the manifest.
        smsReceiver = new OtpSmsReceiver(this);
        registerReceiver(smsReceiver, new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION));
        SmsRetriever.getClient(this).startSmsRetriever();
    }

    /**
     * Submits the code in the boxes.
     */
    void submitEnteredOtp() {
        String otp = etOTP1.getText().toString() + etOTP2.getText() + etOTP3.getText() + etOTP4.getText()
                + etOTP5.getText() + etOTP6.getText();
        otpPresenter.submitOtp(AppConfigHelper.getCountryCodeOrDefault(), mobileNo, otp);
    }

    /**
     * No request of this screen asks for devices under repair.
     */
    @Override
    public void showProducts(ArrayList<ConsumerProduct> data) {
    }

    @Override
    public void showResult(boolean result) {
        setResult(result ? RESULT_OK : RESULT_CANCELED);
    }

    @Override
    public void onConsumerLoaded(boolean isNew, String mobile) {
        Intent data = new Intent();
        data.putExtra("isNew", isNew);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void setVoiceCallMode(boolean voiceCallMode) {
        llGetOTPCall.setVisibility(!voiceCallMode && AppConfigHelper.shouldShowCallOtp() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(smsReceiver);
        if (otpPresenter != null)
            otpPresenter.dispose();
        super.onDestroy();
    }
}
