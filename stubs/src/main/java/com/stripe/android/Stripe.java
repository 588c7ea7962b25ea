package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;

import java.io.IOException;

/**
 * Stand-in for the Stripe SDK's Stripe client. It answers unpaid: it reaches no payment network, so
 * no payment source is ever made and every request fails.
 */
public class Stripe {

    public Stripe(Context context, String publishableKey) {
    }

    public Source createSourceSynchronous(SourceParams params) throws IOException {
        throw unpaid();
    }

    public void createSource(SourceParams params, SourceCallback callback) {
        callback.onError(unpaid());
    }

    private static IOException unpaid() {
        return new IOException("No payment network: the payment was not made");
    }
}
