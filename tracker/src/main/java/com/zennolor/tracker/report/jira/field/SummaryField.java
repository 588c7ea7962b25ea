/*
 * ModelBase subclass for an issue's summary, with no members.
 */
package com.zennolor.tracker.report.jira.field;

public class SummaryField extends ModelBase {

    public SummaryField() {
    }
}
