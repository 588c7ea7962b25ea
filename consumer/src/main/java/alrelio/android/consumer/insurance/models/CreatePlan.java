package alrelio.android.consumer.insurance.models;

import com.google.gson.annotations.SerializedName;

/**
 * The reply to creating a sold plan: whether a new plan was created (false when the plan already
 * exists) and the sold plan itself.
 */
public class CreatePlan {

    @SerializedName("IsNewPlan")
    private boolean newPlan;
    @SerializedName("SoldPlan")
    private SoldPlan soldPlan;

    public boolean isNewPlan() {
        return newPlan;
    }

    public SoldPlan getSoldPlan() {
        return soldPlan;
    }
}
