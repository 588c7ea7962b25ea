package com.zennolor.tracker.servifyapi.support;

/**
 * Request body of AlrelioManager.getAlrelioHistory: the mobile number or e-mail whose service history is asked for.
 */
public class AlrelioApiMarker {
    private String MobileNo;
    private String EmailId;

    public AlrelioApiMarker(String mobileNo, String emailId) {
        this.MobileNo = mobileNo;
        this.EmailId = emailId;
    }
}
