/*
 * Holds battery readings, with Gson mapping capitalised JSON keys such as "Temperature" onto the
 * fields, and implements Parcelable for passing between Android components. The parcel order is
 * status, level, health, battery state, voltage, temperature, capacity, which is not the
 * declaration order; writeToParcel and the private Parcel constructor both follow it and must
 * change together.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BatteryEvent implements Parcelable {

    /**
     * Stored as a double while voltage and temperature are floats, so it is written with
     * writeDouble and read with readDouble; changing any of these types means changing both parcel
     * methods.
     */
    @SerializedName("Capacity")
    private double capacity;
    @SerializedName("Status")
    private int status;
    @SerializedName("Level")
    private int level;
    @SerializedName("Temperature")
    private float temperature;
    @SerializedName("Health")
    private String health;
    @SerializedName("Voltage")
    private float voltage;
    @SerializedName("BatteryState")
    private String batteryState;

    public static final Parcelable.Creator<BatteryEvent> CREATOR = new Parcelable.Creator<BatteryEvent>() {
        @Override
        public BatteryEvent createFromParcel(Parcel source) {
            return new BatteryEvent(source);
        }

        @Override
        public BatteryEvent[] newArray(int size) {
            return new BatteryEvent[size];
        }
    };

    public String getBatteryState() {
        return batteryState;
    }

    public double getCapacity() {
        return capacity;
    }

    public String getHealth() {
        return health;
    }

    public int getLevel() {
        return level;
    }

    public int getStatus() {
        return status;
    }

    public float getTemperature() {
        return temperature;
    }

    public float getVoltage() {
        return voltage;
    }

    public void setBatteryState(String batteryState) {
        this.batteryState = batteryState;
    }

    public void setCapacity(double capacity) {
        this.capacity = capacity;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves the numbers at zero and the strings null until setters are called.
     */
    public BatteryEvent() {

    }

    /**
     * Each read must use the same type as the matching write; for example, reading capacity with
     * readFloat would take only four of the eight bytes writeDouble produced.
     */
    private BatteryEvent(Parcel parcel) {
        this.status = parcel.readInt();
        this.level = parcel.readInt();
        this.health = parcel.readString();
        this.batteryState = parcel.readString();
        this.voltage = parcel.readFloat();
        this.temperature = parcel.readFloat();
        this.capacity = parcel.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeInt(this.level);
        dest.writeString(this.health);
        dest.writeString(this.batteryState);
        dest.writeFloat(this.voltage);
        dest.writeFloat(this.temperature);
        dest.writeDouble(this.capacity);
    }
}
