/*
 * Receives the lookup result made when the edit dialog's submit button is pressed, turns it into a
 * duplicate flag and posts that flag to the UI thread; an error is only logged, so the dialog
 * stays open.
 */
package com.zennolor.tracker.Setting;

import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

class ContactAddCallback implements ModelListener<EmergencyContactModel> {
    final ContactAddClickListener clickListener;
    final String number;
    final String countryCode;

    ContactAddCallback(ContactAddClickListener clickListener, String number, String countryCode) {
        this.clickListener = clickListener;
        this.number = number;
        this.countryCode = countryCode;
    }

    @Override
    public void onSuccess(EmergencyContactModel exist) {
        // True only when a contact came back and both number and code match, ignoring case; a null
        // result counts as not stored.
        boolean addContact = exist != null && number.equalsIgnoreCase(exist.getContactNumber()) &&
                countryCode.equalsIgnoreCase(exist.getCountryCode());
        clickListener.activity.runOnUiThread(new ContactAddRunnable(this, addContact));
    }

    @Override
    public void onError(String error) {
        LogFacade.error(SosActivity.TAG7, "Error in adding contact number");
    }
}
