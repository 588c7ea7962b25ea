/*
 * One line of an order: product details, the tax-inclusive price as text, and a back-reference to
 * the owning Order.
 */
package com.zennolor.tracker.service.checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderLine implements Serializable {

    @SerializedName("product")
    private OrderProduct product;

    @SerializedName("price_incl_tax")
    private String priceInclTax;

    /**
     * Back-reference to the parent Order, null until setOrder links it.
     */
    private Order order;

    public Order getOrder() {
        return order;
    }

    public String getPriceInclTax() {
        return priceInclTax;
    }

    public OrderProduct getProduct() {
        return product;
    }


    public void setOrder(final Order order) {
        this.order = order;
    }
}
