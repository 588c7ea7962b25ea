package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pickup instruction the user must tick before a pickup is saved. The check state is set on
 * the screen and is parcelled with the instruction.
 */
public class PickupInstruction implements Parcelable {

    private String Title;
    private String Description;
    private String Link;
    private boolean checked;

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public String getLink() {
        return Link;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.Description);
        dest.writeString(this.Link);
        dest.writeByte((byte) (this.checked ? 1 : 0));
    }

    private PickupInstruction(Parcel in) {
        this.Title = in.readString();
        this.Description = in.readString();
        this.Link = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Creator<PickupInstruction> CREATOR = new Creator<PickupInstruction>() {
        @Override
        public PickupInstruction createFromParcel(Parcel source) {
            return new PickupInstruction(source);
        }

        @Override
        public PickupInstruction[] newArray(int size) {
            return new PickupInstruction[size];
        }
    };
}
