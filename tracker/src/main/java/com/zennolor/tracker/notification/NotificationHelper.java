/*
 * Builds and posts the app's tracker alerts and system warnings, and saves a record of many of
 * them through a notification service. The public entry points fill in default text and pass a
 * numeric notification type and event type to enqueueNotification. That method drops everything
 * except type 4 while the "dndActivateState" preference is set. Otherwise it fetches the current
 * user and then the tracker detail to pick an alert mode and sound, before
 * buildAndShowNotification adds intents and buttons and posts under the id from getNotificationId.
 * Sound playback and alarm delays go through the application singleton, and the action and delete
 * broadcasts are handled by NotificationReceiver.
 */
package com.zennolor.tracker.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.zennolor.tracker.MyApplication;
import com.zennolor.tracker.R;
import com.zennolor.tracker.Setting.DeviceDetailActivity;
import com.zennolor.tracker.Setting.FirmwareUpdateActivity;
import com.zennolor.tracker.constants.ReceiverAction;
import com.zennolor.tracker.constants.ShareState;
import com.zennolor.tracker.data.model.NotificationModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.NotificationServiceImpl;
import com.zennolor.tracker.data.services.impl.SleepTimeManager;
import com.zennolor.tracker.data.services.impl.TrackerServiceImpl;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.data.services.impl.WifiServiceImpl;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.NotificationService;
import com.zennolor.tracker.remote.api.TrackerService;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.ringtone.RingtoneFiles;
import com.zennolor.tracker.util.LocaleUtils;
import com.zennolor.tracker.util.Permissions;
import com.zennolor.tracker.util.PreferenceHelper;
import com.zennolor.tracker.util.RingtoneCache;
import com.zennolor.tracker.views.activities.TrackerActivity;

import java.util.Date;

public class NotificationHelper {
    static final String TAG = "a";

    /**
     * Shared by every enqueueNotification call; the current user it returns decides whether
     * pick-pocket mode forces the high alert mode.
     */
    private static final UserRepositoryImpl userRepository = new UserRepositoryImpl();
    /**
     * Created lazily by the first save in saveNotificationWithCallback and reused by every later
     * save.
     */
    private static NotificationService notificationStore;


    /**
     * Uses the plain disconnect path (showActions false), so the notification gets event type 1
     * and the record is always saved.
     */
    public static void notifyDeviceDisconnected(Context context, String name, String text, String uuid) {
        showDisconnectNotification(context, name, text,uuid, false);
    }

    /**
     * Posts with no caller sound, default button labels, no action buttons and a dismissible
     * notification.
     */
    private static void postNotification(Context ctx, NotificationModel notificationModel, String msgtitle, String bodyText, int notificationType, int notificationEventType) {
        enqueueNotification(ctx, notificationModel, msgtitle, bodyText, notificationType,  null, null, null, false, notificationEventType, true);
    }

    /**
     * Package-level bridge that the asynchronous callbacks in enqueueNotification use to reach the
     * builder once the alert mode, sound and volume are known.
     */
    static void forwardNotification(Context context, NotificationModel n, String title, String text, int notificationType, Object soundUri, String actionSound, String actionDismiss, boolean hasActionButtons, int alertMode, int notificationEventType, boolean dismissible, int volume) {
        buildAndShowNotification(context, n, title, text, notificationType, soundUri, actionSound, actionDismiss, hasActionButtons, alertMode, notificationEventType, dismissible, volume);
    }

