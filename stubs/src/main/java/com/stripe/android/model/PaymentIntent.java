// Stand-in for the Stripe SDK's PaymentIntent, written from the app's calls; see the class comment.
package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's PaymentIntent (Stripe is served by no registry): what a payment
 * source still needs, by its status (e.g. "required" when the bank must confirm it). No Source is
 * made in this build, so none is made here either.
 */
public class PaymentIntent {

    private PaymentIntent() {
    }

    public String getStatus() {
        return null;
    }
}
