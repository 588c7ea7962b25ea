package com.zennolor.tracker.data.model;

/**
 * One tracker action, stored in the statistic table until it is sent to the server.
 */
public class StatisticModel {

    private long id;
    private long timeStamp;
    private int action;
    private String UUID;
    private String actionName;

    public long getId() {
        return id;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getAction() {
        return action;
    }

    public String getUUID() {
        return UUID;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }
}
