/*
 * Top-level wrapper whose data key holds the list of membership responses; data stays null when
 * the key is missing.
 */
package com.zennolor.tracker.service.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlanListResponse {
    @SerializedName("data")
    @Expose
    private List<MembershipResponse> data = null;

    public List<MembershipResponse> getData() {
        return data;
    }
}
