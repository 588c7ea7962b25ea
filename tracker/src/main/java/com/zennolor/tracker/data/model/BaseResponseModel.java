/*
 * Holds an error code and message that start as 1 and "SERVER ERROR"; nothing here changes them.
 */
package com.zennolor.tracker.data.model;

public class BaseResponseModel {

    private int errCode = 1;

    private String errMessage = "SERVER ERROR";

    public String getErrMessage() {
        return errMessage;
    }

    /**
     * Returns errCode itself, unchanged.
     */
    public int getSuccess() {
        return errCode;
    }

}
