/*
 * Exposes a stock count through a getter; nothing in this class sets it.
 */
package com.zennolor.tracker.service.catalog;

public class Availability {
    private int stock;

    public int getStock() {
        return stock;
    }
}
