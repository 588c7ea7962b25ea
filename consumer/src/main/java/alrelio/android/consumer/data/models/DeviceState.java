/*
 * Describes a device state with an ID, name, description, an int active flag, and created and
 * updated dates kept as strings, plus a nested DeviceStateMeta. The whole tree is parcelable.
 * writeToParcel writes the six scalar fields first and the nested meta last, and the Parcel
 * constructor reads them in that same order. The nested object is written through its own
 * writeToParcel and rebuilt via DeviceStateMeta's CREATOR.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceState implements Parcelable {



    private int DeviceStateID;
    private String DeviceState;
    private String Description;
    /**
     * IsActive is an int rather than a boolean, so it goes through writeInt/readInt and any value
     * round-trips unchanged.
     */
    private int IsActive;
    private String CreatedDate;
    private String UpdatedDate;
    private DeviceStateMeta deviceStateMeta;

    public String getCreatedDate() {
        return CreatedDate;
    }

    public String getDescription() {
        return Description;
    }

    public String getDeviceState() {
        return DeviceState;
    }

    public DeviceStateMeta getDeviceStateMeta() {
        return deviceStateMeta;
    }

    public int getDeviceStateID() {
        return DeviceStateID;
    }

    public int getIsActive() {
        return IsActive;
    }

    public String getUpdatedDate() {
        return UpdatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public void setDeviceState(String deviceState) {
        DeviceState = deviceState;
    }

    public void setDeviceStateID(int deviceStateID) {
        DeviceStateID = deviceStateID;
    }

    public void setDeviceStateMeta(DeviceStateMeta deviceStateMeta) {
        this.deviceStateMeta = deviceStateMeta;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    /**
     * The no-argument constructor leaves the ints at 0 and the strings and deviceStateMeta null.
     * writeString and writeParcelable accept those nulls, and the matching reads return null.
     */
    public DeviceState(){

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.DeviceStateID);
        dest.writeString(this.DeviceState);
        dest.writeString(this.Description);
        dest.writeInt(this.IsActive);
        dest.writeString(this.CreatedDate);
        dest.writeString(this.UpdatedDate);
        // Written last, so the constructor must read it last. A null meta is written as a null
        // marker and comes back as null.
        dest.writeParcelable(this.deviceStateMeta, flags);
    }

    protected DeviceState(Parcel in) {
        this.DeviceStateID = in.readInt();
        this.DeviceState = in.readString();
        this.Description = in.readString();
        this.IsActive = in.readInt();
        this.CreatedDate = in.readString();
        this.UpdatedDate = in.readString();
        this.deviceStateMeta = in.readParcelable(DeviceStateMeta.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeviceState> CREATOR = new Parcelable.Creator<DeviceState>() {
        @Override
        public DeviceState createFromParcel(Parcel source) {
            return new DeviceState(source);
        }

        @Override
        public DeviceState[] newArray(int size) {
            return new DeviceState[size];
        }
    };
}
