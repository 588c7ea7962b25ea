/*
 * Holds one inbox notification as Gson deserializes it, with a getter and setter for each field.
 * The inbox presenter reads getIsRead, where 0 marks an unread entry, and getNotificationID, whose
 * values it collects into the "Deleted" list of a delete request. Title and message stay null
 * until getNotificationData parses the Parameters JSON string with org.json or a setter fills
 * them.
 */
package alrelio.android.consumer.home.models;

import com.orhanobut.logger.Logger;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inbox entry filled by Gson. title and message are not read from JSON; getNotificationData fills
 * them from the Parameters string.
 */
public class Notification {

    @SerializedName("CreatedDate")
    private String createdDate;

    private int IsRead;

    @SerializedName("Notification")
    private String notification;

    @SerializedName("NotificationID")
    private int notificationID;

    @SerializedName("NotificationType")
    private String notificationType;

    @SerializedName("Parameters")
    private String parameters;

    @SerializedName("UserID")
    private int userID;

    @SerializedName("UserType")
    private String userType;

    private String title;
    private String message;

    public String getCreatedDate() {
        return createdDate;
    }

    public int getIsRead() {
        return IsRead;
    }

    public String getMessage() {
        return message;
    }

    public String getNotification() {
        return notification;
    }

    /**
     * Must be called before getTitle or getMessage return parsed values. If parameters is null, or
     * a key is missing or not a string, the field keeps its old value. Malformed JSON is logged
     * and changes neither field.
     */
    public void getNotificationData() {

        if (parameters != null){
            try {
                JSONObject param = new JSONObject(parameters);
                // The instanceof test skips non-string values such as numbers or JSON null instead
                // of letting the cast throw ClassCastException. For example, {"Title":5} leaves
                // title unchanged.
                if (param.has("Title") && param.get("Title") instanceof String)
                    title = (String) param.get("Title");
                if (param.has("Message") && param.get("Message") instanceof String)
                    message = (String) param.get("Message");
            } catch (JSONException e) {
                // The cast selects the Logger.d(Object) overload rather than the String one.
                Logger.d((Object) e.getLocalizedMessage());
            }
        }
    }

    /**
     * deleteNotifications sends these IDs, so they must be the server's identifiers.
     */
    public int getNotificationID() {
        return notificationID;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getParameters() {
        return parameters;
    }

    public String getTitle() {
        return title;
    }

    public int getUserID() {
        return userID;
    }

    public String getUserType() {
        return userType;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setIsRead(int isRead) {
        this.IsRead = isRead;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    /**
     * A later getNotificationData call overwrites this value when Parameters holds a string
     * "Title".
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
