/*
 * Product data carried inside an order line: title, UPC and image list, each read-only through
 * getters and Serializable with the order.
 */
package com.zennolor.tracker.service.checkout;

import com.zennolor.tracker.service.catalog.ProductImage;

import java.io.Serializable;
import java.util.List;

public class OrderProduct implements Serializable {
    private String title;
    private String upc;
    private List<ProductImage> images;

    public List<ProductImage> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getUpc() {
        return upc;
    }
}
