/*
 * Names the steps a diagnosis flow can be in, from start through scanning, connection, write and
 * notification checks to raising a ticket. It carries no data or transitions.
 */
package com.zennolor.tracker.diagnosis.enums;

public enum DiagnosticState {

        START,
        NONE,
        SCANNING,
        DEEP_SLEEP,
        CONNECTION,
        CONNECTION_FAIL,
        BLUETOOTH,
        REBOOT,
        WRITE,
        WRITE_FAILS,
        RAISE_TICKET,
        SHOW_MESSAGE,
        ACTION_ADD,
        END_TEST,
        CHECK_NOTIFICATION,
        NOTIFICATION_FAIL,
        START_ALRELIO
}
