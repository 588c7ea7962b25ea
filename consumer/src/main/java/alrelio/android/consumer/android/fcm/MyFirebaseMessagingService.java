/*
 * Receives push messages and turns them into system notifications or a diagnosis sheet. Each data
 * message is first offered to the CleverTap SDK, which renders its own notifications. Otherwise
 * the JSON string under the "message" key is parsed for text, a type, and request and product ids.
 * The type picks the route: marketing, loyalty and id-less messages get a home-screen
 * notification; "Initiate diagnosis" may start a bottom-sheet activity; others carrying both ids
 * get a tracking notification, which falls back to a general one when the consumer id is zero.
 * Every notification uses the same channel and id 0, so each new one replaces the last.
 */
package alrelio.android.consumer.android.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.NotificationInfo;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import alrelio.android.consumer.R;
import app.injection.DrawableIds;
import app.injection.DrawableResources;
import com.orhanobut.logger.Logger;
import app.preferences.AppPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import alrelio.android.consumer.common.bottomSheet.BottomSheetActivity;
import alrelio.android.consumer.home.HomeActivity;
import alrelio.android.consumer.service.track.trackRequest.TrackRequestActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Created in onCreate, which runs before any message is delivered, and read here only for the
     * consumer id check.
     */
    AppPreferences userSession;
    /**
     * Set to 2 by openDiagnosis and passed to the bottom sheet. As an instance field it keeps that
     * value between messages.
     */
    private int diagnosisType;
    /**
     * Recomputed for each sheet: 2 when custom tests are listed, otherwise 1.
     */
    private int itemCount;

    @Override
    public void onCreate() {
        super.onCreate();
        userSession = new AppPreferences(this);
    }


    /**
     * Method to show Notification
     *
     * @param title
     * @param message
     */
    private void showGeneralNotification(String title, String message) {


        // Opens the home screen as a fresh task with the back stack cleared, and without the
        // isNotification extra that showNotification adds.
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 is shared with the other notification builders, and FLAG_ONE_SHOT lets
        // the pending intent fire only once.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;
        notificationBuilder = new NotificationCompat.Builder(this, "alrelio_general");
        notificationBuilder.setSmallIcon(DrawableIds.serv_ic_small_icon);
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.serv_colorPrimary));
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), DrawableResources.ic_launcher));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentIntent(intent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Id 0 makes this replace any notification this service posted earlier.
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.i("From : " + remoteMessage.getFrom());
        Logger.i("Remote message : " + new Gson().toJson(remoteMessage.getData()));
        Map<String, String> data = remoteMessage.getData();

        // Only JSONException is caught. Malformed JSON, a wrong value type, or a missing
        // Parameters object in the diagnosis branch ends processing with a debug log and no
        // notification. An empty data map does nothing at all.
        try {

            // Call this method at the top of FireBaseMessagingService Class
            if (data.size() > 0) {
                //Create bundle to hold notification data
                Bundle extras = new Bundle();
                // convert map to bundle
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    // Copies every payload entry as a string extra so the CleverTap SDK can
                    // inspect the message.
                    extras.putString(entry.getKey(), entry.getValue());
                }

                NotificationInfo info = CleverTapAPI.getNotificationInfo(extras);
                Logger.i("NotificationInfo: "+info.toString());
                // Messages the SDK recognizes are rendered by it and go no further.
                if (info.fromCleverTap) {
                    // Handled by CleverTap
                    CleverTapAPI.createNotification(getApplicationContext(), extras);
                    return;
                }


                // Without a "message" entry there is nothing to parse, so payloads that lack it
                // are dropped silently.
                if (data.get("message") == null) {
                    return;
                }
                // Example value
                // {"Notification":"Done","NotificationType":"Status","Parameters":{"ConsumerServiceRequestID":12,"ConsumerProductID":5}}
                // gives msg "Done", type "Status" and both ids, which leads to the track branch
                // below.
                JSONObject message = new JSONObject(data.get("message"));
                String msg = "";
                if (message.has("Notification")) {
                    msg = message.getString("Notification");

                }
                String notificationType = "";
                if (message.has("NotificationType")) {
                    notificationType = message.getString("NotificationType");
                }
                // Zero means absent, so an id actually sent as 0 is routed the same as a missing
                // one.
                int serviceRequestID = 0;
                int consumerProductID = 0;
                if (message.has("Parameters")) {
                    JSONObject parameters = message.getJSONObject("Parameters");
                    if (parameters.has("ConsumerServiceRequestID")) {
                        // getInt throws JSONException when the value is neither a number nor a
                        // numeric string.
                        serviceRequestID = parameters.getInt("ConsumerServiceRequestID");
                    }
                    if (parameters.has("ConsumerProductID")) {
                        consumerProductID = parameters.getInt("ConsumerProductID");
                    }
                }
                // The type comparison ignores case. A missing type stays the empty string and
                // falls through to the final else.
                if (notificationType.equalsIgnoreCase("Marketing")) {
                    // marketing type notification.
                    showNotification(getString(R.string.serv_app_name), msg);
                } else if (notificationType.equalsIgnoreCase("Loyalty")) {
                    // Loyalty type notification.
                    showNotification(getString(R.string.serv_app_name), msg);
                } else if (notificationType.equalsIgnoreCase("Initiate diagnosis")) {

                    boolean prompt = false;
                    boolean full = false;
                    String[] customDiagnosis = {};
                    // Unlike the read above, this one is not guarded by has, so a diagnosis
                    // message without Parameters throws and is swallowed by the catch.
                    JSONObject parameters = message.getJSONObject("Parameters");
                    if (parameters.has("prompt")) {
                        prompt = parameters.getBoolean("prompt");
                    }
                    if (parameters.has("full")) {
                        full = parameters.getBoolean("full");
                    }
                    if (parameters.has("CustomDiagnosis")) {

                        JSONArray diagnosis;


                        diagnosis = parameters.getJSONArray("CustomDiagnosis");

                        Logger.d((Object) ("Diagnosis : " + new Gson().toJson(diagnosis)));
                        List<String> operatorlist = new ArrayList<>();

                        // Copies the JSON array into a String array, casting each element to
                        // String.
                        for (int i = 0; i < diagnosis.length(); i++) {
                              operatorlist.add((String) diagnosis.get(i));
                        }

                        customDiagnosis = operatorlist.toArray(new String[operatorlist.size()]);

                        Logger.d((Object) ("Tests "+ new Gson().toJson(customDiagnosis)));


                    }

                    openDiagnosis(prompt, full, customDiagnosis);
                } else {
                    // Both ids must be non-zero; if either is missing, the message shows as a
                    // plain home notification.
                    if (serviceRequestID != 0 && consumerProductID != 0) {

                        showTrackNotification(notificationType, msg, serviceRequestID, consumerProductID);
                    } else {

                        showNotification(getString(R.string.serv_app_name), msg);
                    }
                }
            }
        } catch (JSONException e) {
            Logger.d((Object) e.getLocalizedMessage());
        }
    }

    private void showNotification(String title, String message) {
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        // Marks the launch as coming from a notification. CLEAR_TOP brings an existing home screen
        // forward and removes the activities above it.
        notificationIntent.putExtra("isNotification", true);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder;
        notificationBuilder = new NotificationCompat.Builder(this, "alrelio_general");
        notificationBuilder.setSmallIcon(DrawableIds.serv_ic_small_icon);
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.serv_colorPrimary));
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), DrawableResources.ic_launcher));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);
        notificationBuilder.setStyle(bigTextStyle);
        notificationBuilder.setContentIntent(intent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(0, notificationBuilder.build());
        }
    }

    private void showTrackNotification(String title, String message, int serviceRequestID, int consumerProductID) {
        // The ids are checked again here. A zero consumer id from preferences sends the message to
        // showGeneralNotification instead, keeping the same title and text.
        if (userSession.getConsumerId() != 0 && consumerProductID != 0 && serviceRequestID != 0) {
            // The request and product ids are passed to the tracking screen, which starts in a
            // new, cleared task. The notification title here is the raw notification type string.
            Intent intent = TrackRequestActivity.createIntent(this, serviceRequestID, consumerProductID, "TrackNotifications", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent intentPending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder notificationBuilder;
            notificationBuilder = new NotificationCompat.Builder(this, "alrelio_general");
            notificationBuilder.setSmallIcon(DrawableIds.serv_ic_small_icon);
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.serv_colorPrimary));
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), DrawableResources.ic_launcher));
            notificationBuilder.setContentTitle(title);
            notificationBuilder.setContentText(message);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setSound(defaultSoundUri);
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.setContentIntent(intentPending);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.notify(0, notificationBuilder.build());
            }
        } else {
            showGeneralNotification(title, message);
        }
    }

    private void openDiagnosis(boolean prompt, boolean full, String[] customDiagnosis) {

        // Copied into an ArrayList because the sheet's intent factory takes that type.
        ArrayList<String> arrayList = new ArrayList<String>(Arrays.asList(customDiagnosis));
        Logger.i("openDiagnosis called");


        // Set before the prompt check, so it applies to every diagnosis message.
        diagnosisType = 2;
        if (prompt) {
            showDiagnosisSheet(full, arrayList);
            Logger.i("diagnosis", "full prompt called");
        }else{
            Logger.i("diagnosis", "custom diagnosis called");

        }
    }

    private void showDiagnosisSheet(boolean isFull, ArrayList<String> customDiagnosis) {
        // From openDiagnosis the list is never null, because it is built from an array that
        // defaults to empty.
        if (customDiagnosis == null) {
            customDiagnosis = new ArrayList<>();
        }
        // Example: ["battery"] gives itemCount 2, and an empty list gives 1.
        if (customDiagnosis.size() > 0) {
            itemCount = 2;
        } else {
            itemCount = 1;
        }
        // The sheet is launched directly from the service, with no notification in between,
        // whenever prompt is true.
        Intent intent = BottomSheetActivity.createIntent(getBaseContext(), customDiagnosis, diagnosisType, itemCount);
        startActivity(intent);

    }

}
