/*
 * Holds the sign-in email and password, which stay null until their setters fill them.
 */
package com.zennolor.tracker.model;

/**
 * Sign-in body of the shop: email and password.
 */
public class LoginRequest {
    private String email;
    private String password;

    public void setEmail(String email) {
        // Stores the value as passed, including null or empty.
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCityFilter(String cityName){
    }

    public void setStateFilter(String stateName){
    }
}
