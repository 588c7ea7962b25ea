/*
 * Holds one state record (name, numeric code, ID, active flag and type) that Gson fills from the
 * JSON keys given in each @SerializedName. It is also a Parcelable, so it can be passed between
 * Android components. writeToParcel and the private Parcel constructor must handle the five fields
 * in the same order, or the values will be read into the wrong fields.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class State implements Parcelable {
    public String getState() {
        return state;
    }

    public int getStateCode() {
        return stateCode;
    }

    public int getStateID() {
        return stateID;
    }

    public String getStateType() {
        return stateType;
    }

    public void setStateType(String stateType) {
        this.stateType = stateType;
    }

    public void setStateID(int stateID) {
        this.stateID = stateID;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStateCode(int stateCode) {
        this.stateCode = stateCode;
    }

    @SerializedName("StateID")
    @Expose
    private int stateID;
    @SerializedName("State")
    @Expose
    private String state;
    @SerializedName("StateCode")
    @Expose
    private int stateCode;
    @SerializedName("Active")
    @Expose
    private boolean active;

    @SerializedName("StateType")
    @Expose
    private String stateType;


    /**
     * Only the name and code are set here, so stateID stays 0, active stays false and stateType
     * stays null.
     */
    public State(String state, int code) {
        this.state = state;
        this.stateCode = code;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is stateID, state, stateCode, active, stateType. The private constructor
        // reads them back in that order, so both must change together.
        parcel.writeInt(stateID);
        parcel.writeString(state);
        parcel.writeInt(stateCode);
        // The boolean is stored as one byte, 1 or 0, and is read back as true for any nonzero
        // byte.
        parcel.writeByte((byte) (active ? 1 : 0));
        parcel.writeString(stateType);
    }

    public static final Creator<State> CREATOR = new Creator<State>() {
        @Override
        public State createFromParcel(Parcel in) {
            return new State(in);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };

    private State(Parcel in) {
        stateID = in.readInt();
        state = in.readString();
        stateCode = in.readInt();
        active = in.readByte() != 0;
        stateType = in.readString();

    }
}
