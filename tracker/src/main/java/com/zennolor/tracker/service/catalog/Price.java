package com.zennolor.tracker.service.catalog;

/**
 * Product2 holds the price as this object rather than as a bare number.
 */
public class Price {
    public double getAmount() {
        throw null;
    }
}
