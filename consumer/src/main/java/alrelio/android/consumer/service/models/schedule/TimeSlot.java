/*
 * Describes one time slot, with a start and an end each held as two strings, plus active and
 * premium flags. It is parcelled so that lists of slots can travel inside ScheduleDate. The only
 * constructor is private and reads from a Parcel, so apart from reflection, new instances come
 * from CREATOR.
 */
package alrelio.android.consumer.service.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeSlot implements Parcelable {
    private String StartTime;
    private String StartTimeVal;
    private String EndTime;
    private String EndTimeVal;
    /**
     * ScheduleDate.isAtleastOnSlotActive reads this flag when deciding whether a day has any
     * active slot.
     */
    private boolean IsActive;
    private boolean IsPremium;

    public String getEndTime() {
        return EndTime;
    }

    public String getEndTimeVal() {
        return EndTimeVal;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getStartTimeVal() {
        return StartTimeVal;
    }

    public boolean isActive() {
        return IsActive;
    }

    public boolean isPremium() {
        return IsPremium;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public void setEndTimeVal(String endTimeVal) {
        EndTimeVal = endTimeVal;
    }

    public void setIsActive(boolean active) {
        IsActive = active;
    }

    public void setIsPremium(boolean premium) {
        IsPremium = premium;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public void setStartTimeVal(String startTimeVal) {
        StartTimeVal = startTimeVal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.StartTime);
        dest.writeString(this.StartTimeVal);
        dest.writeString(this.EndTime);
        dest.writeString(this.EndTimeVal);
        dest.writeByte(this.IsActive ? (byte) 1 : (byte) 0);
        dest.writeByte(this.IsPremium ? (byte) 1 : (byte) 0);
    }

    private TimeSlot(Parcel in) {
        this.StartTime = in.readString();
        this.StartTimeVal = in.readString();
        this.EndTime = in.readString();
        this.EndTimeVal = in.readString();
        this.IsActive = in.readByte() != 0;
        this.IsPremium = in.readByte() != 0;
    }

    public static final Creator<TimeSlot> CREATOR = new Creator<TimeSlot>() {
        @Override
        public TimeSlot createFromParcel(Parcel source) {
            return new TimeSlot(source);
        }

        @Override
        public TimeSlot[] newArray(int size) {
            return new TimeSlot[size];
        }
    };
}
