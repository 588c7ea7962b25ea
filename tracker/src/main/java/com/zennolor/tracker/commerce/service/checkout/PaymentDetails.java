package com.zennolor.tracker.commerce.service.checkout;

import com.google.gson.annotations.SerializedName;

/**
 * The shop's answer to the payment-hash request: the hash under the key value, with the
 * transaction id and amount it was made for.
 */
public class PaymentDetails {
    @SerializedName("value")
    private String hash;

    @SerializedName("txnid")
    private String txnId;

    @SerializedName("amount")
    private String amount;

    public String getHash() {
        return hash;
    }

    public String getTxnId() {
        return txnId;
    }
}
