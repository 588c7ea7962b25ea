/*
 * Three share states whose action strings equal their constant names, so getAction and name()
 * agree for each one.
 */
package com.zennolor.tracker.constants;

public enum ShareState{
    SHARING("SHARING"),
    SHARED("SHARED"),
    NONE("NONE");

    String action;
    ShareState(String action)
    {
        this.action=action;
    }

    public String getAction() {
        return action;
    }
}
