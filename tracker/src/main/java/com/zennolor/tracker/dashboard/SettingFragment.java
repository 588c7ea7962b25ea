/*
 * Settings screen of the tracker activity: each row opens a settings activity, and the profile,
 * DND and logout rows also call services. Services and the tip sequence are built in onCreateView
 * after the layout is inflated and before views are bound, since the sequence needs both the host
 * activity and the root view. Results come back by request code: 113 from the profile screen
 * triggers the host's bottom menu update, and 127 comes from the sleep-time screen. The DND label
 * is refreshed from the sleep-time service on every resume.
 */
package com.zennolor.tracker.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.FirmwareUpdateActivity;
import com.zennolor.tracker.Setting.Help;
import com.zennolor.tracker.Setting.SleepTimeActivity;
import com.zennolor.tracker.Setting.SosActivity;
import com.zennolor.tracker.Setting.UserProfileActivity;
import com.zennolor.tracker.Setting.WifiListActivity;
import com.zennolor.tracker.customcontrol.LoadingOverlay;
import com.zennolor.tracker.data.model.SleepTimeModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.SleepTimeService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.tips.SeekitSequence;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DeviceIdProvider;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.SnackbarHelper;
import com.zennolor.tracker.views.activities.AddDeviceActivity;
import com.zennolor.tracker.views.activities.CorporateEnquiry;
import com.zennolor.tracker.views.activities.TrackerActivity;

