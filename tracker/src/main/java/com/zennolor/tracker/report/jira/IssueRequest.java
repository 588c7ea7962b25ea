package com.zennolor.tracker.report.jira;

import com.zennolor.tracker.report.jira.field.DescriptionField;
import com.zennolor.tracker.report.jira.field.ProjectField;
import com.zennolor.tracker.report.jira.field.SummaryField;

import java.util.ArrayList;
import java.util.List;

public class IssueRequest {

    private List<SummaryField> issueFields;

    public IssueRequest() {
        ProjectField projectField = new ProjectField();
        DescriptionField descriptionField = new DescriptionField();
        SummaryField summaryField = new SummaryField();

        // The list starts with exactly one SummaryField; the ProjectField and DescriptionField
        // objects are not added to it.
        issueFields = new ArrayList<>();
        issueFields.add(summaryField);
    }

    public void setDescription(String description) {
        // The value is not stored in the request.
    }

    public void setSummary(String summary) {
        // The value is not stored in the request.
    }
}
