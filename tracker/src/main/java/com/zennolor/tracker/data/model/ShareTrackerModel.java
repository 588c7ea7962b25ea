/*
 * Holds a tracker UUID, a user name, an int id and an int response code. The strings start null
 * and both ints start 0 until set.
 */
package com.zennolor.tracker.data.model;

public class ShareTrackerModel {

    private String UUID;
    private String userName;
    private int id;
    private int response;

    public int getId() {
        return id;
    }

    public int getResponse() {
        return response;
    }

    public String getUUID() {
        return UUID;
    }

    public String getUserName() {
        return userName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResponse(int response) {
        this.response = response;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
