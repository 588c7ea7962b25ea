/*
 * Reopens the serial number dialog for the failed check's issue, titled to ask for a valid serial
 * number, and runs on the UI thread when SerialValidationCallback posts it.
 */
package com.zennolor.tracker.diagnostic.views.activities;

import com.zennolor.tracker.R;

class SerialErrorRunnable implements Runnable {
    final SerialValidationCallback callback;

    SerialErrorRunnable(SerialValidationCallback callback) {
        this.callback = callback;
    }

    public void run() {
        SerialValidationCallback serialValidationCallback = this.callback;
        serialValidationCallback.activity.checkSerialNumber(serialValidationCallback.issue, serialValidationCallback.activity.getResources().getString(R.string.ask_valid_serial_number));
    }
}
