/*
 * Runs a sign-up form whose button is enabled only while the email and password fields are both
 * non-empty. onViewCreated wires the views and listeners through findViews, then builds the
 * loading overlay and the user repository, so both exist before any click. A click on the button
 * puts the screen in a busy state, then attemptSignUp validates the fields and asks the repository
 * to look up the email. On success it builds a UserModel from the form and opens
 * PreferenceActivity with it, and on error it shows a toast; both paths return the screen to idle.
 * The country spinner writes the chosen dial code into countryCodeText, which is the value sign-up
 * reads.
 */
package com.zennolor.tracker.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.CountryCodeSpinnerAdapter;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.util2.CountryCodeProvider;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.views.activities.AuthenticationActivity;
import com.zennolor.tracker.views.activities.PreferenceActivity;
import com.zennolor.tracker.views.activities.TermsConditionsActivity;

public class EmailFragment extends Fragment
        implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Tag for the LogFacade call in the lookup's onError.
     */
    private final String TAG = EmailFragment.class.getSimpleName();
    /**
     * Set in findViews to the hosting activity and used for the error toast and the terms intent.
     */
    Context context;
    Button signUpButton;
    EditText emailEditText, mobileEditText;
    Spinner countryCodeSpinner;
    private ImageView closeButton;
    private com.zennolor.tracker.views.customviews.EditText passwordEditText;
    private TextView countryCodeText, signInTextView, termsTextView;
    private LoadingOverlay loadingOverlay;
    /**
     * Stays 0 until the first onItemSelected callback, then becomes 1 and is not reset here.
     */
    int spinnerSelectionCount = 0;
    /**
     * These three arrays are filled when the fragment is constructed and are read in parallel by
     * spinner position, so dialCodes[position] is the code of the row the adapter shows at that
     * position.
     */
    String[] countryNames = CountryCodeProvider.getInstance().getCountryNames();
    String[] dialCodes = CountryCodeProvider.getInstance().getCountryCodes();
    int[] flagIcons = CountryCodeProvider.getInstance().getFlagIcons();
    private UserRepositoryImpl userRepository;
    private UserModel user;

    private void findViews(View view) {
        // The cast throws ClassCastException unless getActivity() returns an AuthenticationActivity.
        context = (AuthenticationActivity) getActivity();
        LinearLayout signUpForm = view.findViewById(R.id.registration_ll_parent);
        closeButton = view.findViewById(R.id.close_app_iv);
        emailEditText = view.findViewById(R.id.email_et);
        passwordEditText = view.findViewById(R.id.et_password);
        mobileEditText = view.findViewById(R.id.mob_number_et);
        signUpButton = view.findViewById(R.id.btn_signup);
        signInTextView = view.findViewById(R.id.sign_in_tv);
        countryCodeSpinner = view.findViewById(R.id.contry_code);
        countryCodeText = view.findViewById(R.id.contry_code_text);
        CheckBox checkBox = view.findViewById(R.id.terms_cond_cb);
        LinearLayout linearLayout = view.findViewById(R.id.main_ll);
        termsTextView = view.findViewById(R.id.tc_tv);
        termsTextView.setOnClickListener(this);
        CountryCodeSpinnerAdapter countryCodeSpinnerAdapter = new CountryCodeSpinnerAdapter(getContext(), flagIcons, countryNames, dialCodes);
        countryCodeSpinner.setAdapter(countryCodeSpinnerAdapter);
        countryCodeSpinner.setOnItemSelectedListener(this);
        // The callback this selection produces is the one onItemSelected skips, so countryCodeText
        // keeps its layout text until the user picks a row.
        countryCodeSpinner.setSelection(CountryCodeProvider.getInstance().indexOfCode("+91"));
        emailEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        // Sets the starting state before anything is typed: with both fields empty the button is
        // disabled and gray.
        updateSignUpButton();
        signUpButton.setOnClickListener(this);
        signInTextView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Only afterTextChanged does work. The watcher is attached to the email and password fields
     * but not the mobile field, so the phone number never changes the button state.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSignUpButton();
        }
    };

    /**
     * Called from onClick after setIdle(false). It reads the dial code from countryCodeText rather
     * than the spinner. If validation fails it returns to idle at once; otherwise the repository
     * callback does.
     */
    private void attemptSignUp() {
        final String password = passwordEditText.getText().toString();
        final String email = emailEditText.getText().toString();
        final String countryCode = countryCodeText.getText().toString();
        final String phone = mobileEditText.getText().toString();

        if (validateInputs(password, email, countryCode, phone)) {
            userRepository.findUserByEmail(email, new ModelListener<UserModel>() {
                @Override
                public void onSuccess(UserModel response) {
                    setIdle(true);
                    String[] nameArray = email.split("@");
                    String firstName = nameArray[0];
                    String lastName = nameArray[1];
                    user = new UserModel();

                    user.setFirstName(firstName);
                    user.setLastName("Demo");
                    user.setPhoneNumber(phone);
                    user.setCountryCode(countryCode);
                    user.setPassword(password);
                    user.setEmailId(email);
                    user.setOtpRequired(1);
                    Intent intent = new Intent(getActivity(), PreferenceActivity.class);
                    // putExtra accepts the model as a single extra only because UserModel is
                    // Parcelable or Serializable; the receiving activity reads it under the key
                    // "user".
                    intent.putExtra("user", user);
                    startActivity(intent);
                }

                @Override
                public void onError(String error) {
                    // Logs the repository message, shows it as a long toast and re-enables the
                    // form.
                    LogFacade.debug(TAG, error);
                    Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                    setIdle(true);
                }
            });
        } else {
            setIdle(true);
        }
    }

    /**
     * true enables the button and hides the overlay; false disables the button and shows the
     * overlay.
     */
    private void setIdle(boolean idle) {
        signUpButton.setEnabled(idle);
        if (idle) {
            loadingOverlay.hide();
        } else {
            loadingOverlay.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs on every email or password edit. For example, email "a" with an empty password gives a
     * disabled, gray button, and filling the password turns it enabled and orange.
     */
    void updateSignUpButton() {
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        if (!email.isEmpty() && !password.isEmpty()) {
            signUpButton.setEnabled(true);
            signUpButton.setBackground(getResources().getDrawable(R.drawable.orange_round_button));
        } else {
            signUpButton.setEnabled(false);
            signUpButton.setBackground(getResources().getDrawable(R.drawable.gray_round_button));
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first enters the busy state. Each branch except sign-up leaves it again
        // right away, while sign-up stays busy until attemptSignUp or its callback calls
        // setIdle(true).
        AppUtils.hideKeyboard(getActivity());
        setIdle(false);
        switch (v.getId()) {
            case R.id.btn_signup:
                attemptSignUp();
                break;
            case R.id.sign_in_tv:
                setIdle(true);
                // The pop happens only when the back stack has entries, so with an empty stack
                // this click just clears the busy state.
                if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                    getParentFragmentManager().popBackStack();
                }
                break;
            case R.id.close_app_iv:
                if (getParentFragmentManager().getBackStackEntryCount() > 0) {
                    getParentFragmentManager().popBackStack();
                }
                setIdle(true);
                break;

            case R.id.tc_tv:
                setIdle(true);
                Intent intent = new Intent(context, TermsConditionsActivity.class);
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first callback comes from the initial setSelection and is skipped
        if (spinnerSelectionCount == 0) {
            spinnerSelectionCount = 1;
        } else {
            // countryCodeText holds the dial code that attemptSignUp reads.
            countryCodeText.setText(dialCodes[position]);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.seekit_fragment_signup, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // findViews runs first and does not use the overlay or the repository, which are built
        // just after it; clicks need both.
        findViews(view);
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setBackgroundColor(R.color.light_black);
        builder.setProgressColor(R.color.orange_color);
        loadingOverlay = builder.build();
        userRepository = new UserRepositoryImpl();
    }

    /**
     * Checks run in a fixed order (empty password, password strength, empty email, email format,
     * then phone), and the first failure sets its field's error, focuses that field and returns
     * false. The phone is checked only when it is non-empty: a valid password and email with an
     * empty mobile field return true.
     */
    private boolean validateInputs(String etPassword, String etEmail, String countryCode, String mobileNumber) {
        if (TextUtils.isEmpty(etPassword)) {
            passwordEditText.setError(getResources().getString(R.string.field_cant_empty));
            passwordEditText.requestFocus();
        } else if (!AppUtils.isStrongPassword(etPassword)) {
            passwordEditText.setErrorMessage(getResources().getString(R.string.password_strength));
            passwordEditText.requestFocus();
        } else if (TextUtils.isEmpty(etEmail)) {
            emailEditText.setError(getResources().getString(R.string.field_cant_empty));
            emailEditText.requestFocus();
        } else if (!AppUtils.isValidEmail(etEmail)) {
            emailEditText.setError(getResources().getString(R.string.email_not_valid));
            emailEditText.requestFocus();
        } else if (!TextUtils.isEmpty(mobileNumber)) {
            // Validity is judged against the dial code, and the error text comes from the same
            // provider.
            if (!CountryCodeProvider.getInstance().isValidPhoneNumber(countryCode, mobileNumber)) {
                mobileEditText.setError(CountryCodeProvider.getInstance().getPhoneValidationError(countryCode, mobileNumber));
                mobileEditText.requestFocus();
            } else {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }


}
