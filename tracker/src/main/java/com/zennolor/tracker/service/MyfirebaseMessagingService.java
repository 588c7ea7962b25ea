/*
 * Handles Firebase Cloud Messaging callbacks for the tracker app. onMessageReceived turns a data
 * message into a NotificationModel: it parses the JSON in the "body" entry with Gson, takes title
 * and description from the data map, then branches on the notification type. Depending on the type
 * it shows a system notification, broadcasts an intent carrying tracker or location data, starts
 * the ringtone download service, or starts firmware downloads. Several branches fetch tracker
 * details or update notification state asynchronously, so their broadcasts arrive later through
 * listeners. Firmware work flows from startFirmwareUpdate to TrackerFirmwareCallback, which issues
 * downloads whose results FirmwareDownloadCallback logs.
 */
package com.zennolor.tracker.service;

import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.constants.ShareState;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.DownloadRingtoneIntentService;
import com.zennolor.tracker.data.services.impl.FirmwareServiceImpl;
import com.zennolor.tracker.data.services.impl.NotificationServiceImpl;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ValueListener;
import com.zennolor.tracker.remote.api.FirmwareService;
import com.zennolor.tracker.remote.api.NotificationService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.notification.NotificationHelper;
import com.zennolor.tracker.util.LogoutUtils;
import com.zennolor.tracker.util.PrefKeys;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Map;

