package com.zennolor.tracker.service.catalog;

/**
 * Product holds the price as this object rather than as a bare number.
 */
public class Price {
    private double amount;

    public double getAmount() {
        return amount;
    }
}
