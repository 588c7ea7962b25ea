/*
 * Holds one invoice line, a display label with a float amount, as a Parcelable so it can travel
 * between Android components. writeToParcel writes the name and then the value, and the Parcel
 * constructor reads them back in that same order when CREATOR rebuilds an instance, so both
 * methods must change together.
 */
package alrelio.android.consumer.payment.models;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceParam implements Parcelable {

    private String displayName;
    /**
     * Starts at 0 for the no-arg constructor; a parceled copy overwrites it with the stored float.
     */
    private float value = 0;

    public String getDisplayName() {
        return displayName;
    }

    public float getValue() {
        return value;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeFloat(this.value);
    }

    public InvoiceParam() {
    }

    protected InvoiceParam(Parcel in) {
        this.displayName = in.readString();
        this.value = in.readFloat();
    }

    public static final Creator<InvoiceParam> CREATOR = new Creator<InvoiceParam>() {
        @Override
        public InvoiceParam createFromParcel(Parcel source) {
            return new InvoiceParam(source);
        }

        @Override
        public InvoiceParam[] newArray(int size) {
            return new InvoiceParam[size];
        }
    };
}
