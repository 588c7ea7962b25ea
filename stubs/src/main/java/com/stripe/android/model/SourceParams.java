package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's SourceParams: what a request to make a payment source carries. No
 * request reaches Stripe (see com.stripe.android.Stripe), so it carries nothing.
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
