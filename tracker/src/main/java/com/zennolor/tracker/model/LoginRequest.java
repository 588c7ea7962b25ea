package com.zennolor.tracker.model;

/**
 * Has no fields, so Gson serializes every instance as an empty JSON object.
 */
public class LoginRequest {

    public void setCityFilter(String cityName){
    }

    public void setStateFilter(String stateName){
    }
}
