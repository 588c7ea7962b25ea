/*
 * Pairs one DiagnosticState with an optional detail string for a single diagnosis step; both
 * fields stay null until set.
 */
package com.zennolor.tracker.diagnosis.model;

import com.zennolor.tracker.diagnosis.enums.DiagnosticState;

public class DiagnosisStep {

    private DiagnosticState state;

    public void setState(DiagnosticState state) {
        this.state = state;
    }

    public DiagnosticState getState() {
        return state;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    private String detail;

}
