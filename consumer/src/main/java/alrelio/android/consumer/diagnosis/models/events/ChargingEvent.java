/*
 * Holds a charging status code and a charging-type string, filled by Gson from the JSON keys
 * Status and ChargingType or set directly. For Android parceling, writeToParcel writes the int
 * then the string, and CREATOR passes the parcel to the protected constructor, which reads them
 * back in that order.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChargingEvent implements Parcelable {

    @SerializedName("Status")
    private int status;
    @SerializedName("ChargingType")
    private String chargingType;
    /**
     * The framework calls createFromParcel to rebuild an instance and newArray to size typed
     * arrays. Both delegate straight to this class.
     */
    public static final Parcelable.Creator<ChargingEvent> CREATOR = new Parcelable.Creator<ChargingEvent>() {
        @Override
        public ChargingEvent createFromParcel(Parcel source) {
            return new ChargingEvent(source);
        }

        @Override
        public ChargingEvent[] newArray(int size) {
            return new ChargingEvent[size];
        }
    };

    /**
     * Reads status then chargingType, matching writeToParcel. Being protected, subclasses can
     * build from a parcel.
     */
    protected ChargingEvent(Parcel in) {
        this.status = in.readInt();
        this.chargingType = in.readString();
    }

    /**
     * Returns the same CREATOR instance the framework uses.
     */
    public static Parcelable.Creator<ChargingEvent> getCREATOR() {
        return CREATOR;
    }

    public String getChargingType() {
        return chargingType;
    }

    public int getStatus() {
        return status;
    }

    public void setChargingType(String chargingType) {
        this.chargingType = chargingType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null chargingType round-trips as null, since writeString and readString both carry
        // null.
        dest.writeInt(this.status);
        dest.writeString(this.chargingType);
    }

    /**
     * The no-arg constructor below instead leaves status at 0 and chargingType null.
     */
    public ChargingEvent(int status, String chargingType) {
        this.status = status;
        this.chargingType = chargingType;
    }

    public ChargingEvent() {

    }
}
