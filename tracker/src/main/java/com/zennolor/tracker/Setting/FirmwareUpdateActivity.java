/*
 * Shows whether the user's trackers run the latest firmware and starts an update of all of them,
 * and stores two firmware preferences. onCreate reads the force flag, builds the services and the
 * loading overlay, and binds the views, which also starts the user fetch and restores the labels.
 * It then fetches the tracker list and cancels the notification that opened the screen. The Update
 * button has two modes held in checkingForUpdate: while true it fetches the latest firmware and
 * compares it with each tracker's version, and once a tracker differs the same button starts an
 * update over the BLE service after airplane-mode, Bluetooth and battery checks. The allow-update
 * switch is sent to the server and the local user record, while the auto-install switch only
 * writes a preference.
 */
package com.zennolor.tracker.Setting;

import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.snackbar.Snackbar;
import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.FirmwareModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.FirmwareServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.FirmwareService;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DateUtils;
import com.zennolor.tracker.util.DeviceIdProvider;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.views.activities.TrackerActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FirmwareUpdateActivity extends BaseTrackerActivity implements View.OnClickListener {

    private static final String TAG3 = FirmwareUpdateActivity.class.getSimpleName();

    Switch allowUpdateSwitch, autoInstallSwitch;
    TextView lastUpdateText;
    Button updateButton, alreadyUpdatedButton;
    private ImageView backImage;
    private LinearLayout checkUpdateLayout;
    private LoadingOverlay loadingDialog;
    private TrackerServiceImpl trackerListService;
    private FirmwareService firmwareService;
    private UserService userService;
    private BluetoothAdapter bluetoothAdapter;
    private UserModel user;

    /**
     * True puts the Update button in check mode. showSosNotification sets it to false when at
     * least one tracker has a non-null version that differs from the stored firmware version, and
     * refreshUpdateUi reads it to choose the label.
     */
    private boolean checkingForUpdate = true;
    /**
     * Filled by loadTrackers with every fetched tracker except those of type "3". It stays empty
     * until that asynchronous fetch answers, so a tap on Update before then finds no trackers.
     */
    private List<TrackerModel> trackers = new ArrayList<>();
    /**
     * Read from the "forceFirmwareUpdate" intent extra, false when absent. When true, onCreate
     * opens the force-update dialog at once.
     */
    private boolean forceUpdate = false;
    /**
     * Set when any fetched tracker reports connection state 5 and never cleared, so the screen
     * then shows its message and closes.
     */
    private boolean hasConnectedTracker = false;

    /**
     * Both BLE service callbacks are left empty; the screen uses the inherited bleService field
     * directly when it needs the service.
     */
    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    protected void onCreate(Bundle onPassBundle) {
        super.onCreate(onPassBundle);

        setContentView(R.layout.firmware_update);

        // Order matters: initServices creates userService and the overlay that bindViews and
        // loadTrackers use, and bindViews must find the views before setClickListeners attaches to
        // them.
        initServices();
        bindViews();
        setClickListeners();
        loadTrackers();
        cancelNotification();
        // The dialog opens before the tracker fetch has answered, so its callback sees whatever
        // trackers holds when the user responds.
        if (forceUpdate) {
            showForceUpdateDialog();
        }

    }

    /**
     * Binds nothing. It returns true only when the application's Bluetooth adapter exists and is
     * enabled, and onClick uses it as the gate before startFirmwareUpdate.
     */
    protected boolean bindBleService() {
        boolean bleServiceBound;
        bluetoothAdapter = MyApplication.getBluetoothAdapter();
        bleServiceBound = (bluetoothAdapter != null && bluetoothAdapter.isEnabled());
        return bleServiceBound;
    }

    private void initServices() {
        forceUpdate = getIntent().getBooleanExtra("forceFirmwareUpdate", false);
        trackerListService = new TrackerServiceImpl();
        firmwareService = new FirmwareServiceImpl();
        userService = new UserRepositoryImpl();
        // The overlay is built once here, and every asynchronous path below shows and hides this
        // same instance.
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(FirmwareUpdateActivity.this);
        builder.setMessage(getResources().getString(R.string.loading));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);
        loadingDialog = builder.build();
    }

    /**
     * Both switches share one listener, which tells them apart by view id.
     */
    private void setClickListeners() {
        updateButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        allowUpdateSwitch.setOnCheckedChangeListener(switchCheckedListener);
        autoInstallSwitch.setOnCheckedChangeListener(switchCheckedListener);
    }

    /**
     * Views are looked up first because the calls at the end use them: loadUser later sets the
     * allow switch, and the other two set the auto-install switch and the labels.
     */
    private void bindViews() {
        backImage = findViewById(R.id.image_back);
        allowUpdateSwitch = findViewById(R.id.allow_update);
        autoInstallSwitch = findViewById(R.id.auto_install);
        lastUpdateText = findViewById(R.id.last_update);
        alreadyUpdatedButton = findViewById(R.id.already_updated);
        checkUpdateLayout = findViewById(R.id.check_firmware_update_ll);
        updateButton = findViewById(R.id.Update);
        loadUser();
        // This runs before setClickListeners attaches the switch listener, so restoring the saved
        // value does not write the preference back.
        restoreAutoInstallSwitch();
        refreshUpdateUi();
    }

    private void openTrackerScreen() {
        Intent intent = new Intent(this, TrackerActivity.class);
        // Together the two flags start the tracker screen as the only activity of a new task,
        // dropping this screen and everything under it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * In check mode it shows the time of the last check from the BLE preferences, or hides that
     * text if none was saved, and labels the button for checking. In install mode it hides the
     * time and labels the button for installing.
     */
    private void refreshUpdateUi() {

        if (checkingForUpdate) {
            // This local String shadows the lastUpdateText view field, which is why the view is
            // reached through this.
            String lastUpdateText = PreferenceHelper.getBlePrefs().getString("lastUpdateCheckedAt", "");
            if (!lastUpdateText.isEmpty()) {
                this.lastUpdateText.setVisibility(View.VISIBLE);
                this.lastUpdateText.setText(String.format(Locale.getDefault(), getString(R.string.text_last_update), lastUpdateText));
            } else {
                this.lastUpdateText.setVisibility(View.GONE);
            }
            updateButton.setText(getString(R.string.check_for_updates));
        } else {
            lastUpdateText.setVisibility(View.GONE);
            updateButton.setText(getString(R.string.text_install_firmware));
        }
    }

    private void restoreAutoInstallSwitch() {
        // Defaults to off when the preference has never been written.
        boolean autoInstall = PreferenceHelper.getBlePrefs().getBoolean("allowFirmwareInstallation", false);
        autoInstallSwitch.setChecked(autoInstall);
    }

    /**
     * Needs a non-null user: it is called from the loadUser success path and from
     * applyAutoUpdateResult after its null check.
     */
    private void refreshAllowUpdateSwitch() {
        allowUpdateSwitch.setChecked(this.user.getFirmwareUpdateEnable());
    }

    private void showUpdateMessageAndFinish() {
        DialogManager.getInstance().showSingleButtonPrompt(this, getResources().getString(R.string.firmware_updation_msg), new ModelListener<String>() {
            @Override
            public void onSuccess(String message) {
                // Only the prompt's success callback closes the screen; its error callback does
                // nothing.
                finish();
            }

            @Override
            public void onError(@Nullable String error) {
            }
        });
    }

    /**
     * Shows the overlay. applyAutoUpdateResult hides it again on every result and on the error
     * path.
     */
    private void enableAutoUpdate(final boolean enabled) {
        loadingDialog.show();
        // The request model carries only the enable flag.
        FirmwareModel model = new FirmwareModel();
        model.setFirmwareUpdateEnable(enabled);
        firmwareService.updateFirmwareNotificationState(model, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (response) {
                    LogFacade.debug(TAG3, "autoUpdateFirmware: success: Automatic firmware update is enabled.");
                }
                // A false response goes the same way as an error: the stored user flag stays as it
                // was and the switch is set back from it.
                applyAutoUpdateResult(enabled, response);
            }

            @Override
            public void onError(@Nullable String error) {
                LogFacade.error(TAG3, "autoUpdateFirmware: fail: Automatic firmware update failed. Reason - " + error);
                applyAutoUpdateResult(enabled, false);
                SnackbarHelper.getInstance().showMessage(updateButton, error);
            }
        });
    }

    /**
     * With no trackers it only shows a snackbar. Otherwise trackers with a null version are
     * skipped, so a list where every version is null counts as up to date. Example: stored version
     * "2.0" and trackers "2.0" and "1.9" — the second differs, the loop stops, checkingForUpdate
     * becomes false and the button switches to install.
     */
    private void showSosNotification() {
        if (trackers.size() == 0) {
            AppUtils.showSnackbar(
                    this.getApplicationContext(),
                    checkUpdateLayout,
                    getString(R.string.no_device_added),
                    false, null, null, 0);
        } else {
            boolean isAllTrackerUptoDate = true;
            for (TrackerModel tracker : trackers) {
                if (tracker.getFirmwareVersion() != null && !firmwareService.getFirmwareVersion().equals(tracker.getFirmwareVersion())) {
                    isAllTrackerUptoDate = false;
                    break;
                }
            }
            if (isAllTrackerUptoDate) {
                checkingForUpdate = true;
                alreadyUpdatedButton.setVisibility(View.VISIBLE);
            } else {
                checkingForUpdate = false;
                alreadyUpdatedButton.setVisibility(View.GONE);
            }
            // The check time is saved after every evaluation with at least one tracker, whatever
            // the outcome, and refreshUpdateUi shows it next time check mode is active.
            PreferenceHelper.setPreference("lastUpdateCheckedAt", DateUtils.getInstance().formatDisplayDateTime(new Date()));
            refreshUpdateUi();
        }
    }

    /**
     * If the fetched version equals the stored one, the trackers are evaluated right away.
     * Otherwise the new version is saved first, so showSosNotification compares the trackers
     * against it.
     */
    private void checkAvailableFirmware() {
        loadingDialog.show();
        firmwareService.fetchLatestFirmware(new ModelListener<FirmwareModel>() {
            @Override
            public void onSuccess(FirmwareModel firmwareModel) {
                if (firmwareService.getFirmwareVersion().equals(firmwareModel.getFirmwareVersion())) {
                    LogFacade.debug(TAG3, "checkAvailableFirmware: Firmware is already up-to-date");
                    loadingDialog.hide();
                    showSosNotification();
                } else {
                    firmwareService.saveFirmwareVersion(firmwareModel.getFirmwareVersion(), new ModelListener<String>() {
                        @Override
                        public void onSuccess(final String model) {
                            LogFacade.debug(TAG3, "checkAvailableFirmware: firmware version saved - " + model);
                            // The save callbacks post to the UI thread before touching the overlay
                            // and the views.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.hide();
                                    showSosNotification();
                                }
                            });
                        }

                        @Override
                        public void onError(final String error) {
                            LogFacade.error(TAG3, "checkAvailableFirmware: saving firmware version failed. Reason - " + error);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingDialog.hide();
                                    SnackbarHelper.getInstance().showMessage(updateButton, error);
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG3, "checkAvailableFirmware: checking firmware version failed. Reason - " + error);
                // A failed fetch shows a fixed download-failure message; the service's error text
                // only goes to the log.
                SnackbarHelper.getInstance().showMessage(updateButton, getResources().getString(R.string.text_download_fail));
                loadingDialog.hide();
            }
        });
    }

    /**
     * Requires at least one tracker. A battery level below 20 opens a confirm dialog whose
     * callbacks do nothing, so no update starts. Otherwise a warning dialog is shown, and
     * confirming it starts DFU for all trackers, returns RESULT_OK and closes the screen.
     */
    private void startFirmwareUpdate() {
        if (trackers.size() > 0) {
            if (AppUtils.getBatteryLevel(this) < 20) {
                DialogManager.getInstance().showConfirmDialog(this, getString(R.string.firmware_battery_msg), new ModelListener<String>() {
                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onError(@Nullable String error) {

                    }
                });
            } else {
                String source = null;
                // source is whatever bleService.sendUiUpdateBroadcast returns, or null when no
                // service is bound, and it is handed to the dialog as is.
                if (bleService != null)
                    source = bleService.sendUiUpdateBroadcast();
                DialogManager.getInstance().showWarningDialog(this, getString(R.string.ft_info), getString(R.string.text_start), getString(R.string.cancel), source, new ModelListener<String>() {
                    @Override
                    public void onSuccess(String message) {
                        bleService.startDfuForAll();
                        // RESULT_OK with an empty intent tells the caller that the update was
                        // started.
                        setResult(RESULT_OK, new Intent());
                        finish();
                    }

                    @Override
                    public void onError(@Nullable String error) {

                    }
                });
            }
        } else {
            AppUtils.showSnackbar(
                    this.getApplicationContext(),
                    checkUpdateLayout,
                    getString(R.string.info_no_device_to_update),
                    false, null, null, 0);
        }
    }

    private void cancelNotification() {
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id comes from the "notificationID" extra; -1 is the default when the extra is
        // missing.
        int notificationID = getIntent().getIntExtra("notificationID", -1);
        if (notificationManager != null) {
            notificationManager.cancel(notificationID);
        }
    }

    /**
     * OK writes the "NFN" preference. With trackers it then starts DFU and goes to the tracker
     * screen. Without trackers it shows a snackbar and goes to the tracker screen only once that
     * snackbar is dismissed. The dialog's error callback starts DFU and leaves without writing
     * "NFN".
     */
    private void showForceUpdateDialog() {

        String source = null;
        if (bleService != null)
            source = bleService.sendUiUpdateBroadcast();
        DialogManager.getInstance().showNoActionWarningDialog(this, getString(R.string.firmware_text_update), getString(R.string.ok), getString(R.string.cancel), source, new ModelListener<String>() {
            @Override
            public void onSuccess(String message) {
                PreferenceHelper.setPreference("NFN", true);
                if (trackers.size() > 0) {
                    bleService.startDfuForAll();
                    openTrackerScreen();
                    finish();
                } else {
                    SnackbarHelper.getInstance().showMessageWithCallback(updateButton,
                            getString(R.string.info_force_update_no_device_added),
                            new Snackbar.Callback() {

                                @Override
                                public void onDismissed(@NonNull Snackbar snackbar, int event) {
                                    openTrackerScreen();
                                    finish();
                                }
                            });
                }


            }

            @Override
            public void onError(@Nullable String error) {
                bleService.startDfuForAll();
                openTrackerScreen();
                finish();
            }
        });


    }

    /**
     * Rebuilds the tracker list on success. The connection-state check runs before the type
     * filter, so a tracker of type "3" can still set hasConnectedTracker.
     */
    private void loadTrackers() {
        trackerListService.fetchTrackerList(new ModelListener<List<TrackerModel>>() {
            @Override
            public void onSuccess(List<TrackerModel> model) {
                // Clearing first keeps a repeated fetch from adding duplicates.
                trackers.clear();
                for (TrackerModel tracker : model) {
                    if (tracker.getConnectionState() == 5) {
                        hasConnectedTracker = true;
                    }
                    if (!"3".equals(tracker.getType())) {
                        trackers.add(tracker);
                    }
                }

                if (hasConnectedTracker) {
                    showUpdateMessageAndFinish();
                }

                // Hiding the overlay is posted to the UI thread because this callback may not run
                // on it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.hide();
                    }
                });
            }

            @Override
            public void onError(final String error) {
                // On failure the service's own error text is shown in a snackbar.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.hide();
                        AppUtils.showSnackbar(
                                getApplicationContext(),
                                checkUpdateLayout,
                                error,
                                false, null, null, 0);
                    }
                });

            }
        });
    }

    /**
     * user stays null until this fetch succeeds. A failure is only logged, the allow switch keeps
     * its layout default, and applyAutoUpdateResult then only hides the overlay.
     */
    private void loadUser() {
        userService.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel userModel) {
                LogFacade.debug(TAG3, "getUser: success: Get current user successfully." + "Current userModel is- " + userModel);
                user = userModel;
                refreshAllowUpdateSwitch();
            }

            @Override
            public void onError(String error) {
                LogFacade.debug(TAG3, "getUser: fail: Get current user failed." + "Reason - " + error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish after the default back handling.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
                finish();
                break;
            // In check mode this runs the firmware check. In install mode airplane mode is checked
            // first, then the Bluetooth adapter, and only then does startFirmwareUpdate run.
            case R.id.Update:
                if (checkingForUpdate) {
                    checkAvailableFirmware();
                } else {
                    if (DeviceIdProvider.getInstance().isAirplaneModeOn(this)) {
                        SnackbarHelper.getInstance().showMessage(v, getString(R.string.info_airplaneMode));
                    } else {
                        if (!bindBleService()) {
                            SnackbarHelper.getInstance().showMessage(v, getString(R.string.info_make_sure_bluetooth_connect));
                        } else {
                            startFirmwareUpdate();
                        }
                    }
                }
                break;
        }
    }

    /**
     * The allow-update switch goes to the server through enableAutoUpdate. The auto-install switch
     * only writes "allowFirmwareInstallation", which restoreAutoInstallSwitch reads on the next
     * start.
     */
    CompoundButton.OnCheckedChangeListener switchCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {

            if (buttonView.getId() == allowUpdateSwitch.getId()) {
                enableAutoUpdate(isChecked);
            } else if (buttonView.getId() == autoInstallSwitch.getId()) {
                PreferenceHelper.setPreference("allowFirmwareInstallation", isChecked);
            }
        }
    };

    /**
     * Passes user to userService.updateUserLocal. The outcome is only logged and does not affect the
     * screen.
     */
    private void setFirmwareInstallationState(@NonNull UserModel user) {
        userService.updateUserLocal(user, new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                LogFacade.debug(TAG3, "setFirmwareInstallationState: updateUserInLocalDb: success: Automatic firmware update saved successfully.");
            }

            @Override
            public void onError(String error) {
                LogFacade.error(TAG3, "setFirmwareInstallationState: updateUserInLocalDb: fail: Error in saving automatic firmware update state. "
                        + "Error - " + error);
            }
        });
    }

    /**
     * On success the user's flag is stored as 1 or 0. On failure the flag stays the same, but the
     * user is still written locally and the switch is set from it, so a refused toggle flips back.
     * Example: the flag is 0 and the user switches on, then the call fails, so the switch returns
     * to off.
     */
    private void applyAutoUpdateResult(boolean enabled, boolean success) {
        if (user == null) {
            loadingDialog.hide();
            return;
        }
        if (success) {
            if (enabled) {
                user.setIsFirmwareUpdateEnable(1);
            } else {
                user.setIsFirmwareUpdateEnable(0);
            }
        }
        setFirmwareInstallationState(user);
        refreshAllowUpdateSwitch();
        loadingDialog.hide();
    }

}
