/*
 * Carries the result of a claim-eligibility check: whether a claim can be raised, plus the texts
 * to show with it, read from JSON through Gson's SerializedName keys. A local skipDialog flag
 * travels alongside the server fields. The object can be passed as a Parcel, and writeToParcel and
 * the Parcel constructor must agree on field order.
 */
package alrelio.android.consumer.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CheckEligibility implements Parcelable {

    /**
     * Each annotated field is matched to the capitalised JSON key in its annotation, not to the
     * field name.
     */
    @SerializedName("CanRaiseClaim")
    private boolean canRaiseClaim;

    @SerializedName("Title")
    private String title;

    @SerializedName("Subtitle")
    private String subtitle;

    @SerializedName("ButtonText")
    private String buttonText;

    @SerializedName("Description")
    private String description;

    @SerializedName("HeaderText")
    private String headerText;

    @SerializedName("StatusText")
    private String statusText;

    /**
     * Has no SerializedName annotation, so it is not bound to any of the capitalised keys. It is
     * set through setSkipDialog and is kept when the object is parceled.
     */
    private boolean skipDialog;

    public String getButtonText() {
        return buttonText;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getStatusText() {
        return statusText;
    }


    public String getSubtitle() {
        return subtitle;
    }


    public String getTitle() {
        return title;
    }


    public boolean isCanRaiseClaim() {
        return canRaiseClaim;
    }

    public boolean isSkipDialog() {
        return skipDialog;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setCanRaiseClaim(boolean canRaiseClaim) {
        this.canRaiseClaim = canRaiseClaim;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setSkipDialog(boolean skipDialog) {
        this.skipDialog = skipDialog;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order writes description before buttonText, unlike the declaration order. The
        // constructor below reads in this same order, so both must change together. Booleans
        // travel as a single byte, 1 or 0.
        dest.writeByte(this.canRaiseClaim ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeString(this.description);
        dest.writeString(this.buttonText);
        dest.writeString(this.headerText);
        dest.writeString(this.statusText);
        dest.writeByte(this.skipDialog ? (byte) 1 : (byte) 0);
    }

    protected CheckEligibility(Parcel in) {
        // Any non-zero byte reads as true.
        this.canRaiseClaim = in.readByte() != 0;
        this.title = in.readString();
        this.subtitle = in.readString();
        this.description = in.readString();
        this.buttonText = in.readString();
        this.headerText = in.readString();
        this.statusText = in.readString();
        this.skipDialog = in.readByte() != 0;
    }

    /**
     * Framework entry point for rebuilding instances from a Parcel. The class declares no
     * constructor other than the Parcel one.
     */
    public static final Creator<CheckEligibility> CREATOR = new Creator<CheckEligibility>() {
        @Override
        public CheckEligibility createFromParcel(Parcel source) {
            return new CheckEligibility(source);
        }

        @Override
        public CheckEligibility[] newArray(int size) {
            return new CheckEligibility[size];
        }
    };
}
