/*
 * Holds a membership level as a nullable Integer, null when absent.
 */
package com.zennolor.tracker.service.membership;

public class Membership {
    private Integer level;

    public Integer getLevel() {
        return level;
    }
}
