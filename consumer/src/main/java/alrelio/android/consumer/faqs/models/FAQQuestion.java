package alrelio.android.consumer.faqs.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import alrelio.android.consumer.faqs.types.ListItem;
import alrelio.android.consumer.faqs.types.ViewTypeFactory;

/**
 * One question of an FAQ topic, read from the topic's Content list. Url is the answer page.
 */
public class FAQQuestion implements ListItem, Parcelable {
    public static final Parcelable.Creator<FAQQuestion> CREATOR = new Parcelable.Creator<FAQQuestion>() {
        public FAQQuestion createFromParcel(Parcel in) {
            return new FAQQuestion(in);
        }

        public FAQQuestion[] newArray(int size) {
            return new FAQQuestion[size];
        }
    };

    @SerializedName("Name")
    private String name;

    @SerializedName("Description")
    private String description;

    @SerializedName("Url")
    private String url;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int type(ViewTypeFactory factory) {
        return factory.questionType(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(url);
    }

    private FAQQuestion(Parcel in) {
        name = in.readString();
        description = in.readString();
        url = in.readString();
    }
}
