/*
 * Collects a corporate order enquiry and hands it to an email app as a prefilled message. Every
 * edit to the five required fields reruns isFormValid through the shared TextWatcher, which only
 * toggles the submit button's activated state, so a tap on submit is ignored until then. On an
 * activated tap, validateForm applies the stricter checks and shows the matching error label. Only
 * a fully valid form is formatted by buildEmailBody and passed to sendEmail, after which the
 * screen closes. The country code chosen in the spinner is kept in countryCode for the phone
 * check.
 */
package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.zennolor.tracker.InputValidator;
import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.util2.CountryCodeProvider;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.SnackbarHelper;

public class CorporateEnquiry extends BaseTrackerActivity {


    private static final String TAG = CorporateEnquiry.class.getSimpleName();
    ImageView backButton;
    Button submitButton;
    EditText fullNameField;
    EditText emailField;
    EditText phoneField;
    EditText companyField;
    EditText orderQuantityField;
    EditText commentField;
    TextView emailErrorView;
    TextView phoneErrorView;
    TextView quantityErrorView;
    AppCompatSpinner countryCodeSpinner;
    /**
     * Filled only by the spinner's onItemSelected callback, so it stays empty until the spinner
     * reports a selection; validateForm passes it to the phone-number check as is.
     */
    String countryCode = "";
    /**
     * Passed whole as the EXTRA_EMAIL array, so both addresses appear as prefilled recipients in
     * the email app.
     */
    private static final String[] EMAIL_RECIPIENTS = new String[]{
            "corporate.sales@tracker.example",
            "enquiry.desk@tracker.example"
    };

