/*
 * Constructed from a Cart; holds no state of its own.
 */
package com.zennolor.tracker.service.checkout;

public class CartPresenter {

    public CartPresenter(final Cart cart) {

    }

}
