/*
 * Screen for adding a tracker. One card opens the device list, another sends this phone itself to
 * AddDeviceActivity with type "3", and two buttons leave either to TrackerActivity or back to the
 * caller, depending on the fromLogin preference. While started, it listens for the add-tracker
 * broadcast and routes the found model through onTrackerSelected, which connects it through the
 * shared BleService and closes the screen. connectTracker checks the UUID with the tracker service
 * and hands the answer to DeviceSelectCallback. That callback, through a UI-thread runnable,
 * either updates a known tracker or opens AddDeviceActivity via launchAddDevice.
 */
package com.zennolor.tracker.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util2.BackPressHandler;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DeviceIdProvider;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ArrayList;

public class AddSeekItActivity extends TrackerActivity2 implements View.OnClickListener {

    /**
     * Package-private so DeviceSelectRunnable and ShareResultCallback log under this screen's tag.
     */
    final String tag = AddSeekItActivity.class.getSimpleName();

    private CardView deviceListCard;
    private CardView addDeviceCard;

    private Button buyNowButton;
    private Button addLaterButton;

    /**
     * Package-private because DeviceSelectCallback anchors its error snackbar to this layout.
     */
    RelativeLayout mainLayout;
    private ImageView backImage;
    BackPressHandler navigationHelper;


    /**
     * Created anew in each onStart and unregistered in onStop, so it only receives while the
     * screen is started.
     */
    private BroadcastReceiver trackerAddedReceiver;

    /**
     * Registers this phone itself: its id from DeviceIdProvider goes in as the manufacturer data,
     * with an empty address and the phone's model name. The same "3" set as type here is the value
     * onTrackerSelected compares against before connecting.
     */
    private void addDevice() {
        final Intent intent = new Intent(this, AddDeviceActivity.class);
        intent.putExtra("manufacture_specific_data", DeviceIdProvider.getInstance().getDeviceId(AddSeekItActivity.this));
        intent.putExtra("device_address", "");
        intent.putExtra("device_name", DeviceIdProvider.getInstance().getDeviceModelName());

        intent.putExtra("type", "3");
        startActivityForResult(intent, 131);

    }

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    private void showSosNotification() {
        // The first resume only arms the check; later resumes run it
        if (firstLaunch) {
            // The result of bindBleService is sent to PermissionActivity as the "bluetooth" extra
            // and the location state as "location". The activity opens when either is false; for
            // example, BLE true with location off still launches it, with location false.
            boolean isBleOn = bindBleService();

            boolean isGPSOn = AppUtils.isLocationEnabled(this);

            if (!isBleOn || !isGPSOn) {
                Intent intent = new Intent(AddSeekItActivity.this, PermissionActivity.class);
                intent.putExtra("bluetooth", isBleOn);
                intent.putExtra("location", isGPSOn);

                startActivityForResult(intent, 116);
            }
        } else {
            firstLaunch = true;
        }

    }

