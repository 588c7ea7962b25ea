/*
 * Represents a placed order read from JSON, with number, status, placement date, billing and
 * shipping addresses, shipping method and its lines, offered through getters only so values come
 * from parsing. It is Serializable together with OrderLine, which can point back to its Order.
 */
package com.zennolor.tracker.service.checkout;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennolor.tracker.model.Address;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so the Address and OrderLine objects it holds must be Serializable as well.
 */
public class Order implements Serializable {
    @SerializedName("number")
    private String number;

    @SerializedName("billing_address")
    @Expose
    private Address billingAddress;

    @SerializedName("shipping_address")
    private Address shippingAddress;

    @SerializedName("shipping_method")
    private String shippingMethod;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("date_placed")
    private String datePlaced;

    /**
     * Starts null and stays null when the payload has no lines key, so callers check before
     * iterating.
     */
    @SerializedName("lines")
    private List<OrderLine> lines = null;

    public Address getBillingAddress() {
        return billingAddress;
    }

    public String getDatePlaced() {
        return datePlaced;
    }

    public List<OrderLine> getLines() {
        return lines;
    }

    public String getNumber() {
        return number;
    }

    public Address getShippingAddress() {
        return shippingAddress;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getStatus() {
        return status;
    }
}
