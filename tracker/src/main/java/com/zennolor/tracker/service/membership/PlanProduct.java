/*
 * One plan product, read from JSON key productName and exposed through a single getter.
 */
package com.zennolor.tracker.service.membership;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlanProduct {

    @SerializedName("productName")
    @Expose
    private String productName;

    public String getProductName() {
        return productName;
    }
}
