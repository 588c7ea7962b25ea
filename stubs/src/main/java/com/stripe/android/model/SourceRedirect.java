package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's SourceRedirect: the page a payment source sends the user to for
 * confirmation. No Source is ever made (see com.stripe.android.Stripe), so none is made either.
 */
public class SourceRedirect {

    private SourceRedirect() {
    }

    public String getUrl() {
        return null;
    }
}
