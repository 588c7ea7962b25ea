package com.zennolor.tracker.data.model;

/**
 * Credentials sent by the e-mail and enterprise sign-in.
 */
public class LoginModel {

    private String userName;

    private String password;

    private String pushNotfToken;

    private String appCode;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPushNotfToken(String pushNotfToken) {
        this.pushNotfToken = pushNotfToken;
    }

    public String getAppCode() {
        return appCode;
    }
}
