/*
 * Holds three independent strings, an API enable time, a corporate email id and a message, with
 * plain getters and setters. Nothing parses or checks them, so each reads null until it is set.
 */
package com.zennolor.tracker.enterprise.models;

public class ForgetPasswordModel {
    private String apiEnableTime;
    private String corporateEmailId;
    private String message;

    public String getApiEnableTime() {
        return apiEnableTime;
    }

    public String getCorporateEmailId() {
        return corporateEmailId;
    }

    public String getMessage() {
        return message;
    }

    public void setApiEnableTime(String apiEnableTime) {
        this.apiEnableTime = apiEnableTime;
    }

    public void setCorporateEmailId(String corporateEmailId) {
        this.corporateEmailId = corporateEmailId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
