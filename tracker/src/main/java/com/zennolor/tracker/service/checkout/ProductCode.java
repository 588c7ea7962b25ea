/*
 * Exposes one value getter and holds no state of its own.
 */
package com.zennolor.tracker.service.checkout;

public class ProductCode {
    public String getValue() {
        throw null;
    }
}
