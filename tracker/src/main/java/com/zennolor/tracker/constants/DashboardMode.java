/*
 * Two dashboard modes with int values. SHOW_DASHBOARD takes SHOW_EMPTY_DASHBOARD's value plus one,
 * which works because that constant is built first, giving 1 and 2.
 */
package com.zennolor.tracker.constants;

public enum DashboardMode {
    SHOW_EMPTY_DASHBOARD(1),SHOW_DASHBOARD(SHOW_EMPTY_DASHBOARD.getValue()+1);

    private int value;
    DashboardMode(int value){
        this.value=value;
    }

    int getValue() {
        return value;
    }
}
