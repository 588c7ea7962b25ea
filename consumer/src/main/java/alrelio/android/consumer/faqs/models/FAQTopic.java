package alrelio.android.consumer.faqs.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.faqs.types.ListItem;
import alrelio.android.consumer.faqs.types.ViewTypeFactory;

/**
 * An FAQ topic with its image and its questions (Content).
 */
public class FAQTopic implements ListItem {
    @SerializedName("Name")
    private String name;

    @SerializedName("ImageUrl")
    private String imageUrl;

    @SerializedName("Content")
    private ArrayList<FAQQuestion> content;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<FAQQuestion> getContent() {
        return content;
    }

    @Override
    public int type(ViewTypeFactory factory) {
        return factory.topicType(this);
    }
}
