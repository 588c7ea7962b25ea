/*
 * Completes the diagnosis branch of splash navigation. Once the tracker detail lookup returns, it
 * adds a TrackerModel extra to the fragment's prepared nextIntent, starts it and finishes the
 * splash. A null result and an error both fall back to a model built from the diagnosis record, so
 * the diagnosis screen opens in every case unless the splash is already finishing.
 */
package com.zennolor.tracker.dashboard;

import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;

class TrackerModelCallback implements ModelListener<TrackerModel> {
        final NavigationTask navigationTask;

        TrackerModelCallback(NavigationTask navigationTask) {

            this.navigationTask = navigationTask;
        }

        @Override
        public void onSuccess(TrackerModel model) {
            SplashFragment splashFragment = navigationTask.trackerInfoCallback.splashFragment;
            if (!splashFragment.getSplashActivity().isFinishing()) {

                // A successful but empty lookup uses the same fallback as onError.
                if (model == null) {
                    model = splashFragment.buildTrackerModel(navigationTask.diagnosisRecord);
                }

                splashFragment.nextIntent.putExtra("TrackerModel", model);
                splashFragment.getSplashActivity().startActivity(splashFragment.nextIntent);
                splashFragment.getSplashActivity().finish();
            }
        }

        @Override
        public void onError(String errorDescription) {
            SplashFragment splashFragment = navigationTask.trackerInfoCallback.splashFragment;
            if (!splashFragment.getSplashActivity().isFinishing()) {
                LogFacade.error("SplashFragment", "fail: to get tracker model in case of diagnosis");
                splashFragment.nextIntent.putExtra("TrackerModel", splashFragment.buildTrackerModel(navigationTask.diagnosisRecord));
                splashFragment.getSplashActivity().startActivity(splashFragment.nextIntent);
                splashFragment.getSplashActivity().finish();
            }
        }
    }
