package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A listing of the asset bucket: its entries and the delimiter that joins bucket and key.
 */
public class Assets {
    @SerializedName("Contents")
    private ArrayList<AssetContents> contents;
    @SerializedName("Delimiter")
    private String delimiter;

    public ArrayList<AssetContents> getContents() {
        return contents;
    }

    public String getDelimiter() {
        return delimiter;
    }
}
