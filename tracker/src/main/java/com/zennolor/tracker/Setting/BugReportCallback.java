/*
 * Turns a BugModel built by the feedback screen into a report request. It collects recent log file
 * paths and shows a progress snackbar. It then hands the summary, description, logs and a new
 * ReportResultCallback to a JiraReporter, reached through the ResultCallback interface.
 */
package com.zennolor.tracker.Setting;

import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.BugModel;
import com.zennolor.tracker.callback.ResultCallback;
import com.zennolor.tracker.report.jira.reporter.impl.JiraReporter;
import com.zennolor.tracker.util.FileUtils;
import com.zennolor.tracker.util.SnackbarHelper;

import java.util.List;

class BugReportCallback implements ModelListener<BugModel> {
        final FeedBackActivity activity;

        BugReportCallback(FeedBackActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(BugModel model) {
            ResultCallback resultCallback = new JiraReporter();
            // FileUtils is asked for recent log paths with the argument 3, and that list is sent
            // along with the request.
            List<String> logs = new FileUtils().listRecentLogPaths(3);
            SnackbarHelper.getInstance().showProgressSnackbar(activity.getCurrentFocus(),
                    "Reporting.....", true);
            // The ReportResultCallback keeps this object and the model, so the later result and
            // error messages can reach the activity and the description.
            resultCallback.requestWithCallback(model.getSummary() ,model.getDescription()
                    , new ReportResultCallback(this, model), logs);
        }

        @Override
        public void onError(String message) {

        }
    }
