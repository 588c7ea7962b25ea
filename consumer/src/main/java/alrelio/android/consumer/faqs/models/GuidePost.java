package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.faqs.types.ListItem;
import alrelio.android.consumer.faqs.types.ViewTypeFactory;

/**
 * A guide article. guid is its page; PostStatusID is the consumer's feedback (1 like, 2 dislike).
 */
public class GuidePost implements ListItem, Parcelable {
    public static final Parcelable.Creator<GuidePost> CREATOR = new Parcelable.Creator<GuidePost>() {
        public GuidePost createFromParcel(Parcel in) {
            return new GuidePost(in);
        }

        public GuidePost[] newArray(int size) {
            return new GuidePost[size];
        }
    };

    @SerializedName("ID")
    private int ID;

    @SerializedName("guid")
    private String guid;

    @SerializedName("PostTitle")
    private String postTitle;

    @SerializedName("PostStatusID")
    private int postStatusID;

    public int getID() {
        return ID;
    }

    public String getGuid() {
        return guid;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public int getPostStatusID() {
        return postStatusID;
    }

    public void setPostStatusID(int postStatusID) {
        this.postStatusID = postStatusID;
    }

    @Override
    public int type(ViewTypeFactory factory) {
        return factory.guidePostType(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        dest.writeString(guid);
        dest.writeString(postTitle);
        dest.writeInt(postStatusID);
    }

    private GuidePost(Parcel in) {
        ID = in.readInt();
        guid = in.readString();
        postTitle = in.readString();
        postStatusID = in.readInt();
    }
}
