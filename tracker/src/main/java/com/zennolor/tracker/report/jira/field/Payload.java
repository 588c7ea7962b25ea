/*
 * Generic type sent as the body of the issue-creation call.
 */
package com.zennolor.tracker.report.jira.field;

public class Payload<T> {
    public void accept(T object) {

    }
}
