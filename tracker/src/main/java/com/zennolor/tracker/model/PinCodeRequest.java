package com.zennolor.tracker.model;

/**
 * Holds no fields, so Gson serializes every instance as an empty JSON object.
 */
public class PinCodeRequest {

    public PinCodeRequest(String pin){
    }

}
