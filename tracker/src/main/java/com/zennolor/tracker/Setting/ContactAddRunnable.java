/*
 * Applies the outcome of the submit-time duplicate lookup on the UI thread. A duplicate only shows
 * a toast and closes the edit dialog. A new number is written into the dialog's model and saved
 * through the activity. After that, the contact chooser, if still open, and the edit dialog are
 * closed.
 */
package com.zennolor.tracker.Setting;

import android.widget.Toast;

import com.zennolor.tracker.R;

class ContactAddRunnable implements Runnable {
    final ContactAddCallback callback;
    final boolean addContact;

    ContactAddRunnable(ContactAddCallback callback, boolean addContact) {
        this.callback = callback;
        this.addContact = addContact;
    }

    @Override
    public void run() {
        if (addContact) {
            Toast.makeText(callback.clickListener.activity, callback.clickListener.activity.getResources().getString(R.string.phone_number_already_added), Toast.LENGTH_SHORT).show();
            callback.clickListener.dialog.dismiss();
        } else {
            callback.clickListener.model.setCountryCode(callback.countryCode);
            callback.clickListener.model.setContactNumber(callback.number);
            callback.clickListener.activity.addContact(callback.clickListener.model);
            if (callback.clickListener.activity.contactChooserDialog != null) {
                callback.clickListener.activity.contactChooserDialog.dismiss();
                // Cleared so that later code sees no chooser open.
                callback.clickListener.activity.contactChooserDialog = null;
            }
            callback.clickListener.dialog.dismiss();
        }
    }
}
