/*
 * ModelBase subclass for an issue description, with no members.
 */
package com.zennolor.tracker.report.jira.field;

public class DescriptionField extends ModelBase {

}
