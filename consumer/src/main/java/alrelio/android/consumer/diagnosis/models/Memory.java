/*
 * Describes one memory category as four strings, a type plus total, available and used amounts,
 * and moves them through a Parcel. Nothing relates the three amounts to each other; each is stored
 * exactly as set, so used plus available need not equal total.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Memory implements Parcelable {

    private String type;
    private String totalMemory;
    private String availableMemory;
    private String usedMemory;

    public String getAvailableMemory() {
        return availableMemory;
    }

    public String getTotalMemory() {
        return totalMemory;
    }

    public String getType() {
        return type;
    }

    public String getUsedMemory() {
        return usedMemory;
    }

    public void setAvailableMemory(String availableMemory) {
        this.availableMemory = availableMemory;
    }

    public void setTotalMemory(String totalMemory) {
        this.totalMemory = totalMemory;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsedMemory(String usedMemory) {
        this.usedMemory = usedMemory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type, total, available and used in that order, and the Parcel constructor matches
     * them field by field. For example, swapping two writes here would silently report used memory
     * as available.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.totalMemory);
        dest.writeString(this.availableMemory);
        dest.writeString(this.usedMemory);
    }

    public Memory() {
    }

    public Memory(String type, String totalMemory, String availableMemory, String usedMemory) {
        this.type = type;
        this.totalMemory = totalMemory;
        this.availableMemory = availableMemory;
        this.usedMemory = usedMemory;
    }

    private Memory(Parcel in) {
        this.type = in.readString();
        this.totalMemory = in.readString();
        this.availableMemory = in.readString();
        this.usedMemory = in.readString();
    }

    /**
     * Rebuilds a Memory from a Parcel through the private constructor; newArray returns an array
     * of nulls.
     */
    public static final Parcelable.Creator<Memory> CREATOR = new Parcelable.Creator<Memory>() {
        @Override
        public Memory createFromParcel(Parcel source) {
            return new Memory(source);
        }

        @Override
        public Memory[] newArray(int size) {
            return new Memory[size];
        }
    };
}
