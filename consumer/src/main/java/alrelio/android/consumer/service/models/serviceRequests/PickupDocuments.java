/*
 * Pairs an image caption with an image URL string and parcels the two in that order. The only
 * constructor is the private Parcel one, so new instances come from CREATOR, and the setters fill
 * them in afterwards.
 */
package alrelio.android.consumer.service.models.serviceRequests;

import android.os.Parcel;
import android.os.Parcelable;

public class PickupDocuments implements Parcelable {
    private String ImageText;
    private String ImageUrl;

    public String getImageText() {
        return ImageText;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageText(String imageText) {
        ImageText = imageText;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Caption first, then URL; the private constructor reads them in this same order.
        dest.writeString(this.ImageText);
        dest.writeString(this.ImageUrl);
    }

    /**
     * Private, so CREATOR is the only way to get a new instance.
     */
    private PickupDocuments(Parcel in) {
        this.ImageText = in.readString();
        this.ImageUrl = in.readString();
    }

    public static final Creator<PickupDocuments> CREATOR = new Creator<PickupDocuments>() {
        @Override
        public PickupDocuments createFromParcel(Parcel source) {
            return new PickupDocuments(source);
        }

        @Override
        public PickupDocuments[] newArray(int size) {
            return new PickupDocuments[size];
        }
    };
}
