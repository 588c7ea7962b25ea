package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's PaymentIntent: what a payment source still needs, by its status
 * (e.g. "required" when the bank must confirm it). No Source is ever made (see
 * com.stripe.android.Stripe), so none is made either.
 */
public class PaymentIntent {

    private PaymentIntent() {
    }

    public String getStatus() {
        return null;
    }
}
