/*
 * Lets the consumer edit their name, email and alternate number, then passes the validated values
 * to the presenter. onCreate reads the Consumer and the FROM extra, fills the fields and adds the
 * dial-code watcher, then lays cached first-boot name and email over them. The update button runs
 * updateProfile, which checks connectivity, name, email and alternate number in that order and
 * stops at the first failure. The view callbacks then hide or show the loading dialog, forward
 * registration events, and route through showProducts to the rating screen or to My Devices.
 * closeScreen, onBackPressed and the back icon all choose how to leave from fromScreen.
 */
package alrelio.android.consumer.user.profile.general;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import com.orhanobut.hawk.Hawk;

import app.injection.ActivityInjector;
import alrelio.android.consumer.R;
import app.injection.LayoutIds;
import app.injection.ResourceIds;
import app.session.presenter.SessionCallback;

import alrelio.android.consumer.base.activity.BaseActivity;
import alrelio.android.consumer.common.constants.FeatureFlags;
import alrelio.android.consumer.data.models.Consumer;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.ownership.mydevices.MyDevicesActivity;
import alrelio.android.consumer.service.rateService.RateUsActivity;
import alrelio.android.consumer.util.AppConfigHelper;

/**
 * Screen for editing name, email and alternate number. The int extra "FROM" (default 2) decides
 * how the screen exits: 1 finishes with a slide-down, 3 opens home in a fresh task, and other
 * values just finish.
 */
public class EditProfileActivity extends BaseActivity implements ProfileGeneralView {



    /**
     * The view binding sets these four fields from the layout; they are null before
     * setContentView.
     */
    ImageView ivBack;
    EditText etMobileNumber;
    EditText etAlternateNumber;
    EditText etConsumerName;
    private AutoCompleteTextView emailField;

    private Consumer consumer;

    ProfileGeneralPresenter presenter;

    /**
     * Set to true in onCreate before the fields are filled, and forwarded unchanged to
     * updateConsumerProfile.
     */
    private boolean initialized = false;
    private int fromScreen;

    @Override
    protected void injectComponent(ActivityInjector component) {
        component.inject(this);
    }



    public void exitActivity() {
        closeScreen();
    }

    @Override
    public void reset() {
        hideLoadingDialog();
    }

    @Override
    public void refresh() {
        showLoading(getString(R.string.serv_processing), false);
    }

