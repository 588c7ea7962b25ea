/*
 * Shows the outcome of a report request in a snackbar on whichever view has focus in the feedback
 * screen, reached through the BugReportCallback that created this object. On error it adds a
 * dismiss listener carrying this object, so the report's description can be shown afterwards.
 */
package com.zennolor.tracker.Setting;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.BugModel;
import com.zennolor.tracker.util.SnackbarHelper;

class ReportResultCallback implements ModelListener<Boolean> {
        final BugReportCallback bugReportCallback;
        final BugModel model;

        ReportResultCallback(BugReportCallback bugReportCallback, BugModel model) {
            this.bugReportCallback = bugReportCallback;
            this.model = model;
        }

        @Override
        public void onSuccess(Boolean model) {
            SnackbarHelper.getInstance().showMessage(bugReportCallback.activity.
                    getCurrentFocus(), "Successfully reported");
        }

        @Override
        public void onError(String message) {
            SnackbarHelper.getInstance().showMessageWithCallback(bugReportCallback.
                            activity.getCurrentFocus(), "failed to upload attachment. Reason - "
                            + message, new SnackbarDismissListener(this));
        }
    }
