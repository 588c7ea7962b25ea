/*
 * Screen that shows the user's profile and lets them edit name, email, phone with country code,
 * country, subscription flags, profile image and app language. onCreate binds the views, reads the
 * UserModel from the intent, copies its values into the original* fields and the form, and starts
 * read-only; the edit button unlocks the form. On update, validateInputs gates submitUpdate, which
 * builds a model of only the changed fields. A password is asked first when email, phone or code
 * changed, and a new image is uploaded before the profile call. A successful server update leads
 * to OTP verification for email (request 2) or phone (request 1), after which the form is saved
 * locally through imageUpdateCallback. The *Changed flags are set by text watchers and dialogs,
 * cleared by openSosDisableScreen, and decide what is sent.
 */
package com.zennolor.tracker.Setting;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.CountryCodeSpinnerAdapter;
import com.zennolor.tracker.adapter.RingtoneAdapter;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.util2.CountryCodeProvider;
import com.zennolor.tracker.customcontrol.CustomProfileImageView;
import com.zennolor.tracker.data.model.UploadFileModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.image.ImagePicker;
import com.zennolor.tracker.image.MediaStorage;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.ringtone.RingtoneFiles;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.views.activities.ChangePassword;
import com.zennolor.tracker.views.activities.LoadingActivity;
import com.zennolor.tracker.views.activities.OTPVerification;
import com.zennolor.tracker.views.activities.TrancelucentActivity;
import com.zennolor.tracker.views.estore.activities.OneAssistPlansListActivity;
import com.zennolor.tracker.views.estore.activities.OrdersListActivity;
import com.zennolor.tracker.views.estore.activities.UserAddressListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Also serves as the country code spinner's item listener and the citizen checkbox's change
 * listener; both are attached in bindViews.
 */
