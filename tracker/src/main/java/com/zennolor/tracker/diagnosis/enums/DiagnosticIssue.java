/*
 * Lists the diagnosable tracker problems, each pairing an integer number with a string code. The
 * number selects the message resource in getMessage, the code maps back to a constant in fromCode,
 * and getAvailableIssues filters the list by region.
 */
package com.zennolor.tracker.diagnosis.enums;

import android.content.Context;

import com.zennolor.tracker.R;

public enum DiagnosticIssue {

    TRACKER_NOT_ADDED(2,"SEEKIT01"),
    TRACKER_NOT_CONNECTING(3,"SEEKIT02"),
    TRACKER_BUZZER_NOT_WORKING(4,"SEEKIT03"),
    TRACKER_LED_NOT_WORKING(5,"SEEKIT04"),
    TRACKER_OTHERS(6, "SEEKIT05"),
    TICKET_STATUS (7,"SEEKIT06");


    DiagnosticIssue(int id, String code) {
        this.number = id;
        this.code = code;
    }

    public String getCode(){
        return code;
    }
    private String code;

    public int getNumber() {
        return number;
    }

    private int number;
    /**
     * Region "IN" gets every constant. Any other region, null included, gets only the first five,
     * so TICKET_STATUS is offered only to "IN".
     */
    public static DiagnosticIssue[] getAvailableIssues(String region) {
        if ("IN".equals(region)) {
            return DiagnosticIssue.values();
        } else {
            // all issues except the ticket status
            DiagnosticIssue [] values =new DiagnosticIssue[DiagnosticIssue.values().length-1];
            values[0]=DiagnosticIssue.TRACKER_NOT_ADDED;
            values[1]=DiagnosticIssue.TRACKER_NOT_CONNECTING;
            values[2]=DiagnosticIssue.TRACKER_BUZZER_NOT_WORKING;
            values[3]=DiagnosticIssue.TRACKER_LED_NOT_WORKING;
            values[4]=DiagnosticIssue.TRACKER_OTHERS;
            return values;
        }
    }

    public static DiagnosticIssue fromCode(String code) {
        // A null code makes the switch throw NullPointerException. SEEKIT06 and any unknown code
        // fall through to null, so TICKET_STATUS cannot be recovered from its code.
        switch (code) {

            case "SEEKIT01": return  TRACKER_NOT_ADDED;
            case "SEEKIT02": return TRACKER_NOT_CONNECTING;
            case "SEEKIT03": return TRACKER_BUZZER_NOT_WORKING;
            case "SEEKIT04": return TRACKER_LED_NOT_WORKING;
            case "SEEKIT05": return TRACKER_OTHERS;
        }
        return null;
    }

    public String getMessage(Context context){
        // Keyed on number rather than on the constant, so the numbers must stay unique; the
        // empty-string default is reached only by a number outside 2 to 7.
        switch (number){
            case 2:
                return context.getResources().getString(R.string.diagnosticseekitnotadd);
            case 3:
                return context.getResources().getString(R.string.diagnosticseekitnotConnect);
            case 4:
                return context.getResources().getString(R.string.diagnosticseekitbuzzernotworking);
            case 5:
                return context.getResources().getString(R.string.diagnosticseekitlednotworking);
            case 6:
                return context.getResources().getString(R.string.diagnosticseekitothers);
            case 7:
                return context.getResources().getString(R.string.ticket_status);
            default:
                return "";
        }

    }
}
