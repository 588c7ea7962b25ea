/*
 * Runs an address form: onCreate reads an optional Address, binds the fields, then copies that
 * Address into them. The save button validates the form and sends either an add or an update
 * through the StoreClient singleton, while the pincode field starts a lookup once it holds six
 * characters. All three requests name this activity as their listener, and onComplete either
 * returns the saved address to the caller and finishes, or fills city and state from the lookup.
 * The address field holds the edited Address in edit mode and stays null in add mode, which
 * decides add versus update.
 */
package com.zennolor.tracker.views.estore.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.zennolor.tracker.R;
import com.zennolor.tracker.estore.service.StoreClient;
import com.zennolor.tracker.service2.ResponseListener;
import com.zennolor.tracker.service2.ServiceRequest;
import com.zennolor.tracker.model.Address;
import com.zennolor.tracker.model.PinCodeModel;
import com.zennolor.tracker.model.PinCodeRequest;
import com.zennolor.tracker.views.activities.SecureActivity;

/**
 * Adds a new address, or edits the Address passed as the "address" extra. Service results come
 * back through onComplete.
 */
public class AddAddressActivity extends SecureActivity implements View.OnClickListener, ResponseListener {

    private ImageView backButton;
    /**
     * Null means add mode; submitAddress replaces it with the rebuilt Address before calling
     * updateAddress.
     */
    private Address address = null;
    private StoreClient estoreService;
    private Context activityContext;
    private EditText firstNameField, lastNameField, phoneField, pincodeField, addressLineOneField,
            addressLineTwoField, landmarkField, cityField, stateField;
    Button savedDetailButton;
    /**
     * Loaded from isDefaultForShipping and isDefaultForBilling in edit mode and passed to the
     * Address constructor on save.
     */
    private CheckBox billingCheckBox, shippingCheckBox;


