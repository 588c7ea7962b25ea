/*
 * Holds an int status and two floats, total and available, which Gson reads from JSON keys Total
 * and Available; the object moves between Android components as a Parcelable. writeToParcel writes
 * status, total and available in that order, and the private Parcel constructor reads them in the
 * same order. Swapping the two float lines on one side would silently exchange total and
 * available.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StorageEvent implements Parcelable {

    @SerializedName("Status")
    private int status;

    /**
     * No relation between total and available is enforced, and available is never checked against
     * total.
     */
    @SerializedName("Total")
    private float total;

    @SerializedName("Available")
    private float available;

    public float getAvailable() {
        return available;
    }

    public int getStatus() {
        return status;
    }

    public float getTotal() {
        return total;
    }

    public void setAvailable(float available) {
        this.available = available;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public StorageEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, status 1, total 64.0 and available 20.5 take three 4-byte slots, 12 bytes
        // in the parcel.
        dest.writeInt(this.status);
        dest.writeFloat(this.total);
        dest.writeFloat(this.available);
    }

    private StorageEvent(Parcel in) {
        this.status = in.readInt();
        this.total = in.readFloat();
        this.available = in.readFloat();
    }

    public static final Creator<StorageEvent> CREATOR = new Creator<StorageEvent>() {
        @Override
        public StorageEvent createFromParcel(Parcel source) {
            return new StorageEvent(source);
        }

        @Override
        public StorageEvent[] newArray(int size) {
            return new StorageEvent[size];
        }
    };
}
