package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.faqs.types.ListItem;
import alrelio.android.consumer.faqs.types.ViewTypeFactory;

/**
 * A guide subcategory with its image, its post count and its posts.
 */
public class GuideCategory implements ListItem, Parcelable {
    public static final Parcelable.Creator<GuideCategory> CREATOR = new Parcelable.Creator<GuideCategory>() {
        public GuideCategory createFromParcel(Parcel in) {
            return new GuideCategory(in);
        }

        public GuideCategory[] newArray(int size) {
            return new GuideCategory[size];
        }
    };

    @SerializedName("SubCategory")
    private String subCategory;

    @SerializedName("PostCount")
    private int postCount;

    @SerializedName("Posts")
    private ArrayList<GuidePost> posts;

    @SerializedName("subcategoryURL")
    private String subcategoryURL;

    public String getSubCategory() {
        return subCategory;
    }

    public int getPostCount() {
        return postCount;
    }

    public ArrayList<GuidePost> getPosts() {
        return posts;
    }

    public String getSubcategoryURL() {
        return subcategoryURL;
    }

    @Override
    public int type(ViewTypeFactory factory) {
        return factory.guideCategoryType(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subCategory);
        dest.writeInt(postCount);
        dest.writeTypedList(posts);
        dest.writeString(subcategoryURL);
    }

    private GuideCategory(Parcel in) {
        subCategory = in.readString();
        postCount = in.readInt();
        posts = in.createTypedArrayList(GuidePost.CREATOR);
        subcategoryURL = in.readString();
    }
}
