// Stand-in for the Stripe SDK's Source, written from the app's calls; see the class comment.
package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's Source (Stripe is served by no registry): a payment source made
 * by Stripe's servers. This build reaches no Stripe server (see com.stripe.android.Stripe), so no
 * Source is ever made.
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
