/*
 * Holds data for two SIM slots plus an overall int status and an error string. For each slot it
 * keeps a boolean, an int signal strength, and strings for service state, IMEI, phone number,
 * operator name, country code, serial number, network type and phone type. Gson fills the fields
 * from JSON using the SerializedName keys, whose names end in 1 or 2 per slot. As a Parcelable,
 * writeToParcel writes status, then error, then every slot-1 field, then every slot-2 field. The
 * private Parcel constructor reads them back in exactly that order before CREATOR hands out the
 * result.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NetworkEvent implements Parcelable {

    @SerializedName("Status")
    private int status;

    @SerializedName("Error")
    private String error;

    /**
     * The field for key SIM1 is _11Sim, with accessors is_11Sim and set_11Sim. Gson matches on the
     * SerializedName key, so renaming the Java field changes the API but not the JSON mapping.
     */
    @SerializedName("SIM1")
    private boolean _11Sim;

    /**
     * Stored as an int. When the JSON lacks this key the field stays 0, which cannot be told apart
     * from a reported 0.
     */
    @SerializedName("SignalStrength1")
    private int _1signalStrength;

    @SerializedName("StateOfService1")
    private String _1stateOfService;

    @SerializedName("IMEI1")
    private String _1iMEI;

    @SerializedName("PhoneNumber1")
    private String _1phoneNumber;

    @SerializedName("OperatorName1")
    private String _1operatorName;

    @SerializedName("SimCountryCode1")
    private String _1simCountryCode;

    @SerializedName("SimSerialNumber1")
    private String _1simSerialNumber;

    @SerializedName("NetworkType1")
    private String _1networkType;

    @SerializedName("PhoneType1")
    private String _1phoneType;

    /**
     * The slot-2 fields mirror slot 1 field for field. The SIM2 boolean is named _22Sim, in the
     * same pattern as _11Sim.
     */
    @SerializedName("SIM2")
    private boolean _22Sim;

    @SerializedName("SignalStrength2")
    private int _2signalStrength;

    @SerializedName("StateOfService2")
    private String _2stateOfService;

    @SerializedName("IMEI2")
    private String _2iMEI;

    @SerializedName("PhoneNumber2")
    private String _2phoneNumber;

    @SerializedName("OperatorName2")
    private String _2operatorName;

    @SerializedName("SimCountryCode2")
    private String _2simCountryCode;

    @SerializedName("SimSerialNumber2")
    private String _2simSerialNumber;

    @SerializedName("NetworkType2")
    private String _2networkType;

    @SerializedName("PhoneType2")
    private String _2phoneType;


    /**
     * Error is a plain string taken from JSON or set through setError, and nothing here ties it to
     * status.
     */
    public String getError() {
        return error;
    }

    public int getStatus() {
        return status;
    }

    public String get_1iMEI() {
        return _1iMEI;
    }

    public String get_1networkType() {
        return _1networkType;
    }

    public String get_1operatorName() {
        return _1operatorName;
    }

    public String get_1phoneNumber() {
        return _1phoneNumber;
    }

    public String get_1phoneType() {
        return _1phoneType;
    }

    public int get_1signalStrength() {
        return _1signalStrength;
    }

    public String get_1simCountryCode() {
        return _1simCountryCode;
    }

    public String get_1simSerialNumber() {
        return _1simSerialNumber;
    }

    public String get_1stateOfService() {
        return _1stateOfService;
    }

    public String get_2iMEI() {
        return _2iMEI;
    }

    public String get_2networkType() {
        return _2networkType;
    }

    public String get_2operatorName() {
        return _2operatorName;
    }

    public String get_2phoneNumber() {
        return _2phoneNumber;
    }

    public String get_2phoneType() {
        return _2phoneType;
    }

    public int get_2signalStrength() {
        return _2signalStrength;
    }

    public String get_2simCountryCode() {
        return _2simCountryCode;
    }

    public String get_2simSerialNumber() {
        return _2simSerialNumber;
    }

    public String get_2stateOfService() {
        return _2stateOfService;
    }

    public boolean is_11Sim() {
        return _11Sim;
    }

    public boolean is_22Sim() {
        return _22Sim;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void set_11Sim(boolean _11Sim) {
        this._11Sim = _11Sim;
    }

    public void set_1iMEI(String _1iMEI) {
        this._1iMEI = _1iMEI;
    }

    public void set_1networkType(String _1networkType) {
        this._1networkType = _1networkType;
    }

    public void set_1operatorName(String _1operatorName) {
        this._1operatorName = _1operatorName;
    }

    public void set_1phoneNumber(String _1phoneNumber) {
        this._1phoneNumber = _1phoneNumber;
    }

    public void set_1phoneType(String _1phoneType) {
        this._1phoneType = _1phoneType;
    }

    public void set_1signalStrength(int _1signalStrength) {
        this._1signalStrength = _1signalStrength;
    }

    public void set_1simCountryCode(String _1simCountryCode) {
        this._1simCountryCode = _1simCountryCode;
    }

    public void set_1simSerialNumber(String _1simSerialNumber) {
        this._1simSerialNumber = _1simSerialNumber;
    }

    public void set_1stateOfService(String _1stateOfService) {
        this._1stateOfService = _1stateOfService;
    }

    public void set_22Sim(boolean _22Sim) {
        this._22Sim = _22Sim;
    }

    public void set_2iMEI(String _2iMEI) {
        this._2iMEI = _2iMEI;
    }

    public void set_2networkType(String _2networkType) {
        this._2networkType = _2networkType;
    }

    public void set_2operatorName(String _2operatorName) {
        this._2operatorName = _2operatorName;
    }

    public void set_2phoneNumber(String _2phoneNumber) {
        this._2phoneNumber = _2phoneNumber;
    }

    public void set_2phoneType(String _2phoneType) {
        this._2phoneType = _2phoneType;
    }

    public void set_2signalStrength(int _2signalStrength) {
        this._2signalStrength = _2signalStrength;
    }

    public void set_2simCountryCode(String _2simCountryCode) {
        this._2simCountryCode = _2simCountryCode;
    }

    public void set_2simSerialNumber(String _2simSerialNumber) {
        this._2simSerialNumber = _2simSerialNumber;
    }

    public void set_2stateOfService(String _2stateOfService) {
        this._2stateOfService = _2stateOfService;
    }

    /**
     * Gson calls this public no-argument constructor before filling fields, so any key absent from
     * the JSON leaves its field at the Java default of false, 0 or null.
     */
    public NetworkEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout is status and error, then ten slot-1 values from the SIM1 boolean to phone type,
     * then the same ten for slot 2, 22 values in all. Adding a field means inserting it at the
     * same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.error);
        // Booleans travel as one byte. True is written as 1 and read back as true, because the
        // constructor treats any nonzero byte as true.
        dest.writeByte(this._11Sim ? (byte) 1 : (byte) 0);
        dest.writeInt(this._1signalStrength);
        dest.writeString(this._1stateOfService);
        dest.writeString(this._1iMEI);
        dest.writeString(this._1phoneNumber);
        dest.writeString(this._1operatorName);
        dest.writeString(this._1simCountryCode);
        dest.writeString(this._1simSerialNumber);
        dest.writeString(this._1networkType);
        dest.writeString(this._1phoneType);
        dest.writeByte(this._22Sim ? (byte) 1 : (byte) 0);
        dest.writeInt(this._2signalStrength);
        dest.writeString(this._2stateOfService);
        dest.writeString(this._2iMEI);
        dest.writeString(this._2phoneNumber);
        dest.writeString(this._2operatorName);
        dest.writeString(this._2simCountryCode);
        dest.writeString(this._2simSerialNumber);
        dest.writeString(this._2networkType);
        dest.writeString(this._2phoneType);
    }

    /**
     * Private, so outside code gets parcel-built instances only through CREATOR. The reads mirror
     * writeToParcel one for one, and reading the wrong type at any position misaligns every field
     * after it.
     */
    private NetworkEvent(Parcel in) {
        this.status = in.readInt();
        this.error = in.readString();
        this._11Sim = in.readByte() != 0;
        this._1signalStrength = in.readInt();
        this._1stateOfService = in.readString();
        this._1iMEI = in.readString();
        this._1phoneNumber = in.readString();
        this._1operatorName = in.readString();
        this._1simCountryCode = in.readString();
        this._1simSerialNumber = in.readString();
        this._1networkType = in.readString();
        this._1phoneType = in.readString();
        this._22Sim = in.readByte() != 0;
        this._2signalStrength = in.readInt();
        this._2stateOfService = in.readString();
        this._2iMEI = in.readString();
        this._2phoneNumber = in.readString();
        this._2operatorName = in.readString();
        this._2simCountryCode = in.readString();
        this._2simSerialNumber = in.readString();
        this._2networkType = in.readString();
        this._2phoneType = in.readString();
    }

    /**
     * The platform looks up this field under the exact name CREATOR, and newArray returns an array
     * whose elements are all null.
     */
    public static final Creator<NetworkEvent> CREATOR = new Creator<NetworkEvent>() {
        @Override
        public NetworkEvent createFromParcel(Parcel source) {
            return new NetworkEvent(source);
        }

        @Override
        public NetworkEvent[] newArray(int size) {
            return new NetworkEvent[size];
        }
    };
}
