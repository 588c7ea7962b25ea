/*
 * Pairs a TrackerModel with an integer count; the tracker is null and the count is 0 until their
 * setters are called.
 */
package com.zennolor.tracker.diagnosis.model;

import com.zennolor.tracker.data.model.TrackerModel;

public class DiagnosisTrackerInfo {

    private TrackerModel tracker;
    private int count;

    public int getCount() {
        return count;
    }

    public TrackerModel getTracker() {
        return tracker;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTracker(TrackerModel tracker) {
        this.tracker = tracker;
    }
}
