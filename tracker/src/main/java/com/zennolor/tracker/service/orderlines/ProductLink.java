/*
 * Wraps the product object of one order line under JSON key product, linking LineItemList to
 * ProductInfo.
 */
package com.zennolor.tracker.service.orderlines;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductLink implements Serializable {

    @SerializedName("product")
    @Expose
    private ProductInfo product;

    public ProductInfo getProduct() {
        return product;
    }
}
