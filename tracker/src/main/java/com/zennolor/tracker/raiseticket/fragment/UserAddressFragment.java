/*
 * Edits the ticket's postal address as five text fields: flat, street, city, pincode and state.
 * Each field has its own error line and its own remaining-characters counter. Text watchers show
 * the counter for the field being edited and hide every error. The host calls submit, which
 * validates the fields in order. If they pass, saveAddress writes the typed values into the
 * ticket. If not, the host's AddressListener is told. The attach, create and view steps read the
 * listener, the ticket and the views in that order, and saveAddress needs all three.
 */
package com.zennolor.tracker.raiseticket.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.crm.models.RaiseTicketModel;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.feature.text.TextWatcherBinder;

import java.util.Locale;

public class UserAddressFragment extends Fragment {

    //model
    private RaiseTicketModel ticket;
    private static final String TAG = UserAddressFragment.class.getSimpleName();

    // view
    private EditText flatEditText;
    private EditText streetEditText;
    private EditText cityEditText;
    private EditText pincodeEditText;
    private EditText stateEditText;

    private TextView flatErrorView;
    private TextView streetErrorView;
    private TextView cityErrorView;
    private TextView pincodeErrorView;
    private TextView stateErrorView;

    private TextView flatRemainingView;
    private TextView streetRemainingView;
    private TextView cityRemainingView;
    private TextView pincodeRemainingView;
    private TextView stateRemainingView;

    //maxLength
    private int flatMaxLength = 140;
    private int streetMaxLength = 30;
    private int cityMaxLength= 20;
    /**
     * Used in two ways. validateInputs rejects a pincode shorter than this, and the pincode
     * counter counts down toward it: with 4 digits typed, the counter shows 2.
     */
    private int pincodeMinLength = 6;
    private int stateMaxLength = 20;

    //listener
    private AddressListener listener;

