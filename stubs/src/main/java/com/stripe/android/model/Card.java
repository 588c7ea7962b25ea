package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's Card: card details a user entered. CardInputWidget takes no card
 * (its getCard gives null), so none is made.
 */
public class Card {
}
