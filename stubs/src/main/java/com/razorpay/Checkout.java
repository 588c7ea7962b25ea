package com.razorpay;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Stand-in for Razorpay's Checkout. It answers unpaid: there is no payment page and no payment
 * network, so open reports the payment as not made to the activity, when that activity is a
 * PaymentResultListener.
 */
public class Checkout {

    public void setKeyID(String keyId) {
    }

    public void setImage(int drawableId) {
    }

    public void open(Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultListener) {
            ((PaymentResultListener) activity).onPaymentError(0,
                    "No payment network: the payment was not made");
        }
    }
}
