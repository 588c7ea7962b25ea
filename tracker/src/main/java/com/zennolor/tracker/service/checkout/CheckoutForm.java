/*
 * Collects checkout details through setters, and its SerializedName annotations make Gson use the
 * snake_case keys billing_address, shipping_address, guest_email, phone_number and comment for the
 * fields. The class has no getters, so code outside it reads these values only from the serialized
 * JSON.
 */
package com.zennolor.tracker.service.checkout;

import com.google.gson.annotations.SerializedName;
import com.zennolor.tracker.model.Address;

/**
 * Checkout input: billing and shipping Address, email, phone, comment and a Coupon.
 */
public class CheckoutForm {
    @SerializedName("billing_address")
    private Address billingAddress;

    @SerializedName("shipping_address")
    private Address shippingAddress;

    @SerializedName("guest_email")
    private String email;

    @SerializedName("phone_number")
    private String phone;

    @SerializedName("comment")
    private String comment;

    public void applyCoupon(final Coupon coupon) {

    }

    public void setBillingAddress(final Address billingAddress) {
        this.billingAddress = billingAddress;
    }

    /**
     * The emailId argument is stored in the field that is written under the key guest_email, not
     * email.
     */
    public void setEmail(final String emailId) {
        this.email = emailId;
    }

    public void setShippingAddress(final Address shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setPhone(final String phone) {
        this.phone = phone;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }
}