    @Override
    public void closeScreen() {
        // Calling overridePendingTransition right after finish makes the closing animation a slide
        // down.
        if (fromScreen == 1) {
            finish();
            overridePendingTransition(R.anim.serv_stay, R.anim.serv_slide_down_bottom);
        } else if (fromScreen == 3) {
            openHome();
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {

        // When FROM is 1 the system back button leaves nothing; it only shows the
        // complete-your-info status.
        if (fromScreen == 1) {
            setStatus(getString(R.string.serv_complete_your_info), true);
        } else {
            closeScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.serv_activity_edit_profile);
        baseToolbar.setVisibility(View.GONE);
        // The binding does not set emailField, so it is looked up here, before populateFields and
        // fillFromFirstBootCache write to it.
        emailField = findViewById(ResourceIds.etEmailProfile);
        // Must come before populateFields and the back-icon check, because both read consumer and
        // fromScreen.
        readIntentExtras();
        initialized = true;
        populateFields(consumer);
        // FROM 1 or 3 hides the back icon, so leaving those flows takes an update or, for 3, the
        // system back button.
        if (fromScreen == 1 || fromScreen == 3)
            ivBack.setVisibility(View.GONE);
        // Runs after populateFields, so a cached non-empty email, together with the cached name,
        // replaces what the Consumer supplied.
        fillFromFirstBootCache();

    }

    @Override
    protected void onResume() {
        super.onResume();
        commonComponent.pushScreenView("Register", "");
    }

    private void readIntentExtras() {
        consumer = getIntent().getParcelableExtra("Consumer");
        // Without the extra, fromScreen is 2, which makes closeScreen just finish.
        fromScreen = getIntent().getIntExtra("FROM", 2);
    }

    private void fillFromFirstBootCache() {
        // The cast is unchecked, so a different type stored under "FirstBoot" fails here with a
        // ClassCastException.
        HashMap<String, Object> kacheHash = (HashMap<String, Object>) Hawk.get("FirstBoot");

        if (kacheHash != null) {
            if (kacheHash.get("Email") != null) {
                String email = kacheHash.get("Email").toString();
                // The name is copied only when a non-empty email is cached.
                if (!TextUtils.isEmpty(email)) {
                    emailField.setText(email);
                    etConsumerName.setText(kacheHash.get("Name").toString());
                }
            }
        }

    }

    void updateProfile() {

        // The connectivity check comes first, so nothing is validated offline.
        if (!isOnline()) {
            setStatus(getString(R.string.serv_enable_internet_and_update), true);
            return;
        }
        String consumerName = etConsumerName.getText().toString().trim();
        String emailID = emailField.getText().toString().trim();
        // Strips the "<dial code>-" prefix the fields display: with dial code "+1",
        // "+1-5551234567" becomes "5551234567" and a bare "+1-" becomes "".
        String alternateNumber = etAlternateNumber.getText().toString().trim()
                .replace(String.format("%s-", AppConfigHelper.getCountryDialCode()), "");
        String mobileNumber = etMobileNumber.getText().toString().trim()
                .replace(String.format("%s-", AppConfigHelper.getCountryDialCode()), "");


        if (consumerName.isEmpty()) {
            setStatus(getString(R.string.serv_name_notValid), true);
            return;
        } else {

            /*
             * Validate Email address
             */
            if (FeatureFlags.emailOptional == true || FeatureFlags.emailNotRequired == true) {
                if (!emailID.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(emailID).matches()) {
                    setStatus(getString(R.string.serv_email_notValid), true);
                    return;
                }
            } else if (emailID.isEmpty()) {
                setStatus(getString(R.string.serv_email_empty_disclaimer), true);
                return;
            } else if (!Patterns.EMAIL_ADDRESS.matcher(emailID).matches()) {
                setStatus(getString(R.string.serv_email_notValid), true);
                return;
            }

            /*
             * Validate the alternate number length and that it differs from the mobile number
             */

            if (!alternateNumber.isEmpty()) {
                // The digit count alone is passed to isServiceTypeSupported, and false rejects the
                // number; a number equal to the mobile number is rejected next.
                if (!AppConfigHelper.isServiceTypeSupported(alternateNumber.length())) {
                    setStatus(getString(R.string.serv_alternate_no_not_valid), true);
                    return;
                } else if (alternateNumber.equalsIgnoreCase(mobileNumber)) {
                    setStatus(getString(R.string.serv_alternate_no_mobile_no_same_error), true);
                    return;
                }
            }

            String clientAppName = getString(R.string.serv_rest_client_app_name);


            // The mobile number is not sent; it only serves the comparison above.
            presenter.updateConsumerProfile(consumer,
                    consumerName,
                    emailID,
                    alternateNumber,
                    clientAppName, initialized
            );

        }
    }

    @Override
    public void showProducts(ArrayList<ConsumerProduct> consumerProductsList) {

        // A null or empty list goes straight to My Devices.
        if (consumerProductsList != null && consumerProductsList.size() > 0) {

            // Goes in list order, and the first product whose request asks for a rating and still
            // has rating 0 opens the rating screen; every later product is ignored.
            for (ConsumerProduct consumerProduct : consumerProductsList) {
                if (consumerProduct.getConsumerServiceRequest() != null) {
                    if (consumerProduct.getConsumerServiceRequest().getDisplayInfo() != null) {
                        if (consumerProduct.getConsumerServiceRequest().getDisplayInfo().isShowRating()) {
                            if (consumerProduct.getConsumerServiceRequest().getRating() == 0) {
                                //redirect to Rate us screen
                                openRateUs(consumerProduct);
                                return;
                            }
                        }
                    }
                }
            }
        }
        goToMyDevices();
    }

    /**
     * Open Rate us
     */
    private void openRateUs(ConsumerProduct consumerProduct) {

        // Finishing after the start keeps this screen out of the back stack.
        context.startActivity(RateUsActivity.createIntent(context,
                consumerProduct.getConsumerServiceRequestID(),
                consumerProduct.getBrandID(),
                consumerProduct.getProduct().getProductName(),
                consumerProduct.getConsumerServiceRequest().getCreatedDate(),
                consumerProduct.getConsumerServiceRequest().getServiceTypeID(),
                false));

        finish();
    }


    private void goToMyDevices() {
        openMyDevices();
    }

    /**
     * Redirect to My devices and close this screen
     */
    private void openMyDevices() {
        // Slides My Devices up over this screen, then finishes so back does not return here.
        Intent myDevicesIntent = MyDevicesActivity.newIntent(context, "repair", 2, "Store app");
        startActivity(myDevicesIntent);
        overridePendingTransition(R.anim.serv_slide_up_bottom, R.anim.serv_stay);

        finish();
    }

    private void openHome() {
        Intent intent = new Intent(context, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so home becomes the only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.serv_stay, R.anim.serv_exit_to_right);
        finish();
    }

    @Override
    public void showProfile(boolean isRegister, Consumer consumer) {
        presenter.sendRegistrationEvent(isRegister, consumer, this);
    }

    @Override
    public void setStatus(String status, boolean isSnackBar) {
        showToast(status, Toast.LENGTH_SHORT, isSnackBar);

    }

    public void populateFields(Consumer consumer) {
        if (consumer != null) {

            // An empty or missing mobile number still shows the bare "<dial code>-" prefix.
            etMobileNumber.setText(String.format("%s-%s",
                    AppConfigHelper.getCountryDialCode(),
                    TextUtils.isEmpty(consumer.getMobileNo()) ? "" : consumer.getMobileNo()));

            etConsumerName.setText(consumer.getName());
            String alternateNumber = consumer.getAlternateMobileNo();

            // An empty alternate number leaves the field blank; the watcher puts the prefix back
            // on the first edit.
            alternateNumber = !TextUtils.isEmpty(alternateNumber) ?
                    String.format("%s-%s", AppConfigHelper.getCountryDialCode(), alternateNumber) : "";
            etAlternateNumber.setText(alternateNumber);
            emailField.setText(consumer.getEmailID());

        }

        // Room for the digits, the dial code and the hyphen: 10 digits with "+1" gives 10 + 2 + 1
        // = 13 characters.
        final int maxLength = AppConfigHelper.getMaxPhoneDigits() + AppConfigHelper.getCountryDialCode().length() + 1;


        TextWatcher phoneNoTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // keep the dial code prefix from being deleted
                int minValue = AppConfigHelper.getCountryDialCode().length() + 1;
                // Only the length is checked, so once the text is shorter than the prefix the
                // field is reset to the prefix with the cursor at its end.
                if (s.length() < minValue) {

                    String value = String.format("%s-", AppConfigHelper.getCountryDialCode());
                    // The watcher is removed around setText so its own change does not call it
                    // again.
                    etAlternateNumber.removeTextChangedListener(this);
                    etAlternateNumber.setText(value);
                    etAlternateNumber.setSelection(value.length());
                    etAlternateNumber.addTextChangedListener(this);

                }
            }


        };

        // Added after the setText calls above, so filling the fields does not trigger it; both
        // this and the filter apply even when consumer is null.
        etAlternateNumber.addTextChangedListener(phoneNoTextWatcher);
        etAlternateNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

    }

    @Override
    protected SessionCallback createConfig() {
        return this;
    }


}
