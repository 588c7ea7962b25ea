package com.zennolor.tracker.model;

/**
 * Body of the pin code lookup: the pin code under the key pincode.
 */
public class PinCodeRequest {
    private String pincode;

    public PinCodeRequest(String pin){
        this.pincode = pin;
    }

}
