/*
 * Holds one day's opening times as strings, plus int flags for whether the day is closed and
 * whether pickup is available. It parcels them in the fixed order Day, FromTime, ToTime, isClosed,
 * isPickupAvailable. Its only constructor reads from a Parcel and is protected, so code outside
 * the package and its subclasses obtains instances through CREATOR.
 */
package alrelio.android.consumer.service.models.serviceLocations;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkingHours implements Parcelable {

    public static final Creator<WorkingHours> CREATOR = new Creator<WorkingHours>() {
        @Override
        public WorkingHours createFromParcel(Parcel in) {
            return new WorkingHours(in);
        }

        @Override
        public WorkingHours[] newArray(int size) {
            return new WorkingHours[size];
        }
    };

    public String getDay() {
        return Day;
    }

    public String getFromTime() {
        return FromTime;
    }

    public int getIsClosed() {
        return isClosed;
    }

    public int getIsPickupAvailable() {
        return isPickupAvailable;
    }

    public String getToTime() {
        return ToTime;
    }

    /**
     * Day, FromTime and ToTime are plain Strings, and nothing here checks their format.
     */
    private String Day, FromTime, ToTime;

    public void setDay(String day) {
        Day = day;
    }

    public void setFromTime(String fromTime) {
        FromTime = fromTime;
    }

    public void setIsClosed(int isClosed) {
        this.isClosed = isClosed;
    }

    public void setIsPickupAvailable(int isPickupAvailable) {
        this.isPickupAvailable = isPickupAvailable;
    }

    public void setToTime(String toTime) {
        ToTime = toTime;
    }

    /**
     * These flags are ints rather than booleans and are returned unchanged by getIsClosed and
     * getIsPickupAvailable.
     */
    private int isClosed, isPickupAvailable;

    /**
     * Reads the three strings and then the two ints, matching writeToParcel. Changing either side
     * alone makes the flags read from the wrong slots.
     */
    protected WorkingHours(Parcel in) {
        Day = in.readString();
        FromTime = in.readString();
        ToTime = in.readString();
        isClosed = in.readInt();
        isPickupAvailable = in.readInt();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Day);
        dest.writeString(FromTime);
        dest.writeString(ToTime);
        dest.writeInt(isClosed);
        dest.writeInt(isPickupAvailable);
    }
}
