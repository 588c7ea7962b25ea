/*
 * Pairs a TrackerModel with a list of UserModel entries. Both start null, and the setter keeps the
 * caller's list reference.
 */
package com.zennolor.tracker.data.model;

import java.util.List;

public class ShareTrackerHistoryModel {

    private TrackerModel tracker;
    private List<UserModel> users;

    public TrackerModel getTracker() {
        return tracker;
    }

    public List<UserModel> getUsers() {
        return users;
    }

    public void setTracker(TrackerModel tracker) {
        this.tracker = tracker;
    }

    public void setUsers(List<UserModel> users) {
        this.users = users;
    }
}
