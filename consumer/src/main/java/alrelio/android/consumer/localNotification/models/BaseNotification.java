/*
 * Parcelable holder of a notification id, title, display text and two intent strings. The
 * writeToParcel method and the Parcel constructor must handle the five fields in the same order.
 * LocalNotificationForService relies on that order, since it writes and reads its own fields only
 * after these.
 */
package alrelio.android.consumer.localNotification.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseNotification implements Parcelable {
    private int notificationID;
    private String title;
    private String displayText;
    private String clickIntent;
    private String deleteIntent;

    /**
     * Package-private, so only code in this package, including the LocalNotificationForService
     * subclass, can create an empty one.
     */
    BaseNotification(){}

    public static Creator<BaseNotification> getCREATOR() {
        return CREATOR;
    }

    public String getClickIntent() {
        return clickIntent;
    }

    public String getDeleteIntent() {
        return deleteIntent;
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getNotificationID() {
        return notificationID;
    }

    public String getTitle() {
        return title;
    }

    public void setClickIntent(String clickIntent) {
        this.clickIntent = clickIntent;
    }

    public void setDeleteIntent(String deleteIntent) {
        this.deleteIntent = deleteIntent;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setNotificationID(int notificationID) {
        this.notificationID = notificationID;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: int id, then title, display text, click intent and
        // delete intent. A null string is written as null and read back as null.
        dest.writeInt(this.notificationID);
        dest.writeString(this.title);
        dest.writeString(this.displayText);
        dest.writeString(this.clickIntent);
        dest.writeString(this.deleteIntent);
    }

    /**
     * Must mirror writeToParcel exactly; reading in any other order shifts every later field.
     */
    BaseNotification(Parcel in) {
        this.notificationID = in.readInt();
        this.title = in.readString();
        this.displayText = in.readString();
        this.clickIntent = in.readString();
        this.deleteIntent = in.readString();
    }

    /**
     * Rebuilds through the Parcel constructor and sizes arrays for batch unparceling.
     */
    private static final Parcelable.Creator<BaseNotification> CREATOR = new Parcelable.Creator<BaseNotification>() {
        public BaseNotification createFromParcel(Parcel source) {
            return new BaseNotification(source);
        }

        public BaseNotification[] newArray(int size) {
            return new BaseNotification[size];
        }
    };
}
