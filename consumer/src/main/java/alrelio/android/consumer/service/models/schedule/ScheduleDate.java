/*
 * Represents one day in a schedule, with its date, separate day and month strings, and the time
 * slots offered on it, and can be sent between Android components as a Parcelable.
 * isAtleastOnSlotActive tells callers whether any slot in the day is active. isActive is a
 * separate day-level flag that is initialised to true.
 */
package alrelio.android.consumer.service.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class ScheduleDate implements Parcelable {
    private Date date;
    /**
     * Gson fills dayString from the JSON key "Day", which keeps it apart from the day field.
     */
    @SerializedName("Day")
    private String dayString;
    private String day;
    private String month;
    private ArrayList<TimeSlot> slots;
    private boolean isActive=true;

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Scans slots in order and stops at the first active one. For slots [inactive, active,
     * inactive] it returns true after checking index 1. An empty list returns false. slots must be
     * set before this is called, because the loop reads slots.size().
     */
    public boolean isAtleastOnSlotActive(){
        boolean active = false;
        for(int i =0;i<slots.size();i++){
            if (slots.get(i).isActive()){
                active=true;
                break;
            }
        }
        return active;
    }

    public ArrayList<TimeSlot> getSlots() {
        return slots;
    }

    public void setSlots(ArrayList<TimeSlot> slots) {
        this.slots = slots;
    }

    public Date getDate() {
        return date;
    }

    public String getDay() {
        return day;
    }

    public String getDayString() {
        return dayString;
    }

    public String getMonth() {
        return month;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setDayString(String dayString) {
        this.dayString = dayString;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Date goes through Java serialisation, and slots goes as a typed list in which each
        // TimeSlot writes its own fields. The constructor must read them back in this same order,
        // using TimeSlot.CREATOR for the list.
        dest.writeSerializable(this.date);
        dest.writeString(this.dayString);
        dest.writeString(this.day);
        dest.writeString(this.month);
        dest.writeTypedList(this.slots);
        dest.writeByte(this.isActive ? (byte) 1 : (byte) 0);
    }

    protected ScheduleDate(Parcel in) {
        this.date = (Date) in.readSerializable();
        this.dayString = in.readString();
        this.day = in.readString();
        this.month = in.readString();
        this.slots = in.createTypedArrayList(TimeSlot.CREATOR);
        this.isActive = in.readByte() != 0;
    }

    public static final Creator<ScheduleDate> CREATOR = new Creator<ScheduleDate>() {
        @Override
        public ScheduleDate createFromParcel(Parcel source) {
            return new ScheduleDate(source);
        }

        @Override
        public ScheduleDate[] newArray(int size) {
            return new ScheduleDate[size];
        }
    };
}
