/*
 * Decides which screen follows the splash once the diagnosis lookup has returned, and runs on the
 * splash activity's UI thread. With a diagnosis record it targets the diagnosis start screen but
 * leaves the launch to TrackerModelCallback, which fires after the tracker detail fetch. Without
 * one it picks a screen from stored login flags, starts it and finishes the splash. Both fields
 * are read back by TrackerModelCallback, and nothing happens once the splash activity is
 * finishing.
 */
package com.zennolor.tracker.dashboard;

import android.content.Intent;

import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.diagnostic.views.activities.StartDiagnosisActivity;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.PrefKeys;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.views.activities.SeekItIntroActivity;
import com.zennolor.tracker.views.activities.TrackerActivity;

class NavigationTask implements Runnable {
        final TrackerInfoCallback trackerInfoCallback;
        final DiagnosisRecord diagnosisRecord;

        NavigationTask(TrackerInfoCallback trackerInfoCallback, DiagnosisRecord diagnosisRecord) {
            this.trackerInfoCallback = trackerInfoCallback;
            this.diagnosisRecord = diagnosisRecord;
        }

        @Override
        public void run() {
            SplashFragment splashFragment = trackerInfoCallback.splashFragment;
            // Skips all navigation once the splash activity is closing, so no screen is started
            // from a splash that is going away.
            if (!splashFragment.getSplashActivity().isFinishing()) {

                if (diagnosisRecord != null) {
                    // The intent is stored on the fragment before the fetch because
                    // TrackerModelCallback adds the tracker extra to it and starts it.
                    splashFragment.nextIntent = new Intent(splashFragment.getSplashActivity(), StartDiagnosisActivity.class);
                    //get tracker modal
                    TrackerServiceImpl trackerService = new TrackerServiceImpl();
                    trackerService.fetchTrackerDetail(diagnosisRecord.getSerialNumber(), new TrackerModelCallback(this));

                } else if (!splashFragment.getSplashActivity().isFinishing()) {

                    //check if logout process is started or not
                    boolean isLogoutProcessStart = PreferenceHelper.getBlePrefs().getBoolean(PrefKeys.logoutInProgressKey, false);
                    LogFacade.debug("SplashFragment", "is logout process start" + isLogoutProcessStart + "  is user login: " + PreferenceHelper.getBlePrefs().getBoolean("is_login", false));
                    // Logged in leads to a keep-alive broadcast plus TrackerActivity. Logged out
                    // with logout still marked in progress also leads to TrackerActivity.
                    // Otherwise the intro screen opens.
                    if (PreferenceHelper.getBlePrefs().getBoolean("is_login", false)) {
                        splashFragment.sendKeepAliveTimer();
                        splashFragment.nextIntent = new Intent(splashFragment.getSplashActivity(), TrackerActivity.class);
                    } else {
                        // find if logout is in process
                        if (isLogoutProcessStart) {
                            splashFragment.nextIntent = new Intent(splashFragment.getSplashActivity(), TrackerActivity.class);
                        } else {
                            // log out is complete
                            splashFragment.nextIntent = new Intent(splashFragment.getSplashActivity(), SeekItIntroActivity.class);
                        }
                    }
                    splashFragment.getSplashActivity().startActivity(splashFragment.nextIntent);
                    // Finishing removes the splash from the back stack, so Back does not return to
                    // it.
                    splashFragment.getSplashActivity().finish();
                }
            }
        }
    }