    /**
     * Looks up the views, makes this activity the click listener and creates the tracker service
     * that connectTracker relies on, so it must run before any click or connect. The back arrow
     * shows only once the add-later button has stored add_later as true.
     */
    private void initAddressReceiver() {
        trackerService = new TrackerServiceImpl();
        backImage = findViewById(R.id.image_back);
        mainLayout = findViewById(R.id.main_rl);
        deviceListCard = findViewById(R.id.card_view);
        addDeviceCard = findViewById(R.id.card_view_1);

        buyNowButton = findViewById(R.id.buy_now_tv);
        addLaterButton = findViewById(R.id.add_later);

        addDeviceCard.setOnClickListener(this);
        deviceListCard.setOnClickListener(this);
        buyNowButton.setOnClickListener(this);
        addLaterButton.setOnClickListener(this);
        backImage.setOnClickListener(this);

        boolean isFirstTym = PreferenceHelper.getBlePrefs().getBoolean("add_later", false);
        if (!isFirstTym) {
            backImage.setVisibility(View.GONE);
        } else {
            backImage.setVisibility(View.VISIBLE);
        }

        navigationHelper = new BackPressHandler(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates to the base class; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // AuthenticationActivity sets fromLogin to true on a successful login; in that flow back
        // goes to BackPressHandler instead of just closing.
        boolean isFromLogin = PreferenceHelper.getBlePrefs().getBoolean("fromLogin", false);
        if (isFromLogin) {
            navigationHelper.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.card_view:
                startActivityForResult(new Intent(getApplicationContext(), DeviceListActivity.class), 102);
                break;
            case R.id.card_view_1:
                // From Android Q on, the device is added without a phone-state check; below Q,
                // only when AppUtils.checkPhoneStatePermission returns true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    addDevice();
                } else {
                    if (AppUtils.checkPhoneStatePermission(this)) {
                        addDevice();
                    }
                }
                break;

            case R.id.buy_now_tv:
                // After login, buy-now opens TrackerActivity on fragment 2; otherwise the caller
                // gets RESULT_OK with an empty intent.
                boolean isFromLoginq = PreferenceHelper.getBlePrefs().getBoolean("fromLogin", false);
                if (isFromLoginq) {
                    final Intent intent = new Intent(this, TrackerActivity.class);
                    intent.putExtra("openFragment", 2);
                    startActivity(intent);
                    finish();
                } else {
                    Intent resultIntent = new Intent();
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                break;

            case R.id.add_later:
                // After login, add-later opens TrackerActivity on fragment 0 and clears fromLogin,
                // so later back presses just finish. Otherwise it stores add_later, which shows
                // the back arrow the next time this screen is built.
                boolean isFromLogin = PreferenceHelper.getBlePrefs().getBoolean("fromLogin", false);
                if (isFromLogin) {
                    final Intent intent = new Intent(this, TrackerActivity.class);
                    intent.putExtra("openFragment", 0);
                    startActivity(intent);
                    PreferenceHelper.setPreference("fromLogin", false);
                    finish();
                } else {
                    PreferenceHelper.setPreference("add_later", true);
                    finish();
                }
                break;

            case R.id.image_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_seek_it_dev);

        initAddressReceiver();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant for request 124 runs the same addDevice the add card uses; only the first
        // permission in the result is checked.
        if (requestCode == 124) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addDevice();
            }
        }
    }

    @Override
    protected void onResume() {
        showSosNotification();
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        trackerAddedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // The broadcast carries the tracker's UUID under trackerUUID. findTrackerIndex
                // gives -1 when no loaded tracker has it, and that case is only logged.
                final String trackerUUid = intent.getStringExtra("trackerUUID");
                final int pos = findTrackerIndex(trackerUUid);

                if (pos != -1) {
                    TrackerModel trackerModel = trackers.get(pos);
                    onTrackerSelected(trackerModel);
                } else {
                    Log.e(tag, "onReceive: tracker not added, pos is: " + pos);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ReceiverAction.ADD_TRACKER.getAction());
        registerReceiver(trackerAddedReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with registerReceiver in onStart; without it the receiver would stay registered
        // after the screen stops.
        unregisterReceiver(trackerAddedReceiver);
    }

    @Override
    protected void onRequestResult(int requestCode) {

    }

    /**
     * Opens AddDeviceActivity for a tracker the service did not recognise; DeviceSelectRunnable
     * calls it when hasTrackerWithUuid answers false.
     */
    final void launchAddDevice(String mac, final String uuid, String deviceName, boolean provisioningMode, String trackerType) {
        final Intent intent = new Intent(this, AddDeviceActivity.class);

        intent.putExtra("device_address", mac);
        intent.putExtra("manufacture_specific_data", uuid);
        intent.putExtra("device_name", deviceName);
        intent.putExtra("provisioningMode", provisioningMode);
        intent.putExtra("trackerType", trackerType);
        startActivityForResult(intent, 105);
    }

    /**
     * A null model is ignored. The model is appended only if the list does not already hold it,
     * so the broadcast path adds no second entry for the same tracker.
     */
    @Override
    protected void onTrackerSelected(TrackerModel trackerModel) {
        if (trackerModel != null) {

            if (trackers == null) {
                trackers = new ArrayList<>();
                trackers.add(trackerModel);
            } else if (!trackers.contains(trackerModel)) {
                trackers.add(trackerModel);
            }

            // Trackers of type "3" are only added to the list; any other type goes on to the
            // shared check and a BLE connect.
            if (!trackerModel.getType().equals("3")) {
                handleSharedTracker(trackerModel.getTrackerAddress(), trackerModel);
            }


        }
    }

    private void handleSharedTracker(String trackerAddress, TrackerModel trackerModel) {
        // A tracker with a nonzero shared state is refused while AppUtils.getRemainingTime reports
        // true for its shared user: a toast shows and no connect happens.
        if (trackerModel.getSharedState() != 0) {
            if (AppUtils.getRemainingTime(trackerModel.getSharedUserId())) {
                Toast.makeText(this, getResources().getString(R.string.tracker_shared_with_other_user), Toast.LENGTH_LONG).show();
                return;
            }
        }

        // The BLE service is a static on BaseTrackerActivity. When it is null, the tracker is only
        // logged and the screen stays open.
        BleService bleService = BaseTrackerActivity.bleService;
        if (bleService == null) {
            LogFacade.debug(tag, "Service is null");

        } else {
            bleService.connectTracker(trackerModel);
            finish();
        }

    }


    @Override
    protected void onCityChanged(String city) {

    }

    @Override
    protected void connectTracker(final String address,
                                  final String manufactureData, final String deviceName, boolean provisioningMode, String trackerType) {

        // The answer to whether a tracker with this UUID exists arrives in DeviceSelectCallback,
        // which keeps all the arguments for the follow-up step.
        trackerService.hasTrackerWithUuid(manufactureData, new DeviceSelectCallback(this, manufactureData, address, provisioningMode, deviceName, trackerType));
    }

}