    private InputValidator validator;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == backButton.getId()) {
                onBackPressed();
            } else if (view.getId() == submitButton.getId()) {
                // The button stays clickable, so taps arrive here even while a required field is
                // empty; the activated flag kept current by textWatcher decides whether they are
                // dropped.
                if (submitButton.isActivated()) {
                    if (validateForm()) {
                        sendEmail("Corporate Enquiry",buildEmailBody(),EMAIL_RECIPIENTS);
                        // The screen closes right after sendEmail returns, including when
                        // sendEmail caught an exception and showed its snackbar.
                        finish();
                    }
                }
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit of any of the five watched fields; the comment field has no
            // watcher and no check, so it may stay empty.
            submitButton.setActivated(isFormValid());
        }
    };

    /**
     * Presence-only check where each required field just needs text, and the format and range
     * rules are left to validateForm. Returns false at the first empty field.
     */
    private boolean isFormValid() {

        if (!validator.hasText(fullNameField.getText()))
            return false;

        if (!validator.hasText(emailField.getText()))
            return false;

        if (!validator.hasText(phoneField.getText()))
            return false;

        if (!validator.hasText(companyField.getText()))
            return false;

        if (!validator.hasText(orderQuantityField.getText()))
            return false;

        return true;
    }

    private boolean validateForm() {
        // Clears labels from a previous failed attempt so only the error found by this pass is
        // shown.
        hideErrors();

        // Name and company have no error label, so failing these returns false with nothing shown;
        // textWatcher normally keeps submit inactive while they are empty.
        if (!validator.hasText(fullNameField.getText())) {
            return false;
        }


        if (!validator.isValidEmail(emailField.getText())) {
            showError(emailErrorView);
            return false;
        }

        // The phone is checked against the spinner's current country code, which is still the
        // empty string if no selection has been reported yet.
        if (!CountryCodeProvider.getInstance().isValidPhoneNumber(countryCode, phoneField.getText().toString())) {
            showError(phoneErrorView);
            return false;
        }

        if (!validator.hasText(companyField.getText()))
        {
            return false;
        }

        // The bounds passed here are 1 and 1000000; how the range ends and non-numeric text are
        // treated is decided by InputValidator.
        if(!validator.isNumberInRange(orderQuantityField.getText(), 1, 1000000))
        {
            showError(quantityErrorView);
            return false;
        }

        return true;
    }

    /**
     * The spinner's selected code is printed directly before the phone number with no separator,
     * so "+91" and "9876543210" yield "Phone Number: +919876543210". The optional comment is
     * included even when empty.
     */
    private String buildEmailBody() {
        return  String.format("Full Name: %s\nEmail: %s\nPhone Number: %s%s\n" +
                "Company Name: %s\nPossible Order Quantity: %s\nAnyComments: %s",
                fullNameField.getText().toString(),
                emailField.getText().toString(),
                  countryCodeSpinner.getSelectedItem(),
                phoneField.getText().toString(),
                companyField.getText().toString(),
                orderQuantityField.getText().toString(),
                  commentField.getText().toString()      );



    }


    private void hideErrors() {
        emailErrorView.setVisibility(View.GONE);
        quantityErrorView.setVisibility(View.GONE);
        phoneErrorView.setVisibility(View.GONE);
    }


    private void initValidator() {
        // Must run before any text change, since textWatcher and validateForm both use validator.
        this.validator = new InputValidator(this);
    }


    private void setClickListeners() {
        backButton.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
    }

    private void addTextWatchers() {
        fullNameField.addTextChangedListener(textWatcher);
        emailField.addTextChangedListener(textWatcher);
        phoneField.addTextChangedListener(textWatcher);
        companyField.addTextChangedListener(textWatcher);
        orderQuantityField.addTextChangedListener(textWatcher);
    }

    /**
     * The adapter and the selection callback share the same countryCodes array, so the position
     * the spinner reports indexes straight into it.
     */
    private void initCountrySpinner() {
        final String[] countryCodes = CountryCodeProvider.getInstance().getCountryCodes();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this,
                android.R.layout.simple_spinner_item,
                countryCodes);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countryCodeSpinner.setAdapter(adapter);

        countryCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                countryCode = countryCodes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Preselects "+91"; findIndex returns -1 when that entry is absent from the provider's
        // list.
        countryCodeSpinner.setSelection(findIndex(countryCodes, "+91"));
    }

    private void bindViews() {
        backButton = findViewById(R.id.corporateEnquiry_imageView_back);
        submitButton = findViewById(R.id.corporateEnquiry_button_done);
        fullNameField = findViewById(R.id.corporateEnquiry_editText_fullName);
        emailField = findViewById(R.id.corporateEnquiry_editText_email);
        phoneField = findViewById(R.id.corporateEnquiry_editText_phone);
        companyField = findViewById(R.id.corporateEnquiry_editText_company);
        orderQuantityField = findViewById(R.id.corporateEnquiry_editText_order_quantity);
        commentField = findViewById(R.id.corporateEnquiry_editText_any_comment);
        countryCodeSpinner = findViewById(R.id.corporateEnquiry_spinner_countryCode);
        emailErrorView = findViewById(R.id.corporateEnquiry_textView_emailError);
        phoneErrorView = findViewById(R.id.corporateEnquiry_textView_phoneError);
        quantityErrorView = findViewById(R.id.corporateEnquiry_textView_quantityError);
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs the result of the email chooser started with request code 1001; nothing is
        // acted on.
        Log.e(TAG,"onActivityResult: "+requestCode +", "+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews, and bindViews must run before the listener and
        // spinner setup, which dereference the bound views.
        setContentView(R.layout.activity_corporate_enquiry);
        initValidator();
        bindViews();
        setClickListeners();
        addTextWatchers();
        initCountrySpinner();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        Log.e(TAG,"onStart: ");
        super.onStart();
    }

    @Override
    protected void onStop() {
        Log.e(TAG,"onStop:");
        super.onStop();
    }

    /**
     * Linear search by equals: the first match wins, and -1 is returned if there is none.
     */
    private int findIndex(String[] arry, String valueToFind) {
        for (int index = 0; index < arry.length; index++) {
            if (arry[index].equals(valueToFind)) {
                return index;
            }
        }
        return -1;
    }

    private void showError(TextView view) {
        view.setVisibility(View.VISIBLE);
    }




    /**
     * This screen does not use the BLE service, so both base-class hooks are left empty.
     */
    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }




    private void sendEmail(String subject, String message, String... emailTo) {
        Intent  intent;
        try {

            // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle email;
            // recipients, subject and body travel as extras.
            intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:"));

            intent.putExtra(Intent.EXTRA_EMAIL, emailTo);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, message);
            startActivityForResult(Intent.createChooser(intent,
                    "Sending email..."), 1001);

        }
        catch (Exception ex) {
            ex.printStackTrace();
            LogFacade.error(TAG,"sendEmail: "+ex.getMessage());
            SnackbarHelper.getInstance().showMessage(submitButton,"No email client found");
        }
    }

}