public class MyfirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Package-visible so TrackerFirmwareCallback and FirmwareDownloadCallback log under the same
     * tag as this service.
     */
    static final String TAG = "MyfirebaseMessaging";
    /**
     * trackerService serves types 2 and 5, notificationService serves type 2, and userService
     * serves the firmware-notification check; each is created once per service instance and shared
     * by all messages it handles.
     */
    TrackerServiceImpl trackerService = new TrackerServiceImpl();
    UserRepositoryImpl userService = new UserRepositoryImpl();
    NotificationService notificationService = new NotificationServiceImpl();
    @Override
    public void onNewToken(String token) {

        super.onNewToken(token);
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // A null or empty token reports false to LogoutUtils listeners; a non-empty one reports
        // true, and it is sent to the server only when the "is_login" flag is set, which defaults
        // to false when the key is absent.
        if (!TextUtils.isEmpty(refreshedToken)) {
            LogoutUtils.notifyListener(true);
            Boolean isUserLogin = PreferenceHelper.getBlePrefs().getBoolean("is_login", false);
            if (isUserLogin) {
                updatePushToken(refreshedToken);
            }
        } else {
            LogoutUtils.notifyListener(false);
        }

        //notification token Print in log at logcat
        LogFacade.debug(TAG, "Refreshed token: " + refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        Map<String, String> data = remoteMessage.getData();

        LogFacade.debug(TAG, "data comes");

        // Messages without a data map stop here, so none of the branches below run.
        if (data == null) {
            LogFacade.error(TAG, "data is null");
            return;
        }

        String title = data.get("title");
        String description = data.get("description");
        // A data map with title "Low battery" and no description ends up with description "Low
        // battery".
        if (description == null) {
            description = title;
        }

        LogFacade.debug(TAG, "notification title is: " + title);

        // The "body" entry carries the JSON form of NotificationModel; a parse exception prints
        // the stack trace and drops the message.
        String jasonData = data.get("body");
        LogFacade.error(TAG, "onMessageReceived: " + jasonData);
        Gson g = new Gson();

        NotificationModel notification;
        try {
            notification = g.fromJson(jasonData, NotificationModel.class);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Gson yields null for a missing or empty body, so such messages are dropped here.
        if(notification == null) {
            return;
        }

        // A description inside the body takes precedence over the one from the data map, but the
        // data map's title always replaces the body's title.
        if (notification.getDescription() == null){
            notification.setDescription(description);
        }
        notification.setTitle(title);
        // Kept final so the anonymous listeners below can capture them; types outside 0 to 7 fall
        // through every branch and do nothing.
        final int type = notification.getNotificationType();
        final String uuid = notification.getUUID();

        if (type == 1) {

            // Type 1 reaches the default case of showNotification, the only type that passes true
            // as its last argument.
            showNotification(type, notification);

        } else if (type == 2) {
            // shared tracker was unshared by the secondary user

            notificationService.updateActionRequired(uuid, ShareState.NONE.getAction(), new ModelListener<Integer>() {
                @Override
                public void onSuccess(Integer model) {

                    LogFacade.debug("MyfirebaseMessaging", "updateNotificationsAction: success");
                    // The type 2 notification appears only after the action update succeeds. On
                    // error nothing is shown.
                    showNotification(type, notification);
                }

                @Override
                public void onError(String errorMessage) {
                    LogFacade.error("MyfirebaseMessaging", "updateNotificationsAction: fail");
                }
            });

            // This fetch starts without waiting for the action update. Clearing the shared email
            // before broadcasting tells receivers the tracker is no longer shared.
            trackerService.fetchTrackerDetail(uuid, new ModelListener<TrackerModel>() {
                @Override
                public void onSuccess(TrackerModel model) {
                    model.setSharedUserEmail("");
                    LogFacade.debug("MyfirebaseMessaging", "Secondary user unShare tracker, data comes to primary user, tracker with shared state change successfully updated to local db");
                    Intent intent = new Intent(ReceiverAction.ACTION_SHARE_TRACKER_UNSHARE.getAction());
                    intent.putExtra("TrackerModel", model);
                    sendBroadcast(intent);
                }

                @Override
                public void onError(String errorMessage) {
                    LogFacade.error("MyfirebaseMessaging", "data type: unshare, no tracker exists of uuid:" + uuid + "  error message: " + errorMessage);
                }
            });
        } else if (type == 3) {
            // session expire notification
            LogFacade.debug(TAG, "session expire notification");
            // The logout broadcast goes out before the notification is shown, with
            // is_session_expire set so receivers can tell it apart from other logouts.
            Intent notificationIntent = new Intent(ReceiverAction.ACTION_LOGOUT.getAction());
            notificationIntent.putExtra("is_session_expire", true);
            sendBroadcast(notificationIntent);

            showNotification(type, notification);

        } else if (type == 0) {
            // location update of a tracker

            showNotification(type, notification);

            Intent intent = new Intent(ReceiverAction.ACTION_LOCATION_UPDATE.getAction());
            intent.putExtra("locationModel", notification.getLocation());
            intent.putExtra("trackerUUID", notification.getUUID());
            // Limiting the intent to this package means only receivers inside this app get the
            // location update.
            intent.setPackage(getPackageName());

            sendBroadcast(intent);

        } else if (type == 4) {
            // new ringtone to download

            Intent intent = new Intent(this, DownloadRingtoneIntentService.class);
            // No notification is shown for type 4; the message timestamp is handed to the download
            // service under ringtoneDownloadTimeKey.
            intent.putExtra(PrefKeys.ringtoneDownloadTimeKey, notification.getTimestamp());
            startService(intent);

        } else if (type == 5) {
            // secondary user answered a sharing request

            showNotification(type, notification);

            // The notification is shown before the fetch, so it appears even when the tracker
            // lookup fails.
            trackerService.fetchTrackerDetail(uuid, new ModelListener<TrackerModel>() {
                @Override
                public void onSuccess(TrackerModel model) {
                    Intent intent;
                    // An ack of 1 means a rejection: the shared email is cleared and the unshare
                    // action is broadcast. Any other ack value broadcasts the disconnection action
                    // with the model unchanged.
                    if (notification.getAck() == 1) {
                        LogFacade.debug("MyfirebaseMessaging", "Secondary user rejected the sharing");
                        model.setSharedUserEmail("");
                        intent = new Intent(ReceiverAction.ACTION_SHARE_TRACKER_UNSHARE.getAction());
                        intent.putExtra("TrackerModel", model);
                        sendBroadcast(intent);
                    } else {
                        LogFacade.debug("MyfirebaseMessaging", "Secondary user accepted the sharing");
                        intent = new Intent(ReceiverAction.ACTION_SHARE_TRACKER_DISCONNECTION.getAction());
                        intent.putExtra("TrackerModel", model);
                        sendBroadcast(intent);
                    }
                }

                @Override
                public void onError(String errorMessage) {
                    LogFacade.error("MyfirebaseMessaging", "data type: unshare, no tracker exists of uuid:" + uuid + "  error message: " + errorMessage);
                }
            });
        }else if (type == 6) {
            // new firmware version available
            showNotification(type, notification);
            // The "NFN" preference is reset before downloads start; the notification itself
            // depends on the user's firmware setting, checked asynchronously in
            // showFirmwareUpdateNotification.
            PreferenceHelper.setPreference("NFN", false);
            startFirmwareUpdate(notification.getFirmware());
        }else if (type == 7) {
            showNotification(type, notification);
        }
    }

    /**
     * Sends the refreshed token through updateFcmToken. Only a true result clears fcmTokenEmptyKey;
     * anything else leaves the preference unchanged.
     */
    private void updatePushToken(String refreshedToken) {
        // Only the push token is set on this model, and that model is what updateFcmToken sends.
        UserModel userModel = new UserModel();
        userModel.setPushNotfToken(refreshedToken);
        // A fresh repository instance is used here instead of the userService field.
        new UserRepositoryImpl().updateFcmToken(new ValueListener<Boolean>() {
            @Override
            public void onValue(Boolean aBoolean) {
                if (aBoolean) {
                    PreferenceHelper.setPreference(PrefKeys.fcmTokenEmptyKey, false);
                    LogFacade.debug("MyfirebaseMessaging", "success: push notification token updated on server successfully");
                }
            }
        }, userModel);
    }

    /**
     * Type 0 gets the model notification, 3 the device-disconnected one, 6 the firmware one, and 7
     * one keyed by the tracker UUID. Every other type, which in practice means 1, 2 and 5, shows
     * the shared-tracker notification with the title passed twice.
     */
    private void showNotification(int type, NotificationModel notification) {
        switch (type) {
            case 0:
                String description = notification.getDescription();
                NotificationHelper.showModelNotification(getApplicationContext(), notification.getTitle(), description, notification);
                break;
            case 3:
                // The last argument is always an empty string for session-expiry notices.
                NotificationHelper.notifyDeviceDisconnected(getApplicationContext(), notification.getTitle(), notification.getDescription(), "");
                break;
            case 6:
                showFirmwareUpdateNotification(notification);
                break;
            case 7:
                String title = notification.getTitle();
                String description_2 = notification.getDescription();
                String uuid = notification.getUUID();
                NotificationHelper.notifyWithUuid(title, description_2, uuid);
                break;
            default:
                NotificationHelper.showSharedTrackerNotification(getApplicationContext(), notification.getUUID(), notification.getTitle(),
                        notification.getDescription(), notification.getTitle(), (type == 1));
                break;
        }
    }

    private void showFirmwareUpdateNotification(NotificationModel notificationModel) {
        // The notification is shown only if the current user fetch succeeds and
        // getFirmwareUpdateEnable is true; a failed fetch is logged at debug level and nothing is
        // shown.
        userService.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel model) {
                if (model.getFirmwareUpdateEnable()) {
                    LogFacade.debug(TAG, "showNotificationForFirmwareUpdate: getCurrentUser: success: Get current user successfully.Current userModel is- " + model);
                    NotificationHelper.showFirmwareUpdateNotification(getApplicationContext(), notificationModel.getTitle(), notificationModel.getDescription(), "");
                }
            }

            @Override
            public void onError(String errorMessage) {
                LogFacade.debug(TAG, "showNotificationForFirmwareUpdate: getCurrentUser: fail: Get current user failed.Reason - " + errorMessage);
            }
        });
    }

    /**
     * Saving the firmware version only logs its result. The tracker-list fetch runs alongside it. The list
     * starts empty on each call, so duplicate pairs are skipped within one message only.
     */
    private void startFirmwareUpdate(String firmwareVersion) {
        // This list is handed to TrackerFirmwareCallback, which fills it with "major,minor" keys
        // as download requests are sent.
        ArrayList<String> list = new ArrayList<>();
        FirmwareService firmwareService = new FirmwareServiceImpl();
        // Both services are created per call, separate from the trackerService field.
        TrackerServiceImpl trackerServiceImpl = new TrackerServiceImpl();

        // The saved version is only logged, and the tracker-list fetch on the next statement does
        // not wait for this save to finish.
        firmwareService.saveFirmwareVersion(firmwareVersion, new ModelListener<String>() {
            @Override
            public void onSuccess(String model) {
                String value = model;
                 logFirmwareVersion(value);
            }

            void logFirmwareVersion(String value) {
                LogFacade.debug(TAG, "Latest firmware version: " + value);
            }

            @Override
            public void onError(String errorMessage) {
                LogFacade.error(TAG, "Latest firmware version: " + errorMessage);
            }
        });
        trackerServiceImpl.fetchTrackerList(new TrackerFirmwareCallback(this, list, firmwareService, firmwareVersion));

    }
}
