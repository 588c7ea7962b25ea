package com.zennolor.tracker.service.catalog;

public class Availability {
    public int getStock() {
        throw null;
    }
}
