/*
 * Holds one content entry (a description, an image string and a full-size flag) that Gson fills
 * from JSON by the field names shown, and that can be passed between Android components as a
 * Parcelable. writeToParcel and the private Parcel constructor must handle the three fields in the
 * same order.
 */
package alrelio.android.consumer.addDevice.gsx.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ContentItem implements Parcelable {
    @com.google.gson.annotations.SerializedName("Description")
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }


    public String getDescription() {
        return description;
    }

    @com.google.gson.annotations.SerializedName("Image")
    private String image;

    public String getImage() {
        return image;
    }

    @com.google.gson.annotations.SerializedName("ShowFullSize")
    private boolean showFullSize;


    /**
     * Reads in exactly the order writeToParcel writes: description, image, then the flag.
     * Reordering either side would put values into the wrong fields.
     */
    private ContentItem(Parcel in) {
        description = in.readString();
        image = in.readString();
        // Any non-zero byte becomes true, which matches the 1 or 0 written below.
        showFullSize = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(image);
        dest.writeByte((byte) (showFullSize ? 1 : 0));
    }

    public static final Parcelable.Creator<ContentItem> CREATOR = new Parcelable.Creator<ContentItem>() {
        @Override
        public ContentItem createFromParcel(Parcel in) {
            return new ContentItem(in);
        }

        @Override
        public ContentItem[] newArray(int size) {
            return new ContentItem[size];
        }
    };

    /**
     * Gson uses a no-argument constructor when one exists, so any field absent from the JSON keeps
     * its default.
     */
    public ContentItem(){

    }
}
