/*
 * Shows the signed-in user's name, email and mobile number, and lets them add an alternate contact
 * number with a country code. In onCreateView, the fragment watches the repository's current-user
 * LiveData. Each non-null user is copied into the ticket and the fields are refreshed. The
 * spinner's selection fills the country code text, which validation reads together with the
 * alternate number. The host calls saveFields, which stores the number only when it is valid and
 * otherwise tells the UserDetailListener.
 */
package com.zennolor.tracker.raiseticket.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.adapter.CountryCodeSpinnerAdapter;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.util2.CountryCodeProvider;

public class UserDetailFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    //model
    private RaiseTicketModel ticket;
    /**
     * Filled once when the fragment is built, and indexed by spinner position in onItemSelected.
     * The adapter receives this same array, so positions match the codes.
     */
    String[] countryCodes = CountryCodeProvider.getInstance().getCountryCodes();
    //views
    private TextView nameText;
    private TextView emailText;
    private TextView contactText;
    private Spinner countryCodeSpinner;
    private TextView countryCodeText;
    private EditText alternateContactEdit;
    private TextView alternateContactError;
    //service
    private UserRepositoryImpl userDetailsService;
    //listener
    private UserDetailListener listener;



    private void initService() {
        userDetailsService = new UserRepositoryImpl();
    }

    /**
     * Validity is decided by CountryCodeProvider from the code shown in countryCodeText and the
     * trimmed number. The error line is shown or hidden to match the result.
     */
    private boolean validateAlternateContact() {
        String alternateContact = alternateContactEdit.getText().toString().trim();
        String countryCode = countryCodeText.getText().toString().trim();
        CountryCodeProvider codeProvider = CountryCodeProvider.getInstance();
        if (!codeProvider.isValidPhoneNumber(countryCode,alternateContact)) {
            alternateContactError.setVisibility(View.VISIBLE);
            return false;
        } else {
            alternateContactError.setVisibility(View.GONE);
            return true;
        }
    }


    /**
     * Only ever hides the error. Once some text is present, any visible error goes away, but the
     * number is not checked again until validateAlternateContact runs.
     */
    TextWatcher alternateContactWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable.length() > 0) {
                if (alternateContactError.getVisibility() == View.VISIBLE) {
                    alternateContactError.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ticket = getArguments().getParcelable("ticket");
        }
    }

    /**
     * Writes the trimmed alternate number into the ticket only when it is valid. On failure the
     * ticket keeps its old value and the listener, if attached, gets onUserDetailInvalid.
     */
    public void saveFields() {
        if (validateAlternateContact()) {
            ticket.setAlternateMobileNo(alternateContactEdit.getText()
                    .toString().trim());
        } else {
            if (listener != null) {
                listener.onUserDetailInvalid();
            }
        }
    }

    /**
     * The adapter is given the flag icons, the country names and the codes, and it is expected to
     * line them up by index.
     */
    private void setupCountrySpinner() {
        String code[] = CountryCodeProvider.getInstance().getCountryNames();
        Context context = getContext();
        CountryCodeSpinnerAdapter adapter = new CountryCodeSpinnerAdapter(context,
                CountryCodeProvider.getInstance().getFlagIcons(),
                code,
                countryCodes);
        countryCodeSpinner.setAdapter(adapter);
        countryCodeSpinner.setOnItemSelectedListener(this);
        // The item listener is registered before this call, so selecting the "+91" entry reaches
        // onItemSelected, which writes the code into countryCodeText.
        countryCodeSpinner.setSelection(CountryCodeProvider
                .getInstance().indexOfCode("+91"));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent,
                               View view, int position, long id) {
        // countryCodeText is the value validateAlternateContact reads, so the spinner decides
        // which country the number is checked against.
        countryCodeText.setText(countryCodes[position]);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parentView) {
    }

    public interface UserDetailListener {
        void onUserDetailInvalid();
    }


    public static UserDetailFragment newInstance(RaiseTicketModel ticket) {
        UserDetailFragment userDetailFragment = new UserDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("ticket", ticket);
        userDetailFragment.setArguments(args);
        return userDetailFragment;
    }

    private void bindViews(View view) {
        /*user detail section*/
        nameText = view.findViewById(R.id.user_detail_textView_name_value);
        emailText = view.findViewById(R.id.user_detail_textView_email_value);
        contactText = view.findViewById(R.id.user_detail_textView_contact_value);
        countryCodeSpinner = view.findViewById(R.id.user_detail_spinner_country_code);
        countryCodeText = view.findViewById(R.id.user_detail_contry_code_text);
        alternateContactEdit = view.findViewById(R.id.user_detail_textView_alternate_contact_value);
        alternateContactError = view.findViewById(R.id.user_detail_textView_alternate_contactError);
        alternateContactEdit.addTextChangedListener(alternateContactWatcher);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_detail, container, false);
        initService();
        bindViews(view);
        setupCountrySpinner();

        // The fragment itself is the lifecycle owner of this observation, and the service must
        // already exist from initService.
        userDetailsService.currentUserLiveData()
                .observe(this, user->{
                    // A null user is skipped, so the ticket and the fields keep their values until
                    // a user arrives.
                    if(user==null)
                    {
                        return;
                    }
                    ticket.setCustomerFullName(buildFullName(user));
                    ticket.setEmailId(user.getEmailId());
                    ticket.setMobileNumber(user.getPhoneNumber());
                    // Refreshing also writes the ticket's alternate number back into the edit
                    // field, which runs alternateContactWatcher.
                    populateFields();
        });

        return view;
    }

    /**
     * Joins the first and last names with a single space and leaves out whichever is null. For
     * example, first "F" and last "L" give "F L". A null first name gives just "L", and a last
     * name that is the literal text "null" is dropped, giving "F".
     */
    private String buildFullName(UserModel user)
    {
        String name = "";
        if (user.getFirstName() != null) {
            name = user.getFirstName();
        }
        if (user.getLastName() != null && !"null".equals(user.getLastName())) {
            if (name.isEmpty()) {
                name = user.getLastName();
            } else {
                name = name + " " + user.getLastName();
            }
        }
        return name;
    }

    /**
     * Displays the fields from the ticket, which the LiveData observer has just updated.
     */
    private void populateFields()
    {
        nameText.setText(ticket.getCustomerFullName());
        emailText.setText(ticket.getEmailId());
        contactText.setText(ticket.getMobileNumber());
        alternateContactEdit.setText(ticket.getAlternateMobileNo());
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept until onDetach clears it. A host that does not implement
        // UserDetailListener makes attaching throw.
        if (context instanceof UserDetailListener) {
            listener = (UserDetailListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

}
