/*
 * Carries one Wi-Fi reading, which Gson fills from the JSON keys in the annotations: status, MAC
 * address, signal strength, maximum speed, frequency, SSID, BSSID, a 5 GHz flag and a message. As
 * a Parcelable, writeToParcel and the Parcel constructor must write and read the same nine fields
 * in the same order.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WifiEvent implements Parcelable {

	@SerializedName(value = "Status")
	private int status;

	@SerializedName(value = "MACAddress")
	private String mACAddress;

	@SerializedName(value = "SignalStrength")
	private int signalStrength;

	@SerializedName(value = "MaxWifiSpeed")
	private int maxWifiSpeed;

	@SerializedName(value = "Frequency")
	private int frequency;

	@SerializedName(value = "SSID")
	private String sSID;

	@SerializedName(value = "BSSID")
	private String bSSID;

	@SerializedName(value = "Is5GHz")
	private boolean is5GHz;

	@SerializedName(value = "Message")
	private String message;


	public String getBSSID() {
		return bSSID;
	}

	public int getFrequency() {
		return frequency;
	}

	public String getMACAddress() {
		return mACAddress;
	}

	public int getMaxWifiSpeed() {
		return maxWifiSpeed;
	}

	public String getMessage() {
		return message;
	}

	public String getSSID() {
		return sSID;
	}

	public int getSignalStrength() {
		return signalStrength;
	}

	public int getStatus() {
		return status;
	}

	public boolean isIs5GHz() {
		return is5GHz;
	}

	public void setBSSID(String bSSID) {
		this.bSSID = bSSID;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public void setIs5GHz(boolean is5GHz) {
		this.is5GHz = is5GHz;
	}

	public void setMACAddress(String mACAddress) {
		this.mACAddress = mACAddress;
	}

	public void setMaxWifiSpeed(int maxWifiSpeed) {
		this.maxWifiSpeed = maxWifiSpeed;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setSSID(String sSID) {
		this.sSID = sSID;
	}

	public void setSignalStrength(int signalStrength) {
		this.signalStrength = signalStrength;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public WifiEvent() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The Parcel constructor repeats this fixed order. Adding, removing or reordering a field in
	 * one place but not the other shifts every later read. The String fields may be null, because
	 * Parcel.writeString accepts null and readString returns it.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.status);
		dest.writeString(this.mACAddress);
		dest.writeInt(this.signalStrength);
		dest.writeInt(this.maxWifiSpeed);
		dest.writeInt(this.frequency);
		dest.writeString(this.sSID);
		dest.writeString(this.bSSID);
		// The flag is written as a single byte, 1 for true and 0 for false. The reader treats any
		// nonzero byte as true.
		dest.writeByte(this.is5GHz ? (byte) 1 : (byte) 0);
		dest.writeString(this.message);
	}

	/**
	 * Protected rather than private, so subclasses can unparcel the same fields. CREATOR is the
	 * normal way in.
	 */
	protected WifiEvent(Parcel in) {
		this.status = in.readInt();
		this.mACAddress = in.readString();
		this.signalStrength = in.readInt();
		this.maxWifiSpeed = in.readInt();
		this.frequency = in.readInt();
		this.sSID = in.readString();
		this.bSSID = in.readString();
		this.is5GHz = in.readByte() != 0;
		this.message = in.readString();
	}

	public static final Creator<WifiEvent> CREATOR = new Creator<WifiEvent>() {
		@Override
		public WifiEvent createFromParcel(Parcel source) {
			return new WifiEvent(source);
		}

		@Override
		public WifiEvent[] newArray(int size) {
			return new WifiEvent[size];
		}
	};
}
