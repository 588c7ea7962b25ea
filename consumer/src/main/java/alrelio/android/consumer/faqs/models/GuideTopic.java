package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.faqs.types.ListItem;
import alrelio.android.consumer.faqs.types.ViewTypeFactory;

/**
 * A guide topic. It is sent back whole as "PostTopic" when its categories or posts are loaded.
 */
public class GuideTopic implements ListItem, Parcelable {
    public static final Parcelable.Creator<GuideTopic> CREATOR = new Parcelable.Creator<GuideTopic>() {
        public GuideTopic createFromParcel(Parcel in) {
            return new GuideTopic(in);
        }

        public GuideTopic[] newArray(int size) {
            return new GuideTopic[size];
        }
    };

    @SerializedName("Name")
    private String name;

    @SerializedName("ImageUrl")
    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int type(ViewTypeFactory factory) {
        return factory.guideTopicType(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageUrl);
    }

    private GuideTopic(Parcel in) {
        name = in.readString();
        imageUrl = in.readString();
    }
}
