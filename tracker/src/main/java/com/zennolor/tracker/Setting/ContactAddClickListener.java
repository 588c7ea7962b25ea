/*
 * Handles the edit dialog's submit button. It checks the typed number and country code and shows
 * the provider's validation message as a toast when they fail. Otherwise it asks the contact
 * service whether that pair is already stored, and hands the trimmed values to ContactAddCallback.
 */
package com.zennolor.tracker.Setting;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.zennolor.tracker.util2.CountryCodeProvider;
import com.zennolor.tracker.data.model.EmergencyContactModel;

class ContactAddClickListener implements View.OnClickListener {
    final SosActivity activity;
    final EditText numberField;
    final EditText countryField;
    final Dialog dialog;
    final EmergencyContactModel model;

    ContactAddClickListener(SosActivity activity, EditText numberField, EditText countryField,
                            Dialog dialog, EmergencyContactModel model) {
        this.activity = activity;
        this.numberField = numberField;
        this.countryField = countryField;
        this.dialog = dialog;

        this.model = model;
    }

    @Override
    public void onClick(View view) {

        // The trimmed values are what get validated, looked up and later saved, so leading or
        // trailing spaces never reach the stored contact.
        String strContactNo = numberField.getText().toString().trim();
        String strContactCode = countryField.getText().toString().trim();
        if (!CountryCodeProvider.getInstance().isValidPhoneNumber(strContactCode, strContactNo)) {
            Toast.makeText(activity, CountryCodeProvider.getInstance().getPhoneValidationError(strContactCode, strContactNo), Toast.LENGTH_SHORT).show();
            return;
        }
        activity.contactService.fetchContact(strContactNo, strContactCode, new ContactAddCallback(this, strContactNo, strContactCode));
    }
}
