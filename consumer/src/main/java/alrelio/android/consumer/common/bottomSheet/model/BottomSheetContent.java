/*
 * Holds a bottom sheet's type and text (title, message, note, button labels and help text) and
 * lets it pass between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the seven fields in the same order, because a Parcel is read back by
 * position. CREATOR is what Android uses to rebuild instances.
 */
package alrelio.android.consumer.common.bottomSheet.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BottomSheetContent implements Parcelable {
    /**
     * Until set, type is 0 and every string is null; null strings are written and read back as
     * null.
     */
    private int type;
    private String title;
    private String message;
    private String note;
    private String positiveText;
    private String negativeText;

    private String helpText;

    public BottomSheetContent() {
    }

    public void setHelpText(String helpText) {
        this.helpText = helpText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getHelpText() {
        return helpText;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getNote() {
        return note;
    }

    public String getPositiveText() {
        return positiveText;
    }

    public String getNegativeText() {
        return negativeText;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is type, title, message, note, positiveText, negativeText, helpText. A new field must
     * go at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.note);
        dest.writeString(this.positiveText);
        dest.writeString(this.negativeText);
        dest.writeString(this.helpText);
    }

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch would put values into the
     * wrong fields.
     */
    protected BottomSheetContent(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.message = in.readString();
        this.note = in.readString();
        this.positiveText = in.readString();
        this.negativeText = in.readString();
        this.helpText = in.readString();
    }

    public static final Parcelable.Creator<BottomSheetContent> CREATOR = new Parcelable.Creator<BottomSheetContent>() {
        @Override
        public BottomSheetContent createFromParcel(Parcel source) {
            return new BottomSheetContent(source);
        }

        @Override
        public BottomSheetContent[] newArray(int size) {
            return new BottomSheetContent[size];
        }
    };

    public void setType(int type) {
        this.type = type;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }
}
