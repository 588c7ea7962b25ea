package com.zennolor.tracker.views.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.dashboard.DashboardFragment;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that hold the user's trackers (TrackerActivity, TrancelucentActivity,
 * AddSeekItActivity): the tracker list, the tracker service and the hooks for a tracker picked in
 * DeviceListActivity (request 102) or added in AddDeviceActivity (requests 105 and 131; TrackerActivity
 * selects the tracker of its own 105 itself).
 */
public abstract class TrackerActivity2 extends BaseTrackerActivity {

    protected TrackerServiceImpl trackerService;
    protected List<TrackerModel> trackers = new ArrayList<>();
    /**
     * Tag of the fragment that onCityChanged refreshes.
     */
    protected String fragmentTag = "dashboard";
    /**
     * AddSeekItActivity's resume check runs from the second resume on.
     */
    protected boolean firstLaunch;
    private boolean boundHere;

    private final ServiceConnection trackerServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            BaseTrackerActivity.bleService = ((BleService.LocalBinder) binder).getService();
            onBleServiceConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            onBleServiceDisconnected();
            BaseTrackerActivity.bleService = null;
        }
    };

    protected abstract void onCityChanged(String cityName);

    protected abstract void onRequestResult(int requestCode);

    protected abstract void onTrackerSelected(TrackerModel tracker);

    protected abstract void connectTracker(String address, String uuid, String name, boolean provisioningRequired, String trackerType);

    /**
     * Index of the tracker with this UUID in trackers, or -1.
     */
    public int findTrackerIndex(String uuid) {
        if (uuid == null || trackers == null) {
            return -1;
        }
        for (int i = 0; i < trackers.size(); i++) {
            if (uuid.equals(trackers.get(i).getUUID())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Redraws the tracker at index on the dashboard, when the dashboard is shown.
     */
    protected void updateDashboard(int index) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (index != -1 && fragment instanceof DashboardFragment) {
            ((DashboardFragment) fragment).notifyItemChanged(index);
        }
    }

    /**
     * Binds BleService when Bluetooth is on and returns whether it is on.
     */
    protected boolean bindBleService() {
        boolean bluetoothOn = AppUtils.isBluetoothEnabled();
        if (bluetoothOn && !boundHere && BaseTrackerActivity.bleService == null) {
            boundHere = bindService(new Intent(this, BleService.class), trackerServiceConnection, Context.BIND_AUTO_CREATE);
        }
        return bluetoothOn;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 102) {
            if (resultCode == RESULT_OK && data != null) {
                TrackerModel selected = (TrackerModel) data.getSerializableExtra("TrackerModel");
                List<TrackerModel> found = (List<TrackerModel>) data.getSerializableExtra("MODEL_TRACKER_LIST");
                if (found != null) {
                    trackers = new ArrayList<>(found);
                }
                if (selected != null) {
                    connectTracker(selected.getTrackerAddress(), selected.getUUID(), selected.getTrackerName(),
                            selected.isProvisioningRequired(), selected.getTrackerType());
                }
            }
        } else if (requestCode == 131 || (requestCode == 105 && !(this instanceof TrackerActivity))) {
            if (resultCode == RESULT_OK && data != null) {
                onTrackerSelected((TrackerModel) data.getSerializableExtra("tracker"));
            }
        } else {
            onRequestResult(requestCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (boundHere) {
            unbindService(trackerServiceConnection);
            boundHere = false;
        }
    }
}
