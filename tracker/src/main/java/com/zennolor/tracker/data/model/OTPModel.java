/*
 * Holds a one-time password and a user name; the accessors spell OTP in upper case while the field
 * is lower-case otp.
 */
package com.zennolor.tracker.data.model;

public class OTPModel {

    private String otp;
    private String userName;

    public String getOTP() {
        return otp;
    }

    public String getUserName() {
        return userName;
    }

    public void setOTP(String otp) {
        this.otp = otp;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
