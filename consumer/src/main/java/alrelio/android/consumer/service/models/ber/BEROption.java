/*
 * Holds one option: a title, section heading and description, a next-action string, four display
 * flags and a list of description lines. It moves between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in exactly the same
 * order, because a Parcel carries no field names.
 */
package alrelio.android.consumer.service.models.ber;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BEROption implements Parcelable {

    /**
     * These stay null and false until a setter or the Parcel constructor fills them.
     */
    private String Title, SectionHeading, SectionDescription, NextAction;
    private boolean IsButton, AllowAction, ShowDescriptionList, ShowDocument;
    private ArrayList<String> DescriptionListDetails;

    public ArrayList<String> getDescriptionListDetails() {
        return DescriptionListDetails;
    }

    public String getNextAction() {
        return NextAction;
    }

    public String getSectionDescription() {
        return SectionDescription;
    }

    public String getSectionHeading() {
        return SectionHeading;
    }

    public String getTitle() {
        return Title;
    }

    public boolean isAllowAction() {
        return AllowAction;
    }

    public boolean isButton() {
        return IsButton;
    }

    public boolean isShowDescriptionList() {
        return ShowDescriptionList;
    }

    public boolean isShowDocument() {
        return ShowDocument;
    }

    public void setAllowAction(boolean allowAction) {
        AllowAction = allowAction;
    }

    public void setButton(boolean button) {
        IsButton = button;
    }

    public void setDescriptionListDetails(ArrayList<String> descriptionListDetails) {
        DescriptionListDetails = descriptionListDetails;
    }

    public void setNextAction(String nextAction) {
        NextAction = nextAction;
    }

    public void setSectionDescription(String sectionDescription) {
        SectionDescription = sectionDescription;
    }

    public void setSectionHeading(String sectionHeading) {
        SectionHeading = sectionHeading;
    }

    public void setShowDescriptionList(boolean showDescriptionList) {
        ShowDescriptionList = showDescriptionList;
    }

    public void setShowDocument(boolean showDocument) {
        ShowDocument = showDocument;
    }

    public void setTitle(String title) {
        Title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Title);
        dest.writeString(this.SectionHeading);
        dest.writeString(this.SectionDescription);
        // Each boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.IsButton ? (byte) 1 : (byte) 0);
        dest.writeByte(this.AllowAction ? (byte) 1 : (byte) 0);
        // NextAction sits among the flags rather than with the other strings. The constructor
        // reads it at the same spot, so moving it on one side only would shift every later field.
        dest.writeString(this.NextAction);
        dest.writeByte(this.ShowDescriptionList ? (byte) 1 : (byte) 0);
        // A null list is written as a marker that createStringArrayList turns back into null;
        // otherwise the reader builds a new ArrayList.
        dest.writeStringList(this.DescriptionListDetails);
        dest.writeByte(this.ShowDocument ? (byte) 1 : (byte) 0);
    }

    public static final Parcelable.Creator<BEROption> CREATOR = new Parcelable.Creator<BEROption>() {
        @Override
        public BEROption createFromParcel(Parcel source) {
            return new BEROption(source);
        }

        @Override
        public BEROption[] newArray(int size) {
            // Returns an array of the requested size with every slot null, as typed array reads
            // expect.
            return new BEROption[size];
        }
    };

    /**
     * Reads three strings, two flags, NextAction, a flag, the list and the last flag, mirroring
     * writeToParcel.
     */
    private BEROption(Parcel in) {
        this.Title = in.readString();
        this.SectionHeading = in.readString();
        this.SectionDescription = in.readString();
        this.IsButton = in.readByte() != 0;
        this.AllowAction = in.readByte() != 0;
        this.NextAction = in.readString();
        this.ShowDescriptionList = in.readByte() != 0;
        this.DescriptionListDetails = in.createStringArrayList();
        this.ShowDocument = in.readByte() != 0;
    }
}
