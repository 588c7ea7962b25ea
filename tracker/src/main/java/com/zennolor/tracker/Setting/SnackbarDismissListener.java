/*
 * When the error snackbar closes, for whatever event, this shows the failed report's description
 * in a new snackbar at the description field. It reaches that field through ReportResultCallback,
 * then BugReportCallback, then FeedBackActivity.
 */
package com.zennolor.tracker.Setting;

import com.google.android.material.snackbar.Snackbar;
import com.zennolor.tracker.util.SnackbarHelper;

class SnackbarDismissListener extends Snackbar.Callback {
        final ReportResultCallback reportResultCallback;

        SnackbarDismissListener(ReportResultCallback reportResultCallback) {
            this.reportResultCallback = reportResultCallback;
        }

        @Override
        public void onDismissed(Snackbar snackbar, int event) {
            super.onDismissed(snackbar, event);
            SnackbarHelper.getInstance().showMessage(reportResultCallback.bugReportCallback.activity.
                    descriptionInput, reportResultCallback.model.getDescription());
        }
    }
