/*
 * Holds a status code and a float reading that Gson fills from the JSON keys Status and Value, and
 * that can be passed between Android components as a Parcelable.
 */
package alrelio.android.consumer.diagnosis.models.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ValueEvent implements Parcelable {
	@SerializedName(value = "Status")
	private int status;

	@SerializedName(value = "Value")
	private float value;

	public int getStatus() {
		return status;
	}

	public float getValue() {
		return value;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setValue(float value) {
		this.value = value;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here must match the Parcel constructor: the int status goes first, then the
	 * float value.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.status);
		dest.writeFloat(this.value);
	}

	public ValueEvent() {
	}

	private ValueEvent(Parcel in) {
		this.status = in.readInt();
		this.value = in.readFloat();
	}

	/**
	 * Unparceling goes through this creator, since the constructor that takes a Parcel is private.
	 */
	public static final Parcelable.Creator<ValueEvent> CREATOR = new Parcelable.Creator<ValueEvent>() {
		@Override
		public ValueEvent createFromParcel(Parcel source) {
			return new ValueEvent(source);
		}

		@Override
		public ValueEvent[] newArray(int size) {
			return new ValueEvent[size];
		}
	};
}
