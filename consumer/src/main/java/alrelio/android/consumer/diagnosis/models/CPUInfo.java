/*
 * Carries a CPU core count and two clock values as a Parcelable; the count is an int and the
 * clocks are strings stored as given, without parsing.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CPUInfo implements Parcelable {
    private int noOfCores;
    private String minClock;
    private String maxClock;

    public String getMaxClock() {
        return maxClock;
    }

    public String getMinClock() {
        return minClock;
    }

    public int getNoOfCores() {
        return noOfCores;
    }

    public void setMaxClock(String maxClock) {
        this.maxClock = maxClock;
    }

    public void setMinClock(String minClock) {
        this.minClock = minClock;
    }

    public void setNoOfCores(int noOfCores) {
        this.noOfCores = noOfCores;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the core count as an int first, then the minimum and maximum clock strings. The
     * private constructor reads the same three values in the same order, so reordering only one
     * side would shift each value into a neighbouring field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.noOfCores);
        dest.writeString(this.minClock);
        dest.writeString(this.maxClock);
    }

    public CPUInfo() {
    }

    public CPUInfo(int noOfCores, String minClock, String maxClock) {
        this.noOfCores = noOfCores;
        this.minClock = minClock;
        this.maxClock = maxClock;
    }

    private CPUInfo(Parcel in) {
        this.noOfCores = in.readInt();
        this.minClock = in.readString();
        this.maxClock = in.readString();
    }

    /**
     * Entry point for unparcelling, which delegates to the private Parcel constructor.
     */
    public static final Parcelable.Creator<CPUInfo> CREATOR = new Parcelable.Creator<CPUInfo>() {
        @Override
        public CPUInfo createFromParcel(Parcel source) {
            return new CPUInfo(source);
        }

        @Override
        public CPUInfo[] newArray(int size) {
            return new CPUInfo[size];
        }
    };
}
