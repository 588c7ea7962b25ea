package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of an Assets listing; its key is the file's name within the bucket.
 */
public class AssetContents {
    @SerializedName("Key")
    private String key;

    public String getKey() {
        return key;
    }
}
