// Stand-in for the Stripe SDK's SourceParams, written from the app's calls; see the class comment.
package com.stripe.android.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Stripe SDK's SourceParams (Stripe is served by no registry): what a request to
 * make a payment source carries.
 */
public class SourceParams {

    private final String type;
    private final Map<String, Object> values = new HashMap<>();

    private SourceParams(String type) {
        this.type = type;
    }

    public static SourceParams createCardParams(Card card) {
        SourceParams params = new SourceParams("card");
        params.values.put("card", card);
        return params;
    }

    public static SourceParams createThreeDSecureParams(long amount, String currency,
            String returnUrl, String cardId) {
        SourceParams params = new SourceParams("three_d_secure");
        params.values.put("amount", amount);
        params.values.put("currency", currency);
        params.values.put("return_url", returnUrl);
        params.values.put("card", cardId);
        return params;
    }
}
