/*
 * Groups the results of a diagnosis into eleven maps, one per event kind, each keyed by string to
 * that kind's model, alongside type, createdDate, status and IMEI. Gson fills the maps from JSON
 * objects, whose member names become the keys. Accessors share the map references in both
 * directions. Parceling carries only the four scalar values: writeToParcel writes them and CREATOR
 * passes the parcel to the protected constructor. A copy rebuilt from a parcel therefore has all
 * eleven maps null, even when the source had entries.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Aggregate of diagnosis results: one map per event kind, each keyed by string to that event's
 * model, plus type, createdDate, status and IMEI.
 */
public class DiagnosisData implements Parcelable {
    /**
     * status, IMEI and type have no SerializedName, so by default Gson matches them by these exact
     * field names. The other fields use capitalised keys such as CreatedDate.
     */
    private int status;
    private String IMEI;
    private String type;
    @SerializedName("CreatedDate")
    private String createdDate;
    /**
     * Each event map is read from a JSON object whose member names become the keys. An absent key
     * leaves the map null.
     */
    @SerializedName("BatteryEvent")
    private HashMap<String, BatteryEvent> batteryEvent;
    @SerializedName("GPSEvent")
    private HashMap<String, GPSEvent> gpsEvent;
    @SerializedName("NetworkEvent")
    private HashMap<String, NetworkEvent> networkEvent;
    @SerializedName("WifiEvent")
    private HashMap<String, WifiEvent> wifiEvent;
    @SerializedName("CPUEvent")
    private HashMap<String, CPUEvent> cpuEvent;
    @SerializedName("StorageEvent")
    private HashMap<String, StorageEvent> storageEvent;
    @SerializedName("ChargingEvent")
    private HashMap<String, ChargingEvent> chargingEvent;
    /**
     * The JSON key is SensorEvent, while the field and its accessors use senorDataEvent and hold
     * SensorDataEvent values.
     */
    @SerializedName("SensorEvent")
    private HashMap<String, SensorDataEvent> senorDataEvent;
    @SerializedName("PhoneEvent")
    private HashMap<String, PhoneEvent> phoneEvent;
    @SerializedName("StatusEvent")
    private HashMap<String, StatusEvent> statusEvent;
    @SerializedName("ValueEvent")
    private HashMap<String, ValueEvent> valueEvent;


    /**
     * createFromParcel builds through the protected constructor and therefore yields only the
     * scalar fields.
     */
    public static final Creator<DiagnosisData> CREATOR = new Creator<DiagnosisData>() {
        @Override
        public DiagnosisData createFromParcel(Parcel in) {
            return new DiagnosisData(in);
        }

        @Override
        public DiagnosisData[] newArray(int size) {
            return new DiagnosisData[size];
        }
    };


    /**
     * Every map starts null, so callers must check before iterating.
     */
    public DiagnosisData() {

    }

    /**
     * Getters return the stored map itself, so a caller's changes show up in this object.
     */
    public HashMap<String, BatteryEvent> getBatteryEvent() {
        return batteryEvent;
    }

    public HashMap<String, ChargingEvent> getChargingEvent() {
        return chargingEvent;
    }

    public HashMap<String, CPUEvent> getCpuEvent() {
        return cpuEvent;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public HashMap<String, GPSEvent> getGpsEvent() {
        return gpsEvent;
    }

    /**
     * IMEI is returned as stored. Nothing here formats or checks it.
     */
    public String getIMEI() {
        return IMEI;
    }

    public HashMap<String, NetworkEvent> getNetworkEvent() {
        return networkEvent;
    }

    public HashMap<String, PhoneEvent> getPhoneEvent() {
        return phoneEvent;
    }

    /**
     * Returns the map parsed from the SensorEvent key.
     */
    public HashMap<String, SensorDataEvent> getSenorDataEvent() {
        return senorDataEvent;
    }

    public int getStatus() {
        return status;
    }

    public HashMap<String, StatusEvent> getStatusEvent() {
        return statusEvent;
    }

    public HashMap<String, StorageEvent> getStorageEvent() {
        return storageEvent;
    }

    public String getType() {
        return type;
    }

    public HashMap<String, ValueEvent> getValueEvent() {
        return valueEvent;
    }

    public HashMap<String, WifiEvent> getWifiEvent() {
        return wifiEvent;
    }

    /**
     * Setters keep the caller's map reference rather than a copy.
     */
    public void setBatteryEvent(HashMap<String, BatteryEvent> batteryEvent) {
        this.batteryEvent = batteryEvent;
    }

    public void setChargingEvent(HashMap<String, ChargingEvent> chargingEvent) {
        this.chargingEvent = chargingEvent;
    }

    public void setCpuEvent(HashMap<String, CPUEvent> cpuEvent) {
        this.cpuEvent = cpuEvent;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setGpsEvent(HashMap<String, GPSEvent> gpsEvent) {
        this.gpsEvent = gpsEvent;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public void setNetworkEvent(HashMap<String, NetworkEvent> networkEvent) {
        this.networkEvent = networkEvent;
    }

    public void setPhoneEvent(HashMap<String, PhoneEvent> phoneEvent) {
        this.phoneEvent = phoneEvent;
    }

    public void setSenorDataEvent(HashMap<String, SensorDataEvent> senorDataEvent) {
        this.senorDataEvent = senorDataEvent;
    }

    /**
     * No range is enforced on status, so any int is stored.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusEvent(HashMap<String, StatusEvent> statusEvent) {
        this.statusEvent = statusEvent;
    }

    public void setStorageEvent(HashMap<String, StorageEvent> storageEvent) {
        this.storageEvent = storageEvent;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValueEvent(HashMap<String, ValueEvent> valueEvent) {
        this.valueEvent = valueEvent;
    }

    public void setWifiEvent(HashMap<String, WifiEvent> wifiEvent) {
        this.wifiEvent = wifiEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel order is type, createdDate, status, IMEI, unlike the declaration order. The protected
     * constructor reads the same four values in the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing type, createdDate or IMEI comes back as null.
        dest.writeString(this.type);
        dest.writeString(this.createdDate);
        // status is the only int in the layout and sits between createdDate and IMEI. Reading it
        // at another position would misalign every later value.
        dest.writeInt(this.status);
        dest.writeString(this.IMEI);
    }

    /**
     * Reads exactly the four values writeToParcel writes. Any new parcelled field must go into
     * both methods at the same position.
     */
    protected DiagnosisData(Parcel in) {
        // The read order is type, createdDate, status, IMEI. The event maps keep the null they
        // start with.
        this.type = in.readString();
        this.createdDate = in.readString();
        this.status = in.readInt();
        this.IMEI = in.readString();
    }
}
