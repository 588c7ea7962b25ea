/*
 * Pairs a numeric id with its display text and parcels them in that order, id first.
 */
package alrelio.android.consumer.service.models.claimFulfilment;

import android.os.Parcel;
import android.os.Parcelable;

public class DamageResponse implements Parcelable {
    private int id;
    private String displayText;

    public String getDisplayText() {
        return displayText;
    }

    public int getId() {
        return id;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads in the same order. An id that was never set travels as 0, and a
        // null text comes back as null.
        dest.writeInt(this.id);
        dest.writeString(this.displayText);
    }

    public static final Creator<DamageResponse> CREATOR = new Creator<DamageResponse>() {
        @Override
        public DamageResponse createFromParcel(Parcel source) {
            return new DamageResponse(source);
        }

        @Override
        public DamageResponse[] newArray(int size) {
            return new DamageResponse[size];
        }
    };

    /**
     * This private constructor is the only one declared, so other classes cannot call new
     * DamageResponse().
     */
    private DamageResponse(Parcel in) {
        this.id = in.readInt();
        this.displayText = in.readString();
    }
}
