package com.zennolor.tracker.enterprise.models;

/**
 * The enterprise user a location report belongs to.
 */
public class B2bUserModel {
    private int userId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "B2bUserModel{" +
                "userId=" + userId +
                '}';
    }
}