    /**
     * Type 6 maps to id 103, so each new disconnect replaces the previous one. With showActions
     * the notification uses event type 3, which in high mode plays a 15 second alarm at the
     * tracker's volume. Without showActions it uses event type 1.
     */
    public static void showDisconnectNotification(final Context context, final String title, final String text,final String uuid, boolean showActions) {
       final NotificationModel model = new NotificationModel();
        model.setUUID(uuid);
        if (showActions) {
            // Sleep time is read from SleepTimeManager here, while enqueueNotification checks the
            // stored preference. So this flag only decides whether the record is saved.
            boolean isDndActivated = SleepTimeManager.getInstance().isDndActivated();

            //Its safe zone then
            if(WifiServiceImpl.getInstance().isCurrentWifiSafe()){
                LogFacade.debug(TAG,"showNotification: App is in wifi safe zone. Suppress the disconnect notification");
                return;
            }

            postNotification(context,model, title, text, 6, 3);
            // Saves when sleep time is off, or when it is on but uuid is empty. For example, sleep
            // time on with uuid "abc" posts the notification but skips the record. uuid.isEmpty()
            // is reached only when sleep time is on, so uuid must be non-null in that case.
            if (!isDndActivated || isDndActivated && uuid.isEmpty()) {
                saveNotification(text, title,uuid);
            } else {
                LogFacade.debug(TAG, "showNotification: App is in sleep time. Suppress the disconnect notification");
            }
        } else {
            postNotification(context, model,title, text, 6, 1);
            saveNotification(text, title,uuid);
        }
    }

    /**
     * Passes no sound of its own but turns on the two action buttons, so the user gets the dismiss
     * and enable actions.
     */
    private static void postSilentNotification(Context ctx,NotificationModel model ,String msgtitle, String bodyText, int notificationType, int notificationEventType) {
        enqueueNotification(ctx,model, msgtitle, bodyText, notificationType, null, null, null, true , notificationEventType, true);
    }

    /**
     * Uses the caller's sound and button labels with buttons on; the share flow passes accept and
     * reject here.
     */
    private static void postNotificationWithSound(Context ctx, NotificationModel notificationModel, String msgtitle, String bodyText, int notificationType, Uri soundUri, String actionSound, String actionDismiss, int notificationEventType) {
        enqueueNotification(ctx, notificationModel, msgtitle, bodyText, notificationType, soundUri, actionSound, actionDismiss, true, notificationEventType, true);
    }

    /**
     * Falls back to 100 when the stored volume string can't be parsed as an integer, for example
     * null or "abc". A value of "60" gives 60.
     */
    private static int parseAlertVolume(TrackerModel tMtemp) {
        int volume = 100;
        try {
            volume = Integer.valueOf(tMtemp.getSeprationAlertVolume());
        } catch (Exception convEx) {
            LogFacade.error(TAG, "getTrackerBaseOnUUIdFromLocalDb:Success: Conversion failed. " + convEx.getMessage());
        }
        return volume;
    }

