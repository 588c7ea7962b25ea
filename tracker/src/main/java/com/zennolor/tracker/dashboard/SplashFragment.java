/*
 * Splash screen that blocks rooted, Magisk and USB-debugging devices. On any other device it waits
 * four seconds, then looks up a pending diagnosis and hands the result to TrackerInfoCallback. The
 * safety check runs in onCreateView, and a blocking dialog finishes the activity whether it is
 * confirmed or fails. The navigation classes in this package share nextIntent, sendKeepAliveTimer
 * and buildTrackerModel with this fragment, and onDestroy drops the pending delayed fetch.
 */
package com.zennolor.tracker.dashboard;

import android.content.ContentResolver;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zennolor.tracker.R;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.diagnosis.data.service.impl.DiagnosisServiceImpl;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.DialogManager;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.RootDetector;
import com.zennolor.tracker.views.activities.SplashActivity;

public class SplashFragment extends Fragment {


    private SplashActivity activity;
    private static final String TAG = SplashFragment.class.getSimpleName();
    /**
     * Intent for the next screen; written by NavigationTask and completed by TrackerModelCallback
     * before it is started.
     */
    Intent nextIntent;
    /**
     * Created only when the device passes the checks and null otherwise, which onDestroy allows
     * for.
     */
    private Handler handler;

    /**
     * Returns the hosting SplashActivity, resolving it lazily.
     */
    public SplashActivity getSplashActivity() {
        // Resolves the host on first call if onCreate has not cached it yet; once set, the cached
        // value is returned on every later call.
        if (activity == null) {
            activity = (SplashActivity) getActivity();
        }
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (SplashActivity) getActivity();

    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Removing the delayed runnable keeps the diagnosis fetch and navigation from running
            // after the fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        boolean isDeviceRooted = RootDetector.isRooted();

        try {
            // The Magisk flag on the host takes precedence and forces the blocking dialog whatever
            // the root check returned.
            if (activity.isMagiskPresent) {
                checkDeviceSafety(true, getString(R.string.text_magisk_device));
            } else {
                checkDeviceSafety(isDeviceRooted, getString(R.string.text_root_device));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    private boolean isAdbEnabled() {
        ContentResolver cr = activity.getContentResolver();
        // Reads the ADB setting with 0 as default, so a missing setting counts as disabled.
        int adbValue = Settings.Secure.getInt(cr, Settings.Global.ADB_ENABLED, 0);
        if (adbValue == 1) {
            LogFacade.debug(TAG, " Debugging enabled");
            return true;
        } else {
            LogFacade.debug(TAG, " Debugging disabled");
            return false;
        }
    }

    private void checkDeviceSafety(boolean isDeviceRooted, String message) {
        // Root or Magisk is checked first, then ADB; only a device passing both schedules
        // navigation.
        if (isDeviceRooted) {
            LogFacade.error(TAG, "device is rooted");
            DialogManager.getInstance().showCustomOkDialog(activity, message, getString(R.string.ok), null,
                    new ModelListener() {

                @Override
                public void onSuccess(Object model) {
                    onDialogDismissed((String) model);
                }


                public void onDialogDismissed(String value) {
                    activity.finish();
                }

                @Override
                public void onError(String errorDescription) {
                    activity.finish();
                }
            },false);
        } else if (isAdbEnabled()) {
            DialogManager.getInstance().showCustomOkDialog(activity, getString(R.string.text_debug_device),
                getString(R.string.ok), null, new ModelListener() {
                    @Override
                    public void onSuccess(Object model) {
                        onDialogDismissed((String) model);
                    }

                    public void onDialogDismissed(String dismissValue) {
                        activity.finish();
                    }

                    @Override
                    public void onError(String errorDescription) {
                        activity.finish();
                    }
                }, false);
        } else {
            // The Handler is bound to the thread running onCreateView, the main thread, so the
            // fetch starts there after 4000 ms.
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // runs after 4 seconds
                    fetchTrackerAndNavigate();
                }
            }, 4000);
        }
    }

    private void fetchTrackerAndNavigate() {
        DiagnosisServiceImpl trackerService = new DiagnosisServiceImpl();
        trackerService.fetchDiagnosis(new TrackerInfoCallback(this));
    }

    final void sendKeepAliveTimer() {
        // Broadcasts only when a corporate session key is stored; is_api_call is set to true on
        // the timer intent.
        if (!PreferenceHelper.getBlePrefs().getString("corporate_session_key", "").equals("")) {
            Intent timerIntent = new Intent(ReceiverAction.ACTION_KEEP_ALIVE_TIMER.getAction());
            timerIntent.putExtra("is_api_call", true);
            getSplashActivity().sendBroadcast(timerIntent);
        }
    }

    /**
     * Fallback tracker built from the diagnosis record's fields when the tracker detail lookup
     * returns null or fails.
     */
    TrackerModel buildTrackerModel(DiagnosisRecord diagnosisRecord) {
        TrackerModel trackerModel = new TrackerModel();

        trackerModel.setUUID(diagnosisRecord.getModel());
        trackerModel.setSerialNumber(diagnosisRecord.getSerialNumber());
        trackerModel.setTrackerName(diagnosisRecord.getTicketNote());
        trackerModel.setWarrantyDate(diagnosisRecord.getMessage());

        trackerModel.setMajor(diagnosisRecord.getDeviceVersion());
        trackerModel.setMinor(diagnosisRecord.getLabel());
        trackerModel.setModelNumber(diagnosisRecord.getCode());
        return trackerModel;
    }
}
