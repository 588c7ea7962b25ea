package com.zennolor.tracker.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserServiceImpl;
import com.zennolor.tracker.repository.AuthRepositoryImpl;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util2.CountryCodeProvider;

/**
 * Last step of a sign-up: the user picks a country for the "user" from the sign-up or social
 * login screen, then the account is registered (a social sign-up, "call_for", completes the
 * social profile instead). An account that needs its e-mail verified goes through OTPVerification
 * (request 109) before the home screen.
 */
public class PreferenceActivity extends SecureActivity implements View.OnClickListener {

    private UserModel user;
    private String callFor;
    private String[] countryNames;
    private Spinner countrySpinner;
    private Button continueButton;
    private View parentLayout;
    private LoadingOverlay loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preference);

        user = (UserModel) getIntent().getSerializableExtra("user");
        callFor = getIntent().getStringExtra("call_for");

        parentLayout = findViewById(R.id.preference_parent);
        countrySpinner = findViewById(R.id.preference_spinner_country);
        continueButton = findViewById(R.id.preference_btn_continue);
        ImageView backImage = findViewById(R.id.preference_imageView_back);

        CountryCodeProvider provider = CountryCodeProvider.getInstance();
        countryNames = provider.getCountryNames();
        countrySpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, countryNames));
        countrySpinner.setSelection(provider.indexOfShortCode(provider.getDefaultCountry().getShortCode()));

        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();

        continueButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.preference_btn_continue:
                register();
                break;
            case R.id.preference_imageView_back:
                finish();
                break;
        }
    }

    private void setLoading(boolean loading) {
        continueButton.setEnabled(!loading);
        if (loading) {
            loadingDialog.show();
        } else {
            loadingDialog.hide();
        }
    }

    private void register() {
        setLoading(true);
        String country = countryNames[countrySpinner.getSelectedItemPosition()];
        user.setCountry(CountryCodeProvider.getInstance().findCountryByName(country).getShortCode());
        ModelListener<UserModel> listener = new ModelListener<UserModel>() {
            @Override
            public void onSuccess(final UserModel registered) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoading(false);
                        if (registered.getOtpRequired() == 1) {
                            Intent intent = new Intent(PreferenceActivity.this, OTPVerification.class);
                            intent.putExtra("TrackerModels", registered);
                            intent.putExtra("which_otp", "otp_verification_sign_up");
                            startActivityForResult(intent, 109);
                        } else {
                            goToHome();
                        }
                    }
                });
            }

            @Override
            public void onError(final String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setLoading(false);
                        AppUtils.showSnackbar(PreferenceActivity.this, parentLayout, error, false, null, null, -1);
                    }
                });
            }
        };
        if (callFor != null) {
            new UserServiceImpl().updateUserProfile(user, listener);
        } else {
            new AuthRepositoryImpl().register(user, listener);
        }
    }

    private void goToHome() {
        PreferenceHelper.setPreference("is_login", true);
        PreferenceHelper.setPreference("fromLogin", true);
        Intent intent = new Intent(this, TrancelucentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 109 && resultCode == Activity.RESULT_OK) {
            goToHome();
        }
    }
}
