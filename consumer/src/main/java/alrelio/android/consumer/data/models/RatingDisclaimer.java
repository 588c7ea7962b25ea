package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * The disclaimer shown under a rating target, from the app config's RatingDisclaimers.
 */
public class RatingDisclaimer {
    @SerializedName("DisclaimerText")
    private String disclaimerText;

    public String getDisclaimerText() {
        return disclaimerText;
    }
}
