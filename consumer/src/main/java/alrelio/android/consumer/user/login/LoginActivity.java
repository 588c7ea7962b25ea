package alrelio.android.consumer.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alrelio.android.consumer.R;
import app.injection.ActivityInjector;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.injection.country.model.Country;
import app.preferences.AppPreferences;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.user.loginOTP.OTPActivity;
import alrelio.android.consumer.util.AppConfigHelper;

/**
 * Sign-in by mobile number: the country comes from SelectCountryActivity, the OTP is asked for here
 * and checked in OTPActivity, whose result leads to home.
 */
public class LoginActivity extends BaseActivity implements LoginView {
    static final int REQUEST_COUNTRY = 1;
    static final int REQUEST_OTP = 2;

    LoginPresenter loginPresenter;
    AppPreferences preferenceStore;
    Picasso imageLoader;

    private ImageView ivCountryFlag;
    private TextView tvCountryCode;
    private EditText etMobileNumber;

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
        setContentView(LayoutIds.serv_activity_login);
        baseToolbar.setVisibility(View.GONE);
        ivCountryFlag = findViewById(ResourceIds.ivCountryFlag);
        tvCountryCode = findViewById(ResourceIds.tvCountryCode);
        etMobileNumber = findViewById(ResourceIds.etMobileNumber);
        tvCountryCode.setOnClickListener(v -> selectCountry());
        findViewById(ResourceIds.btnLogin).setOnClickListener(v -> requestOtp());
        setCallbacks(loginPresenter);
        showCountry();
    }

    private void selectCountry() {
        startActivityForResult(new Intent(this, SelectCountryActivity.class), REQUEST_COUNTRY);
    }

    /**
     * Shows the dial code and flag of the country AppConfigHelper holds as current.
     */
    private void showCountry() {
        tvCountryCode.setText(AppConfigHelper.getCountryDialCode());
        Country country = Hawk.get("currentCountry");
        if (country != null && !TextUtils.isEmpty(country.getFlagUrl())) {
            imageLoader.load(country.getFlagUrl()).into(ivCountryFlag);
        }
    }

    private void requestOtp() {
        hideKeyboard();
        loginPresenter.requestOtp(etMobileNumber.getText().toString().trim(), preferenceStore.getInt("TempConsumerID"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY) {
            showCountry();
        } else if (requestCode == REQUEST_OTP && resultCode == RESULT_OK) {
            navigateAfterLogin(data != null && data.getBooleanExtra("isNew", false),
                    etMobileNumber.getText().toString().trim());
        }
    }

    /**
     * The OTP was sent: the code is entered on the OTP screen.
     */
    @Override
    public void openOtpScreen() {
        startActivityForResult(OTPActivity.newIntent(this, etMobileNumber.getText().toString().trim()), REQUEST_OTP);
        overridePendingTransition(R.anim.serv_enter_from_right, R.anim.serv_stay);
    }

    @Override
    public void showInvalidMobileNumber() {
        setStatus(getString(R.string.serv_mobile_notValid), true);
    }

    @Override
    public void navigateAfterLogin(boolean isNewUser, String mobileNo) {
        // Home offers the plans to activate for 15 days after this sign-in.
        Hawk.put("AppLogin", System.currentTimeMillis());
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * No request of this screen asks for devices under repair.
     */
    @Override
    public void showDevicesUnderRepair(ArrayList<ConsumerProduct> devicesUnderRepair) {
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    protected void onDestroy() {
        if (loginPresenter != null)
            loginPresenter.dispose();
        super.onDestroy();
    }
}
