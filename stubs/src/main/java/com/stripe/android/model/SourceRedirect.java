// Stand-in for the Stripe SDK's SourceRedirect, written from the app's calls; see the class comment.
package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's SourceRedirect (Stripe is served by no registry): the page a
 * payment source sends the user to for confirmation.
 */
public class SourceRedirect {

    private final String url;

    SourceRedirect(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
