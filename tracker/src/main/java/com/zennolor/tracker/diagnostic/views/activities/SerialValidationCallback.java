/*
 * Receives the result of checking an entered serial number. A valid number yields its tracker
 * model and starts a test on it without passing the issue on. A failure reopens the serial dialog
 * on the UI thread through SerialErrorRunnable.
 */
package com.zennolor.tracker.diagnostic.views.activities;

import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.diagnosis.enums.DiagnosticIssue;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

class SerialValidationCallback implements ModelListener<TrackerModel> {
    final DiagnosticQuestionActivity activity;
    final DiagnosticIssue issue;

    SerialValidationCallback(DiagnosticQuestionActivity activity, DiagnosticIssue issue) {
        this.activity = activity;
        this.issue = issue;
    }

    public void onSuccess(TrackerModel model) {
        LogFacade.info(DiagnosticQuestionActivity.TAG, "serialNumberValid: Serial number is valid");
        this.activity.startTest(this.issue, model, false);
    }

    public void onError(String error) {
        this.activity.runOnUiThread(new SerialErrorRunnable(this));
    }
}
