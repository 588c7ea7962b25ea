/*
 * Ends a user session. It first signs out of Facebook or Google, whichever has an active session,
 * and for non-enterprise logouts clears the server push token. It then wipes local data in a fixed
 * order: share history, the local service stores, then the "ble_pref" preferences while keeping
 * the language. BLE is reinitialized before the caller's callback reports success. A static
 * LogoutListener can be told of a logout, and redirectToAuthentication replaces the task's
 * activities with the authentication screen.
 */
package com.zennolor.tracker.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ValueListener;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.BleScanServiceImpl;
import com.zennolor.tracker.data.services.impl.NotificationServiceImpl;
import com.zennolor.tracker.data.services.impl.ShareHistoryServiceImpl;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.data.services.impl.StatisticServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.enterprise.services.impl.AssetManager;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.service.DeleteFCMTokenService;
import com.zennolor.tracker.views.activities.AuthenticationActivity;

import java.util.Locale;

public class LogoutUtils {

    /**
     * Static and shared process-wide; notifyListener calls it only when it is non-null.
     */
    private static LogoutListener logoutListener;

    /**
     * Goes straight to local clearing, with no push-token update.
     */
    public static void clearAll(final Context context, final ModelListener<Boolean> callback) {
        clearAppData(context, callback, true);
    }

    private static void updatePushTokenAndClear(final Context context, final ModelListener<Boolean> callback) {
        final UserService userService = new UserRepositoryImpl();
        LogFacade.debug("LogoutUtils", "Updating FCM Token");
        // startService returns at once, so this service and the server token update below are not
        // sequenced against each other.
        context.startService(new Intent(context, DeleteFCMTokenService.class));
        // Local data is cleared only inside this callback, once updateFcmToken answers. Its Boolean
        // is passed on as enterpriseClear.
        userService.updateFcmToken(new ValueListener<Boolean>() {
                                     @Override
                                     public void onValue(Boolean value) {
                                         clearAppData(context, callback, value);
                                     }
                                 },
                emptyPushTokenUser());
    }

    /**
     * Package-private entry to the same store clearing that a logout performs, without touching
     * preferences or BLE.
     */
    static void clearServices() {
        clearServiceData();
    }

    private static void clearAppData(final Context context, final ModelListener<Boolean> callback, final boolean enterpriseClear) {
        LogFacade.debug("LogoutUtils", "Clearing app data");

        final ShareHistoryServiceImpl shareHistoryService = new ShareHistoryServiceImpl();
        // The rest of the wipe runs only after share history is cleared; on error the other
        // stores, preferences and BLE are left as they were.
        shareHistoryService.clearShareHistory(new ModelListener<Boolean>() {
            @Override
            public void onSuccess(Boolean resultValue) {
                clearServices();
                clearPreferences(context);
                // Runs after the preferences are wiped, and before the caller is told of success.
                // BaseTrackerActivity.bleService must be non-null here; it restarts from the emptied
                // local store.
                BaseTrackerActivity.bleService.initializeBle();
                callback.onSuccess(resultValue);
            }

            @Override
            public void onError(String errorContent) {
                callback.onError("fail to delete database. Reason: " + errorContent);
                LogFacade.error("LogoutUtils", "fail to delete database. Reason: " + errorContent);
            }
        });
    }

    /**
     * Facebook takes precedence: if both a Facebook token and a Google account exist, only
     * Facebook is signed out. With neither, clearing starts right away.
     */
    public static void logout(final Context context, final boolean enterpriseLogout, final ModelListener<Boolean> callback) {
        com.facebook.AccessToken facebookToken = com.facebook.AccessToken.getCurrentAccessToken();
        GoogleSignInAccount googleContent = com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(context);

        if(facebookToken != null) {
            // Facebook sign-out is called directly and clearing continues immediately, whereas the
            // Google branch waits for its task.
            com.facebook.login.LoginManager.getInstance().logOut();
            if(enterpriseLogout)
                clearAll(context, callback);
            else
                updatePushTokenAndClear(context, callback);

        } else if(googleContent != null) {
            com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                @Override
                public void onComplete(com.google.android.gms.tasks.Task<Void> result) {
                    LogFacade.debug("logout","google plus sign out success");
                    if(enterpriseLogout)
                        clearAll(context, callback);
                    else
                        updatePushTokenAndClear(context, callback);
                }
            });
        }
        else {
            if(enterpriseLogout)
                clearAll(context, callback);
            else
                updatePushTokenAndClear(context, callback);
        }
    }

    /**
     * Clears the session, trackers, BLE scan cache, notifications, statistics, sleep time and
     * asset cache, in that order; each store is reached through a new instance or its singleton.
     */
    private static void clearServiceData() {
        final UserRepositoryImpl userRepository = new UserRepositoryImpl();
        userRepository.clearSession();
        final TrackerServiceImpl trackerService = new TrackerServiceImpl();
        trackerService.clearTrackers();
        BleScanServiceImpl.getInstance().clearCache();
        final NotificationServiceImpl notificationService =
                new NotificationServiceImpl();
        notificationService.clearNotifications();
        StatisticServiceImpl statisticService = new StatisticServiceImpl();
        statisticService.clearStatistics();
        SleepTimeManager.getInstance().clearSleepTime();
        BleScanServiceImpl.getInstance().clearCache();
        AssetManager assetManager = new AssetManager();
        assetManager.clearCache();
    }

    /**
     * The empty token is sent to the server by updateFcmToken in place of the device's push token.
     */
    private static UserModel emptyPushTokenUser() {
        UserModel user = new UserModel();
        user.setPushNotfToken("");
        return user;
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes every activity in the task, so
     * AuthenticationActivity becomes the only one and Back cannot return to signed-in screens.
     */
    public static void redirectToAuthentication(final Activity activity) {
        Intent intent = new Intent(activity, AuthenticationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void notifyListener(final boolean enterpriseLogout) {
        if(logoutListener != null)
            logoutListener.onLogout(enterpriseLogout);
    }

    // Clears stored preferences but keeps the selected language
    private static void clearPreferences(final Context context){
        // Read before the wipe; with no saved language the current default locale string, for
        // example "en_US", is stored instead.
        String lang = PreferenceHelper.getBlePrefs().getString("language", Locale.getDefault().toString());
        // apply() updates the in-memory preferences at once and writes to disk later, so the
        // setPreference call below sees the cleared file.
        context.getSharedPreferences("ble_pref", 0).edit().clear().apply();
        PreferenceHelper.setPreference("language", lang);
        LogFacade.error("LogoutUtils","Language selected " + PreferenceHelper.getBlePrefs().getString("language", null));
    }

    public interface LogoutListener {
        void onLogout(final boolean enterpriseLogout);
    }
}
