// Stand-in for the Stripe SDK's Card, written from the app's calls; see the class comment.
package com.stripe.android.model;

/**
 * Stand-in for the Stripe SDK's Card (Stripe is served by no registry): card details a user
 * entered. This build takes no card (CardInputWidget.getCard gives null), so none is made here.
 */
public class Card {
}
