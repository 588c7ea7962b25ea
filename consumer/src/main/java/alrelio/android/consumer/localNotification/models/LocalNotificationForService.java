/*
 * Reminder payload for a scheduled service request. It adds a fire time, schedule strings,
 * reminder text and a product id to the fields of BaseNotification. Parceling writes the base
 * fields first through super.writeToParcel and then these six, and the Parcel constructor reads
 * them back in that same order after super(in). NotificationScheduler fills one through setters
 * and attaches it to an alarm intent.
 */
package alrelio.android.consumer.localNotification.models;

import android.os.Parcel;
import android.os.Parcelable;

public class LocalNotificationForService extends BaseNotification implements Parcelable {
    /**
     * Epoch milliseconds. NotificationScheduler sets it from the parsed scheduled date and gives
     * it to AlarmManager.set as the trigger time.
     */
    private long fireTime;
    private String scheduleFromTime;
    private String scheduleFromDateTimeUTC;
    private String scheduleToTime;
    private String remainderText;
    private int consumerProductID;

    /**
     * Public no-argument constructor, so callers outside the package, such as
     * NotificationScheduler, can build one and fill it through setters.
     */
    public LocalNotificationForService(){}

    public int getConsumerProductID() {
        return consumerProductID;
    }

    public long getFireTime() {
        return fireTime;
    }

    public String getRemainderText() {
        return remainderText;
    }

    public String getScheduleFromDateTimeUTC() {
        return scheduleFromDateTimeUTC;
    }

    public String getScheduleFromTime() {
        return scheduleFromTime;
    }

    public String getScheduleToTime() {
        return scheduleToTime;
    }

    public void setConsumerProductID(int consumerProductID) {
        this.consumerProductID = consumerProductID;
    }

    public void setFireTime(long fireTime) {
        this.fireTime = fireTime;
    }

    public void setRemainderText(String remainderText) {
        this.remainderText = remainderText;
    }

    public void setScheduleFromDateTimeUTC(String scheduleFromDateTimeUTC) {
        this.scheduleFromDateTimeUTC = scheduleFromDateTimeUTC;
    }

    public void setScheduleFromTime(String scheduleFromTime) {
        this.scheduleFromTime = scheduleFromTime;
    }

    public void setScheduleToTime(String scheduleToTime) {
        this.scheduleToTime = scheduleToTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must come first, because the Parcel constructor calls super(in) before
        // reading the fields below.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.fireTime);
        dest.writeString(this.scheduleFromTime);
        dest.writeString(this.scheduleFromDateTimeUTC);
        dest.writeString(this.scheduleToTime);
        dest.writeString(this.remainderText);
        dest.writeInt(this.consumerProductID);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: one long, four strings, then an int. Any
     * change to one method must be made to both.
     */
    protected LocalNotificationForService(Parcel in) {
        super(in);
        this.fireTime = in.readLong();
        this.scheduleFromTime = in.readString();
        this.scheduleFromDateTimeUTC = in.readString();
        this.scheduleToTime = in.readString();
        this.remainderText = in.readString();
        this.consumerProductID = in.readInt();
    }

    /**
     * Public, static and named CREATOR, as Parcelable requires, so this subclass is recreated with
     * all its fields rather than as a plain BaseNotification.
     */
    public static final Creator<LocalNotificationForService> CREATOR = new Creator<LocalNotificationForService>() {
        public LocalNotificationForService createFromParcel(Parcel source) {
            return new LocalNotificationForService(source);
        }

        public LocalNotificationForService[] newArray(int size) {
            return new LocalNotificationForService[size];
        }
    };
}
