/*
 * Runs the launch screen. On create it records once whether the package is a system app, starts
 * the root-check and BLE services, listens for a broadcast carrying a boolean flag, shows a logo
 * fragment, purges old logs off the main thread, and applies a saved or device-derived UI
 * language. navigateNext chooses the next screen: a diagnosis record leads to the diagnosis start
 * screen with a tracker model, otherwise login or logout-in-progress state leads to the tracker
 * screen, and neither leads to the intro screen. Every navigation path starts the next activity
 * and then finishes this one, and onDestroy stops the root-check service and unregisters the
 * receiver.
 */
package com.zennolor.tracker.views.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.fragment.app.FragmentTransaction;

import com.zennolor.tracker.R;
import com.zennolor.tracker.RootCheckService;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.VersionService;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.VersionModel;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.VersionServiceImpl;
import com.zennolor.tracker.diagnosis.data.service.impl.DiagnosisServiceImpl;
import com.zennolor.tracker.diagnosis.model.DiagnosisRecord;
import com.zennolor.tracker.diagnostic.views.activities.StartDiagnosisActivity;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.log.LoggingService;
import com.zennolor.tracker.service.BleService;
import com.zennolor.tracker.dashboard.SplashLogoFragment;
import com.zennolor.tracker.util.PrefKeys;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.TrackerSelector;

import java.util.Locale;

public class SplashActivity extends SecureActivity {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Holds the boolean extra "is_magisk_present" from the last broadcast matched by
     * magiskReceiver, and stays false until one arrives or when the extra is absent.
     */
    public boolean isMagiskPresent;
    private Activity activity;
    private Handler handler;
    /**
     * Wraps navigateNext so it can be posted to, and removed from, handler; onStop cancels it
     * while the screen is not visible.
     */
    private Runnable navigateRunnable = new Runnable() {
        public void run() {
            navigateNext();
        }
    };
    private TrackerSelector startupTask;
    /**
     * Set inside the async callbacks of navigateNext, so it only holds the intent for the branch
     * that the fetched diagnosis result chose.
     */
    Intent nextIntent;