public class UserProfileActivity extends BaseTrackerActivity implements AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Used as the log tag by the helper listener classes in this package as well.
     */
    static final String LOG_TAG = UserProfileActivity.class.getSimpleName();
    /**
     * 0 until the spinner's first onItemSelected call; after that it stays 1 and every later
     * selection is treated as a user choice.
     */
    int spinnerInitCount = 0;

    private ArrayList<String> updatedFields = new ArrayList<>();
    private Button updateButton;
    ImageView editButton;
    private ImageView profileImageView;
    private ImageView backButton;
    private ImageView cameraButton;
    private ImageView deleteImageButton;
    private EditText firstNameEditText;
    private EditText emailEditText;
    private EditText phoneEditText;
    private EditText countryCodeEditText;
    private Spinner countryCodeSpinner;
    LinearLayout changePasswordLayout;
    private LinearLayout changeLanguageLayout;
    LinearLayout savedDetailLayout;
    LinearLayout myOrdersLayout;
    LinearLayout oneAssistLayout;
    ImageView removeImageView;
    private TextView preferenceText;
    LinearLayout mainLayout;
    private LinearLayout hongKongCitizenLayout;
    private LinearLayout subscribeCommercialLayout;
    private LinearLayout subscriptionNonMarketingLayout;
    private TextView generalText;
    private TextView countrySelectionText;
    private TextView subscriptionOptionalText;
    /**
     * The original* fields hold the values as loaded by populateFields. buildUpdateModel compares
     * the form against them, and the failure paths put phone, code and email back from them.
     */
    private String originalFirstName;
    private String originalLastName;
    private String originalEmail;
    /**
     * Current image location: the value from the model, a local file path after a pick, a server
     * path after upload, or the text "null" after delete. Every reader treats "null" like empty.
     */
    String imageUrl;
    private String originalCountry;
    private String originalCountryCode;
    private String originalPhone;
    /**
     * Set by setUpdating and cleared by onUpdateFinished or editProfile; while it is set,
     * submitUpdate refuses a second request.
     */
    private boolean updateInProgress = false;
    /**
     * The *Changed flags are set when a field differs from the loaded model or a dialog choice is
     * made. They decide what buildUpdateModel sends and whether updateUser asks for a password.
     */
    private boolean emailChanged = false;
    private boolean phoneChanged = false;
    private boolean countryChanged = false;
    private boolean countryCodeChanged = false;
    /**
     * Set on delete, on a picked bitmap and on a saved picked file; read by buildUpdateModel and
     * updateUser to send or upload the image.
     */
    boolean imageChanged = false;
    /**
     * Cleared when an OTP check is cancelled; while false, a successful local save skips the
     * success message and finishes the update at once.
     */
    private boolean profileUpdatable = true;
    /**
     * True when the loaded model has no phone number; once a password is set, edit mode then opens
     * with focus on the phone field.
     */
    private boolean phoneMissing;
    /**
     * Comes from the intent. It changes which password prompt is shown and makes back and the
     * prompt return through TrancelucentActivity.
     */
    private boolean fromLogin;

    private UserModel userModel;
    TextView languageText;
    /**
     * Created in loadIntentData; handles locale, profile fetch, profile update, avatar upload and
     * local save calls for this screen and its listener classes.
     */
    UserService userRepository;
    ImagePicker imagePicker;
    /**
     * Starts as the inverse of the model's password flag and becomes false once ChangePassword
     * returns OK.
     */
    private boolean passwordNotSet;
    private CheckBox adminCheckBox;
    CustomProfileImageView blurImageView;

    /**
     * Intent flag that makes onCreate open the form in edit mode straight away.
     */
    private boolean openForEdit = false;
    /**
     * Set by editProfile before it calls showPasswordPrompt, which uses it to pick which prompt,
     * if any, to show.
     */
    private boolean editStarted = false;
    /**
     * Parallel arrays indexed by spinner position: name, dialing code and flag icon of each
     * country.
     */
    String[] countryNames = CountryCodeProvider.getInstance().getCountryNames();
    String[] countryCode = CountryCodeProvider.getInstance().getCountryCodes();
    int[] countryFlag = CountryCodeProvider.getInstance().getFlagIcons();

    private LinearLayout selectCountryCodeLayout;
    private TextView selectedCountryText;
    private String selectedCountry;
    private View countryAreaDivider;
    private View commercialDivider;
    private View transferDivider;
    private View nonMarketingDivider;
    /**
     * Short code of the provider's default country. Only this country shows the citizen checkbox
     * and needs it checked before Update is enabled.
     */
    private String defaultCountryShortCode = CountryCodeProvider.getInstance().getDefaultCountry().getShortCode();

    /**
     * Subscription flags as "1" or "0" strings, taken from the model or from fetchUserProfile.
     * They are null until known, and buildUpdateModel skips a flag while its original is null.
     */
    private String originalCommercialSubscription, originalAdminSubscription;

    private CheckBox commercialCheckBox;
    private TextView hongKongCitizenTextField;
    private CheckBox hongKongCitizenCheckbox;
    /**
     * -1 until populateFields sets it from the original country; showSosNotification uses it as a
     * list index.
     */
    private int selectedCountryIndex = -1;
    /**
     * Image path remembered during an upload. If the upload or the update fails while it is
     * non-empty, imageChanged is set again so the next submit retries the image.
     */
    private String previousImageUrl;

    /**
     * One click handler for every view registered in setClickListeners, dispatched by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.edit:
                    editProfile();
                    break;
                case R.id.user_profile_button_update:
                    // After a valid submit the form goes back to read-only at once while the
                    // request runs in the background.
                    if (validateInputs()) {
                        submitUpdate();
                        updateButton.setVisibility(View.GONE);
                        hideSections();
                        firstNameEditText.setEnabled(false);
                        emailEditText.setEnabled(false);
                        phoneEditText.setEnabled(false);
                        countryCodeEditText.setEnabled(false);
                        countryCodeSpinner.setVisibility(View.GONE);
                        editButton.setVisibility(View.VISIBLE);
                        changePasswordLayout.setVisibility(View.VISIBLE);
                         changeLanguageLayout.setVisibility(View.VISIBLE);
                        savedDetailLayout.setVisibility(View.GONE);
                        myOrdersLayout.setVisibility(View.GONE);
                        oneAssistLayout.setVisibility(View.GONE);
                        removeImageView.setVisibility(View.GONE);
                        cameraButton.setVisibility(View.GONE);
                        deleteImageButton.setVisibility(View.GONE);
                        profileImageView.setEnabled(false);
                        cameraButton.setEnabled(false);
                    }
                    break;
                case R.id.camera:
                case R.id.user_profile_imageView_pic:
                    // If permission is missing, the picker is opened later from
                    // onRequestPermissionsResult when request 115 is granted.
                    if (AppUtils.checkCameraPermission(UserProfileActivity.this)) {
                        pickProfileImage();
                    }
                    break;
                case R.id.user_profile_imageView_delete:
                    imageChanged = true;
                    // Deletion is stored as the text "null". buildUpdateModel sends it as the
                    // image URL, and updateUser skips the upload for it.
                    imageUrl = "null";
                    loadProfileImage(null);
                    break;
                case R.id.change_p:
                    // The model's password flag decides between change and set mode; it becomes
                    // true once ChangePassword returns OK for request 118.
                    if(userModel.getPasswordSet())
                        openChangePassword();
                    else
                        openSetPassword();
                    break;
                case R.id.saved_detail:
                    openAddressList();
                    break;
                // Leaves edit mode by restoring the read-only controls, without resetting typed
                // values or change flags.
                case R.id.remove:
                    updateButton.setVisibility(View.GONE);
                    firstNameEditText.setEnabled(false);
                    emailEditText.setEnabled(false);
                    phoneEditText.setEnabled(false);
                    countryCodeEditText.setEnabled(false);
                    cameraButton.setEnabled(false);
                    cameraButton.setVisibility(View.GONE);
                    profileImageView.setEnabled(false);
                    countryCodeEditText.setHint("");
                    editButton.setVisibility(View.VISIBLE);
                    changePasswordLayout.setVisibility(View.VISIBLE);
                    changeLanguageLayout.setVisibility(View.VISIBLE);
                    savedDetailLayout.setVisibility(View.GONE);
                    myOrdersLayout.setVisibility(View.GONE);
                    oneAssistLayout.setVisibility(View.GONE);
                    removeImageView.setVisibility(View.GONE);
                    break;
                case R.id.mLytMyOrders:
                    startActivity(new Intent(UserProfileActivity.this, OrdersListActivity.class));
                    break;
                case R.id.mLytOneAssist:
                    startActivity(new Intent(UserProfileActivity.this, OneAssistPlansListActivity.class));
                    break;
                case R.id.activity_user_profile_imageView_back:
                    onBackPressed();
                    break;
                case R.id.userprofile_ll_select_country_code:
                    // Opens the country selection list.
                    showSosNotification();
                    break;
                case R.id.llChangeLanguage:
                    showLanguageDialog();
                    break;

            }
        }
    };

    /**
     * Hides the general, preference, country and subscription sections and their dividers, which
     * are shown only while editing.
     */
    private void hideSections()
    {
        generalText.setVisibility(View.GONE);
        preferenceText.setVisibility(View.GONE);
        countrySelectionText.setVisibility(View.GONE);
        subscribeCommercialLayout.setVisibility(View.GONE);
        hongKongCitizenLayout.setVisibility(View.GONE);
        subscriptionNonMarketingLayout.setVisibility(View.GONE);
        generalText.setVisibility(View.GONE);
        selectCountryCodeLayout.setVisibility(View.GONE);
        subscriptionOptionalText.setVisibility(View.GONE);
        transferDivider.setVisibility(View.GONE);
        countryAreaDivider.setVisibility(View.GONE);
        commercialDivider.setVisibility(View.GONE);
        transferDivider.setVisibility(View.GONE);
        nonMarketingDivider.setVisibility(View.GONE);
    }
    /**
     * Puts the screen into edit mode: inputs enabled, edit-only sections shown, navigation rows
     * hidden. The delete button appears only when imageUrl holds a real value, not null, empty or
     * "null". It also clears updateInProgress so a new submit is accepted and refreshes the
     * citizen row for selectedCountry. It sets editStarted before calling showPasswordPrompt,
     * which reads that flag.
     */
    private void editProfile() {
        if (imageUrl != null && !imageUrl.isEmpty() && !"null".equals(imageUrl)) {
            setDeleteVisible(true);
        } else {
            setDeleteVisible(false);
        }

        updateButton.setVisibility(View.VISIBLE);
        updateButton.setEnabled(true);
        firstNameEditText.setEnabled(true);
        emailEditText.setEnabled(true);
        phoneEditText.setEnabled(true);
        countryCodeEditText.setEnabled(true);
        cameraButton.setEnabled(true);
        cameraButton.setVisibility(View.VISIBLE);
        profileImageView.setEnabled(true);
        countryCodeEditText.setHint(getString(R.string.text_country_code));
        countryCodeSpinner.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.GONE);
        changePasswordLayout.setVisibility(View.GONE);
        savedDetailLayout.setVisibility(View.GONE);
        myOrdersLayout.setVisibility(View.GONE);
        oneAssistLayout.setVisibility(View.GONE);
        removeImageView.setVisibility(View.VISIBLE);
        generalText.setVisibility(View.VISIBLE);
        preferenceText.setVisibility(View.VISIBLE);
        countrySelectionText.setVisibility(View.VISIBLE);
        subscribeCommercialLayout.setVisibility(View.VISIBLE);
        hongKongCitizenLayout.setVisibility(View.VISIBLE);
        subscriptionNonMarketingLayout.setVisibility(View.VISIBLE);
        generalText.setVisibility(View.VISIBLE);
        selectCountryCodeLayout.setVisibility(View.VISIBLE);
        subscriptionOptionalText.setVisibility(View.VISIBLE);
        countryAreaDivider.setVisibility(View.VISIBLE);
        commercialDivider.setVisibility(View.VISIBLE);
        transferDivider.setVisibility(View.VISIBLE);
        nonMarketingDivider.setVisibility(View.VISIBLE);
        updateInProgress = false;
        changeLanguageLayout.setVisibility(View.GONE);
        // For the default country this also checks the citizen box again, which re-evaluates the
        // Update button.
        updateHongKongVisibility(selectedCountry);
        editStarted = true;
        showPasswordPrompt();
    }

    /**
     * Reads the model and flags from the intent and creates the repository and picker. It must run
     * before populateFields, which reads userModel. A missing model is replaced by an empty
     * UserModel so the reads below still have an object.
     */
    private void loadIntentData() {
        userModel = (UserModel) getIntent().getSerializableExtra("TrackerModels");
        openForEdit = getIntent().getBooleanExtra("openForEdit", false);
        userRepository = new UserRepositoryImpl();
        new RingtoneFiles();
        imagePicker = ImagePicker.getInstance();
        if (userModel == null) {
            LogFacade.debug(LOG_TAG, "No user found");
            userModel = new UserModel();
        }
        // Null and empty phone numbers both count as missing.
        phoneMissing = userModel.getPhoneNumber() == null || userModel.getPhoneNumber().isEmpty();
        passwordNotSet = !userModel.getPasswordSet();
        fromLogin = getIntent().getBooleanExtra("fromLogin", false);
    }

    /**
     * Looks up the views, installs the spinner adapter and listeners, then sets the read-only
     * starting state. It runs first in onCreate because every later step uses these fields.
     */
    private void bindViews() {
        removeImageView = findViewById(R.id.remove);
        cameraButton = findViewById(R.id.camera);
        profileImageView = findViewById(R.id.user_profile_imageView_pic);
        blurImageView = findViewById(R.id.user_profile_imageView_blur);
        backButton = findViewById(R.id.activity_user_profile_imageView_back);
        deleteImageButton = findViewById(R.id.user_profile_imageView_delete);
        changePasswordLayout = findViewById(R.id.change_p);
        findViewById(R.id.activity_user_profile_rl_blur_img);
        editButton = findViewById(R.id.edit);
        firstNameEditText = findViewById(R.id.user_profile_editText_firstName);
        emailEditText = findViewById(R.id.user_profile_editText_emailAddress);
        phoneEditText = findViewById(R.id.user_profile_editText_phoneNumber);
        countryCodeEditText = findViewById(R.id.user_profile_editText_country_code);
        countryCodeSpinner = findViewById(R.id.contry_code);
        changeLanguageLayout = findViewById(R.id.llChangeLanguage);
        mainLayout=findViewById(R.id.ll_main);
        CountryCodeSpinnerAdapter adapter = new CountryCodeSpinnerAdapter(getApplicationContext(), countryFlag, countryNames, countryCode);
        countryCodeSpinner.setAdapter(adapter);
        updateButton = findViewById(R.id.user_profile_button_update);
        // From here on, selection changes reach onItemSelected, and spinnerInitCount skips the
        // first one.
        countryCodeSpinner.setOnItemSelectedListener(this);
        TextView title = findViewById(R.id.activity_user_profile_textView_title);
        TextView changePwdText = findViewById(R.id.user_profile_textView_change_password);
        languageText=findViewById(R.id.tvLanguage);
        savedDetailLayout = findViewById(R.id.saved_detail);
        myOrdersLayout = findViewById(R.id.mLytMyOrders);
        oneAssistLayout = findViewById(R.id.mLytOneAssist);
        generalText = findViewById(R.id.userprofile_textview_general);
        preferenceText = findViewById(R.id.userprofile_textview_prefrence);
        countrySelectionText = findViewById(R.id.userprofile_text_country_selection);
        subscriptionOptionalText = findViewById(R.id.userprofile_textview_subscription_optional);
        selectCountryCodeLayout=findViewById(R.id.userprofile_ll_select_country_code);
        hongKongCitizenLayout = findViewById(R.id.userprofile_ll_hong_kong_citizen);
        subscribeCommercialLayout = findViewById(R.id.userprofile_ll_subscribe_commercial);
        subscriptionNonMarketingLayout = findViewById(R.id.user_profile_ll_subscribe_subscription_non_marketing);
        countryAreaDivider = findViewById(R.id.userprofile_view_country_area);
        commercialDivider = findViewById(R.id.userprofile_view_subscribe_commercial);
        transferDivider = findViewById(R.id.userprofile_view_agree_transfer);
        nonMarketingDivider = findViewById(R.id.userprofile_view_subscribe_non_marketing);
        selectedCountryText = findViewById(R.id.textview_selected_country);
        hongKongCitizenTextField = findViewById(R.id.textview_hong_kong_citizen);
        hongKongCitizenCheckbox = findViewById(R.id.checkbox_hong_kong_citizen);
        commercialCheckBox = findViewById(R.id.checkbox_subscription_comercial);
        adminCheckBox = findViewById(R.id.checkbox_subscription_admin);
        hongKongCitizenCheckbox.setOnCheckedChangeListener(this);

        hideSections();
        firstNameEditText.setEnabled(false);
        emailEditText.setEnabled(false);
        phoneEditText.setEnabled(false);
        countryCodeEditText.setEnabled(false);
        profileImageView.setEnabled(false);
        cameraButton.setEnabled(false);
        cameraButton.setVisibility(View.GONE);
        countryCodeSpinner.setVisibility(View.GONE);
    }

    /**
     * Checks the form in order and stops at the first failure, marking and focusing that field.
     * Name must be non-empty, and email non-empty and matching the platform email pattern. Phone
     * and code must be present together or both absent. Then the provider's code and phone checks
     * run. For example, code "+81" with an empty phone fails on the phone field with the
     * code-without-phone message.
     */
    private boolean validateInputs() {
        String firstName = firstNameEditText.getText().toString();
        String email = emailEditText.getText().toString().trim();
        String phone = phoneEditText.getText().toString().trim();
        String countryCode = countryCodeEditText.getText().toString().trim();

        // Old error marks are removed first so only the current failure is shown.
        clearErrors();

        if (TextUtils.isEmpty(firstName)) {
            firstNameEditText.setError(getResources().getString(R.string.field_cant_empty));
            firstNameEditText.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(email)) {
            emailEditText.setError(getResources().getString(R.string.field_cant_empty));
            emailEditText.requestFocus();
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailEditText.setError(getResources().getString(R.string.email_not_valid));
            emailEditText.requestFocus();
            return false;
        } else if (!TextUtils.isEmpty(countryCode) && TextUtils.isEmpty(phone)) {
            phoneEditText.setError(getString(R.string.error_countryCode_without_phone));
            phoneEditText.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phone)) {
            countryCodeEditText.setError(getString(R.string.error_phone_without_countryCode));
            countryCodeEditText.requestFocus();
            return false;
        } else if (!CountryCodeProvider.getInstance().isValidCountryCode(countryCode)) {
            countryCodeEditText.setError(CountryCodeProvider.getInstance().getPhoneValidationError(countryCode, phone));
            countryCodeEditText.requestFocus();
            return false;
        } else if (!CountryCodeProvider.getInstance().isValidPhoneNumber(countryCode, phone)) {
            phoneEditText.setError(CountryCodeProvider.getInstance().getPhoneValidationError(countryCode, phone));
            phoneEditText.requestFocus();
            return false;
        } else {
            LogFacade.debug(LOG_TAG, "All information are valid");
            return true;
        }
    }

    /**
     * Request 118 is handled in onActivityResult, which marks the password as set when the result
     * is OK.
     */
    private void openChangePassword() {
        Intent intent = new Intent(UserProfileActivity.this, ChangePassword.class);
        intent.putExtra("is_set_password_view",false);
        startActivityForResult(intent, 118);
    }
    /**
     * Same screen in set mode, used while the model has no password.
     */
    private void openSetPassword() {
        Intent intent = new Intent(UserProfileActivity.this, ChangePassword.class);
        intent.putExtra("is_set_password_view", true);
        startActivityForResult(intent, 118);
    }

    private void clearErrors() {
        firstNameEditText.setError(null);
        emailEditText.setError(null);
        phoneEditText.setError(null);
        countryCodeEditText.setError(null);
    }

    /**
     * The current time in milliseconds becomes the file name. The same name goes to the picker and
     * to the ProfileImageCallback that saves the loaded bitmap.
     */
    private void pickProfileImage() {
        String fileName = String.valueOf(System.currentTimeMillis());
        imagePicker.showPickerDialog(UserProfileActivity.this, new ProfileImageCallback(this, fileName), fileName);
    }

    /**
     * Copies the model into the original* fields and the form, then sets country, spinner position
     * and the stored language name. Subscription flags come from the model, or from the server
     * through bindBleService when either is missing. Runs at startup, after a successful update
     * and after a cancelled password dialog. It ends by clearing every change flag, so watchers
     * that fire on the setText calls here leave no change recorded.
     */
    private void populateFields() {
        originalFirstName = userModel.getFirstName();
        originalLastName = userModel.getLastName();
        originalEmail = userModel.getEmailId();
        originalPhone = userModel.getPhoneNumber();
        imageUrl = userModel.getImageUrl();
        userModel.getAlertMode();

        originalCountryCode = userModel.getCountryCode();
        originalCountry = userModel.getCountry();

        firstNameEditText.setText(originalFirstName);
        emailEditText.setText(originalEmail);
        phoneEditText.setText(originalPhone);

        if (originalCountryCode == null || originalCountryCode.length() == 0)
            countryCodeEditText.setHint(getResources().getString(R.string.country_code));


        // A missing country falls back to "IN" for both the label and later comparisons.
        if (originalCountry == null) originalCountry = "IN";
        selectedCountryText.setText(CountryCodeProvider.getInstance().getCountryNameFromCode(originalCountry));
        // The index is kept for preselecting the country list dialog.
        selectedCountryIndex = CountryCodeProvider.getInstance().indexOfShortCode(originalCountry);

        countryCodeEditText.setText(originalCountryCode);
        countryCodeSpinner.setSelection(CountryCodeProvider.getInstance().indexOfCode(originalCountryCode));

        // Falls back to the device's default locale string when no language has been stored.
        String oldLanguage=PreferenceHelper.getBlePrefs().getString("language", Locale.getDefault().toString());

        languageText.setText(getLanguageDisplayName(oldLanguage));
        selectedCountry = originalCountry;

        // The model's values are used only when both flags are present; otherwise both are
        // fetched.
        if (userModel.getIsSubscribeAdmin() != null && userModel.getIsSubscribeCommercial() != null){
            originalCommercialSubscription = userModel.getIsSubscribeCommercial();
            originalAdminSubscription = userModel.getIsSubscribeAdmin();
            updateSubscriptionCheckboxes();
        }else
            bindBleService();

        openSosDisableScreen();
    }



    private void openAddressList() {
        Intent intent = new Intent(UserProfileActivity.this, UserAddressListActivity.class);
        intent.putExtra("from", 102);
        startActivity(intent);
    }


    /**
     * Stores the "fromLogin" preference and replaces this screen with TrancelucentActivity.
     */
    private void openTransparentLogin() {
        Intent i = new Intent(this, TrancelucentActivity.class);
        startActivity(i);
        PreferenceHelper.setPreference("fromLogin", true);
        finish();
    }

    /**
     * Refuses to start while an update is running; otherwise it builds the change set. A null set
     * means nothing differs, and only a message is shown. Name, phone and email that will be sent
     * are written to preferences before the request, so they are kept even if the server call
     * fails later.
     */
    private void submitUpdate() {
        if (updateInProgress) {
            SnackbarHelper.getInstance().showMessage(profileImageView,
                    String.format("Previous %s request is in progress", "Update"));
            return;
        }

        UserModel userModelForUpdate = buildUpdateModel();
        if (userModelForUpdate != null) {
            LogFacade.debug(LOG_TAG, "Data changed, requesting the server to update user.");
            LogFacade.debug(LOG_TAG, "Updating User data: " + userModelForUpdate.toString());

            if (userModelForUpdate.getFirstName() != null)
                PreferenceHelper.setPreference("userName", userModelForUpdate.getFirstName());
            if (userModelForUpdate.getPhoneNumber() != null)
                PreferenceHelper.setPreference("phone", userModelForUpdate.getPhoneNumber());
            if (userModelForUpdate.getEmailId() != null)
                PreferenceHelper.setPreference("emailId", userModelForUpdate.getEmailId());
            updateUser(userModelForUpdate);
        } else {
            LogFacade.debug(LOG_TAG, "No data changes, not requesting the server to update user.");
            SnackbarHelper.getInstance().showMessage(profileImageView, getResources().getString(R.string.data_already_updated));
        }
    }


    /**
     * Each box is checked only when its flag equals "1", case ignored; any other value unchecks
     * it. Both originals must be non-null when this runs.
     */
    private void updateSubscriptionCheckboxes(){
        if (originalAdminSubscription.equalsIgnoreCase("1")){
            adminCheckBox.setChecked(true);
        }else
            adminCheckBox.setChecked(false);

        if (originalCommercialSubscription.equalsIgnoreCase("1")){
            commercialCheckBox.setChecked(true);
        }else
            commercialCheckBox.setChecked(false);
    }

    /**
     * Copies the whole form, email and phone included, into userModel and saves it locally.
     */
    private void saveAndUpdate() {
        saveFormToModel(true, true);
    }

    /**
     * Returns the current userModel to the caller with RESULT_OK and closes.
     */
    private void closeActivity() {
        Intent intent = new Intent();
        intent.putExtra("TrackerModels", userModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Offers to set a password when the user has none. From login it shows only before editing
     * starts, and the secondary choice goes to the login flow. Otherwise it shows only after
     * editing starts, and the secondary choice closes with the current model. Cancel closes the
     * screen in both cases.
     */
    private void showPasswordPrompt() {
        if (fromLogin) {
            if (!editStarted&&passwordNotSet) {
                DialogManager.getInstance().showMultipleActionDialog(UserProfileActivity.this, getString(R.string.info_no_phone), null, null, false, new ModelListener<String>() {
                    @Override
                    public void onSuccess(String choice) {
                        handleChoice(choice);
                    }

                    private void handleChoice(final String choice) {
                        if ("primary".equals(choice)) {
                            openSetPassword();
                        } else if ("secondary".equals(choice)) {
                            openTransparentLogin();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        if ("cancel".equals(error)) {
                            finish();
                        }
                    }
                });
            }
        } else if (editStarted && passwordNotSet) {
            DialogManager.getInstance().showMultipleActionDialog(UserProfileActivity.this, getString(R.string.info_no_phone), null, null, false, new ModelListener<String>() {
                @Override
                public void onSuccess(String choice) {
                    handleChoice(choice);
                }

                private void handleChoice(final String choice) {
                    if ("primary".equals(choice)) {
                       openSetPassword();
                    } else if ("secondary".equals(choice)) {
                        closeActivity();
                    }
                }

                @Override
                public void onError(String error) {
                    if ("cancel".equals(error)) {
                        finish();
                    }
                }
            });
        }
    }

    /**
     * Routes all clickable views to clickListener and installs the watcher that normalises the
     * country code field.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(clickListener);
        updateButton.setOnClickListener(clickListener);
        editButton.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        profileImageView.setOnClickListener(clickListener);
        changePasswordLayout.setOnClickListener(clickListener);
        savedDetailLayout.setOnClickListener(clickListener);
        myOrdersLayout.setOnClickListener(clickListener);
        oneAssistLayout.setOnClickListener(clickListener);
        removeImageView.setOnClickListener(clickListener);
        deleteImageButton.setOnClickListener(clickListener);
        changeLanguageLayout.setOnClickListener(clickListener);
        selectCountryCodeLayout.setOnClickListener(clickListener);
        adminCheckBox.setOnClickListener(clickListener);
        commercialCheckBox.setOnClickListener(clickListener);

        countryCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0)
                    return;

                // Keep exactly one leading '+' in the country code
                if (s.charAt(0) != '+') {
                    // A missing plus is inserted, so "81" becomes "+81". The change re-enters this
                    // watcher, which then finds the text already in shape.
                    s.insert(0, "+");
                } else if (s.length() > 1 && s.charAt(s.length() - 1) == '+') {
                    // A plus typed after the first character is dropped, so "+8+" becomes "+8".
                    s.delete(s.length() - 1, s.length());
                }

                // Compared with the model rather than originalCountryCode, so typing the stored
                // value back clears the flag.
                countryCodeChanged = !TextUtils.equals(userModel.getCountryCode(), countryCodeEditText.getText().toString().trim());
            }
        });
    }

    /**
     * Builds a dialog listing the five language names with the stored language marked. Taps go to
     * a LanguageSelectListener that shares this dialog so it can be dismissed when the locale is
     * applied. The close icon only dismisses it.
     */
    private void showLanguageDialog() {
        final ArrayList<String> languagesList=getLanguageList();
        final Dialog dialog=new android.app.Dialog(UserProfileActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.dialog_main, null);

        RecyclerView alertDialogRecyclerView = alertLayout.findViewById(R.id.custom_list);
        ImageView alertDialogCancel = alertLayout.findViewById(R.id.alert_close);
        TextView alertDialogTitle = alertLayout.findViewById(R.id.add_device_textView_title);
        RelativeLayout alertDialogAnother = alertLayout.findViewById(R.id.record_own_rl);

        alertDialogRecyclerView.setLayoutManager(new LinearLayoutManager(UserProfileActivity.this, LinearLayoutManager.VERTICAL, false));
        alertDialogRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // 1 is the vertical orientation, matching the vertical layout manager.
        alertDialogRecyclerView.addItemDecoration(new DividerItemDecoration(alertDialogRecyclerView.getContext(), 1));

        alertDialogTitle.setText(getString(R.string.text_select_language));
        // The stored value is a locale string such as "ja". It is turned into a display name
        // because the adapter and the listener compare display names.
        String oldLanguage=getLanguageDisplayName(PreferenceHelper.getBlePrefs().getString("language", Locale.getDefault().toString()));

        RingtoneAdapter adapter = new RingtoneAdapter(UserProfileActivity.this,languagesList ,oldLanguage);
        alertDialogRecyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new LanguageSelectListener(this, languagesList, oldLanguage, dialog));
        alertDialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }
        );

        dialog.setContentView(alertLayout);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Changes the application resources' locale, dismisses the language dialog and restarts at
     * LoadingActivity so screens are rebuilt with the new strings. dialog must be the dialog that
     * is showing.
     */
    public void applyLocale(Dialog dialog, Locale locale) {
        Resources resources = getApplicationContext().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics);
        dialog.dismiss();
        Intent serviceIntent = new Intent(UserProfileActivity.this, LoadingActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the old task, this one
        // included.
        serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(serviceIntent);
    }

    /**
     * The order here defines the positions that LanguageSelectListener maps to locales, so both
     * must change together.
     */
    final ArrayList<String> getLanguageList() {
        ArrayList<String> languagesList = new ArrayList<>();
        languagesList.add(getString(R.string.lang_english));
        languagesList.add(getString(R.string.lang_japanese));
        languagesList.add(getString(R.string.lang_korean));
        languagesList.add(getString(R.string.lang_chinese_simplified));
        languagesList.add(getString(R.string.lang_chinese_traditional));
        return languagesList;
    }

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    /**
     * Every result goes to the picker first; then OTP results (1 phone, 2 email) and the password
     * screen (118) are handled. A confirmed OTP saves the whole form locally. A cancelled one
     * blocks the success message, saves the rest of the form without email and phone, and restores
     * the denied field in both the form and the model.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        imagePicker.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 || requestCode == 2) {
            if (resultCode == RESULT_OK) {
                saveAndUpdate();
            } else {
                profileUpdatable = false;
                // With both arguments false, the unverified email and phone are kept out of the
                // model.
                saveFormToModel(false, false);

                switch (requestCode) {
                    case 1:
                        phoneEditText.setText(originalPhone);
                        userModel.setPhoneNumber(originalPhone);
                        countryCodeEditText.setText(originalCountryCode);
                        userModel.setCountryCode(originalCountryCode);
                        SnackbarHelper.getInstance().showMessage(profileImageView,
                                String.format(getString(R.string.warning_update_denied),
                                        getString(R.string.text_phone_number)));
                        break;
                    case 2:
                        emailEditText.setText(originalEmail);
                        userModel.setEmailId(originalEmail);
                        SnackbarHelper.getInstance().showMessage(profileImageView,
                                String.format(getString(R.string.warning_update_denied),
                                        getString(R.string.text_email)));
                        break;
                }
            }
        }else if(requestCode == 118){
            if(resultCode == RESULT_OK){
                userModel.setPasswordSet(true);
                passwordNotSet=false;
                // A user without a phone is sent into edit mode with focus on the phone field.
                if(phoneMissing){
                    editButton.performClick();
                    phoneEditText.requestFocus();
                }
                // Saves the password-set flag locally; on success the password returned by
                // ChangePassword, if any, is kept in newPassword.
                userRepository.updateUser(userModel, new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogFacade.debug(LOG_TAG, "Password updated successfully");
                        if(data != null) {
                            newPassword = data.getStringExtra("password");
                        }

                    }

                    @Override
                    public void onError(String s) {
                        LogFacade.debug(LOG_TAG, "failed to update password");
                    }
                });

            } else {
                // Without a set password the prompt is shown again.
                showPasswordPrompt();
            }
        }
    }

    private String newPassword;

    /**
     * From login it also records the preference and starts TrancelucentActivity; in every case the
     * current model is returned to the caller.
     */
    @Override
    public void onBackPressed() {
        if (fromLogin) {
            Intent i = new Intent(this, TrancelucentActivity.class);
            PreferenceHelper.setPreference("fromLogin", true);
            startActivity(i);
        }
        closeActivity();
    }

    /**
     * Fired by the citizen checkbox, including when updateHongKongVisibility checks it; it
     * re-evaluates whether Update may be pressed.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        updateSubmitState(selectedCountry);
    }

    /**
     * Order matters: views first, then intent data, then the form. The phone and email watchers
     * are added only after the form is filled, so the initial values are not counted as edits.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        bindViews();
        loadIntentData();
        populateFields();
        loadProfileImage(imageUrl);
        setClickListeners();

        String phone = phoneEditText.getText().toString().trim();
        String code = countryCodeEditText.getText().toString().trim();

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field leaves phoneChanged as it was.
                if (s.length() > 0) {
                    phoneChanged = !TextUtils.equals(userModel.getPhoneNumber(), phoneEditText.getText().toString().trim());
                }
            }
        });

        emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The model's email must be non-null whenever this field is edited, because equals
                // is called on it.
                if (s.length() > 0)
                    emailChanged = !userModel.getEmailId().equals(emailEditText.getText().toString().trim());
            }
        });

        // Simulates the edit tap, then shows the language row again, which editProfile hides.
        if (openForEdit) {
            editButton.performClick();
            phoneEditText.requestFocus();
            changeLanguageLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Every call after the first copies the dialing code at the chosen position into the code
     * field; position 3, for example, writes countryCode[3]. The plus-sign watcher then sees that
     * text.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The first call comes from the initial selection, not from the user
        if (spinnerInitCount == 0) {
            spinnerInitCount = 1;
        } else {
            countryCodeChanged = true;
            countryCodeEditText.setText(countryCode[position]);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 115 is the camera permission; a grant opens the picker directly, and a denial is
        // only logged.
        if (requestCode == 115) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogFacade.debug(LOG_TAG, "Camera permission granted");
                pickProfileImage();
            } else {
                LogFacade.debug(LOG_TAG, "Camera permission denied");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the profile from the server and takes its two subscription flags as the originals.
     * It saves that model locally and ticks the boxes only after the local save succeeds. Errors
     * are only logged and leave the originals null, so buildUpdateModel then skips the flags.
     */
    public void bindBleService() {
        userRepository.fetchUserProfile(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(final UserModel userModel) {

                    // The parameter hides the field; the screen's own userModel is not replaced.
                    originalCommercialSubscription = userModel.getIsSubscribeCommercial();
                    originalAdminSubscription = userModel.getIsSubscribeAdmin();

                userRepository.updateUser(userModel, new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogFacade.debug(LOG_TAG, "getUserDetail: Subscription info successfully saved in Local db.");
                        updateSubscriptionCheckboxes();
                    }

                    @Override
                    public void onError(String s) {
                        LogFacade.debug(LOG_TAG, "getUserDetail: Error in saving subscription info on local db. Reason - "+s);
                    }
                });
            }

            @Override
            public void onError(String error) {
                LogFacade.debug(LOG_TAG,"error in getting user data: "+error);
            }
        });
    }

    /**
     * Clears every change flag and allows the success message again; called after populating the
     * form and after failed updates.
     */
    void openSosDisableScreen() {
        //Reset values
        emailChanged = false;
        phoneChanged = false;
        countryCodeChanged = false;
        imageChanged = false;
        countryChanged = false;
        profileUpdatable = true;
    }

    /**
     * Shows the country list with the current country preselected. A pick updates the label, the
     * index and the short code, marks the country as changed, and refreshes the citizen row and
     * the Update button. selectedCountryIndex must already be a valid index, as set by
     * populateFields.
     */
    public void showSosNotification() {
        String[] names = CountryCodeProvider.getInstance().getCountryNames();
        final List<String> countryNames = new ArrayList<>(Arrays.asList(names));
        final String selectedName = countryNames.get(selectedCountryIndex);

        DialogManager.getInstance().showSimpleListDialog(this, getString(R.string.please_select_your_country), selectedName, countryNames, new ModelListener<Integer>() {
            @Override
            public void onSuccess(Integer position) {
                selectedCountryText.setText(countryNames.get(position));
                countryChanged = true;
                selectedCountryIndex = position;
                selectedCountry = CountryCodeProvider.getInstance().findCountryByName(countryNames.get(position)).getShortCode();
                if(!TextUtils.equals(userModel.getCountry(), selectedCountry)){
                    countryChanged = true;
                }

                updateHongKongVisibility(selectedCountry);
                updateSubmitState(selectedCountry);

            }

            @Override
            public void onError(String error) {

            }
        });
    }
    /**
     * Disables Update, marks a request as running and shows an indefinite updating message;
     * onUpdateFinished undoes the first two.
     */
    void setUpdating() {
        updateButton.setEnabled(false);
        updateInProgress = true;
        SnackbarHelper.getInstance().showIndefinite(profileImageView, getString(R.string.updating));
    }
    /**
     * Only the default country depends on the checkbox; any other country counts as checked. code
     * must be non-null.
     */
    private boolean isHongKongChecked(String code){
        boolean checked;
        if (code.equalsIgnoreCase(defaultCountryShortCode)){
            checked = hongKongCitizenCheckbox.isChecked();
        }else
            checked = true;
        return checked;
    }

    private void updateSubmitState(String country){
        // For example, the default country with its box unchecked gives a gray, disabled button.
        setSubmitEnabled(isHongKongChecked(country));
    }

    /**
     * Shows the citizen row and checks its box only for the default country; null or any other
     * code hides it. The check fires onCheckedChanged when the state actually changes.
     */
    private void updateHongKongVisibility(String countryCode){
        if (countryCode != null && countryCode.equalsIgnoreCase(defaultCountryShortCode)){
            hongKongCitizenLayout.setVisibility(View.VISIBLE);
            hongKongCitizenCheckbox.setVisibility(View.VISIBLE);
            hongKongCitizenCheckbox.setChecked(true);
            hongKongCitizenTextField.setVisibility(View.VISIBLE);
            transferDivider.setVisibility(View.VISIBLE);
        }else {
            hongKongCitizenLayout.setVisibility(View.GONE);
            hongKongCitizenCheckbox.setVisibility(View.GONE);
            hongKongCitizenTextField.setVisibility(View.GONE);
            transferDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Orange background when enabled, gray when disabled; nothing happens if the button is not
     * bound yet.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (updateButton != null) {
            updateButton.setEnabled(enabled);
            if (enabled) {
                updateButton.setBackground(getResources().getDrawable(R.drawable.orange_round_button));
            } else
                updateButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button));
        }
    }

    private void setDeleteVisible(boolean visible) {
       if (visible) {
            deleteImageButton.setVisibility(View.VISIBLE);
        } else {
            deleteImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Re-enables Update and clears the running flag. Success reloads the form from userModel;
     * failure only clears the change flags.
     */
    void onUpdateFinished(boolean success) {
        updateButton.setEnabled(true);
        updateInProgress = false;
        if (success)
            populateFields();
        else
            openSosDisableScreen();
    }

    /**
     * Email, phone or code changes need the password, which is attached to the model before
     * sending. Next, a changed image that was not deleted is uploaded first; otherwise the profile
     * goes straight to the server. Cancelling the password dialog shows a failure and reloads the
     * form.
     */
    private void updateUser(final UserModel user) {
        if (emailChanged || phoneChanged || countryCodeChanged) {
            DialogManager.getInstance().showPasswordDialog(UserProfileActivity.this, getString(R.string.text_password), new ModelListener<String>() {
                @Override
                public void onSuccess(String password) {
                    handleChoice(password);
                }

                private void handleChoice(final String password) {
                    user.setPassword(password);
                    setUpdating();
                    // A deleted image leaves "null" in the model, so nothing is uploaded and that
                    // value is sent as is.
                    if (imageChanged && !"null".equals(user.getImageUrl())) {
                        uploadImageAndUpdate(user);
                    } else {
                        userRepository.updateUserProfile(user, updateCallback);
                    }
                }

                @Override
                public void onError(String error) {
                    SnackbarHelper.getInstance().showMessage(profileImageView, getString(R.string.error_update_failed));
                    populateFields();
                }
            }, true);
        } else {
            setUpdating();
            if (imageChanged && !"null".equals(user.getImageUrl())) {
                uploadImageAndUpdate(user);
            } else {
                user.setEmailId(null);
                userRepository.updateUserProfile(user, updateCallback);
            }
        }
    }

    /**
     * Uploads the local file at the model's imageUrl. On success it swaps in the returned server
     * path in both the model and imageUrl before the profile update. An empty returned path only
     * shows an upload error, and a null model is ignored. On error the update finishes as failed.
     */
    private void uploadImageAndUpdate(final UserModel user) {
        previousImageUrl = user.getImageUrl();
        userRepository.uploadAvatar(user.getImageUrl(), new ModelListener<UploadFileModel>() {
            @Override
            public void onSuccess(UploadFileModel model) {
                Log.i(LOG_TAG, "success: " + model);
                if (model != null) {
                    if (TextUtils.isEmpty(model.getFilePath())) {
                        SnackbarHelper.getInstance().showMessage(profileImageView,
                                getString(R.string.error_image_upload));
                    } else {
                        imageUrl = model.getFilePath();
                        user.setImageUrl(model.getFilePath());
                        userRepository.updateUserProfile(user, updateCallback);
                    }
                }
            }

            @Override
            public void onError(String error) {
                SnackbarHelper.getInstance().showMessage(profileImageView,
                        getString(R.string.error_image_upload));
                Log.i(LOG_TAG, "fail: " + error);
                onUpdateFinished(false);
                // onUpdateFinished has just cleared imageChanged, so it is set again and the next
                // submit retries the image.
                if (!TextUtils.isEmpty(previousImageUrl)) {
                    imageChanged = true;
                    previousImageUrl = null;
                }
            }
        });
    }

    /**
     * Matches a stored locale string to its display name, ignoring case; "ko" gives the Korean
     * name. Any other value gives English, including a full default such as "ja_JP", which does
     * not equal "ja". lang must be non-null.
     */
    private String getLanguageDisplayName(String lang){
        String localName;
        if (lang.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.toString()))
            localName = getResources().getString(R.string.lang_chinese_simplified);
        else if (lang.equalsIgnoreCase(Locale.TRADITIONAL_CHINESE.toString()))
            localName = getResources().getString(R.string.lang_chinese_traditional);
        else if (lang.equalsIgnoreCase(Locale.JAPANESE.toString()))
            localName = getResources().getString(R.string.lang_japanese);
        else if (lang.equalsIgnoreCase(Locale.KOREAN.toString()))
            localName = getResources().getString(R.string.lang_korean);
        else localName = getResources().getString(R.string.lang_english);

        return localName;
    }

    /**
     * Result of the server profile update. On true, an email change goes to OTP with request 2;
     * otherwise a phone or code change goes with request 1. The OTP screen gets a model holding
     * only those contact fields. With no contact change the form is saved locally at once, and a
     * false result does nothing. On error, phone and code (when phoneChanged) and email (when
     * emailChanged) go back to their originals. The update then finishes as failed, and a pending
     * image is kept for retry.
     */
    ModelListener<Boolean> updateCallback = new ModelListener<Boolean>() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            if (aBoolean) {
                previousImageUrl = null;
                LogFacade.debug(LOG_TAG, String.format("Email Changed: %s; PhoneChanged: %s", emailChanged, phoneChanged));
                Intent verificationIntent = new Intent(UserProfileActivity.this, OTPVerification.class);
                verificationIntent.putExtra("which_otp", "user_profile");
                verificationIntent.putExtra("TrackerModels", userModel);
                    // When both changed, only the email check with request 2 starts here.
                    if (emailChanged) {
                    UserModel otpModel = new UserModel();
                    otpModel.setEmailId(emailEditText.getText().toString().trim());
                    verificationIntent.putExtra("TrackerModels", otpModel);
                    startActivityForResult(verificationIntent, 2);
                } else if (phoneChanged || countryCodeChanged) {
                    UserModel otpModel = new UserModel();
                    otpModel.setEmailId(emailEditText.getText().toString().trim());
                    otpModel.setPhoneNumber(phoneEditText.getText().toString().trim());
                    verificationIntent.putExtra("TrackerModels", otpModel);
                    startActivityForResult(verificationIntent, 1);
                } else {
                    saveAndUpdate();
                }
            }
        }

        @Override
        public void onError(String error) {
            if (phoneChanged) {
                phoneEditText.setText(originalPhone);
                userModel.setPhoneNumber(originalPhone);
                countryCodeEditText.setText(originalCountryCode);
                userModel.setCountryCode(originalCountryCode);
            }
            if (emailChanged) {
                emailEditText.setText(originalEmail);
                userModel.setEmailId(originalEmail);
            }
            onUpdateFinished(false);
            SnackbarHelper.getInstance().showMessage(profileImageView, error);
            if (!TextUtils.isEmpty(previousImageUrl)) {
                imageChanged = true;
                previousImageUrl = null;
            }
        }
    };

    /**
     * Result of the local save started by saveFormToModel, handled on the UI thread. When the save
     * worked and profileUpdatable is set, it shows the updated message. Only after that message is
     * dismissed does it reload the form and clear stored user images. In every other case it
     * finishes with the returned value.
     */
    ModelListener<Boolean> imageUpdateCallback = new ModelListener<Boolean>() {
        @Override
        public void onSuccess(final Boolean aBoolean) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (aBoolean && profileUpdatable) {
                        SnackbarHelper.getInstance().showMessageWithCallback(profileImageView, getString(R.string.info_data_updated), new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar transientBottomBar, int event) {
                                super.onDismissed(transientBottomBar, event);
                                onUpdateFinished(true);
                                // The file removal runs on a separate thread so the UI thread is
                                // not held up.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MediaStorage.getInstance().clearUserImages(UserProfileActivity.this);
                                    }
                                }).start();
                            }
                        });
                    } else {
                        onUpdateFinished(aBoolean);
                    }
                }
            });
        }

        @Override
        public void onError(String error) {
            onUpdateFinished(false);
            SnackbarHelper.getInstance().showMessage(profileImageView, error);
        }
    };

    /**
     * Builds a sparse model of only the differing fields, or returns null when none differ. Every
     * original used below except phone, code and the subscription flags must be non-null; a flag
     * whose original has not arrived is not sent.
     */
    private UserModel buildUpdateModel() {
        String firstName = firstNameEditText.getText().toString();
        String email = emailEditText.getText().toString().trim();
        String phone = phoneEditText.getText().toString().trim();
        String code = countryCodeEditText.getText().toString().trim();
        String country = selectedCountry;
        String commercial = commercialCheckBox.isChecked()?"1":"0";
        String admin = adminCheckBox.isChecked()?"1":"0";

        UserModel updateModel = null;

        // originalFirstName is compared untrimmed against the untrimmed field text.
        if (!originalFirstName.equals(firstName)) {
            updateModel = new UserModel();
            updateModel.setFirstName(firstName);
        }
        // Last name is always sent as the text "null" unless the original already is that text. So
        // any other original last name produces a model even when nothing else changed.
        if (!originalLastName.equals("null")) {
            if (updateModel == null) updateModel = new UserModel();
            updateModel.setLastName("null");
        }

        // Checkbox state becomes "1" or "0" and is compared as text; an original of "1" with a
        // checked box sends nothing.
        if (originalAdminSubscription != null && !originalAdminSubscription.equals(admin)) {
            if (updateModel == null) updateModel = new UserModel();
            updateModel.setIsSubscribeAdmin(admin);
        }

        if (originalCommercialSubscription != null && !originalCommercialSubscription.equals(commercial)) {
            if (updateModel == null) updateModel = new UserModel();
            updateModel.setIsSubscribeCommercial(commercial);
        }

        // Needs both the watcher flag and a real difference from originalEmail.
        if (emailChanged && !originalEmail.equals(email)) {
            if (updateModel == null) updateModel = new UserModel();
            updateModel.setEmailId(email);
        }

        if(countryChanged && !originalCountry.equals(country)){
            if(updateModel == null) updateModel = new UserModel();
            updateModel.setCountry(country);
        }

        if (phoneChanged || countryCodeChanged) {
            // A null original counts as different, so adding a first phone sends both phone and
            // code.
            if (originalPhone == null || !originalPhone.equals(phone) || originalCountryCode == null || !originalCountryCode.equals(code)) {
                if (updateModel == null) updateModel = new UserModel();
                updateModel.setPhoneNumber(phone);
                updateModel.setCountryCode(code);
            }
        }

        if (imageChanged) {
            if(updateModel == null) updateModel = new UserModel();
            // This may be a local file path, which updateUser uploads, or "null" after a delete.
            updateModel.setImageUrl(imageUrl);
        }
        return updateModel;
    }

    /**
     * Shows the image in both the round profile view and the blurred background. url may be a
     * Bitmap, a path or URL string, a drawable id, or null. Null, empty and "null" fall back to
     * the blank picture. The delete button is refreshed only in edit mode, judged by the camera
     * button being visible, and it follows imageUrl rather than url.
     */
    void loadProfileImage(Object url) {

        if (cameraButton.getVisibility() == View.VISIBLE) {
            if (imageUrl != null && !imageUrl.isEmpty() && !"null".equals(imageUrl)) {
                setDeleteVisible(true);
            } else {
                setDeleteVisible(false);
            }
        }
        if (url == null) {
            url = R.drawable.com_facebook_profile_picture_blank_square;
        } else if (url instanceof String) {
            String urlText = (String) url;
            if (urlText.isEmpty() || "null".equals(urlText)) {
                url = R.drawable.com_facebook_profile_picture_blank_square;
            }
        }
        RequestOptions options = MediaStorage.getInstance().getRequestOptions(R.drawable.com_facebook_profile_picture_blank_square);
        com.bumptech.glide.Glide.with(getApplicationContext())
                .applyDefaultRequestOptions(options)
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .into(profileImageView);

        com.bumptech.glide.Glide.with(getApplicationContext())
                .applyDefaultRequestOptions(options)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new jp.wasabeef.glide.transformations.BlurTransformation(25)))
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.DATA))
                .into(blurImageView);
    }

    /**
     * Copies the form into userModel and saves it locally with imageUpdateCallback. Email is
     * copied only when hasEmail is set, and phone with code only when hasPhone is set. Last name
     * becomes the text "null", as buildUpdateModel sends. A changed country is also stored in the
     * "country" preference.
     */
    private void saveFormToModel(boolean hasEmail, boolean hasPhone) {
        userModel.setFirstName(firstNameEditText.getText().toString());
        userModel.setLastName("null");
        if (hasEmail) userModel.setEmailId(emailEditText.getText().toString().trim());
        if (hasPhone) {
            phoneMissing = false;
            userModel.setCountryCode(countryCodeEditText.getText().toString().trim());
            userModel.setPhoneNumber(phoneEditText.getText().toString().trim());
        }

        if(countryChanged){
            PreferenceHelper.setPreference("country", selectedCountry);
            userModel.setCountry(selectedCountry);
        }

        String commercialStatus = commercialCheckBox.isChecked()?"1":"0";
        String adminStatus = adminCheckBox.isChecked()?"1":"0";

        userModel.setIsSubscribeAdmin(adminStatus);
        userModel.setIsSubscribeCommercial(commercialStatus);


        userModel.setImageUrl(imageUrl);
        userRepository.updateUser(userModel, imageUpdateCallback);
    }
}