/**
 * Must be hosted by a TrackerActivity that also implements UpdateBottomMenuListener; onCreate
 * casts the host and onAttach throws otherwise.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = SettingFragment.class.getSimpleName(); //getting the simple name of class;
    /**
     * Host cast in onCreate; used for UI-thread posting, package info, dialogs and logout.
     */
    private TrackerActivity activity;
    private RelativeLayout logOutLayout;
    private RelativeLayout profileLayout;
    private RelativeLayout sosLayout;
    private RelativeLayout wifiZoneLayout;
    private RelativeLayout dndLayout;
    private RelativeLayout firmwareLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout seekitPhoneLayout;
    private RelativeLayout corporateEnquiryLayout;
    TextView dndInfoText;
    TextView appVersionText;
    private View rootView;
    /**
     * Built in initViews; hidden only when the logout dialog reports an error.
     */
    private LoadingOverlay progressDialog;
    private Context context;
    Intent intent;
    /**
     * Last user fetched, passed to the profile screen as the TrackerModels extra.
     */
    protected UserModel user;
    SleepTimeService sleepTimeService;
    /**
     * Latest sleep-time result, read on the UI thread to set the DND label.
     */
    private SleepTimeModel sleepTime;
    /**
     * Set in onAttach from the host and cleared in onDetach, so it is null while detached.
     */
    private UpdateBottomMenuListener bottomMenuListener;
    private UserRepositoryImpl userService;
    /**
     * Tip sequence shown over this screen; created in initServices and advanced in initViews.
     */
    private SeekitSequence menuController;

    public SettingFragment() {
    }


    /**
     * Interface to update Profile details on setting , When user updates Profile details from UserProfileActivity
     */
    public interface UpdateBottomMenuListener {
        /**
         * Called after the profile screen returns with request code 113.
         */
        void updateBottomMenu();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the host is not a TrackerActivity; onCreate runs
        // after onAttach, so getActivity is set here.
        activity = (TrackerActivity) getActivity();
        context = getActivity();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.setting_fragment, container, false);
        // initServices must run after rootView is inflated, because the tip sequence is built with
        // it, and before initViews, which calls showNext on that sequence.
        initServices();
        initViews(rootView);
        // Runs on every view creation, but only opens the profile when the fragment arguments
        // carry is_language_change set to true.
        openProfileOnLanguageChange();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Dismisses the tip sequence; menuController exists only after onCreateView has run.
     */
    public void refreshData() {
        menuController.dismiss();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-fetched on every resume, so a change made in the sleep-time screen shows when the
        // user returns.
        refreshDndStatus();
    }

    /*
     * private to update DND status
     */
    private void refreshDndStatus() {
        sleepTimeService.fetchSleepTime(new ModelListener<SleepTimeModel>() {
            @Override
            public void onSuccess(SleepTimeModel sleepTimeModel) {
                sleepTime = sleepTimeModel;
                // The label update is posted to the UI thread because the fetch callback touches
                // views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The fragment may already be detached when the fetch completes.
                        if (!isAdded()) return;
                        // An isDnd value of 1 shows Enabled; 0 or any other value shows Disabled.
                        if (sleepTime.getIsDnd() == 1) {
                            dndInfoText.setText(getResources().getString(R.string.enabled));
                        } else {
                            dndInfoText.setText(getResources().getString(R.string.disabled));
                        }
                    }
                });
            }

            @Override
            public void onError(String errorDescription) {
            }
        });
    }

    private void initServices() {
        sleepTimeService = SleepTimeManager.getInstance();
        userService = new UserRepositoryImpl();
        // Built with the host and the inflated root view, so rootView must be set before this
        // call.
        menuController = new SeekitSequence(activity, rootView, null);

    }

    private void initViews(View root_view) {
        LoadingOverlay.Builder builder = new LoadingOverlay.Builder(activity);
        builder.setMessage(getResources().getString(R.string.pleaseWait));
        builder.setTextColor(R.color.toolbar_background);
        builder.setProgressColor(R.color.toolbar_background);

        progressDialog = builder.build();

        appVersionText = root_view.findViewById(R.id.app_version_tv);
        // Cleared first so the label stays empty if the package lookup fails.
        appVersionText.setText("");
        dndInfoText = root_view.findViewById(R.id.dnd_info_title);

        logOutLayout = root_view.findViewById(R.id.log_out_rl);
        profileLayout = root_view.findViewById(R.id.profile_rl);
        sosLayout = root_view.findViewById(R.id.sos_rl);
        wifiZoneLayout = root_view.findViewById(R.id.wifi_zone_rl);
        dndLayout = root_view.findViewById(R.id.dnd_rl);
        firmwareLayout = root_view.findViewById(R.id.firmware_rl);
        helpLayout = root_view.findViewById(R.id.help_rl);
        seekitPhoneLayout = root_view.findViewById(R.id.seekit_phone_rl);
        corporateEnquiryLayout = root_view.findViewById(R.id.setting_relativeLayout_corporateEnquiry);

        helpLayout.setOnClickListener(this);
        dndLayout.setOnClickListener(this);
        logOutLayout.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        sosLayout.setOnClickListener(this);
        wifiZoneLayout.setOnClickListener(this);
        firmwareLayout.setOnClickListener(this);
        seekitPhoneLayout.setOnClickListener(this);
        corporateEnquiryLayout.setOnClickListener(this);
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            if (pInfo != null) {
                // Drops the first character of versionName, so a versionName of v2.4 is shown as
                // the localized version word followed by 2.4.
                String versionName = pInfo.versionName.substring(1);
                String appVersion = getResources().getString(R.string.version) + " " + versionName;
                appVersionText.setText(appVersion);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Rect tempRect = new Rect(20, 0, 0, 0);
        int x = display.getWidth() / 2;
        int y = display.getHeight() / 2;
        tempRect.offset(x, y);
        // Shows the next step of the tip sequence once all rows are bound.
        menuController.showNext();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The profile screen closed, whether opened by openUserProfile or
            // openProfileOnLanguageChange. The host's bottom menu is refreshed only while the
            // fragment is still attached.
            case 113:
                if (bottomMenuListener != null) {
                    LogFacade.debug(TAG, "onActivityResult: Updating bottom menu ui.");
                    bottomMenuListener.updateBottomMenu();
                } else {                    //Callback is null..
                    LogFacade.error(TAG, "onActivityResult: Failed to update bottom menu ui.Callback is null. ");
                }
                break;
            case 127:
                // Only an OK result with data carries the DND_MODE extra from the sleep-time
                // screen.
                if (data != null && resultCode == Activity.RESULT_OK) {
                    SleepTimeModel sleepTime = (SleepTimeModel) data.getSerializableExtra("DND_MODE");
                }
                break;
            default:
                // do nothing
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement UpdateBottomMenuListener; otherwise attaching fails with a
        // RuntimeException naming the context.
        if (context instanceof UpdateBottomMenuListener) {
            bottomMenuListener = (UpdateBottomMenuListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement UpdateBottomMenuListener");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profile_rl:
                openUserProfile();
                break;
            case R.id.wifi_zone_rl:
                intent = new Intent(context, WifiListActivity.class);
                startActivity(intent);
                break;
            case R.id.seekit_phone_rl:
                // From Android 10 (Q) the Add Device screen opens directly; on older versions it
                // opens here only when AppUtils.checkPhoneStatePermission returns true.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    openAddDevice();
                } else {
                    if (AppUtils.checkPhoneStatePermission(activity)) {
                        openAddDevice();
                    }
                }
                break;
            case R.id.sos_rl:
                intent = new Intent(context, SosActivity.class);
                startActivity(intent);
                break;
            case R.id.log_out_rl:
                //show logout dialog
                LogFacade.info(TAG, "Logging out...");
                // Logout is a chain: confirmed dialog, then device unregistration, then the host's
                // logout, then finishing the activity. A failure at any step stops the chain, and
                // only an unregister failure is shown to the user, as a snackbar.
                DialogManager.getInstance().showLogoutDialog(activity, getResources().getString(R.string.are_you_sure_you_want_to_logout_from_seekit_app), new ModelListener<Boolean>() {
                    @Override
                    public void onSuccess(final Boolean isLogoutConfirmed) {
                        userService.unregisterDevice(new ModelListener<Boolean>() {
                            @Override
                            public void onSuccess(Boolean unregisterDeviceSuccess) {
                                activity.showSosNotification().logout(false, new ModelListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean result) {
                                        LogFacade.info(TAG, "Logout success.");
                                        // getActivity may be null if the fragment was detached
                                        // before logout completed, so the finish call is guarded.
                                        if (getActivity() != null) {
                                            getActivity().finish();
                                        }
                                    }

                                    @Override
                                    public void onError(String errorDescription) {
                                        LogFacade.info(TAG, "Logout unsuceesfull reason -" + errorDescription);
                                    }
                                });
                            }

                            @Override
                            public void onError(String s) {
                                LogFacade.info(TAG, "Logout unsuceesfull reason -" + s);
                                SnackbarHelper.getInstance().showMessage(rootView, s);
                            }
                        });
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // A dialog error only hides the loading overlay; no logout step runs.
                        progressDialog.hide();
                    }
                });
                break;
            case R.id.dnd_rl:
                Intent intent = new Intent(context, SleepTimeActivity.class);
                // Opened for result so code 127 comes back to this fragment's onActivityResult.
                startActivityForResult(intent, 127);
                break;
            case R.id.firmware_rl:
                Intent intentFirmware = new Intent(context, FirmwareUpdateActivity.class);
                // Started through the host activity, so result 129 is delivered to the activity's
                // onActivityResult, not to this fragment. The fragment starts it itself only when
                // detached.
                if (getActivity() != null) {
                    getActivity().startActivityForResult(intentFirmware, 129);
                } else {
                    startActivityForResult(intentFirmware, 129);
                }
                break;
            case R.id.help_rl:
                Intent help = new Intent(context, Help.class);
                startActivity(help);
                break;
            case R.id.setting_relativeLayout_corporateEnquiry:
                startActivity(new Intent(context, CorporateEnquiry.class));
                break;
            default:
                break;
        }
    }

    //launch add device activity after checking read phone permission
    private void openAddDevice() {
        Intent intent = new Intent(context, AddDeviceActivity.class);
        // Passes this phone's device id and model name, an empty device address and type 3, and
        // clears the fromLogin preference before starting.
        intent.putExtra("manufacture_specific_data", DeviceIdProvider.getInstance().getDeviceId(context));
        intent.putExtra("device_address", "");
        intent.putExtra("device_name", DeviceIdProvider.getInstance().getDeviceModelName());
        intent.putExtra("type", "3");
        PreferenceHelper.setPreference("fromLogin", false);
        startActivity(intent);
    }

    /**
     * Method to open user profile. This method requests for Single user information of user and  then opens user profile with new User Details.
     */
    private void openUserProfile() {
        // Opens the profile only after fresh user data arrives, and nothing opens on error. The
        // result returns with code 113.
        userService.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel user) {
                SettingFragment.this.user = user;
                Intent intent = new Intent(context, UserProfileActivity.class);
                intent.putExtra("TrackerModels", SettingFragment.this.user);
                startActivityForResult(intent, 113);
            }

            @Override
            public void onError(String errorMessage) {
                //Do Nothing, Callback did not implement.
            }
        });
    }

    private void openProfileOnLanguageChange() {
        userService.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel user) {
                if (user != null) {
                    SettingFragment.this.user = user;
                    // getArguments is null when the fragment was created without a bundle, which
                    // counts as no language change.
                    if (getArguments() != null && getArguments().getBoolean("is_language_change", false)) {
                        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
                        intent.putExtra("is_language_change", true);
                        intent.putExtra("TrackerModels", SettingFragment.this.user);
                        startActivityForResult(intent, 113);
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {
                //Do Nothing, Callback did not implement.
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a late profile result does not call into a detached host; onActivityResult
        // then logs an error instead.
        bottomMenuListener = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 124, the Add Device screen opens only when the first permission is
        // granted; a denial or an empty result array does nothing.
        if (requestCode == 124) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openAddDevice();
                PreferenceHelper.setPreference("fromLogin", false);
            }
        }
    }

}
