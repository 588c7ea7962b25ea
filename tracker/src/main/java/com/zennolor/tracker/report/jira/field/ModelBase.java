/*
 * Common base type, with no members, for the issue field classes.
 */
package com.zennolor.tracker.report.jira.field;

public class ModelBase {

}
