package com.zennolor.tracker.service.checkout;

import com.zennolor.tracker.model.Address2;

/**
 * Checkout input: billing and shipping Address2, email, phone, comment and a Coupon.
 */
public class CheckoutForm {

    public void applyCoupon(final Coupon coupon) {

    }

    public void setBillingAddress(final Address2 billingAddress) {

    }

    public void setEmail(final String emailId) {
    }

    public void setShippingAddress(final Address2 shippingAddress) {
    }

    public void setPhone(final String phone) {
    }

    public void setComment(final String comment) {
    }
}
