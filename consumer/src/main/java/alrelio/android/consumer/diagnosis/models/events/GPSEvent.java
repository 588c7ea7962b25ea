/*
 * Holds one GPS reading as strings (landmark, address, latitude, longitude, address type, zipcode
 * and satellite info) plus a message string and an int status. Gson fills it from JSON through the
 * SerializedName keys, or callers set it by hand. It moves between Android components as a
 * Parcelable: writeToParcel writes the nine fields in a fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR is the hook the platform uses to rebuild it.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GPSEvent implements Parcelable {

    @SerializedName("Landmark")
    @Expose
    private String landmark;

    @SerializedName("Address")
    @Expose
    private String address;

    /**
     * Latitude and longitude are kept as strings exactly as received, with no parsing or range
     * check here.
     */
    @SerializedName("Lat")
    @Expose
    private String lat;

    @SerializedName("Lng")
    @Expose
    private String lng;

    @SerializedName("AddressType")
    @Expose
    private String addressType;

    @SerializedName("Zipcode")
    @Expose
    private String zipcode;

    @SerializedName("SatelliteInfo")
    private String satelliteInfo;

    @SerializedName("Message")
    private String message;

    @SerializedName("Status")
    private int status;


    public String getAddress() {
        return address;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getMessage() {
        return message;
    }

    public String getSatelliteInfo() {
        return satelliteInfo;
    }

    public int getStatus() {
        return status;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSatelliteInfo(String satelliteInfo) {
        this.satelliteInfo = satelliteInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public GPSEvent() {
    }

    public static Creator<GPSEvent> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eight strings go out, then one int. The constructor below must read the same sequence,
        // because a Parcel carries no field names and any reordering shifts every later value into
        // the wrong field.
        dest.writeString(this.landmark);
        dest.writeString(this.address);
        dest.writeString(this.lat);
        dest.writeString(this.lng);
        dest.writeString(this.addressType);
        dest.writeString(this.zipcode);
        dest.writeString(this.satelliteInfo);
        dest.writeString(this.message);
        dest.writeInt(this.status);
    }

    protected GPSEvent(Parcel in) {
        this.landmark = in.readString();
        this.address = in.readString();
        this.lat = in.readString();
        this.lng = in.readString();
        this.addressType = in.readString();
        this.zipcode = in.readString();
        this.satelliteInfo = in.readString();
        this.message = in.readString();
        this.status = in.readInt();
    }

    /**
     * Android finds this public static final field by the name CREATOR when unmarshalling.
     * newArray only allocates an array whose elements are all null.
     */
    public static final Creator<GPSEvent> CREATOR = new Creator<GPSEvent>() {
        @Override
        public GPSEvent createFromParcel(Parcel source) {
            return new GPSEvent(source);
        }

        @Override
        public GPSEvent[] newArray(int size) {
            return new GPSEvent[size];
        }
    };
}
