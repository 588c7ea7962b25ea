/*
 * Receives the diagnosis lookup result and posts a NavigationTask on the splash activity's UI
 * thread with the record, which may be null. An error leaves the splash screen as it is.
 */
package com.zennolor.tracker.dashboard;

import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.callback2.ModelListener;

class TrackerInfoCallback implements ModelListener<DiagnosisRecord> {
        final SplashFragment splashFragment;

        TrackerInfoCallback(SplashFragment splashFragment) {

            this.splashFragment = splashFragment;
        }

        @Override
        public void onSuccess(DiagnosisRecord diagnosisRecord) {
            splashFragment.getSplashActivity().runOnUiThread(new NavigationTask(this, diagnosisRecord));
        }

        @Override
        public void onError(String errorDescription) {
        }
    }
