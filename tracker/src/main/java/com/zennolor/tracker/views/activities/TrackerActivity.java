/*
 * Runs the main tracker screen: five bottom-bar layouts, plus a shop tab reached only from code,
 * swap fragments into R.id.container, and the activity links those fragments to the static
 * BaseTrackerActivity.bleService and to the add-device and permission activities. Tab clicks, back
 * presses, activity results and the BLE open and close callbacks mostly end in showTab, which
 * records the position and calls showFragment to pick or reuse a fragment and replace the
 * container. The trackers list is filled in onCreate from the launch intent and grows through
 * onTrackerSelected, and connect requests look trackers up in it before handing them to the
 * service. The connectivity receiver lives from onCreate to onDestroy, and the location and
 * tracker-added receivers from onStart to onStop.
 */
package com.zennolor.tracker.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;
import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.NotificationFragment;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.PhaseListener;
import com.zennolor.tracker.remote.api.NotificationService;
import com.zennolor.tracker.account.B2bSettingsFragment;
import com.zennolor.tracker.account.EnterpriseLoginFragment;
import com.zennolor.tracker.ui.navigation.BackPressListener;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.BugModel;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.TrackerLocationModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.services.impl.BleScanServiceImpl;
import com.zennolor.tracker.data.services.impl.LocationServiceImpl;
import com.zennolor.tracker.data.services.impl.NotificationServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util2.BackPressHandler;
import com.zennolor.tracker.receiver.InternetChangeReceiver;
import com.zennolor.tracker.report.jira.reporter.impl.JiraReporter;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.service.catalog.Product;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.dashboard.DashboardFragment;
import com.zennolor.tracker.dashboard.GameFragment;
import com.zennolor.tracker.dashboard.LoginMarker;
import com.zennolor.tracker.dashboard.MapFragmentMarker;
import com.zennolor.tracker.dashboard.SettingFragment;
import com.zennolor.tracker.fragments.ShopFragment;
import com.zennolor.tracker.fragments.VariantDetailFragment;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DeviceIdProvider;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.FileUtils;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;

import java.util.ArrayList;
import java.util.List;

