/*
 * Holds six battery readings, all kept as strings, and carries them across Android component or
 * process boundaries as a Parcelable. Values are written to a Parcel in a fixed order and read
 * back in that same order by the private Parcel constructor, which CREATOR calls. No value is
 * parsed or checked, so null and empty strings pass through unchanged.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BatteryInfo implements Parcelable {

    private String level;
    private String temprature;
    private String voltage;
    private String capacity;
    private String health;
    private String status;

    public String getCapacity() {
        return capacity;
    }

    public String getHealth() {
        return health;
    }

    public String getLevel() {
        return level;
    }

    public String getStatus() {
        return status;
    }

    public String getTemprature() {
        return temprature;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTemprature(String temprature) {
        this.temprature = temprature;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes level, temprature, voltage, capacity, health and status in that order. The Parcel
     * constructor must read them in exactly this order, or values land in the wrong fields; for
     * example, level would receive the temperature string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.level);
        dest.writeString(this.temprature);
        dest.writeString(this.voltage);
        dest.writeString(this.capacity);
        dest.writeString(this.health);
        dest.writeString(this.status);
    }

    public BatteryInfo() {
    }

    public BatteryInfo(String level, String temprature, String voltage, String capacity, String health, String status) {
        this.level = level;
        this.temprature = temprature;
        this.voltage = voltage;
        this.capacity = capacity;
        this.health = health;
        this.status = status;
    }

    private BatteryInfo(Parcel in) {
        this.level = in.readString();
        this.temprature = in.readString();
        this.voltage = in.readString();
        this.capacity = in.readString();
        this.health = in.readString();
        this.status = in.readString();
    }

    /**
     * The framework uses this to rebuild instances from a Parcel; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Parcelable.Creator<BatteryInfo> CREATOR = new Parcelable.Creator<BatteryInfo>() {
        @Override
        public BatteryInfo createFromParcel(Parcel source) {
            return new BatteryInfo(source);
        }

        @Override
        public BatteryInfo[] newArray(int size) {
            return new BatteryInfo[size];
        }
    };
}