    private BroadcastReceiver magiskReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            isMagiskPresent = intent.getBooleanExtra("is_magisk_present", false);
        }
    };

    /**
     * Maps a device locale string to one of five supported tags by prefix, so "ja_JP" becomes
     * "ja", a Simplified Chinese device string starting with "zh_CN" becomes "zh_CN", and anything
     * unmatched, such as "fr_FR" or "zh_HK", becomes "en".
     */
    private String normalizeLanguage(String string) {
        if (string.startsWith(Locale.SIMPLIFIED_CHINESE.toString())) {
            return Locale.SIMPLIFIED_CHINESE.toString();
        } else if (string.startsWith(Locale.TRADITIONAL_CHINESE.toString())) {
            return Locale.TRADITIONAL_CHINESE.toString();
        } else if (string.startsWith(Locale.JAPANESE.toString())) {
            return Locale.JAPANESE.toString();
        } else if (string.startsWith(Locale.KOREAN.toString())) {
            return Locale.KOREAN.toString();
        } else {
            return Locale.ENGLISH.toString();
        }
    }

    /**
     * Needs an exact, case-insensitive match on a supported tag, so a stored "ja" gives Japanese
     * while a stored "ja_JP" falls through to English.
     */
    private Locale toLocale(String language) {
        if (language.equalsIgnoreCase(Locale.SIMPLIFIED_CHINESE.toString())) {
            return Locale.SIMPLIFIED_CHINESE;
        } else if (language.equalsIgnoreCase(Locale.TRADITIONAL_CHINESE.toString())) {
            return Locale.TRADITIONAL_CHINESE;
        } else if (language.equalsIgnoreCase(Locale.JAPANESE.toString())) {
            return Locale.JAPANESE;
        } else if (language.equalsIgnoreCase(Locale.KOREAN.toString())) {
            return Locale.KOREAN;
        } else {
            return Locale.ENGLISH;
        }
    }

    private void checkAppVersion() {
        VersionService versionService = new VersionServiceImpl();
        VersionModel model = new VersionModel();
        model.setAppVersion("v5.1.1.1");
        // The version check against the server only runs when the service reports that no update
        // is required; both result callbacks leave the screen unchanged.
        boolean updateRequired = versionService.isUpdateRequired();
        if (!updateRequired) {
            versionService.checkAppVersion(model, new ModelListener<VersionModel>() {
                @Override
                public void onSuccess(VersionModel list) {

                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Written on every launch, after the other startup steps in onCreate.
     */
    private void saveDbFlag() {
        PreferenceHelper.setPreference("dbld", true);
    }

    /**
     * Chains two async lookups: the diagnosis record first, then, only if one exists, the tracker
     * detail for its serial number.
     */
    private void navigateNext() {

        DiagnosisServiceImpl diagnosisService = new DiagnosisServiceImpl();
        diagnosisService.fetchDiagnosis(new ModelListener<DiagnosisRecord>() {
            @Override
            public void onSuccess(final DiagnosisRecord result) {
                if (result != null) {
                    nextIntent = new Intent(getApplicationContext(), StartDiagnosisActivity.class);
                    TrackerServiceImpl trackerService = new TrackerServiceImpl();
                    trackerService.fetchTrackerDetail(result.getSerialNumber(), new ModelListener<TrackerModel>() {
                        @Override
                        public void onSuccess(TrackerModel trackerModel) {
                            // Whether the tracker lookup returns null or fails, the next screen
                            // still gets a model whose UUID is the diagnosis serial number.
                            if (trackerModel == null) {
                                trackerModel = new TrackerModel();
                                trackerModel.setUUID(result.getSerialNumber());
                            }
                            nextIntent.putExtra("TrackerModel", trackerModel);
                            startActivity(nextIntent);
                            finish();
                        }

                        @Override
                        public void onError(String error) {
                            LogFacade.error(TAG, "fail: to get tracker model in case of diagnosis");
                            TrackerModel trackerModel = new TrackerModel();
                            trackerModel.setUUID(result.getSerialNumber());
                            nextIntent.putExtra("TrackerModel", trackerModel);
                            startActivity(nextIntent);
                            finish();
                        }
                    });
                } else {
                    // An in-progress logout still routes to the tracker screen, the same as a
                    // logged-in user; only when both flags are false does the intro screen open.
                    boolean logoutFlag = PreferenceHelper.getBlePrefs().getBoolean(PrefKeys.logoutInProgressKey, false);
                    LogFacade.debug(TAG, "is logout process start" + logoutFlag + "  is user login: " + PreferenceHelper.getBlePrefs().getBoolean("is_login", false));
                    if (PreferenceHelper.getBlePrefs().getBoolean("is_login", false)) {
                        nextIntent = new Intent(getApplicationContext(), TrackerActivity.class);
                    } else if (logoutFlag) {
                        nextIntent = new Intent(getApplicationContext(), TrackerActivity.class);
                    } else {
                        nextIntent = new Intent(getApplicationContext(), SeekItIntroActivity.class);
                    }
                    // Finishing right after starting keeps the splash out of the back stack.
                    startActivity(nextIntent);
                    finish();
                }
            }

            // When the diagnosis lookup fails, no intent is started, so this activity stays on
            // screen.
            @Override
            public void onError(String error) {

            }
        });
    }

    private void applyLanguage() {
        String language = PreferenceHelper.getBlePrefs().getString("language", null);

        // The normalized device language is only used for this launch and is not written back to
        // the "language" preference.
        if (language == null) {
            language = Locale.getDefault().toString();
            language = normalizeLanguage(language);
            LogFacade.info(TAG, "Setting language to preference language:" + language);
        }
        Locale locale;
        locale = toLocale(language);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Mutates the shared Resources configuration in place, so later resource lookups through
        // these resources use the chosen locale.
        configuration.locale = locale;
        resources.updateConfiguration(configuration,
                displayMetrics);
    }

    /**
     * Stores 1 when the installed package carries FLAG_SYSTEM and 0 otherwise.
     */
    void saveSystemAppFlag() {
        PackageManager pm = getPackageManager();
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.zennolor.tracker", 0);
            int systemApp = applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM;
            if (systemApp == 0) {
                PreferenceHelper.setPreference("systemApp", 0);
            } else {
                PreferenceHelper.setPreference("systemApp", 1);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The splash fragment was added to the back stack, so super may only pop it; finishing here
     * makes a single back press close the screen.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        getActivity().finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // A language-change launch goes straight to the tracker screen with the flag, and
        // finishAffinity closes this task's activities.
        boolean isLangaugeChange = getIntent().getBooleanExtra("is_language_change", false);

        if (isLangaugeChange) {
            Intent intent = new Intent(this, TrackerActivity.class);
            intent.putExtra("is_language_change", true);
            startActivity(intent);
            finishAffinity();
        }
        setContentView(R.layout.activity_splash);
        activity = this;
        startupTask = new TrackerSelector();
        startupTask.resetCdFlag();
        // -1 means the flag has never been computed, so the package lookup runs only until a value
        // has been stored.
        if (PreferenceHelper.getBlePrefs().getInt("systemApp", -1) == -1)
            saveSystemAppFlag();

        startService(new Intent(this, RootCheckService.class));
        registerMagiskReceiver(this);

        Intent intent = new Intent(this, BleService.class);
        // From API 26 a foreground start is used for the BLE service; that service must then
        // promote itself to the foreground within the platform's time limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        checkAppVersion();
        FragmentTransaction splashFragmentTransaction = getSupportFragmentManager().beginTransaction();
        splashFragmentTransaction.replace(R.id.container, new SplashLogoFragment());
        splashFragmentTransaction.addToBackStack(null);
        splashFragmentTransaction.commit();
        // Log purging runs on its own thread so file work does not block the main thread during
        // startup.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoggingService.purgeOldLogs();
            }
        }).start();
        applyLanguage();

        saveDbFlag();
    }

    /**
     * Pairs with onCreate: the root-check service started there is stopped here, and the receiver
     * registered there is unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(new Intent(this, RootCheckService.class));
        if (magiskReceiver != null)
            unregisterReceiver(magiskReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null && navigateRunnable != null) {
            handler.removeCallbacks(navigateRunnable);
        }

    }

    /**
     * Lazily falls back to this instance, so callers never get null.
     */
    public Activity getActivity() {
        if (activity == null) {
            this.activity = this;
        }
        return activity;
    }


    private void registerMagiskReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        // A null permission and a null scheduler mean any broadcast with this action is delivered
        // to onReceive on the main thread.
        filter.addAction(ReceiverAction.ACTION_MAGISK_CHECK.getAction());
        // set the custom action
        context.registerReceiver(magiskReceiver, filter, null, null);
        LogFacade.debug(TAG, "Broadcast for magiskcheck.");
    }
}
