/*
 * Represents one group row in a track list. It serves as a TrackItem for the adapter's view
 * factory and as a Parcelable for passing between components. Instances start from the no-arg
 * constructor and are filled in by setters. writeToParcel and the private Parcel constructor
 * round-trip all seven fields in one fixed order.
 */
package alrelio.android.consumer.service.models.track;

import android.os.Parcel;
import android.os.Parcelable;

import alrelio.android.consumer.service.track.trackRequest.adapter.TrackViewFactory;
import alrelio.android.consumer.service.track.trackRequest.adapter.TrackItem;

public class GroupDetail implements Parcelable, TrackItem {

    /**
     * This is double dispatch. The factory's viewTypeForGroup overload decides the view type, so
     * changing which view a group uses is done in the factory, not here.
     */
    @Override
    public int type(TrackViewFactory factory) {
        return factory.viewTypeForGroup(this);
    }

    private int groupId;
    private String groupName;
    private String iconActiveLink;
    private String iconInactiveLink;
    private String estimatedTime;
    /**
     * A GroupDetail built with the no-arg constructor holds state 3 until setState is called.
     * Parceling carries the current value, including that default.
     */
    private int state = 3;
    private boolean optionalGroup = false;

    public GroupDetail() {
    }

    public String getEstimatedTime() {
        return estimatedTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIconActiveLink() {
        return iconActiveLink;
    }

    public String getIconInactiveLink() {
        return iconInactiveLink;
    }

    public int getState() {
        return state;
    }

    public boolean isOptionalGroup() {
        return optionalGroup;
    }

    public void setEstimatedTime(String estimatedTime) {
        this.estimatedTime = estimatedTime;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIconActiveLink(String iconActiveLink) {
        this.iconActiveLink = iconActiveLink;
    }

    public void setIconInactiveLink(String iconInactiveLink) {
        this.iconInactiveLink = iconInactiveLink;
    }

    public void setOptionalGroup(boolean optionalGroup) {
        this.optionalGroup = optionalGroup;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here (int, four strings, int, byte) must match the reads in the Parcel constructor
     * exactly, or later fields will be read from the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.iconActiveLink);
        dest.writeString(this.iconInactiveLink);
        dest.writeString(this.estimatedTime);
        dest.writeInt(this.state);
        dest.writeByte(this.optionalGroup ? (byte) 1 : (byte) 0);
    }

    private GroupDetail(Parcel in) {
        this.groupId = in.readInt();
        this.groupName = in.readString();
        this.iconActiveLink = in.readString();
        this.iconInactiveLink = in.readString();
        this.estimatedTime = in.readString();
        this.state = in.readInt();
        this.optionalGroup = in.readByte() != 0;
    }

    public static final Parcelable.Creator<GroupDetail> CREATOR = new Parcelable.Creator<GroupDetail>() {
        @Override
        public GroupDetail createFromParcel(Parcel source) {
            return new GroupDetail(source);
        }

        @Override
        public GroupDetail[] newArray(int size) {
            return new GroupDetail[size];
        }
    };
}
