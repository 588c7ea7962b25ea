/*
 * Receives the duplicate lookup made right after a phone contact is picked, before any dialog
 * appears. It flags a match when the fetched contact has the same number and country code as the
 * picked one, ignoring case, and posts the result to the UI thread. An error is only logged, so no
 * edit dialog opens.
 */
package com.zennolor.tracker.Setting;

import com.zennolor.tracker.data.model.EmergencyContactModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

class ContactCheckCallback implements ModelListener<EmergencyContactModel> {
    final SosActivity activity;
    final EmergencyContactModel contact;

    ContactCheckCallback(SosActivity activity, EmergencyContactModel contact) {
        this.activity = activity;
        this.contact = contact;
    }

    @Override
    public void onSuccess(EmergencyContactModel exist) {
        boolean fetchContact = exist != null && contact.getContactNumber().equalsIgnoreCase(exist.getContactNumber()) &&
                contact.getCountryCode().equalsIgnoreCase(exist.getCountryCode());
        activity.runOnUiThread(new ContactCheckRunnable(this, fetchContact));
    }

    @Override
    public void onError(String error) {
        LogFacade.error(SosActivity.TAG7, "Error in fetching contact number");
    }
}
