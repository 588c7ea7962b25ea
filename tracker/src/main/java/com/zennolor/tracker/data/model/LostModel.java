/*
 * Holds a UUID string and an int state, both package-private, starting as null and 0.
 */
package com.zennolor.tracker.data.model;

public class LostModel {

    String UUID;
    int state;

    public int getState() {
        return state;
    }

    public String getUUID() {
        return UUID;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }
}
