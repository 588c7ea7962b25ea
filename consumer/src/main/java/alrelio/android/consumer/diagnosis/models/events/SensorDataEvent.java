/*
 * Describes one sensor as reported in JSON. It holds status, a value string, version, power,
 * vendor, a list of SensorValue readings under key Data, resolution, maximum range, name, and
 * minimum and maximum delay. Gson fills the fields through their SerializedName keys. For
 * Parcelable transport, writeToParcel emits the eleven fields in declaration order and the
 * protected Parcel constructor reads them back the same way, rebuilding the nested list through
 * SensorValue.CREATOR. The class also declares Externalizable, which brings the writeExternal and
 * readExternal pair and the public no-argument constructor that interface relies on.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import alrelio.android.consumer.diagnosis.models.SensorValue;

public class SensorDataEvent implements Parcelable, Externalizable {

    @SerializedName("Status")
    private int status;

    /**
     * value holds a single string under key Value, while the SensorValue entries sit in valueList
     * under key Data. Neither is derived from the other here.
     */
    @SerializedName("Value")
    private String value;

    @SerializedName("Version")
    private int version;

    @SerializedName("Power")
    private float power;

    @SerializedName("Vendor")
    private String vendor;

    /**
     * Null when the JSON lacks a Data key. A null list survives a parcel round trip as null,
     * because writeTypedList writes -1 and createTypedArrayList returns null for it.
     */
    @SerializedName("Data")
    private ArrayList<SensorValue> valueList;

    @SerializedName("Resolution")
    private float resolution;

    @SerializedName("MaximumRange")
    private float maximumRange;

    @SerializedName("Name")
    private String name;

    @SerializedName("MaximumDelay")
    private int maximumDelay;

    @SerializedName("MinimumDelay")
    private int minimumDelay;

    public static Creator<SensorDataEvent> getCREATOR() {
        return CREATOR;
    }

    public int getMaximumDelay() {
        return maximumDelay;
    }

    public float getMaximumRange() {
        return maximumRange;
    }

    public int getMinimumDelay() {
        return minimumDelay;
    }

    public String getName() {
        return name;
    }

    public float getPower() {
        return power;
    }

    public float getResolution() {
        return resolution;
    }

    public int getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public ArrayList<SensorValue> getValueList() {
        return valueList;
    }

    public String getVendor() {
        return vendor;
    }

    public int getVersion() {
        return version;
    }

    public void setMaximumDelay(int maximumDelay) {
        this.maximumDelay = maximumDelay;
    }

    public void setMaximumRange(float maximumRange) {
        this.maximumRange = maximumRange;
    }

    public void setMinimumDelay(int minimumDelay) {
        this.minimumDelay = minimumDelay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public void setResolution(float resolution) {
        this.resolution = resolution;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueList(ArrayList<SensorValue> valueList) {
        this.valueList = valueList;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {

    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

    }

    /**
     * Public and argument-free, as Externalizable requires and as Gson uses before filling fields.
     */
    public SensorDataEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.value);
        dest.writeInt(this.version);
        dest.writeFloat(this.power);
        dest.writeString(this.vendor);
        // Writes a count, then flattens each SensorValue in place through its own writeToParcel.
        // The floats and strings after the list are read only once the whole list has been
        // consumed.
        dest.writeTypedList(this.valueList);
        dest.writeFloat(this.resolution);
        dest.writeFloat(this.maximumRange);
        dest.writeString(this.name);
        dest.writeInt(this.maximumDelay);
        dest.writeInt(this.minimumDelay);
    }

    protected SensorDataEvent(Parcel in) {
        this.status = in.readInt();
        this.value = in.readString();
        this.version = in.readInt();
        this.power = in.readFloat();
        this.vendor = in.readString();
        // Needs SensorValue.CREATOR to match how writeTypedList wrote each element. A mismatch
        // there misaligns resolution and every field after it.
        this.valueList = in.createTypedArrayList(SensorValue.CREATOR);
        this.resolution = in.readFloat();
        this.maximumRange = in.readFloat();
        this.name = in.readString();
        this.maximumDelay = in.readInt();
        this.minimumDelay = in.readInt();
    }

    public static final Creator<SensorDataEvent> CREATOR = new Creator<SensorDataEvent>() {
        @Override
        public SensorDataEvent createFromParcel(Parcel source) {
            return new SensorDataEvent(source);
        }

        @Override
        public SensorDataEvent[] newArray(int size) {
            return new SensorDataEvent[size];
        }
    };
}
