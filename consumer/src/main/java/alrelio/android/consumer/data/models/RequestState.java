package alrelio.android.consumer.data.models;

import com.google.gson.annotations.SerializedName;

/**
 * A state the consumer may pick for a new request, as listed by getRequestStates.
 */
public class RequestState {
    @SerializedName("RequestStateID")
    private int requestStateID;
    @SerializedName("Title")
    private String title;
    @SerializedName("Description")
    private String description;

    public int getRequestStateID() {
        return requestStateID;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
