// Stand-in for the Stripe SDK's SourceParams, written from the app's calls; see the class comment.
package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's SourceParams (Stripe is served by no registry): what a request to
 * make a payment source carries. No request reaches Stripe in this build (see
 * com.stripe.android.Stripe), so it carries nothing here.
 */
public class SourceParams {

    private SourceParams() {
    }

    public static SourceParams createCardParams(Card card) {
        return new SourceParams();
    }

    public static SourceParams createThreeDSecureParams(long amount, String currency,
            String returnUrl, String cardId) {
        return new SourceParams();
    }
}
