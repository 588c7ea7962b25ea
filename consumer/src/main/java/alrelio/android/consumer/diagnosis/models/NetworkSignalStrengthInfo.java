/*
 * Holds a snapshot of the device's telephony and SIM details as ten string fields, filled through
 * the setters or the all-fields constructor and read back through the getters. It implements
 * Parcelable so it can travel in an Intent or Bundle: writeToParcel writes the ten strings in a
 * fixed order, and the private Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Any field may be null, since string parcels carry null values through.
 */
package alrelio.android.consumer.diagnosis.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NetworkSignalStrengthInfo implements Parcelable {

    // Service state
    private String serviceState;

    // Signal strength
    private String signalStrength;

    // Signal level
    private String signalLevel;

    // IMEI number
    private String IMEI;

    // Phone number
    private String phoneNumber;

    // Operator name
    private String operatorName;

    // sim Country ISO
    private String simCountryCode;

    // sim Serial Number
    private String simSerialNumber;

    // network type
    private String networkType;

    // phone type
    private String phoneType;


    /**
     * Android looks this static field up by name when unparceling; createFromParcel hands the
     * parcel to the private constructor, and newArray sizes arrays for typed array reads.
     */
    public static final Parcelable.Creator<NetworkSignalStrengthInfo> CREATOR = new Parcelable.Creator<NetworkSignalStrengthInfo>() {
        @Override
        public NetworkSignalStrengthInfo createFromParcel(Parcel source) {
            return new NetworkSignalStrengthInfo(source);
        }

        @Override
        public NetworkSignalStrengthInfo[] newArray(int size) {
            return new NetworkSignalStrengthInfo[size];
        }
    };
    public String getIMEI() {
        return IMEI;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getServiceState() {
        return serviceState;
    }

    public String getSignalLevel() {
        return signalLevel;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public String getSimCountryCode() {
        return simCountryCode;
    }

    public String getSimSerialNumber() {
        return simSerialNumber;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhoneType(String phoneType) {
        this.phoneType = phoneType;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public void setSignalLevel(String signalLevel) {
        this.signalLevel = signalLevel;
    }

    public void setSignalStrength(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setSimCountryCode(String simCountryCode) {
        this.simCountryCode = simCountryCode;
    }

    public void setSimSerialNumber(String simSerialNumber) {
        this.simSerialNumber = simSerialNumber;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.serviceState);
        dest.writeString(this.signalStrength);
        dest.writeString(this.signalLevel);
        dest.writeString(this.IMEI);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.operatorName);
        dest.writeString(this.simCountryCode);
        dest.writeString(this.simSerialNumber);
        dest.writeString(this.networkType);
        dest.writeString(this.phoneType);
    }

    /**
     * Leaves every field null so the object can be filled one setter at a time.
     */
    public NetworkSignalStrengthInfo(){

    }

    /**
     * Arguments follow the writeToParcel order, from service state to phone type; because every
     * parameter is a String, two swapped arguments still compile.
     */
    public NetworkSignalStrengthInfo(String serviceState, String signalStrength, String signalLevel, String IMEI, String phoneNumber, String operatorName, String simCountryCode, String simSerialNumber, String networkType, String phoneType) {
        this.serviceState = serviceState;
        this.signalStrength = signalStrength;
        this.signalLevel = signalLevel;
        this.IMEI = IMEI;
        this.phoneNumber = phoneNumber;
        this.operatorName = operatorName;
        this.simCountryCode = simCountryCode;
        this.simSerialNumber = simSerialNumber;
        this.networkType = networkType;
        this.phoneType = phoneType;
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them; for example, the fourth
     * string read becomes IMEI because IMEI is the fourth one written.
     */
    private NetworkSignalStrengthInfo(Parcel in) {
        this.serviceState = in.readString();
        this.signalStrength = in.readString();
        this.signalLevel = in.readString();
        this.IMEI = in.readString();
        this.phoneNumber = in.readString();
        this.operatorName = in.readString();
        this.simCountryCode = in.readString();
        this.simSerialNumber = in.readString();
        this.networkType = in.readString();
        this.phoneType = in.readString();
    }
}
