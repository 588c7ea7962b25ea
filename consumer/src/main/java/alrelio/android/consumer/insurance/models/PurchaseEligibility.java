/*
 * Holds the result of a purchase-eligibility check: a status message, a flag saying whether
 * purchase is allowed, a message, and a list of eligible PlanDetail entries. Unlike the
 * neighbouring models it is not Parcelable, so it cannot be passed through a Parcel as it stands.
 */
package alrelio.android.consumer.insurance.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PurchaseEligibility {
    /**
     * Only this field is renamed. The others would be matched by their own capitalized names, such
     * as "EligiblePlans" and "IsPurchasedAllowed", under Gson's default naming.
     */
    @SerializedName("status_message")
    private String StatusMessage;
    private ArrayList<PlanDetail> EligiblePlans;
    private boolean IsPurchasedAllowed;
    private String Message;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes to it show up in this
     * object. The result is null if nothing was set.
     */
    public ArrayList<PlanDetail> getEligiblePlans() {
        return EligiblePlans;
    }

    public String getMessage() {
        return Message;
    }

    public String getStatusMessage() {
        return StatusMessage;
    }

    /**
     * Being a primitive boolean, this returns false when no value was ever set.
     */
    public boolean isPurchasedAllowed() {
        return IsPurchasedAllowed;
    }

    public void setEligiblePlans(ArrayList<PlanDetail> eligiblePlans) {
        EligiblePlans = eligiblePlans;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setPurchasedAllowed(boolean purchasedAllowed) {
        IsPurchasedAllowed = purchasedAllowed;
    }

    public void setStatusMessage(String statusMessage) {
        StatusMessage = statusMessage;
    }
}
