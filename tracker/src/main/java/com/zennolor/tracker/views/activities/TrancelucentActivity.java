/*
 * Start-up routing screen: it starts the ringtone download service, and once the BLE service
 * connects it registers a phase listener whose events decide where to go. An open event leads
 * straight to AddSeekItActivity; a close event fetches the stored trackers and opens
 * TrackerActivity with them, or AddSeekItActivity when none exist or the fetch fails. Both
 * destinations set the fromLogin preference and finish this activity.
 */
package com.zennolor.tracker.views.activities;

import android.content.Intent;
import android.os.Bundle;

import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.PhaseListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.DownloadRingtoneIntentService;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.util.PreferenceHelper;

import java.io.Serializable;
import java.util.List;

public class TrancelucentActivity extends TrackerActivity2 {

    private static final String TAG = TrancelucentActivity.class.getSimpleName();

    private PhaseListener trackerCallback = new PhaseListener() {
        @Override
        public void onOpen() {
            // The listener is cleared before leaving so later service events no longer reach this
            // finishing activity.
            BaseTrackerActivity.bleService.clearServiceListener();
            goToAddSeekIt();
        }

        @Override
        public void onClose() {
            BaseTrackerActivity.bleService.clearServiceListener();
            loadTrackers();
        }

        @Override
        public void onReset() {

        }
    };

    private void initAddressReceiver() {
        startService(new Intent(this, DownloadRingtoneIntentService.class));
    }

    private void loadTrackers() {

        trackerService.fetchTrackerList(new ModelListener<List<TrackerModel>>() {
            @Override
            public void onSuccess(final List<TrackerModel> result) {
                // An empty list and a fetch error both fall back to the add screen.
                if (result.size() > 0) {
                    openTrackerList(result);
                } else {
                    goToAddSeekIt();
                }
            }

            @Override
            public void onError(String reason) {
                LogFacade.error(TAG,
                        "getTracker: Failed to fetch trackers from local db. Reason - " + reason);
                goToAddSeekIt();
            }
        });
    }

    private void goToAddSeekIt() {
        Intent addSeekIt = new Intent(this, AddSeekItActivity.class);
        startActivity(addSeekIt);
        // The fromLogin flag is stored before finishing, as openTrackerList also does.
        PreferenceHelper.setPreference("fromLogin", true);
        finish();
    }

    /**
     * Tracker selection, city, connection and request events need no handling on this routing
     * screen.
     */
    @Override
    protected void onTrackerSelected(TrackerModel tracker) {

    }

    @Override
    protected void onCityChanged(String cityName) {

    }

    @Override
    protected void onBleServiceConnected() {
        // Service setup and listener registration run on the UI thread whichever thread reports
        // the connection.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Ensure that the service and member instances are available.
                if (trackerService == null) {
                    trackerService = new TrackerServiceImpl();
                }

                // The BLE stack is initialized first, then trackerCallback is attached to receive
                // phase events.
                BaseTrackerActivity.bleService.initializeBle();
                LogFacade.debug(TAG, "serviceConnected: setting server result callback");
                BaseTrackerActivity.bleService.setServiceListener(trackerCallback);
            }
        });
    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    protected void connectTracker(String address, String name, String iconUrl, boolean favourite, String uuid) {

    }

    @Override
    protected void onRequestResult(int state) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trancelucent);
        trackerService = new TrackerServiceImpl();
        initAddressReceiver();
    }

    private void openTrackerList(List<TrackerModel> result) {
        PreferenceHelper.setPreference("fromLogin", true);

        Intent intent = new Intent(this, TrackerActivity.class);
        Bundle bundle = new Bundle();
        // The cast needs the list returned by fetchTrackerList to be Serializable at run time;
        // otherwise it throws ClassCastException.
        bundle.putSerializable("MODEL_TRACKER_LIST", (Serializable) result);
        intent.putExtras(bundle);
        startActivity(intent);

        finish();
    }
}
