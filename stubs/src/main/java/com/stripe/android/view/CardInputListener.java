package com.stripe.android.view;

/**
 * Stand-in for the Stripe SDK's CardInputListener: told as the fields of a CardInputWidget get
 * focus and are completed.
 */
public interface CardInputListener {

    void onFocusChange(String focusField);

    void onCardComplete();

    void onExpirationComplete();

    void onCvcComplete();

    void onPostalCodeComplete();
}
