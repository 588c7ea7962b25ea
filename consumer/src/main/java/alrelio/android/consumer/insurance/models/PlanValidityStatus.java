/*
 * Holds the validity state of a plan as an int status code plus two display strings. Gson maps the
 * fields from the keys "status", "statusText" and "validityText". The object travels between
 * Android components as a Parcel: one int followed by two strings, written and read in the same
 * order.
 */
package alrelio.android.consumer.insurance.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlanValidityStatus implements Parcelable {
    public static final Parcelable.Creator<PlanValidityStatus> CREATOR = new Parcelable.Creator<PlanValidityStatus>() {
        @Override
        public PlanValidityStatus createFromParcel(Parcel source) {
            return new PlanValidityStatus(source);
        }

        @Override
        public PlanValidityStatus[] newArray(int size) {
            return new PlanValidityStatus[size];
        }
    };
    @SerializedName("status")
    private int status;
    @SerializedName("statusText")
    private String statusText;
    @SerializedName("validityText")
    private String validityText;

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getValidityText() {
        return validityText;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setValidityText(String validityText) {
        this.validityText = validityText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        dest.writeString(this.statusText);
        dest.writeString(this.validityText);
    }

    /**
     * The only constructor, and it is private, so instances come from CREATOR or from code that
     * does not need a public constructor. It reads an int then two strings, mirroring
     * writeToParcel.
     */
    private PlanValidityStatus(Parcel in) {
        this.status = in.readInt();
        this.statusText = in.readString();
        this.validityText = in.readString();
    }
}
