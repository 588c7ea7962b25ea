/*
 * Holds a product name, read-only, nested inside a ProductLink.
 */
package com.zennolor.tracker.service.orderlines;

import java.io.Serializable;

public class ProductInfo implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
