/*
 * A parcelable pair of an image URL and a text for one instruction step, so that an ArrayList of
 * steps can travel as an Intent extra into InstructionsActivity.
 */
package alrelio.android.consumer.common.instruction;

import android.os.Parcel;
import android.os.Parcelable;

public class Instruction implements Parcelable {
    private String imageUrl;
    private String text;

    public Instruction(){}

    public String getImageUrl() {
        return imageUrl;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (URL, then text) must match the read order in the Parcel constructor, or
        // the two fields swap on the receiving side.
        dest.writeString(imageUrl);
        dest.writeString(text);
    }

    public static final Creator<Instruction> CREATOR = new Creator<Instruction>() {
        @Override
        public Instruction createFromParcel(Parcel in) {
            return new Instruction(in);
        }

        @Override
        public Instruction[] newArray(int size) {
            return new Instruction[size];
        }
    };

    /**
     * The first argument is stored as the image URL and the second as the text.
     */
    public Instruction(String heading, String content) {
        this.text = content;
        this.imageUrl = heading;
    }

    /**
     * Called only through CREATOR; it reads the fields back in the order writeToParcel wrote them.
     */
    protected Instruction(Parcel in) {
        imageUrl = in.readString();
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