    /**
     * Must run before setListeners and populateFields, which use the views bound here.
     */
    private void initViews() {
        activityContext = this;
        estoreService = StoreClient.getInstance();
        firstNameField = findViewById(R.id.mEdtFName);
        lastNameField = findViewById(R.id.mEdtLName);
        phoneField = findViewById(R.id.mEdtPhone);
        pincodeField = findViewById(R.id.mEdtPincode);
        addressLineOneField = findViewById(R.id.mEdtAddressLineOne);
        addressLineTwoField = findViewById(R.id.mEdtAddressLineTwo);
        landmarkField = findViewById(R.id.mEdtLandMark);
        cityField = findViewById(R.id.mEdtCity);
        stateField = findViewById(R.id.mEdtState);
        backButton = findViewById(R.id.mImgBack);

        savedDetailButton = findViewById(R.id.saved_detail);

        billingCheckBox = findViewById(R.id.mCbBilling);
        shippingCheckBox = findViewById(R.id.mCbShipping);

        // Registered before populateFields runs, so loading a stored six-character pin code in
        // edit mode also fires a lookup whose result can overwrite the loaded city and state.
        pincodeField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // Exactly six characters starts a lookup: typing a seventh does not, and deleting
                // back to six sends a new request each time.
                if(code.length() == 6) {
                    requestPincodeLookup(new PinCodeRequest(s.toString()));
                }
            }
        });
    }

    /**
     * Checks run in order and only the first empty or invalid field is reported by toast; nothing
     * is sent until all pass. The landmark field is the only text field that may stay empty.
     */
    private void submitAddress() {
        // Trimmed first, so a name made only of spaces counts as empty.
        if (firstNameField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(activityContext, "Please enter first name!", Toast.LENGTH_SHORT).show();
        } else if (lastNameField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(activityContext, "Please enter last name!", Toast.LENGTH_SHORT).show();
        } else if (lastNameField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(activityContext, "Please enter last name!", Toast.LENGTH_SHORT).show();
        } else if (phoneField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(activityContext, "Please enter phone number!", Toast.LENGTH_SHORT).show();
        } else if (phoneField.getText().toString().trim().length() != 10) {
            Toast.makeText(activityContext, "Please enter valid phone number!", Toast.LENGTH_SHORT).show();
        } else if (pincodeField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(activityContext, "Please enter pin code!", Toast.LENGTH_SHORT).show();
        } else if (addressLineOneField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(activityContext, "Please enter flat number!", Toast.LENGTH_SHORT).show();
        } else if (addressLineTwoField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(activityContext, "Please enter locality!", Toast.LENGTH_SHORT).show();
        } else if (cityField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(activityContext, "Please enter city!", Toast.LENGTH_SHORT).show();
        } else if (stateField.getText().toString().trim().equalsIgnoreCase("")) {
            Toast.makeText(activityContext, "Please enter state!", Toast.LENGTH_SHORT).show();
        } else {
            // Add mode sends id 0 through addAddress; edit mode keeps the stored id and sends
            // through updateAddress. Both build the phone as "+91" plus the ten typed characters,
            // which populateFields strips back off.
            if (address == null) {
                // The title is always sent as "Mr" and the country as a fixed value; neither has a
                // field on this form.
                Address newAddress = new Address(0, "Mr",
                        firstNameField.getText().toString().trim(),
                        lastNameField.getText().toString().trim(),
                        "+91" + phoneField.getText().toString().trim(),
                        addressLineOneField.getText().toString().trim(),
                        addressLineTwoField.getText().toString().trim(),
                        landmarkField.getText().toString().trim(),
                        cityField.getText().toString(),
                        pincodeField.getText().toString().trim(),
                        stateField.getText().toString().trim(),
                        shippingCheckBox.isChecked(), billingCheckBox.isChecked(), "http://203.0.113.10:8500/api/tracker/countries/In/"
                );
                estoreService.addAddress(newAddress, this);
            } else {
                address = new Address(address.getId(), "Mr",
                        firstNameField.getText().toString().trim(),
                        lastNameField.getText().toString().trim(),
                        "+91" + phoneField.getText().toString().trim(),
                        addressLineOneField.getText().toString().trim(),
                        addressLineTwoField.getText().toString().trim(),
                        landmarkField.getText().toString().trim(),
                        cityField.getText().toString(),
                        pincodeField.getText().toString().trim(),
                        stateField.getText().toString().trim(),
                        shippingCheckBox.isChecked(), billingCheckBox.isChecked(), "http://203.0.113.10:8500/api/tracker/countries/In/"
                );
                estoreService.updateAddress(address, this);
            }

        }
    }

    private void populateFields() {
        if (address != null) {
            firstNameField.setText(address.getFirstName());
            lastNameField.setText(address.getLastName());
            pincodeField.setText(address.getPostCode());
            addressLineOneField.setText(address.getAddressLine1());
            addressLineTwoField.setText(address.getAddressLine2());
            // The landmark field shows addressLine3 and the city field shows addressLine4.
            landmarkField.setText(address.getAddressLine3());
            cityField.setText(address.getAddressLine4());
            stateField.setText(address.getState());
            shippingCheckBox.setChecked(address.isDefaultForShipping());
            billingCheckBox.setChecked(address.isDefaultForBilling());
            // replace drops every "+91" in the text, so a stored "+919876543210" loads as
            // "9876543210" and submitAddress adds the prefix back on save.
            if (address.getPhone().contains("+91")) {
                phoneField.setText(address.getPhone().replace("+91", ""));
            } else {
                phoneField.setText(address.getPhone());
            }
        }
    }

    private void setListeners() {
        savedDetailButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Back closes without a result; save only validates and sends, and the screen closes later
        // from onComplete on success.
        switch (v.getId()) {
            case R.id.mImgBack:
                finish();
                break;
            case R.id.saved_detail:
               submitAddress();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // With no "address" extra the screen is in add mode. When the extra is present, it must
        // deserialize to an Address.
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                address = (Address) extras.getSerializable("address");
            }
        }
        initViews();
        setListeners();
        populateFields();
    }

    private void requestPincodeLookup(PinCodeRequest request) {
        // The result comes back to onComplete as ADDRESS_PINCODE.
        estoreService.fetchAddressByPinCode(request,this);
    }

    @Override
    public void onComplete(ServiceRequest request) {
        // Success in every branch is read from request.isRequiresAuth(); on false, the text from
        // request.getPath() is shown as a toast.
        switch (request.getEndpoint()){
            // Add and update finish the same way: the result intent carries the success flag as
            // "isAddressAdd" and the client's selected address as "address", returned with
            // RESULT_OK before this screen closes.
            case ADDRESS_ADD:
                 if (request.isRequiresAuth()) {
                     Toast.makeText(activityContext, "Address save successfully", Toast.LENGTH_SHORT).show();
                     Intent resultIntent = new Intent();
                     Bundle bundle = new Bundle();
                     bundle.putBoolean("isAddressAdd", request.isRequiresAuth());
                     bundle.putSerializable("address", estoreService.getSelectedAddress());
                     resultIntent.putExtras(bundle);
                     setResult(RESULT_OK, resultIntent);
                     finish();
                 }else {
                     Toast.makeText(activityContext, request.getPath(), Toast.LENGTH_SHORT).show();
                 }
                break;
            case UPDATE_ADDRESS:
                if (request.isRequiresAuth()) {
                    Toast.makeText(activityContext, "Address save successfully", Toast.LENGTH_SHORT).show();
                    Intent resultIntent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isAddressAdd", request.isRequiresAuth());
                    bundle.putSerializable("address", estoreService.getSelectedAddress());
                    resultIntent.putExtras(bundle);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }else {
                    Toast.makeText(activityContext, request.getPath(), Toast.LENGTH_SHORT).show();
                }
                break;
            // Only state and city are filled; the other fields keep what the user typed.
            case ADDRESS_PINCODE:
                if(request.isRequiresAuth()){
                    // The lookup result is read back from the client rather than from the request;
                    // when it is null the fields are left as they were.
                    PinCodeModel model = estoreService.getPinCodeResult();
                    if(model != null){
                        stateField.setText(model.getStateName());
                        cityField.setText(model.getCityName());
                    }
                } else {
                    Toast.makeText(activityContext, request.getPath(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
