/*
 * One leg within a route, holding its start address and its ordered list of steps; the setters
 * store the given list reference as is, and unset fields stay null.
 */
package com.zennolor.tracker.data.model.googledirections;

import java.util.List;

public class GoogleLegsModel {
    private String start_address;

    private List<GoogleStepsModel> steps;

    public String getStart_address() {
        return start_address;
    }

    public List<GoogleStepsModel> getSteps() {
        return steps;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public void setSteps(List<GoogleStepsModel> steps) {
        this.steps = steps;
    }
}
