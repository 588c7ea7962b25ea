/*
 * Wraps a list of AliveAppModel status records.
 */
package com.zennolor.tracker.data.model;

import java.util.List;

public class KeepAliveStatusModel {

    /**
     * Package-private and null until set, so the getter can return null.
     */
    List<AliveAppModel> appStatusData;

    public List<AliveAppModel> getAppStatusData() {
        return appStatusData;
    }

    public void setAppStatusData(List<AliveAppModel> appStatusData) {
        this.appStatusData = appStatusData;
    }

    @Override
    public String toString() {
        // The list's own toString prints each AliveAppModel through its toString; a null list
        // prints as null.
        return "KeepAliveStatusModel{" +
                "appStatusData=" + appStatusData +
                '}';
    }
}
