package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One named reading of a sensor (an axis label and its formatted value).
 */
public class SensorValue implements Parcelable {
    private String key;

    private String value;

    public SensorValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    private SensorValue(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<SensorValue> CREATOR = new Parcelable.Creator<SensorValue>() {
        @Override
        public SensorValue createFromParcel(Parcel source) {
            return new SensorValue(source);
        }

        @Override
        public SensorValue[] newArray(int size) {
            return new SensorValue[size];
        }
    };
}
