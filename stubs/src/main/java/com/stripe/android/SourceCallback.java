package com.stripe.android;

import com.stripe.android.model.Source;

/**
 * Stand-in for the Stripe SDK's SourceCallback: told whether Stripe.createSource made the source.
 */
public interface SourceCallback {

    void onError(Exception error);

    void onSuccess(Source source);
}
