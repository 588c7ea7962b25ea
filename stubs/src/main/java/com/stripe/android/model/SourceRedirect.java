// Stand-in for the Stripe SDK's SourceRedirect, written from the app's calls; see the class comment.
package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's SourceRedirect (Stripe is served by no registry): the page a
 * payment source sends the user to for confirmation. No Source is made in this build, so none is
 * made here either.
 */
public class SourceRedirect {

    private SourceRedirect() {
    }

    public String getUrl() {
        return null;
    }
}
