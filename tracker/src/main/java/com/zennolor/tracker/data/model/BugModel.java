/*
 * Describes a bug report by a summary, a description and a list of attachment strings, built
 * through one of two constructors and changed through setters.
 */
package com.zennolor.tracker.data.model;

import java.util.ArrayList;
import java.util.List;

public class BugModel {

    private String summary, description;

    /**
     * Starts as an empty list, so the two-argument constructor leaves a non-null list.
     */
    private List<String> attachments = new ArrayList<>();

    public List<String> getAttachments() {
        return attachments;
    }

    public String getDescription() {
        return description;
    }

    public String getSummary() {
        return summary;
    }

    public void setAttachments(List<String> attachments) {
        this.attachments = attachments;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public BugModel(String summary, String description) {
        this.summary = summary;
        this.description = description;
    }

    public BugModel(String summary, String description, List<String> attachments) {
        this.summary = summary;
        this.description = description;
        // Stores the caller's list reference itself; passing null replaces the empty default with
        // null, and later changes to the passed list show here.
        this.attachments = attachments;
    }
}