    /**
     * When neither the caller nor the tracker supplied a sound, the system's default notification
     * ringtone is used. Missing title and button labels are filled from string resources.
     */
    private static void buildAndShowNotification(final Context ctx, NotificationModel model, String msgtitle, String bodyText, int notificationType, Object soundUri, String actionSound, String actionDismiss, boolean hasActionButtons, int alertMode, int notificationEventType, boolean dismissible, int volume) {
        Object sound = soundUri;

        int notificationId;
        if (sound == null) {
            sound = RingtoneManager.getActualDefaultRingtoneUri(ctx, RingtoneManager.TYPE_NOTIFICATION);
        }

        if (msgtitle == null) {
            msgtitle = ctx.getApplicationContext().getResources().getString(R.string.panasonic_tracker);
        }

        if (actionSound == null) {
            actionSound = ctx.getApplicationContext().getString(R.string.text_enable);
        }

        if (actionDismiss == null) {
            actionDismiss = ctx.getApplicationContext().getString(R.string.dismiss);
        }

        // Only types 6, 7 and 8 get a tap target. For the other types this is null and no content
        // intent is set.
        PendingIntent gotoPendingIntent = buildTrackerPendingIntent(ctx, notificationType, model);
        // Auto-cancel is always on here, so tapping the notification removes it.
        NotificationCompat.Builder notificationBuilder = createNotificationBuilder(ctx, msgtitle, bodyText, true);

        PendingIntent pendingNegativeIntent;
        PendingIntent pendingPositiveIntent;

        // Without any sound only the alarm delay is set
        if (sound == null) {
            MyApplication.getInstance().setAlarmDelay(15000L);
        } else {
            // Setting sound
            setNotificationSound(sound, alertMode, notificationEventType, volume);
        }

        // The share notification gets two broadcasts carrying the model, with "action" 1 for the
        // negative button and 0 for the positive one. They use different request codes (3 and 4)
        // because extras don't make pending intents distinct. With the same code,
        // FLAG_CANCEL_CURRENT on the second would cancel the first.
        if (notificationType == 3) {

            Intent negativeActionIntent = buildActionIntent(notificationType);
            negativeActionIntent.putExtra("notificationModel",model);
            negativeActionIntent.putExtra("action", 1);
            pendingNegativeIntent = getBroadcastPendingIntent(ctx, negativeActionIntent, 3);

            Intent positiveActionIntent = buildActionIntent(notificationType);
            positiveActionIntent.putExtra("notificationModel",model);
            positiveActionIntent.putExtra("action", 0);
            pendingPositiveIntent = getBroadcastPendingIntent(ctx, positiveActionIntent, 4);

        } else {
            // Other types open the activity or settings screen from buildNotificationIntent on the
            // positive button. The negative button broadcasts with the notification id as its
            // request code.
            Intent resultztIntent = buildNotificationIntent(ctx, notificationType);
            pendingPositiveIntent = getActivityPendingIntent(ctx, resultztIntent);

            Intent actionIntent = buildActionIntent(notificationType);
            pendingNegativeIntent = getBroadcastPendingIntent(ctx, actionIntent, getNotificationId(notificationType));
        }

        // The dismiss action is added before the positive one, so it shows first.
        if (hasActionButtons) {
            notificationBuilder.addAction(0, actionDismiss, pendingNegativeIntent);
            notificationBuilder.addAction(0, actionSound, pendingPositiveIntent);
        }


        notificationId = getNotificationId(notificationType);



        if (gotoPendingIntent != null) {
            notificationBuilder.setContentIntent(gotoPendingIntent);
        }

        // Ids 104 (type 4) and 103 (type 6) get a delete intent whose action intent carries "del".
        // Swiping the notification away makes NotificationReceiver call startAlarmByType with the
        // stream and then stopAlarm. The stream is STREAM_RING for event type 2 and
        // STREAM_NOTIFICATION otherwise.
        if (notificationId == 104) {
            Intent actionIntent = buildActionIntent(4);
            actionIntent.putExtra("st", getAudioStreamForMode(notificationEventType));
            PendingIntent dp = getBroadcastPendingIntentDefault(ctx, actionIntent);
            notificationBuilder.setDeleteIntent(dp);
        }else if (notificationId == 103) {
             Intent actionIntent = buildActionIntent(6);
             actionIntent.putExtra("st", getAudioStreamForMode(notificationEventType));
             PendingIntent dp = getBroadcastPendingIntentDefault(ctx, actionIntent);
             notificationBuilder.setDeleteIntent(dp);
         }

        // In this file only the firmware path passes dismissible false, which makes that
        // notification ongoing.
        if (dismissible == false) {
            notificationBuilder.setOngoing(true);
        }

        Notification notification = notificationBuilder.build();
        // Posting with an id already on screen replaces that notification, because ids are fixed
        // per type.
        MyApplication.getInstance().getDefaultNotificationManager().notify(notificationId, notification);
    }

    /**
     * Type 4 (id 104) is the only type that passes the sleep-time check in enqueueNotification.
     * Event type 2 forces the high alert mode. The record is always saved.
     */
    public static void notifyWithUuid(String title, String text, String uuid) {
        final Context context = MyApplication.getInstance().getApplicationContext();

        final NotificationModel notificationModel = new NotificationModel();
        notificationModel.setUUID(uuid);
        postNotification(context, notificationModel,title, text, 4, 2);
        saveNotification(text, title, uuid);
    }

