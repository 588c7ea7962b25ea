package alrelio.android.consumer.data.models.simulation;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import alrelio.android.consumer.data.models.RequestState;

/**
 * The request states offered for a product, under a header shown above them.
 */
public class RequestStateResponse {
    @SerializedName("Header")
    private String header;
    @SerializedName("RequestStates")
    private ArrayList<RequestState> requestStates;

    public String getHeader() {
        return header;
    }

    public ArrayList<RequestState> getRequestStates() {
        return requestStates;
    }
}
