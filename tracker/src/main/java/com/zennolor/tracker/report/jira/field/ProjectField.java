/*
 * ModelBase subclass for an issue's project, with no members.
 */
package com.zennolor.tracker.report.jira.field;

public class ProjectField extends ModelBase {

    public ProjectField() {
    }
}
