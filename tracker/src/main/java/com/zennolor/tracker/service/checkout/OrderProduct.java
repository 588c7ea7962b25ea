package com.zennolor.tracker.service.checkout;

import com.zennolor.tracker.service.catalog.ProductImage;

import java.io.Serializable;
import java.util.List;

/**
 * Must stay Serializable, since OrderLine keeps one in its product field.
 */
public class OrderProduct implements Serializable {
    public List<ProductImage> getImages() {
        throw null;
    }

    public String getUpc() {
        throw null;
    }
}