    /**
     * An all-time block uses type 9, whose positive action opens this app's details settings.
     * Otherwise type 2 opens location settings. Both map to id 101, so either replaces the other.
     */
    public static void showLocationOffNotification(Context context, String msgtitle, String bodyText,boolean isAllTimeBlocked) {
        int notificationType = 2;

        if(isAllTimeBlocked){
            if (null == bodyText) {
                bodyText = context.getApplicationContext().getString(R.string.warning_location_off_all_time);
            }
            notificationType = 9;

        }else {

            if (null == bodyText) {
                bodyText = context.getApplicationContext().getString(R.string.warning_location_off);
            }

        }

        // With no model, enqueueNotification passes a null uuid to the tracker lookup.
        postSilentNotification(context,null,msgtitle, bodyText, notificationType, 1);
    }

    public static void notifyDeviceBuzz(String deviceName, String mUUID) {
        // Strings are read through a locale-adjusted context, and the device name fills the format
        // placeholder of the finding text.
        final Context context = LocaleUtils.applyLocale(MyApplication.getInstance().getApplicationContext());
        String action = getResourceString(context, R.string.notf_title_device_buzz);
        String message = String.format(getResourceString(context, R.string.text_finding_you), deviceName);
        notifyWithUuid(action, message, mUUID);
    }

    /**
     * Type 8 gets id 106 and a tap target that opens FirmwareUpdateActivity with
     * "forceFirmwareUpdate". It is non-dismissible, has no buttons and saves no record.
     */
    public static void showFirmwareUpdateNotification(Context ctx, String msgtitle, String bodyText,String deviceId) {
        NotificationModel notificationModel = new NotificationModel();
        notificationModel.setUUID(deviceId);
        enqueueNotification(ctx,notificationModel,msgtitle,bodyText,8,null, null,null,false,1,false);
    }

    private static void enqueueNotificationWithSound(Context context, NotificationModel model, String title, String body, int notificationType, Uri soundUri, String actionSound, String actionDismiss, boolean hasActionButtons, int notificationEventType) {
        enqueueNotification(context, model, title, body, notificationType, soundUri, actionSound, actionDismiss, hasActionButtons, notificationEventType, true);
    }

