/*
 * Holds a device-state meta record: its own ID, the ID of the device state it belongs to, fourteen
 * further int flag fields, an int IsActive, and created and updated date strings. The getters and
 * setters only copy values in and out, with no checks. DeviceState nests an instance through
 * writeParcelable. writeToParcel and the Parcel constructor move 17 ints and then 2 strings in one
 * fixed sequence, and CREATOR rebuilds the object from that sequence.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceStateMeta implements Parcelable{

    public int getDeviceStateMetaID() {
        return DeviceStateMetaID;
    }

    public String getCreatedDate() {
        return CreatedDate;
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

    public void setDeviceStateID(int deviceStateID) {
        DeviceStateID = deviceStateID;
    }

    public void setDeviceStateMetaID(int deviceStateMetaID) {
        DeviceStateMetaID = deviceStateMetaID;
    }

    public void setIsActive(int isActive) {
        IsActive = isActive;
    }

    public void setUpdatedDate(String updatedDate) {
        UpdatedDate = updatedDate;
    }

    /**
     * These flags are plain ints, not booleans. The class never checks or limits their values, so
     * callers decide how to interpret them, and a default-constructed instance has each at 0.
     */
    public int getAllowBillAddition() {
        return AllowBillAddition;
    }

    public int getIsDeviceDeletable() {
        return IsDeviceDeletable;
    }

    public int getIsDeviceEditable() {
        return IsDeviceEditable;
    }

    public int getIsServiceable() {
        return IsServiceable;
    }

    public int getIsTagEditable() {
        return IsTagEditable;
    }

    public int getShowFindServiceCenter() {
        return ShowFindServiceCenter;
    }

    public int getShowGetInTouch() {
        return ShowGetInTouch;
    }

    public int getShowInstallAndDemo() {
        return ShowInstallAndDemo;
    }

    public int getShowRaiseClaim() {
        return ShowRaiseClaim;
    }

    public int getShowRepair() {
        return ShowRepair;
    }

    public int getShowServiceEstimator() {
        return ShowServiceEstimator;
    }

    public int getShowServicing() {
        return ShowServicing;
    }

    public int getShowAlrelioGuide() {
        return ShowAlrelioGuide;
    }

    public int getShowTrackRequest() {
        return ShowTrackRequest;
    }

    public void setAllowBillAddition(int allowBillAddition) {
        AllowBillAddition = allowBillAddition;
    }

    public void setIsDeviceDeletable(int isDeviceDeletable) {
        IsDeviceDeletable = isDeviceDeletable;
    }

    public void setIsDeviceEditable(int isDeviceEditable) {
        IsDeviceEditable = isDeviceEditable;
    }

    public void setIsServiceable(int isServiceable) {
        IsServiceable = isServiceable;
    }

    public void setIsTagEditable(int isTagEditable) {
        IsTagEditable = isTagEditable;
    }

    public void setShowFindServiceCenter(int showFindServiceCenter) {
        ShowFindServiceCenter = showFindServiceCenter;
    }

    public void setShowGetInTouch(int showGetInTouch) {
        ShowGetInTouch = showGetInTouch;
    }

    public void setShowInstallAndDemo(int showInstallAndDemo) {
        ShowInstallAndDemo = showInstallAndDemo;
    }

    public void setShowRaiseClaim(int showRaiseClaim) {
        ShowRaiseClaim = showRaiseClaim;
    }

    public void setShowRepair(int showRepair) {
        ShowRepair = showRepair;
    }

    public void setShowServiceEstimator(int showServiceEstimator) {
        ShowServiceEstimator = showServiceEstimator;
    }

    public void setShowServicing(int showServicing) {
        ShowServicing = showServicing;
    }

    public void setShowAlrelioGuide(int showAlrelioGuide) {
        ShowAlrelioGuide = showAlrelioGuide;
    }

    public void setShowTrackRequest(int showTrackRequest) {
        ShowTrackRequest = showTrackRequest;
    }



    /**
     * The no-argument constructor leaves all 17 ints at 0 and both date strings null.
     */
    public DeviceStateMeta(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format, and the constructor below reads field by field in the
        // same sequence. The first 17 entries are all ints, so swapping or dropping one in only
        // one of the two methods raises no error. Instead it shifts every later value into the
        // wrong field, so any new field must be added at the same position in both.
        dest.writeInt(this.DeviceStateMetaID);
        dest.writeInt(this.DeviceStateID);
        dest.writeInt(this.IsTagEditable);
        dest.writeInt(this.IsDeviceEditable);
        dest.writeInt(this.IsDeviceDeletable);
        dest.writeInt(this.AllowBillAddition);
        dest.writeInt(this.IsServiceable);
        dest.writeInt(this.ShowRepair);
        dest.writeInt(this.ShowInstallAndDemo);
        dest.writeInt(this.ShowServicing);
        dest.writeInt(this.ShowFindServiceCenter);
        dest.writeInt(this.ShowServiceEstimator);
        dest.writeInt(this.ShowAlrelioGuide);
        dest.writeInt(this.ShowGetInTouch);
        dest.writeInt(this.ShowRaiseClaim);
        dest.writeInt(this.ShowTrackRequest);
        dest.writeInt(this.IsActive);
        // The two strings follow the ints. writeString accepts null, and readString then returns
        // null.
        dest.writeString(this.CreatedDate);
        dest.writeString(this.UpdatedDate);
    }

    /**
     * Mirrors writeToParcel exactly: DeviceStateMetaID is read first, IsActive seventeenth, then
     * CreatedDate and UpdatedDate.
     */
    protected DeviceStateMeta(Parcel in) {
        this.DeviceStateMetaID = in.readInt();
        this.DeviceStateID = in.readInt();
        this.IsTagEditable = in.readInt();
        this.IsDeviceEditable = in.readInt();
        this.IsDeviceDeletable = in.readInt();
        this.AllowBillAddition = in.readInt();
        this.IsServiceable = in.readInt();
        this.ShowRepair = in.readInt();
        this.ShowInstallAndDemo = in.readInt();
        this.ShowServicing = in.readInt();
        this.ShowFindServiceCenter = in.readInt();
        this.ShowServiceEstimator = in.readInt();
        this.ShowAlrelioGuide = in.readInt();
        this.ShowGetInTouch = in.readInt();
        this.ShowRaiseClaim = in.readInt();
        this.ShowTrackRequest = in.readInt();
        this.IsActive = in.readInt();
        this.CreatedDate = in.readString();
        this.UpdatedDate = in.readString();
    }

    /**
     * readParcelable in DeviceState locates this field by name, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<DeviceStateMeta> CREATOR = new Parcelable.Creator<DeviceStateMeta>() {
        @Override
        public DeviceStateMeta createFromParcel(Parcel source) {
            return new DeviceStateMeta(source);
        }

        @Override
        public DeviceStateMeta[] newArray(int size) {
            return new DeviceStateMeta[size];
        }
    };

    /**
     * The fields are declared after the methods. Declaration order has no effect on the parcel
     * layout, which is fixed only by the write and read sequences above.
     */
    private int DeviceStateMetaID;
    private int DeviceStateID;
    private int IsTagEditable;
    private int IsDeviceEditable;
    private int IsDeviceDeletable;
    private int AllowBillAddition;
    private int IsServiceable;
    private int ShowRepair;
    private int ShowInstallAndDemo;
    private int ShowServicing;
    private int ShowFindServiceCenter;
    private int ShowServiceEstimator;
    private int ShowAlrelioGuide;
    private int ShowGetInTouch;
    private int ShowRaiseClaim;
    private int ShowTrackRequest;
    private int IsActive;
    private String CreatedDate;
    private String UpdatedDate;
}
