/*
 * Carries a rating for a consumer service request, with free-text feedback and reported problems,
 * as a Gson-serialised object. Its JSON keys come from the SerializedName annotations, not from
 * the Java field names, so fields can be renamed without changing the payload. Values are set
 * through setters and read back through getters.
 */
package alrelio.android.consumer.service.models.rate;

import com.google.gson.annotations.SerializedName;

public class RateRequest {

    @SerializedName("ConsumerServiceRequestID")
    private int consumerServiceRequestId;
    @SerializedName("Rating")
    private float rating;
    @SerializedName("Feedback")
    private String feedback;
    @SerializedName("UserProblems")
    private String userProblems;

    public int getConsumerServiceRequestId() {
        return consumerServiceRequestId;
    }

    public float getRating() {
        return rating;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setConsumerServiceRequestId(int consumerServiceRequestId) {
        this.consumerServiceRequestId = consumerServiceRequestId;
    }

    public void setRating(float r) {
        this.rating = r;
    }

    public void setFeedback(String f) {
        this.feedback = f;
    }

    public String getUserProblems() {
        return userProblems;
    }

    public void setUserProblems(String userProblems) {
        this.userProblems = userProblems;
    }
}
