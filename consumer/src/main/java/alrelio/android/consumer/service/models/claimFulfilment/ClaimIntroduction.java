/*
 * Carries one introduction entry: a plan id, a position index, text and an image string. It is
 * parcelled as two ints followed by two strings.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

public class ClaimIntroduction implements Parcelable {
    private int planID, index;
    private String text, image;

    public String getImage() {
        return image;
    }

    public int getIndex() {
        return index;
    }

    public int getPlanID() {
        return planID;
    }

    public String getText() {
        return text;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPlanID(int planID) {
        this.planID = planID;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the protected constructor, ints before strings. An int that was
        // never set goes out as 0, and a null string survives as null.
        dest.writeInt(this.planID);
        dest.writeInt(this.index);
        dest.writeString(this.text);
        dest.writeString(this.image);
    }

    public static final Creator<ClaimIntroduction> CREATOR = new Creator<ClaimIntroduction>() {
        @Override
        public ClaimIntroduction createFromParcel(Parcel source) {
            return new ClaimIntroduction(source);
        }

        @Override
        public ClaimIntroduction[] newArray(int size) {
            return new ClaimIntroduction[size];
        }
    };

    /**
     * Once the Parcel constructor is declared, Java adds no default constructor, so this empty one
     * is what lets callers build an instance and fill it through setters.
     */
    public ClaimIntroduction() {

    }


    /**
     * Being protected, it can also be used by subclasses that parcel extra fields after these
     * four.
     */
    protected ClaimIntroduction(Parcel in) {
        this.planID = in.readInt();
        this.index = in.readInt();
        this.text = in.readString();
        this.image = in.readString();
    }
}
