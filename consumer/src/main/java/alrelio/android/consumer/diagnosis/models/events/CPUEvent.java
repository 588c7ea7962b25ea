/*
 * Holds CPU details (a status code, the core count, and the minimum and maximum frequencies),
 * mapped from JSON by Gson through the annotated keys and passed between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor share the order status, total
 * cores, minimum frequency, maximum frequency, which here matches the declaration order.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CPUEvent implements Parcelable {
    @SerializedName("Status")
    private int status;
    @SerializedName("TotalCores")
    private int totalCores;
    /**
     * Both frequencies travel with writeFloat and readFloat; changing either type to double means
     * updating both parcel methods together.
     */
    @SerializedName("MinFrequency")
    private float minFrequency;
    @SerializedName("MaxFrequency")
    private float maxFrequency;

    public static final Parcelable.Creator<CPUEvent> CREATOR = new Parcelable.Creator<CPUEvent>() {
        @Override
        public CPUEvent createFromParcel(Parcel source) {
            return new CPUEvent(source);
        }

        @Override
        public CPUEvent[] newArray(int size) {
            return new CPUEvent[size];
        }
    };

    public float getMaxFrequency() {
        return maxFrequency;
    }

    public float getMinFrequency() {
        return minFrequency;
    }

    public int getStatus() {
        return status;
    }

    public int getTotalCores() {
        return totalCores;
    }

    public void setMaxFrequency(float maxFrequency) {
        this.maxFrequency = maxFrequency;
    }

    public void setMinFrequency(float minFrequency) {
        this.minFrequency = minFrequency;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotalCores(int totalCores) {
        this.totalCores = totalCores;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves all four values at zero until setters are called.
     */
    public CPUEvent() {

    }

    /**
     * Reached only through CREATOR, which the Android runtime finds by name when unparceling; the
     * reads mirror the writes one for one.
     */
    private CPUEvent(Parcel parcel) {
        this.status = parcel.readInt();
        this.totalCores = parcel.readInt();
        this.minFrequency = parcel.readFloat();
        this.maxFrequency = parcel.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.totalCores);
        dest.writeFloat(this.minFrequency);
        dest.writeFloat(this.maxFrequency);
    }
}