    /**
     * The sound is held in a one-element array because the anonymous callbacks can't assign a
     * captured local. Everything after the sleep-time check happens inside the callbacks, so the
     * notification appears only when they complete.
     */
    private static void enqueueNotification(Context context, NotificationModel model, String title, String body, int notificationType, Uri soundUri, String actionSound, String actionDismiss, boolean hasActionButtons, int notificationEventType, boolean dismissible) {

        Object[] chosenSound = new Object[1];

        /**
         * Don't show notifications while sleep time is enabled, except those of type 4
         */
        boolean isDndActivated = PreferenceHelper.getBlePrefs().getBoolean("dndActivateState", false);
        if(isDndActivated && notificationType != 4){
            LogFacade.debug(TAG,"showNotification: Sleep time is activated. Wont show the notification.");
            return;
        }

        TrackerService trackerService = new TrackerServiceImpl();

        String uuid = model != null ? model.getUUID() : null;

        // If the current user can't be fetched, the error is only logged and no notification is
        // shown.
        userRepository.fetchCurrentUser(new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel user) {
                trackerService.fetchTrackerDetail(uuid, new ModelListener<TrackerModel>() {
                    @Override
                    public void onSuccess(TrackerModel data) {
                        // Alert mode precedence: pick-pocket mode forces 3, otherwise a safe Wi-Fi
                        // zone forces 0, and event type 2 then forces 3 regardless. For example,
                        // pick-pocket off, safe Wi-Fi and event type 2 gives 3.
                        LogFacade.debug(TAG, " Alert Mode is: " + data.getAlertMode());

                        // The tracker is attached to the model so the type 7 tap target can pass
                        // it to DeviceDetailActivity.
                        if(model != null) { model.setTrackerModel(data);}

                        //update the alert mode with wifi impact i.e. check whether wifi is safe zone.
                        int alertMode = data.getAlertMode();

                        /**
                         * Pick-pocket mode forces the high mode, a safe wifi zone forces the low mode
                         */
                        if (user.getPickPocketMode() == 1) {
                            //sound for picker
                            alertMode = 3;
                        }else if(WifiServiceImpl.getInstance().isCurrentWifiSafe()){
                            //sound should be low mode in the safe zone
                            alertMode = 0;
                        }

                        // Event type 2 always uses the high mode
                        if (notificationEventType == 2) {
                            alertMode = 3;
                        }

                        // Getting the ringTone
                        if(data.getRingtone() != null && !data.getRingtone().isEmpty()){
                            chosenSound[0] = RingtoneCache.getInstance().getRingtonePath(context, data.getRingToneUrl());
                        } else if(data.getRingToneName() != null && !data.getRingToneName().isEmpty()){
                            RingtoneFiles ringtoneFiles = new RingtoneFiles();
                            chosenSound[0] = ringtoneFiles.findRingtoneUri(data.getRingToneName(),context);
                        }else if(data.getVoiceCuePath() != null && !data.getVoiceCuePath().isEmpty()){
                                chosenSound[0] = data.getVoiceCuePath();
                        }else if(data.getRingToneUrl() != null && !data.getRingToneUrl().isEmpty()){
                            chosenSound[0] = RingtoneCache.getInstance().getRingtonePath(context, data.getRingToneUrl());
                        } else {
                            chosenSound[0] = soundUri;//set to default.
                        }

                        // Notification sound alert volume
                        int notificationSoundAlertVolume = parseAlertVolume(data);
                        //forward to the build and show notification.
                        forwardNotification(context, model,title,body,notificationType, chosenSound[0], actionSound, actionDismiss, hasActionButtons, alertMode, notificationEventType, dismissible, notificationSoundAlertVolume);
                    }

                    @Override
                    public void onError(String reason) {
                        // On lookup failure the mode starts at 3, drops to 0 in a safe Wi-Fi zone
                        // and returns to 3 for event type 2. Pick-pocket mode isn't consulted
                        // here. The caller's sound is used at volume 100, and the model gets no
                        // tracker.
                        LogFacade.error(TAG, "Invalid alertMode. Reason:" + reason);
                        //Modify the alert mode here only for exception case
                        int alertMode = 3;

                        //Its safe zone
                        if(WifiServiceImpl.getInstance().isCurrentWifiSafe()){
                            alertMode = 0;
                        }

                        // Event type 2 always uses the high mode
                        if (notificationEventType == 2) {
                            alertMode = 3;
                        }

                        forwardNotification(context, model,title, body, notificationType, soundUri, actionSound, actionDismiss, hasActionButtons, alertMode, notificationEventType, dismissible, 100);
                    }
                });
            }

            @Override
            public void onError(String reason) {
                LogFacade.error(TAG, "getCurrentUser: failed to get current user. Reason:" + reason);
            }
        });
    }

    /**
     * The channel id is set both in the constructor and again below. The expanded style shows the
     * full body text. The flag b controls auto-cancel.
     */
    private static NotificationCompat.Builder createNotificationBuilder(Context context, String msgtitle, String bodyText, boolean b) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "panasonic_channel");

        notificationBuilder.setSmallIcon(R.drawable.newiconone);
        notificationBuilder.setContentTitle(msgtitle);
        notificationBuilder.setContentText(bodyText);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(bodyText);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setAutoCancel(b);
        notificationBuilder.setChannelId("panasonic_channel");

        return notificationBuilder;
    }

    /**
     * All tap targets share request code 9999 with FLAG_UPDATE_CURRENT, so a later notification
     * with the same target component overwrites the extras of the earlier pending intent. Type 7
     * reads the model, so it expects a non-null model.
     */
    private static PendingIntent buildTrackerPendingIntent(Context ctx, int notificationType, NotificationModel model) {
        PendingIntent gotoPendingIntent = null;
        Intent resultIntent;

        switch (notificationType) {
            case 3:
                resultIntent = null;
                break;
            case 6:
                if( model != null){
                    resultIntent = new Intent(ctx, TrackerActivity.class);
                    resultIntent.putExtra("lost_tracker_manufacture_id",model.getUUID());
                } else {
                    resultIntent = null;
                }
                break;
            case 7:
                if(model.getTrackerModel() != null){
                     resultIntent = new Intent(ctx, DeviceDetailActivity.class);
                     resultIntent.putExtra("lost_device_track", "lost_device_track");
                     resultIntent.putExtra("TrackerModel", model.getTrackerModel());
                     resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    resultIntent = null;
                }

                break;
            case 8:
                resultIntent = new Intent(ctx, FirmwareUpdateActivity.class);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                resultIntent.putExtra("notificationID", getNotificationId(notificationType));
                resultIntent.putExtra("forceFirmwareUpdate", true);
                break;
            default:
                resultIntent = null;
                break;
        }
        if (resultIntent != null) {
            gotoPendingIntent = PendingIntent.getActivity(ctx, 9999, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return gotoPendingIntent;
    }

    /**
     * Every delete intent shares request code 2 with FLAG_CANCEL_CURRENT, so the newest delete
     * intent cancels the one held by an earlier notification.
     */
    private static PendingIntent getBroadcastPendingIntentDefault(Context context, Intent actionIntent) {
        return PendingIntent.getBroadcast(context, 2, actionIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Types 2 and 9 share id 101, and 7 and 8 share 106, so each pair replaces the other on
     * screen. An unknown type falls back to Permissions.requestCode.
     */
    static int getNotificationId(int notificationType) {
        int id;
        switch (notificationType) {
            case 1:
                id = 102;
                break;
            case 2:
                id = 101;
                break;
            case 3:
                id = 201;
                break;
            case 4:
                id = 104;
                break;
            case 5:
                id = 105;
                break;
            case 6:
                id = 103;
                break;
            case 7:
            case 8:
                id = 106;
                break;
            case 9:
                id = 101;
                break;
            default:
                id = Permissions.requestCode;
                break;
        }
        return id;
    }

    /**
     * Chooses the positive button's target: 1 asks to enable Bluetooth, 2 opens location settings,
     * 9 opens app details, and 5 opens notification policy access. Any other type broadcasts the
     * notification action, which makes the receiver cancel this id. Every result carries the
     * notification id.
     */
    private static Intent buildNotificationIntent(Context context, int notificationType) {
        Intent resultIntent;
        switch (notificationType) {
            case 1:
                resultIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                break;
            case 2:
                resultIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                break;
            case 9:
                resultIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", MyApplication.getInstance().getPackageName(), null));
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                break;
            case 3:
                resultIntent = new Intent(context, TrackerActivity.class);
                resultIntent.putExtra("share_notification", true);
                resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                break;
            case 5:
                resultIntent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                break;
            default:
                resultIntent = new Intent(ReceiverAction.ACTION_NOTIFICATION.getAction());
                resultIntent.putExtra("notificationID", getNotificationId(notificationType));
                break;
        }
        resultIntent.putExtra("notificationID", getNotificationId(notificationType));
        return resultIntent;
    }

    private static String getResourceString(Context context, int resourceId) {
        return context.getResources().getString(resourceId);
    }

    /**
     * Activity buttons share request code 1 with FLAG_UPDATE_CURRENT. They stay distinct only
     * because their actions differ, and a repeat of the same action updates the earlier one's
     * extras.
     */
    private static PendingIntent getActivityPendingIntent(Context ctx, Intent gotoIntent) {
        return PendingIntent.getActivity(ctx, 1, gotoIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * FLAG_CANCEL_CURRENT cancels any matching pending intent before creating the new one. A
     * button on an older notification with the same request code then stops working.
     */
    private static PendingIntent getBroadcastPendingIntent(Context context, Intent intent, int id) {
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * For types 1, 2, 3, 5, 7, 8 and 9 the id put here matches getNotificationId. Types 4 and 6
     * carry "del" instead, so the receiver cancels nothing and only runs the alarm start and stop.
     */
    private static Intent buildActionIntent(int notificationType) {
        Intent actionIntent = new Intent(ReceiverAction.ACTION_NOTIFICATION.getAction());
        switch (notificationType) {
            case 1:
                actionIntent.putExtra("notificationID", 102);
                break;
            case 4:
                actionIntent.putExtra("del", true);
                break;
            case 6:
                actionIntent.putExtra("del", true);
                break;
            case 8:
                actionIntent.putExtra("notificationID", 106);
                break;
            case 7:
                actionIntent.putExtra("notificationID", 106);
                break;
            case 3:
                actionIntent.putExtra("notificationID", 201);
                break;
            case 2:
                actionIntent.putExtra("notificationID", 101);
                break;
            case 9:
                actionIntent.putExtra("notificationID", 101);
                break;
            case 5:
                actionIntent.putExtra("notificationID", 105);
                break;
            default:
                actionIntent.putExtra("notificationID", getNotificationId(notificationType));
                break;
        }
        return actionIntent;
    }

    /**
     * Type 1 (id 102); the positive action requests enabling Bluetooth. No record is saved.
     */
    public static void showBluetoothOffNotification(Context context, String msgtitle, String bodyText) {
        if (bodyText == null) {
            bodyText = context.getApplicationContext().getString(R.string.warning_bluetooth_off);
        }
        postSilentNotification(context,null,msgtitle, bodyText, 1, 1);
    }

    /**
     * The record is saved first, and the notification is posted from the save callback with the
     * saved model, so the share buttons carry that model. The tracker name becomes the
     * notification title, while msgtitle goes only to the record. Both branches use type 3 (id
     * 201), and nothing is shown if the save fails.
     */
    public static void showSharedTrackerNotification(Context context, String uuid, String trackerName, String bodyText, String msgtitle, boolean isShared) {

        if (bodyText == null) {
            if (isShared) {
                bodyText = context.getApplicationContext().getString(R.string.info_shared_tracker);
            } else {
                bodyText = context.getApplicationContext().getString(R.string.info_unshared_tracker);
            }

        }

        if (isShared) {
            final String constantBodyText = bodyText;
            // Sharing is stored as SHARING and gets accept and reject buttons with event type 1.
            saveNotificationWithCallback(constantBodyText, msgtitle, uuid, ShareState.SHARING, new ModelListener<NotificationModel>() {
                @Override
                public void onSuccess(NotificationModel data) {
                    postNotificationWithSound(context, data, trackerName, constantBodyText, 3, null, context.getApplicationContext().getString(R.string.accept), context.getApplicationContext().getString(R.string.reject), 1);
                }

                @Override
                public void onError(String reason) {
                    LogFacade.error(TAG, "showShareNotification: failed to save shared notification");
                }
            });
        } else {
            final String constantBodyText = bodyText;

            // Unsharing is stored as SHARED and posted without buttons.
            saveNotificationWithCallback(constantBodyText, msgtitle, uuid, ShareState.SHARED, new ModelListener<NotificationModel>() {
                @Override
                public void onSuccess(NotificationModel data) {
                    postNotification(context, data, trackerName, constantBodyText, 3, 1);
                }

                @Override
                public void onError(String reason) {
                    LogFacade.error(TAG, "showShareNotification: failed to save unshared notification");
                }
            });
        }
    }

    public static void showDoNotDisturbNotification(Context ctx) {
        String bodyText;

        bodyText = ctx.getApplicationContext().getString(R.string.warning_notification_policy);


        // Type 5 (id 105) opens notification policy access settings. The record is saved with
        // title "DND" and an empty uuid.
        postSilentNotification(ctx, null, null, bodyText, 5, 1);
        saveNotification(bodyText, "DND", "");
    }


    /**
     * Type 7 shares id 106 with the firmware notification. A null body falls back to the
     * Bluetooth-off warning text. The tap target opens DeviceDetailActivity only if
     * enqueueNotification attached a tracker to the model. No record is saved.
     */
    public static void showModelNotification(Context context, String title, String bodytext, NotificationModel deviceOtaVo) {
        String bodyText;
        if (bodytext == null) {
            bodyText = context.getApplicationContext().getString(R.string.warning_bluetooth_off);
        }else {
            bodyText = bodytext;
        }

        enqueueNotificationWithSound(context, deviceOtaVo, title, bodyText, 7, null, null, null, false, 1);

    }

    private static void saveNotification(String text, String title, String uuid) {
        // Plain records carry ShareState.NONE and no callback.
        saveNotificationWithAction(text, title, uuid, ShareState.NONE);
    }


    private static void saveNotificationWithAction(String text, String title, String uuid, ShareState tracker_action) {
        saveNotificationWithCallback(text, title, uuid, tracker_action, null);
    }

    /**
     * Each record is stored unread, with the current time in epoch milliseconds and the action
     * value of the given ShareState. The callback may be null.
     */
    private static void saveNotificationWithCallback(String text, String title, String uuid, ShareState tracker_action, ModelListener<NotificationModel> callback) {
        if (notificationStore == null) {
            notificationStore = new NotificationServiceImpl();
            LogFacade.error(TAG,"Notification is null");
        }
        NotificationModel notification = new NotificationModel();
        notification.setDescription(text);
        notification.setTitle(title);
        notification.setRead(false);
        notification.setUUID(uuid);
        notification.setActionRequired(tracker_action.getAction());
        notification.setTimestamp(new Date().getTime());

        LogFacade.debug(TAG,"Saving notification to local. Notification is: "+notification.toString());
        notificationStore.saveNotification(notification, callback);
    }



    /**
     * Only alert mode 3 starts a sound. Event 1 plays a timed loud alarm with a 2000 ms delay, and
     * event 3 plays for 15000 ms at the tracker's volume. Any other event, such as 2, plays a soft
     * alarm with a 30000 ms delay. In low mode nothing starts and the alarm delay is left
     * unchanged.
     */
    private static void setNotificationSound(Object uri, int alertMode, int notificationEventType, int volume) {

        if (alertMode == 3) {
            if(notificationEventType == 1) {
                MyApplication.getInstance().startTimedLoudAlarm(uri);
                MyApplication.getInstance().setAlarmDelay(2000L);
            } else if(notificationEventType == 3) {
                MyApplication.getInstance().startAlarm(uri, 15000L, volume);
                MyApplication.getInstance().setAlarmDelay(15000L);
            } else {
                MyApplication.getInstance().startTimedSoftAlarm(uri);
                MyApplication.getInstance().setAlarmDelay(30000L);
            }

            LogFacade.debug(TAG,"setNotificationSoundOnBaseOfAlertMode: high mode");
        } else {
            LogFacade.debug(TAG,"setNotificationSoundOnBaseOfAlertMode: low mode");
        }
    }

    /**
     * Event type 2, used by the buzz notification, maps to the ring stream; every other event maps
     * to the notification stream.
     */
    private static int getAudioStreamForMode(int notificationEventType) {
        if (notificationEventType == 2) {
            return AudioManager.STREAM_RING;
        }

        return AudioManager.STREAM_NOTIFICATION;
    }

}
