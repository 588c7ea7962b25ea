/*
 * Pairs one membership record with the list of plan products it covers, read from the keys
 * membershipInfo and productInfo.
 */
package com.zennolor.tracker.service.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MembershipResponse {

    @SerializedName("membershipInfo")
    @Expose
    private Membership membershipInfo;

    @SerializedName("productInfo")
    @Expose
    private List<PlanProduct> productInfo = null;

    public Membership getMembershipInfo() {
        return membershipInfo;
    }

    public List<PlanProduct> getProductInfo() {
        return productInfo;
    }
}
