/*
 * Request body for adding a product to the cart; Gson writes the product URL under url and the
 * count under quantity.
 */
package com.zennolor.tracker.service.checkout;

import com.google.gson.annotations.SerializedName;

public class AddToCartRequest {
    @SerializedName("url")
    private String productUrl;

    @SerializedName("quantity")
    private int quantity;

    /**
     * No check is made on quantity, so zero or negative values are sent as given.
     */
    public AddToCartRequest(final String productUrl, final int quantity) {
        this.productUrl = productUrl;
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("AddToCartRequest{");
        sb.append("productUrl='").append(productUrl).append('\'');
        sb.append(", quantity=").append(quantity);
        sb.append('}');
        return sb.toString();
    }
}