public class TrackerActivity extends TrackerActivity2 implements View.OnClickListener, DashboardFragment.DashboardListener,
        LoginMarker, MapFragmentMarker, ShopFragment.OnFragmentInteractionListener, VariantDetailFragment.VariantDetailListener
        , SettingFragment.UpdateBottomMenuListener, BackPressListener {
    final String TAG20 = TrackerActivity.class.getSimpleName();

    /**
     * Fragment last chosen by showFragment or onStoreListingSelected. showFragment keeps it
     * unchanged when the requested tab's fragment is already in the container, so the same
     * instance is committed again.
     */
    private Fragment currentFragment;
    /**
     * Set in initViews, reassigned in showFragment and onDialogConfirmed, and filled lazily by
     * initAddressReceiver if still null when a transaction starts.
     */
    private FragmentManager fragmentManager;
    LinearLayout mainLayout;
    private LinearLayout salesLayout;
    private LinearLayout chatLayout;
    private LinearLayout scheduleLayout;
    private LinearLayout financeLayout;
    private LinearLayout menuLayout;
    private ImageView salesIcon;
    private ImageView chatIcon;
    private ImageView calendarIcon;
    private ImageView chartsIcon;
    private ImageView menuIcon;
    /**
     * Built in initViews. retry shows it, and both onOpen and onClose of bleServiceCallback hide
     * it.
     */
    private LoadingOverlay loadingDialog;
    /**
     * Tab position that onSaveInstanceState stores under "openFragment". onCreate reads it back
     * from saved state, or on a first launch from the intent extra with the same key, and falls
     * back to 0, the dashboard.
     */
    private int openFragmentIndex = 0;
    /**
     * Set true by onOpen and false by onClose of bleServiceCallback, and passed to
     * DashboardFragment.newInstance whenever showFragment builds a new dashboard.
     */
    private boolean isLoading = false;
    /**
     * Loaded from the BLE preferences in initServices. When true, onBleServiceConnected
     * initializes BLE once and then clears both this field and the stored preference, so later
     * connections skip that step.
     */
    private boolean fromLogin = false;
    /**
     * Taken from the "lost_tracker_manufacture_id" intent extra in onCreate and handleLostCase.
     */
    private String lostTrackerManufactureId;
    /**
     * Read from the "is_language_change" extra in onCreate and copied into the arguments of each
     * new SettingFragment. stopBleService resets it to false.
     */
    private boolean isLanguageChange;
    private UserRepositoryImpl userRepository;
    private View notificationAlertView;
    private Intent intent;
    private InternetChangeReceiver connectivityReceiver;

    /**
     * Registered in onStart for ACTION_LOCATION_UPDATE and unregistered in onStop. It reads the
     * serialized locationModel extra and logs an error when that extra is absent.
     */
    BroadcastReceiver locationReceiver3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocationModel locationModel = (LocationModel) intent.getSerializableExtra("locationModel");
            String trackerUUID = intent.getStringExtra("trackerUUID");
            if (locationModel == null) {
                LogFacade.error(TAG20, "onReceive: Location model is null");
            }
        }
    };

    /**
     * Observes the unread count that initServices takes from NotificationService, with this
     * activity as lifecycle owner. The change is posted to the UI thread because it touches a view
     * and the fragment manager. A null or zero count hides the alert badge. A positive count shows
     * it unless NotificationFragment already fills the container. For example, a count of 3 while
     * notifications are open leaves the badge's visibility unchanged.
     */
    Observer<Integer> visibilityObserver = new Observer<Integer>() {
        @Override
        public void onChanged(final Integer count) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (count == null || count == 0) {
                        notificationAlertView.setVisibility(View.GONE);
                    } else if (!(fragmentManager.findFragmentById(R.id.container) instanceof NotificationFragment)) {
                        notificationAlertView.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    };

    /**
     * Attached to the BLE service by retry and onBleServiceConnected. Each phase posts to the UI
     * thread, since it hides the overlay and swaps fragments. onReset does nothing.
     */
    PhaseListener bleServiceCallback = new PhaseListener() {
        @Override
        public void onOpen() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.hide();
                    isLoading = true;
                    // Passing isLoading as true, set just above, lets a newly built dashboard know
                    // the service has opened.
                    showTab(0);
                }
            });
        }

        @Override
        public void onClose() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.hide();
                    isLoading = false;
                    // On close, the dashboard tab is only re-shown when the dashboard is already
                    // in the container. Any other open tab stays where it is.
                    if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment) {
                        showTab(0);
                    }
                }
            });
        }

        @Override
        public void onReset() {

        }
    };

    BackPressHandler dashboardController;
    /**
     * Passed to the report-bug dialog by showConfirmation. On success it sends the entered summary
     * and description, together with the paths from FileUtils.listRecentLogPaths(3), while a
     * progress snackbar shows. On failure it shows the reason and then reopens the dialog, so the
     * user can retry with the same text. Errors reported by the dialog itself are ignored.
     */
    ModelListener<BugModel> bugReportCallback = new ModelListener<BugModel>() {
        @Override
        public void onSuccess(final BugModel model) {
            JiraReporter reporter = new JiraReporter();
            FileUtils fileUtils = new FileUtils();
            List<String> logs = fileUtils.listRecentLogPaths(3);
            SnackbarHelper.getInstance().showProgressSnackbar(getCurrentFocus(), getString(R.string.text_process_reporting), true);
            reporter.requestWithCallback(model.getSummary(), model.getDescription(), new ModelListener<Boolean>() {
                @Override
                public void onSuccess(Boolean flag) {
                    SnackbarHelper.getInstance().showMessage(getCurrentFocus(), "Successfully reported");
                }

                @Override
                public void onError(String error) {
                    SnackbarHelper.getInstance().showMessageWithCallback(getCurrentFocus(), "failed to upload attachment. Reason - " + error, new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            super.onDismissed(transientBottomBar, event);
                            // Reopening only after the snackbar is dismissed lets the failure
                            // message be read first. The prefilled summary and description mean
                            // nothing has to be retyped, and every further failure repeats this
                            // cycle.
                            showConfirmation(model.getSummary(), model.getDescription());
                        }
                    });
                }
            }, logs);
        }

        @Override
        public void onError(String error) {

        }
    };

    /**
     * Needs the layout from setContentView, since it looks every view up by id. onCreate calls it
     * before showFragment and initServices, which use the icons, the layouts and
     * notificationAlertView set here.
     */
    private void initViews() {

        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(this);
        builder.setMessage(getResources().getString(R.string.pleaseWait));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);

        loadingDialog = builder.build();

        // Must be created before updateBottomMenu below, which reads the token from it.
        userRepository = new UserRepositoryImpl();
        fragmentManager = getSupportFragmentManager();
        mainLayout = (LinearLayout) findViewById(R.id.main_ll);
        notificationAlertView = findViewById(R.id.mViewNotificationAlert);
        mainLayout = (LinearLayout) findViewById(R.id.main_ll);

        salesIcon = (ImageView) findViewById(R.id.iv_sales);
        chatIcon = (ImageView) findViewById(R.id.iv_chat);
        calendarIcon = (ImageView) findViewById(R.id.iv_calander);
        chartsIcon = (ImageView) findViewById(R.id.iv_charts);
        menuIcon = (ImageView) findViewById(R.id.iv_menu);

        salesLayout = (LinearLayout) findViewById(R.id.ll_sales);
        chatLayout = (LinearLayout) findViewById(R.id.ll_chat);
        scheduleLayout = (LinearLayout) findViewById(R.id.ll_schedule);
        financeLayout = (LinearLayout) findViewById(R.id.ll_finance);
        menuLayout = (LinearLayout) findViewById(R.id.ll_menu);
        updateBottomMenu();

        // The five tab layouts assigned above must exist before listeners are attached, and every
        // click is routed to onClick.
        setClickListeners();
    }

    private void loadAnimations() {
        AnimationUtils.loadAnimation(this, R.anim.scale_in);

        AnimationUtils.loadAnimation(this, R.anim.scale_out);
    }

    /**
     * Does something only when the static service exists: it asks the service to update its
     * notification. Clearing isLanguageChange afterwards means any SettingFragment built later
     * gets false for is_language_change.
     */
    private void stopBleService() {
        if (BaseTrackerActivity.bleService != null) {
            BaseTrackerActivity.bleService.updateNotification();
        }
        isLanguageChange = false;
    }

    /**
     * Listens for the CONNECTIVITY_CHANGE broadcast. The receiver is kept in a field so onDestroy
     * can unregister the same instance.
     */
    private void registerConnectivityReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityReceiver = new InternetChangeReceiver();
        registerReceiver(connectivityReceiver, intentFilter);
    }

    /**
     * Uses one transaction per fragment, each committed asynchronously. retry calls it so the
     * container is empty while the overlay shows and BLE restarts.
     */
    private void removeAllFragments() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * With the dashboard showing, the press goes to dashboardController, which initServices
     * creates. Any other fragment returns to the dashboard tab. The back stack filled by
     * showFragment is not popped here.
     */
    private void handleBackNavigation() {
        if (fragmentManager.findFragmentById(R.id.container) instanceof DashboardFragment) {
            dashboardController.onBackPressed();
        } else {
            showTab(0);
        }
    }

    private void unregisterConnectivityReceiver() {
        if (null != connectivityReceiver) {
            unregisterReceiver(connectivityReceiver);
        }
    }

    /**
     * Registers the phone itself as a device: its device id and model name are sent with an empty
     * address and type "3". The result arrives as request code 105, and onTrackerSelected then
     * adds the model but does not connect it, since its type is "3".
     */
    private void addDevice() {
        Intent in = new Intent(this, AddDeviceActivity.class);
        in.putExtra("manufacture_specific_data", DeviceIdProvider.getInstance().getDeviceId(this));
        in.putExtra("device_address", "");
        in.putExtra("device_name", DeviceIdProvider.getInstance().getDeviceModelName());
        in.putExtra("type", "3");
        startActivityForResult(in, 105);
    }

    /**
     * Returns the tracker's index, or -1. A null or empty id returns -1 silently. An id not found
     * in trackers returns -1 and shows the error_no_tracker snackbar. A found tracker is flagged
     * as lost in place.
     */
    private int markTrackerLost(String manufactureID) {
        int index = -1;
        if (!TextUtils.isEmpty(manufactureID)) {
            index = findTrackerIndex(manufactureID);
            if (index != -1) {
                trackers.get(index).setMarkTrackerLost(true);
            } else {
                AppUtils.showSnackbar(getApplicationContext(), mainLayout, getString(R.string.error_no_tracker), false, null, null, 0);
            }
        }
        return index;
    }

    /**
     * Records the position before showing it, so a later onSaveInstanceState restores the same
     * tab.
     */
    private void showTab(int tabPosition) {
        openFragmentIndex = tabPosition;
        showFragment(tabPosition);
    }

    private void showHome() {
        showTab(0);
    }

    /**
     * Runs from onNewIntent after setIntent, so getIntent here returns the new intent. It returns
     * early when there are no extras or no lost-tracker key. Otherwise it passes the index from
     * markTrackerLost, which may be -1, to updateDashboard.
     */
    private void handleLostCase() {
        Intent remoteIntent = getIntent();
        if (remoteIntent.getExtras() == null) {
            LogFacade.debug(TAG20, "handleLostCase: Intent is null");
            return;
        }
        if (!remoteIntent.getExtras().containsKey("lost_tracker_manufacture_id")) {
            LogFacade.debug(TAG20, "handleLostCase: UUID is present");
            return;
        }
        lostTrackerManufactureId = getIntent().getStringExtra("lost_tracker_manufacture_id");
        updateDashboard(markTrackerLost(lostTrackerManufactureId));
    }

    private void setClickListeners() {
        salesLayout.setOnClickListener(this);
        chatLayout.setOnClickListener(this);
        scheduleLayout.setOnClickListener(this);
        financeLayout.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
    }

    /**
     * Sets trackerService, used later by connectTracker, and dashboardController, used by
     * handleBackNavigation, so it must run before either is reached. The unread-count observer can
     * fire as soon as it is attached, which is why onCreate calls initViews first.
     */
    private void initServices() {
        new UserRepositoryImpl();
        trackerService = new TrackerServiceImpl();
        new LocationServiceImpl();
        TrackerLocationModel locationModel = new TrackerLocationModel();
        dashboardController = new BackPressHandler(this);
        BleScanServiceImpl.getInstance();
        NotificationService notificationService = new NotificationServiceImpl();
        loadAnimations();
        // Because this activity is the lifecycle owner, the observer only receives updates while
        // the activity is active and is removed when it is destroyed.
        notificationService.observeUnreadCount().observe(this, visibilityObserver);
        fromLogin = PreferenceHelper.getBlePrefs().getBoolean("fromLogin", false);
    }

    /**
     * Does nothing when the service is null. Otherwise it shows the overlay, clears the container
     * and restarts BLE. The onOpen or onClose callback that follows hides the overlay and brings
     * back the dashboard.
     */
    @Override
    public void retry() {
        if (BaseTrackerActivity.bleService != null) {
            if (null != loadingDialog) {
                loadingDialog.show();
            }
            removeAllFragments();
            BaseTrackerActivity.bleService.initializeBle();
            BaseTrackerActivity.bleService.setServiceListener(bleServiceCallback);
        }
    }

    /**
     * Runs from initViews, so userRepository must already be set, and also serves as
     * SettingFragment.UpdateBottomMenuListener. Both branches set the schedule layout to GONE.
     */
    @Override
    public void updateBottomMenu() {
        if (userRepository.getToken().equalsIgnoreCase("IN")) {
            scheduleLayout.setVisibility(View.GONE);
        } else {
            scheduleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBleServiceConnected() {
        // BLE is initialized here only on the first service connection after a login. Clearing the
        // flag in the field and in the preferences stops later connections from repeating it.
        if (fromLogin) {
            BaseTrackerActivity.bleService.initializeBle();
            BaseTrackerActivity.bleService.setServiceListener(bleServiceCallback);
            fromLogin = false;
            PreferenceHelper.setPreference("fromLogin", false);
        }
        if (BaseTrackerActivity.bleService == null) {
            Log.e("DashboardFragment", "serviceConnected: Service is null");
        } else {
            Log.e("DashboardFragment", "serviceConnected: Service is not null");
        }

        // Only the first DashboardFragment found is wired to the service and has its map bounds
        // set; the loop stops there.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof DashboardFragment) {
                DashboardFragment dashboardFragment = (DashboardFragment) fragment;
                dashboardFragment.registerBleCallback();
                dashboardFragment.setMapBounds();
                break;
            }
        }
    }

    /**
     * Maps request codes to navigation. 6000, 120 and 121 return to the dashboard. 105, from
     * either add-device path, adds the returned "tracker" on RESULT_OK. 125 adds it when data is
     * present and the result is OK, and shows the dashboard either way. 128 opens tab 2 when data
     * is present, and 137 opens tab 2 on RESULT_OK. Code 136, from the location-permission screen,
     * falls through with no action.
     */
    @Override
    public void onActivityResult(int requestCode, int resCode, Intent data) {
        super.onActivityResult(requestCode, resCode, data);
        if (requestCode == 6000) {
            showTab(0);
        } else if (requestCode == 120 || requestCode == 121) {
            showHome();
        } else if (requestCode == 105) {
            if (resCode == RESULT_OK) {
                onTrackerSelected((TrackerModel) data.getSerializableExtra("tracker"));
            }
        } else if (requestCode == 125) {
            if (data != null && resCode == RESULT_OK) {
                onTrackerSelected((TrackerModel) data.getSerializableExtra("tracker"));
            }
            showTab(0);
        } else if (requestCode == 128) {
            if (data != null) {
                showTab(2);
            }
        } else if (requestCode == 137) {
            if (resCode == RESULT_OK) {
                showTab(2);
            }
        }
    }

    /**
     * From the enterprise login, back goes to tab 0 when there is no corporate session key, and to
     * tab 2 otherwise. A product page goes back to the shop, the shop itself does nothing, and any
     * other fragment goes to tab 2.
     */
    @Override
    public void onBackPress() {
        if (fragmentManager.findFragmentById(R.id.container) instanceof EnterpriseLoginFragment) {
            // A missing key and an empty key both compare equal to "" because of the default, and
            // both mean there is no corporate session.
            if (PreferenceHelper.getBlePrefs().getString("corporate_session_key", "").equals("")) {
                showTab(0);
            } else {
                showTab(2);
            }
        } else if (fragmentManager.findFragmentById(R.id.container) instanceof VariantDetailFragment) {
            showTab(5);
        } else if (!(fragmentManager.findFragmentById(R.id.container) instanceof ShopFragment)) {
            showTab(2);
        }
    }

    /**
     * Returning from payment always lands on the shop, tab 5.
     */
    @Override
    public void onPaymentClosed() {
        showTab(5);
    }

    @Override
    protected void onCityChanged(String city) {
        refreshDashboard(city);
    }

    /**
     * Forwards the pick-pocket mode to the service. The change is dropped when the service is
     * null.
     */
    @Override
    public void onPickPocketModeChanged(boolean isPickPocketEnable) {
        if (BaseTrackerActivity.bleService != null) {
            BaseTrackerActivity.bleService.runPickPocketSync(isPickPocketEnable);
        }
    }

    @Override
    protected void onRequestResult(int requestCode) {
    }

    /**
     * Appends the model even if trackers already holds the same tracker. Type "3" models, which
     * addDevice registers for the phone, are stored but never connected.
     */
    @Override
    protected void onTrackerSelected(TrackerModel model) {
        trackers.add(model);
        if (!model.getType().equals("3")) {
            connectToTracker(model.getTrackerAddress(), model);
        }
    }

    /**
     * Refuses a tracker whose sharedState is non-zero while its shared user list is empty, and
     * shows a message instead. For example, sharedState 1 with an empty list only shows that
     * snackbar. Otherwise, if the service exists, it asks the service to connect and switches to
     * the dashboard. With no service it only logs.
     */
    private void connectToTracker(String address, TrackerModel model) {

        if (model.getSharedState() != 0 && AppUtils.isListEmpty(model.getSharedUserId())) {
            SnackbarHelper.getInstance().showMessage(mainLayout, getResources().getString(R.string.tracker_shared_with_other_user));
        } else if (BaseTrackerActivity.bleService == null) {
            LogFacade.debug(TAG20, "Service is null");
        } else {
            BaseTrackerActivity.bleService.connectTracker(model);
            showTab(0);
        }
    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    /**
     * Asks trackerService, through a callback, whether the manufacturer id is known, then
     * continues on the UI thread. If the id is known and is in trackers, that entry's address and
     * provisioning flag are updated and it is connected. If it is known but not in trackers, a
     * sharing prompt is shown and its result is only logged. An unknown id opens AddDeviceActivity
     * through startAddDevice.
     */
    @Override
    protected void connectTracker(String address, String manufacturer, String name, boolean isProvisionRequired, String type) {
        trackerService.hasTrackerWithUuid(manufacturer, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(final Boolean found) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogFacade.debug(TAG20, "success: ondeviceselect");
                        if (found) {
                            /*Tracker found*/
                            int index = findTrackerIndex(manufacturer);
                            if (index == -1) {
                                DialogManager.getInstance().showSingleButtonPrompt(TrackerActivity.this, getString(R.string.info_sharing_acceptReject), new ModelListener<String>() {
                                    @Override
                                    public void onSuccess(String successCode) {
                                        onShareSuccess(successCode);
                                    }

                                    @Override
                                    public void onError(String error) {
                                        LogFacade.debug(TAG20, "HandleShareTracker: fail");
                                    }

                                    public void onShareSuccess(String successCode) {
                                        LogFacade.debug(TAG20, "HandleShareTracker: success");
                                    }
                                });
                            } else {
                                trackers.get(index).setTrackerAddress(address);
                                trackers.get(index).setProvisioningRequired(isProvisionRequired);
                                connectToTracker(address, trackers.get(index));
                            }
                        } else {
                            /*Tracker not found*/
                            startAddDevice(address, manufacturer, name, isProvisionRequired, type);
                        }
                    }
                });
            }

            @Override
            public void onError(String error) {
                AppUtils.showSnackbar(getApplicationContext(), mainLayout, error, false, null, null, 0);
            }
        });
    }

    /**
     * Uses request code 105, like addDevice, so both paths return through the same
     * onActivityResult branch. Its extras are named "provisioningMode" and "trackerType", while
     * addDevice sends "type".
     */
    final void startAddDevice(final String address, final String manufacturer, String name, boolean isProvisioningRequired, String trackerType) {
        Intent in = new Intent(this, AddDeviceActivity.class);
        in.putExtra("device_address", address);
        in.putExtra("manufacture_specific_data", manufacturer);
        in.putExtra("device_name", name);
        in.putExtra("provisioningMode", isProvisioningRequired);
        in.putExtra("trackerType", trackerType);
        startActivityForResult(in, 105);
    }

    /**
     * Fails with a log entry when there is no service. Only type 0 has an effect, turning alert
     * mode on for the address; other types do nothing.
     */
    @Override
    public void disconnectTracker(int type, String address, long delay) {
        if (BaseTrackerActivity.bleService == null) {
            LogFacade.error(TAG20, "DisconnectTracker: Cannot connect to BleService");
            return;
        }
        if (type == 0) {
            BaseTrackerActivity.bleService.setAlertMode(address, true);
        }
    }

    /**
     * Type 0 turns on alert mode for the model's address. Any other type connects directly. Unlike
     * connectToTracker, this skips the shared-state check and does not switch tabs.
     */
    @Override
    public void connectTracker(int type, TrackerModel model) {
        if (BaseTrackerActivity.bleService == null) {
            LogFacade.error(TAG20, "DisconnectTracker: Cannot connect to BleService");
        } else if (type == 0) {
            BaseTrackerActivity.bleService.setAlertMode(model.getTrackerAddress(), true);
        } else {
            LogFacade.debug(TAG20, String.format("Test:Connecting to tracker Name: %s", model.getTrackerName()));
            BaseTrackerActivity.bleService.connectTracker(model);
        }
    }

    /**
     * Warns about a third-party page in an OK dialog before showing the product. On confirmation,
     * the container is replaced with a VariantDetailFragment for the product. No back stack entry
     * is added, unlike in showFragment, and the commit falls back to commitAllowingStateLoss in
     * the same way.
     */
    @Override
    public void onStoreListingSelected(Product selectedProduct) {
        DialogManager.getInstance().showCustomOkDialog(TrackerActivity.this, getString(R.string.info_third_party_web_title), getString(R.string.text_ok_e_commerce), getString(R.string.info_third_party_web_desc), new ModelListener<String>() {
            @Override
            public void onSuccess(String buttonLabel) {
                onDialogConfirmed(buttonLabel);
            }

            @Override
            public void onError(String error) {

            }

            public void onDialogConfirmed(String buttonLabel) {
                fragmentManager = getSupportFragmentManager();
                currentFragment = VariantDetailFragment.newInstance(selectedProduct);

                try {
                    FragmentTransaction fragTransaction = initAddressReceiver().beginTransaction();
                    fragTransaction.replace(R.id.container, currentFragment);
                    fragTransaction.commit();
                } catch (IllegalStateException ise) {
                    FragmentTransaction fragTransaction = initAddressReceiver().beginTransaction();
                    fragTransaction.replace(R.id.container, currentFragment);
                    fragTransaction.commitAllowingStateLoss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (currentFragment == null) {
                        Log.d("Dash== ", "null");
                    } else {
                        Log.d("Dash== ", currentFragment.toString());
                    }
                }
            }
        }, true);

    }

    /**
     * Settings is refreshed before the back navigation, and the product detail view always returns
     * to the shop.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);
        if (fragment instanceof SettingFragment) {
            SettingFragment settingFragment = (SettingFragment) fragment;
            // Settings refreshes first, but navigation still continues below, and for settings it
            // ends on the dashboard through handleBackNavigation.
            settingFragment.refreshData();
        }
        if (fragment instanceof VariantDetailFragment) {
            showTab(5);
        } else {
            handleBackNavigation();
        }
    }

    /**
     * Each tab click does nothing when that tab's fragment already fills the container, so it is
     * not rebuilt or committed again. For the schedule tab, with no session key, a showing
     * EnterpriseLoginFragment blocks the click. With a key, the same click opens tab 2, which then
     * builds B2bSettingsFragment.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_sales:
                if (fragmentManager.findFragmentById(R.id.container) instanceof DashboardFragment) {
                    break;
                }
                showTab(0);
                break;
            case R.id.ll_chat:
                if (fragmentManager.findFragmentById(R.id.container) instanceof GameFragment) {
                    break;
                }
                showTab(1);
                break;
            case R.id.ll_schedule:
                if (fragmentManager.findFragmentById(R.id.container) instanceof B2bSettingsFragment) {
                    break;
                }
                if (PreferenceHelper.getBlePrefs().getString("corporate_session_key", "").equals("")) {
                    if (fragmentManager.findFragmentById(R.id.container) instanceof EnterpriseLoginFragment) {
                        break;
                    }
                    showTab(2);
                    break;
                } else if (fragmentManager.findFragmentById(R.id.container) instanceof B2bSettingsFragment) {
                    break;
                } else {
                    showTab(2);
                    break;
                }
            case R.id.ll_finance:
                if (fragmentManager.findFragmentById(R.id.container) instanceof NotificationFragment) {
                    break;
                }
                showTab(3);
                break;
            case R.id.ll_menu:
                if (fragmentManager.findFragmentById(R.id.container) instanceof SettingFragment) {
                    break;
                }

                showTab(4);
                break;
        }
    }

    /**
     * The order matters. The layout must exist before initViews. initViews must run before
     * initServices and showFragment, which use its views. The trackers list is created before the
     * intent's list is copied in and before the first dashboard is built from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isLanguageChange = getIntent().getBooleanExtra("is_language_change", false);
        if (savedInstanceState != null) {
            openFragmentIndex = savedInstanceState.getInt("openFragment", 0);
        } else {
            openFragmentIndex = getIntent().getIntExtra("openFragment", 0);
        }
        // Starts serviceIntent only when it is non-null at this point.
        if (serviceIntent != null) {
            startService(serviceIntent);
        }
        setContentView(R.layout.seek_it_activity_home);
        registerConnectivityReceiver();
        trackers = new ArrayList<>();
        initViews();
        // On API 23 and later, the location-permission screen opens with request code 136 unless
        // the permission is granted or was denied by an app-op. The background-location request is
        // then attempted either way.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AppUtils.getLocationPermissionState(this) != PermissionChecker.PERMISSION_GRANTED
                    && AppUtils.getLocationPermissionState(this) != PermissionChecker.PERMISSION_DENIED_APP_OP) {
                Intent locationPermission = new Intent(getApplicationContext(), LocationPermissionActivity.class);
                locationPermission.putExtra("extra_location_action_require", false);
                startActivityForResult(locationPermission, 136);
            }
            AppUtils.requestBackgroundLocationIfNeeded(this);
        }
        initServices();
        intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                try {
                    List<TrackerModel> mTracker = (List) b.getSerializable("MODEL_TRACKER_LIST");
                    // The list from the intent replaces trackers only when it is non-empty. A
                    // missing or failing extra leaves trackers empty.
                    if (mTracker != null && mTracker.size() > 0) {
                        trackers.clear();
                        trackers.addAll(mTracker);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogFacade.error(TAG20, "Language changed flag: " + isLanguageChange);
        if (isLanguageChange) {
            stopBleService();
        }
        // openFragmentIndex is already set above, so showFragment is called directly instead of
        // showTab.
        showFragment(openFragmentIndex);
        // Only stored here. Marking a tracker as lost happens in handleLostCase, which only
        // onNewIntent calls.
        lostTrackerManufactureId = getIntent().getStringExtra("lost_tracker_manufacture_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != connectivityReceiver) {
            unregisterConnectivityReceiver();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogFacade.debug(TAG20, "onNewIntent: ");
        // setIntent must come first, because handleLostCase reads getIntent.
        setIntent(intent);
        handleLostCase();
    }

    /**
     * Codes 110 and 111 are only logged. For 124, a grant opens the add-device flow. A denial, or
     * an empty result array from a cancelled request, returns to the dashboard.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 110:
                LogFacade.debug(TAG20, "onRequestPermissionsResult: access location");
                break;
            case 111:
                LogFacade.debug(TAG20, "onRequestPermissionsResult: fine location");
                break;
            case 124: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addDevice();
                } else {
                    showHome();
                }
                break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored before super so the index is in the bundle that is saved.
        outState.putInt("openFragment", openFragmentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister calls in onStop. The platform throws IllegalArgumentException
        // when a receiver that is not registered is unregistered, so the two must stay matched.
        registerReceiver(locationReceiver3, new IntentFilter(ReceiverAction.ACTION_LOCATION_UPDATE.getAction()));
        registerReceiver(trackerAddedReceiver, new IntentFilter(ReceiverAction.ADD_TRACKER.getAction()));
    }

    /**
     * A field initializer, so it is set when the activity is constructed, before onStart registers
     * it. It connects the tracker named by trackerUUID when it is in trackers and its type is not
     * "3", and logs when it is not found.
     */
    private BroadcastReceiver trackerAddedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String key = intent.getStringExtra("trackerUUID");
            int pos = findTrackerIndex(key);
            if (pos != -1) {
                TrackerModel model = trackers.get(pos);
                if (!model.getType().equals("3")) {
                    connectToTracker(model.getTrackerAddress(), model);
                }
            } else {
                Log.e(TAG20, "onReceive: tracker not added, pos is: " + pos);
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(locationReceiver3);
        unregisterReceiver(trackerAddedReceiver);
    }

    /**
     * Returns the static service, which may be null.
     */
    public BleService showSosNotification() {
        return BaseTrackerActivity.bleService;
    }

    /**
     * Fills fragmentManager from the support fragment manager if it is still null, so transactions
     * started through it always have a manager.
     */
    public FragmentManager initAddressReceiver() {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        return fragmentManager;
    }

    /**
     * Puts every tab in its unselected state: the home icon uses its orange image, the others use
     * grey images, and the calendar is deselected. showFragment calls this first and then
     * highlights one tab.
     */
    public void resetTabIcons() {
        salesIcon.setImageResource(R.mipmap.ic_home_24_orange_px);
        chatIcon.setImageResource(R.drawable.ic_gamepad_controller);
        calendarIcon.setSelected(false);
        chartsIcon.setImageResource(R.mipmap.baseline_notifications_24_grey_px);
        menuIcon.setImageResource(R.mipmap.baseline_settings_20_grey_px);
    }

    public void showFragment(int position) {
        // The home icon is set before the switch, so a position outside 0–5 still leaves it
        // unselected while the other icons stay as they were.
        if (position == 0)
            salesIcon.setImageResource(R.mipmap.ic_home_24_px);
        else
            salesIcon.setImageResource(R.mipmap.ic_home_24_orange_px);

        switch (position) {
            // Tab positions are 0 dashboard, 1 game, 2 enterprise login or B2B settings, 3
            // notifications, 4 settings and 5 the shop. onClick, onActivityResult and
            // onSaveInstanceState all rely on these numbers.
            case 0:
                resetTabIcons();
                salesIcon.setImageResource(R.mipmap.ic_home_24_px);

                if (!(fragmentManager.findFragmentById(R.id.container) instanceof DashboardFragment))
                    currentFragment = DashboardFragment.newInstance(trackers, isLoading);
                break;
            case 4:
                resetTabIcons();
                menuIcon.setImageResource(R.mipmap.baseline_settings_20_orange_px);

                if (!(fragmentManager.findFragmentById(R.id.container) instanceof SettingFragment)) {
                    currentFragment = new SettingFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_language_change", isLanguageChange);
                    currentFragment.setArguments(bundle);
                }
                break;
            case 3:
                resetTabIcons();
                chartsIcon.setImageResource(R.mipmap.baseline_notifications_24_orange_px);

                if (!(fragmentManager.findFragmentById(R.id.container) instanceof NotificationFragment))
                    currentFragment = new NotificationFragment();
                break;
            case 2:
                resetTabIcons();
                calendarIcon.setSelected(true);
                if (PreferenceHelper.getBlePrefs().getString("corporate_session_key", "").equals("")) {
                    if (!(fragmentManager.findFragmentById(R.id.container) instanceof EnterpriseLoginFragment))
                        currentFragment = new EnterpriseLoginFragment();
                } else {
                    if (!(fragmentManager.findFragmentById(R.id.container) instanceof B2bSettingsFragment))
                        currentFragment = new B2bSettingsFragment();
                }
                break;
            case 1:
                resetTabIcons();
                chatIcon.setImageResource(R.drawable.ic_gamepad_controller_select);

                if (!(fragmentManager.findFragmentById(R.id.container) instanceof GameFragment))
                    currentFragment = new GameFragment();
                break;
            case 5:
                // The shop has no bottom-bar entry, so every icon is left unselected.
                resetTabIcons();
                if (!(fragmentManager.findFragmentById(R.id.container) instanceof ShopFragment))
                    currentFragment = new ShopFragment();
                break;
        }

        // A position outside 0–5 leaves currentFragment as it was, and so does a tab whose
        // fragment is already in the container, so the replace below commits the existing instance
        // again. If commit throws IllegalStateException because state was already saved, the same
        // replace is retried with commitAllowingStateLoss, which can be dropped if the activity is
        // later recreated.
        fragmentManager = getSupportFragmentManager();
        try {
            FragmentTransaction fragTransaction = initAddressReceiver().beginTransaction();
            fragTransaction.replace(R.id.container, currentFragment);
            // Each replace is added to the back stack. This class's onBackPressed never calls
            // super, so these entries are not popped here.
            fragTransaction.addToBackStack(null);
            fragTransaction.commit();
        } catch (IllegalStateException ise) {
            FragmentTransaction fragTransaction = initAddressReceiver().beginTransaction();
            fragTransaction.replace(R.id.container, currentFragment);
            fragTransaction.addToBackStack(null);
            fragTransaction.commitAllowingStateLoss();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (currentFragment == null) {
                Log.d("Dash== ", "null");
            } else {
                Log.d("Dash== ", currentFragment.toString());
            }
        }
    }

    /**
     * Opens the report-bug dialog prefilled with the given text, and bugReportCallback handles
     * what the user submits. Note that the argument order here is description, then summary.
     */
    final void showConfirmation(String summary, String description) {
        DialogManager.getInstance().showReportBugDialog(TrackerActivity.this, bugReportCallback, description, summary);
    }

    /**
     * The city is passed on only when the inherited tag is "dashboard" and the fragment in the
     * container is a DashboardFragment.
     */
    private void refreshDashboard(String city) {

        if (fragmentTag.equals("dashboard")) {
            Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
            if (f != null && f instanceof DashboardFragment) {
                DashboardFragment fragment = (DashboardFragment) f;
                fragment.onCityChanged(city);
            }
        }
    }
}
