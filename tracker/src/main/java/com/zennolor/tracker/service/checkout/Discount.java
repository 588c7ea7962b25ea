/*
 * One named discount, as used in Cart and Product; amount stays a String, so callers must parse it
 * before arithmetic.
 */
package com.zennolor.tracker.service.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount {
    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("amount")
    @Expose
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }
}
