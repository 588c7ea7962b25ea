// Stand-in for the Stripe SDK's SourceCallback, written from the app's calls; see the class comment.
package com.stripe.android;

import com.stripe.android.model.Source;

/**
 * Stand-in for the Stripe SDK's SourceCallback (Stripe is served by no registry): told whether
 * Stripe.createSource made the source.
 */
public interface SourceCallback {

    void onError(Exception error);

    void onSuccess(Source source);
}
