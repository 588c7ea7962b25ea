package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's Source: a payment source made by Stripe's servers. No Stripe server
 * is reached (see com.stripe.android.Stripe), so no Source is ever made.
 */
public class Source {

    private Source() {
    }

    public String getId() {
        return null;
    }

    public SourceRedirect getRedirect() {
        return null;
    }

    /** The card's payment details, which callers read as a PaymentIntent. */
    public Object getSourceTypeModel() {
        return null;
    }
}
