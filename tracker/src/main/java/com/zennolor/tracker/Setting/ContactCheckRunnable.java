/*
 * Runs on the UI thread after the pick-time lookup. A match shows the already-added toast and
 * stops there; otherwise the picked contact goes on to name validation and the edit dialog through
 * verifyContact.
 */
package com.zennolor.tracker.Setting;

import android.widget.Toast;

import com.zennolor.tracker.R;

class ContactCheckRunnable implements Runnable {
    final ContactCheckCallback callback;
    final boolean fetchContact;

    ContactCheckRunnable(ContactCheckCallback callback, boolean fetchContact) {
        this.callback = callback;
        this.fetchContact = fetchContact;
    }

    @Override
    public void run() {
        if (fetchContact) {
            Toast.makeText(callback.activity, callback.activity.getResources().getString(R.string.phone_number_already_added), Toast.LENGTH_SHORT).show();
        } else callback.activity.verifyContact(callback.contact);
    }
}