    //single line error
    private void hideErrors()
    {
        // Hides every field's error line. validateInputs and updateRemaining call it first, so at
        // most one error is showing at a time.
        flatErrorView.setVisibility(View.GONE);
        streetErrorView.setVisibility(View.GONE);
        cityErrorView.setVisibility(View.GONE);
        pincodeErrorView.setVisibility(View.GONE);
        stateErrorView.setVisibility(View.GONE);

    }
    //single line error remaining
    private void hideRemainingCounters()
    {
        // Hides all five counters. onAfterTextChanged can then show only the counter of the field
        // just edited, and showError keeps counters off while an error is visible.
        flatRemainingView.setVisibility(View.GONE);
        streetRemainingView.setVisibility(View.GONE);
        cityRemainingView.setVisibility(View.GONE);
        pincodeRemainingView.setVisibility(View.GONE);
        stateRemainingView.setVisibility(View.GONE);

    }
    //validate
    private boolean validateInputs()
    {
        // Values are trimmed, so a field holding only spaces counts as empty.
        String flat = flatEditText.getText().toString().trim();
        String street = streetEditText.getText().toString().trim();
        String city = cityEditText.getText().toString().trim();
        String pincode = pincodeEditText.getText().toString().trim();
        String state = stateEditText.getText().toString().trim();
        // Clears the errors from the last attempt before checking again. The checks run flat,
        // street, city, pincode, state, and the first failure shows its error, takes focus and
        // returns false.
        hideErrors();
        if(flat.isEmpty())
        {
            showError(flatErrorView);
            flatEditText.requestFocus();
            return false;
        }
        if(street.isEmpty())
        {
            showError(streetErrorView);
            streetEditText.requestFocus();
            return false;
        }
        if(city.isEmpty())
        {
            showError(cityErrorView);
            cityEditText.requestFocus();
            return false;
        }
        // Catches an empty pincode as well as one shorter than pincodeMinLength. For example
        // "5600" (4 characters) fails, and "560001" passes.
        if(pincode.isEmpty() || pincode.length() < pincodeMinLength)
        {
            showError(pincodeErrorView);
            pincodeEditText.requestFocus();
            return false;
        }
        if(state.isEmpty())
        {
            stateEditText.requestFocus();
            showError(stateErrorView);
            return false;
        }
        return true;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the listener set in onAttach(Context). submit() checks it for null before use.
        listener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(TAG, "onPause:" );
    }


    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, "onStop: " );
    }

    //submit
    public void submit() {
        // The ticket is only updated when every field is valid. On failure nothing is saved and
        // the listener, if still attached, gets onAddressInvalid.
        if (validateInputs()) {
            saveAddress();
        }else{
            if(listener != null){
                listener.onAddressInvalid();
            }
        }
    }


    /**
     * One TextWatcherBinder watches all five fields and reports every change to one listener,
     * which tells the fields apart by comparing instances.
     */
    private void setupTextWatchers() {
        TextWatcherBinder watcherBinder = new TextWatcherBinder();
        watcherBinder.bind(flatEditText);
        watcherBinder.bind(streetEditText);
        watcherBinder.bind(cityEditText);
        watcherBinder.bind(pincodeEditText);
        watcherBinder.bind(stateEditText);

        watcherBinder.setListener(new TextWatcherBinder.TextChangeListener() {
            @Override
            public void onBeforeTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(EditText editText, CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onAfterTextChanged(EditText editText, Editable editable) {
                // Hides every counter first, then shows only the one for the field that changed,
                // so counters from earlier edits do not pile up.
                hideRemainingCounters();
                if(editText == flatEditText)
                {
                    updateRemaining(flatRemainingView, editable.toString(), flatMaxLength);
                }else if(editText == streetEditText)
                {
                    updateRemaining(streetRemainingView, editable.toString(), streetMaxLength);
                }else if(editText == cityEditText)
                {
                    updateRemaining(cityRemainingView, editable.toString(), cityMaxLength);
                }else if(editText == pincodeEditText)
                {
                    // The pincode counter uses the minimum length as its target, so it counts down
                    // to 6 rather than to a maximum.
                    updateRemaining(pincodeRemainingView, editable.toString(), pincodeMinLength);
                }
                else if(editText == stateEditText)
                {
                    updateRemaining(stateRemainingView, editable.toString(), stateMaxLength);
                }
            }
        });
    }



    public interface AddressListener {
        void onAddressInvalid();
    }

    /**
     * The ticket is stored under "ticket", the key read back in onCreate.
     */
    public static UserAddressFragment newInstance(RaiseTicketModel model) {
        UserAddressFragment fragment = new UserAddressFragment();
        Bundle args = new Bundle();
        args.putParcelable("ticket",model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ticket = getArguments().getParcelable("ticket");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are bound, and their watchers set up, before populateFields. Putting the saved
        // values back in then runs onAfterTextChanged on views that already exist.
        View view = inflater.inflate(R.layout.fragment_user_address, container, false);
        bindViews(view);
        populateFields(ticket);
        return view;
    }


    private void bindViews(View view)
    {
        /*Address Details*/
        flatEditText = view.findViewById(R.id.user_address_editText_flat_value);
        streetEditText = view.findViewById(R.id.user_address_editText_street_value);
        cityEditText = view.findViewById(R.id.user_address_editText_city_value);
        pincodeEditText = view.findViewById(R.id.user_address_editText_pincode_value);
        stateEditText = view.findViewById(R.id.user_address_editText_state_value);
        //errors
        flatErrorView = view.findViewById(R.id.user_address_textView_flat_valueError);
        streetErrorView = view.findViewById(R.id.user_address_textView_street_valueError);
        cityErrorView = view.findViewById(R.id.user_address_textView_city_valueError);
        pincodeErrorView = view.findViewById(R.id.user_address_textView_pincode_valueError);
        stateErrorView = view.findViewById(R.id.user_address_textView_state_valueError);
        //remaining text
        flatRemainingView = view.findViewById(R.id.user_address_textView_flat_remainingValue);
        streetRemainingView = view.findViewById(R.id.user_address_textView_street_remainingValue);
        cityRemainingView = view.findViewById(R.id.user_address_textView_city_remainingValue);
        pincodeRemainingView = view.findViewById(R.id.user_address_textView_pincode_remainingValue);
        stateRemainingView = view.findViewById(R.id.user_address_textView_state_remainingValue);
        // Has to run after every view above is assigned, because the watcher callback compares
        // against and updates these fields.
        setupTextWatchers();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept until onDetach. A host that does not implement AddressListener
        // makes attaching throw a RuntimeException.
        if (context instanceof AddressListener) {
            listener = (AddressListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Copies the raw text of each field into the ticket, untrimmed, and treats a null Editable as
     * an empty string.
     */
    public void saveAddress()
    {
        String flat,street,city,state,pincode,completeAddress;
        LogFacade.debug(TAG,"readValues: Updating values...");
        pincode = pincodeEditText.getText() == null
                ? ""
                : pincodeEditText.getText().toString();
        flat = flatEditText.getText() == null
                ? "":flatEditText.getText().toString()
        ;
        street = streetEditText.getText() == null
                ? "":streetEditText.getText().toString()
        ;
        city = cityEditText.getText() == null
                ? "":cityEditText.getText().toString()
        ;
        state = stateEditText.getText() == null
                ? "":stateEditText.getText().toString()
        ;

        ticket.setFlat(flat);
        ticket.setStreet(street);
        ticket.setCity(city);
        ticket.setState(state);
        // Builds the combined address without the pincode. Flat "12A", street "Main Rd", city
        // "Pune" and state "MH" give "12A, Main Rd, Pune, MH". The pincode goes into the postal
        // code on its own.
        completeAddress = flat+", "+street+", "+city+", "+state;
        ticket.setAddress(completeAddress);
        ticket.setPostalCode(pincode);
    }


    /**
     * Only non-null, non-empty ticket values are written back, so blank ticket fields leave the
     * inputs as the layout defines them.
     */
    private void populateFields(RaiseTicketModel ticket)
    {
        if(ticket.getFlat()!=null && !ticket.getFlat().isEmpty())
        {
            flatEditText.setText(ticket.getFlat());
        }
        if(ticket.getStreet()!=null && !ticket.getStreet().isEmpty())
        {
            streetEditText.setText(ticket.getStreet());
        }
        if(ticket.getCity()!=null && !ticket.getCity().isEmpty())
        {
            cityEditText.setText(ticket.getCity());
        }
        if(ticket.getState()!=null && !ticket.getState().isEmpty())
        {
            stateEditText.setText(ticket.getState());
        }
        if(ticket.getPostalCode()!=null && !ticket.getPostalCode().isEmpty())
        {
            pincodeEditText.setText(ticket.getPostalCode());
        }

    }


    /**
     * Hides the counters before showing the error line. The caller is expected to have hidden the
     * other errors already, as validateInputs does.
     */
    private void showError(TextView errorTextView)
    {
        hideRemainingCounters();
        errorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows how many characters are left before maxLength. For example, the street limit is 30, so
     * "Main Road" (9 characters) shows 21 in the remaining_string format. The counter is hidden
     * when the text is empty or has reached the limit. Because it also hides all errors, typing in
     * any field clears the validation messages.
     */
    private void updateRemaining(TextView remainingView, String text, int maxLength) {
        hideErrors();
        if (text.length() > 0) {
            if (text.length() >= maxLength) {
                remainingView.setVisibility(View.GONE);
                return;
            }

            int remainingCharacter = maxLength - text.length();
            // The format string comes from the application context returned by this static
            // accessor, not from the fragment's own context.
            String remainingString = com.facebook.FacebookSdk.getApplicationContext()
                    .getString(R.string.remaining_string);
            String remainingText = String.valueOf(remainingCharacter);
            String finalRemaining = String.format(Locale.getDefault(),remainingString,remainingText);
            remainingView.setText(finalRemaining);
            remainingView.setVisibility(View.VISIBLE);
        } else {
            remainingView.setVisibility(View.GONE);
        }
    }


}
