/*
 * Describes the handset. It keeps brand, model, device, manufacturer and product; two IMEI
 * strings; serial and hardware; an Android version string and an SDK int; a boolean isRooted with
 * a separate isRootedString; a software version; and an int status. Gson fills it from JSON
 * through the SerializedName keys. As a Parcelable, writeToParcel and the protected Parcel
 * constructor both walk the fifteen fields in declaration order, and CREATOR is the hook Android
 * uses for unmarshalling.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhoneEvent implements Parcelable {

    @SerializedName("Brand")
    private String brand;

    @SerializedName("Model")
    private String model;

    @SerializedName("Device")
    private String device;

    @SerializedName("Manufacturer")
    private String manufacturer;

    @SerializedName("Product")
    private String product;

    /**
     * IMEI1 and IMEI2 reuse the JSON key names of the per-slot IMEI fields in NetworkEvent, but
     * they live in a separate object, so nothing here keeps the two in agreement.
     */
    @SerializedName("IMEI1")
    private String imei1;

    @SerializedName("IMEI2")
    private String imei2;

    @SerializedName("Serial")
    private String serial;

    @SerializedName("Hardware")
    private String hardware;

    @SerializedName("AndroidVersion")
    private String androidVersion;

    /**
     * Kept as an int, while androidVersion is a string. Both come straight from JSON with no check
     * that they agree.
     */
    @SerializedName("SDKVersion")
    private int SDKVersion;

    /**
     * isRooted and isRootedString are independent: setting one does not update the other, and each
     * is read from JSON and parcelled on its own.
     */
    @SerializedName("IsRooted")
    private boolean isRooted;

    @SerializedName("SoftwareVersion")
    private String softwareVersion;

    @SerializedName("Status")
    private int status;

    @SerializedName("IsRootedString")
    private String isRootedString;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getDevice() {
        return device;
    }

    public String getHardware() {
        return hardware;
    }

    public String getImei1() {
        return imei1;
    }

    public String getImei2() {
        return imei2;
    }

    public String getIsRootedString() {
        return isRootedString;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public int getSDKVersion() {
        return SDKVersion;
    }

    public String getSerial() {
        return serial;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public int getStatus() {
        return status;
    }

    public boolean isRooted() {
        return isRooted;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setHardware(String hardware) {
        this.hardware = hardware;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public void setImei2(String imei2) {
        this.imei2 = imei2;
    }

    public void setIsRootedString(String isRootedString) {
        this.isRootedString = isRootedString;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRooted(boolean rooted) {
        isRooted = rooted;
    }

    public void setSDKVersion(int SDKVersion) {
        this.SDKVersion = SDKVersion;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Gson calls this constructor and then overwrites only the keys present in the JSON.
     */
    public PhoneEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brand);
        dest.writeString(this.model);
        dest.writeString(this.device);
        dest.writeString(this.manufacturer);
        dest.writeString(this.product);
        dest.writeString(this.imei1);
        dest.writeString(this.imei2);
        dest.writeString(this.serial);
        dest.writeString(this.hardware);
        dest.writeString(this.androidVersion);
        dest.writeInt(this.SDKVersion);
        // The boolean is written as byte 1 or 0, between the SDK int and the software version
        // string. The constructor reads it at that same position and treats any nonzero byte as
        // true.
        dest.writeByte(this.isRooted ? (byte) 1 : (byte) 0);
        dest.writeString(this.softwareVersion);
        dest.writeInt(this.status);
        dest.writeString(this.isRootedString);
    }

    /**
     * Protected, so a subclass can chain to it. Its reads must follow the order of writeToParcel
     * exactly.
     */
    protected PhoneEvent(Parcel in) {
        this.brand = in.readString();
        this.model = in.readString();
        this.device = in.readString();
        this.manufacturer = in.readString();
        this.product = in.readString();
        this.imei1 = in.readString();
        this.imei2 = in.readString();
        this.serial = in.readString();
        this.hardware = in.readString();
        this.androidVersion = in.readString();
        this.SDKVersion = in.readInt();
        this.isRooted = in.readByte() != 0;
        this.softwareVersion = in.readString();
        this.status = in.readInt();
        this.isRootedString = in.readString();
    }

    /**
     * Android reads this static field by the name CREATOR, and createFromParcel delegates to the
     * protected constructor.
     */
    public static final Creator<PhoneEvent> CREATOR = new Creator<PhoneEvent>() {
        @Override
        public PhoneEvent createFromParcel(Parcel source) {
            return new PhoneEvent(source);
        }

        @Override
        public PhoneEvent[] newArray(int size) {
            return new PhoneEvent[size];
        }
    };
}
