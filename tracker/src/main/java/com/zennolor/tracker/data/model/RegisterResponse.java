/*
 * Holds a register reply: a success flag, an error message and a data object carrying a session
 * key, each filled by Gson from the JSON field named in its annotation.
 */
package com.zennolor.tracker.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterResponse {

    @Expose
    @SerializedName("data")
    private Data data;

    @Expose
    @SerializedName("errMessage")
    private String errMessage;

    /**
     * Kept as a nullable Integer, not a boolean, so an absent field stays null; getIsSuccess turns
     * it into a boolean.
     */
    @Expose
    @SerializedName("isSuccess")
    private Integer isSuccess;

    public Data getData() {
        return data;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public boolean getIsSuccess() {
        // Any non-zero value counts as success. A missing (null) value
        // counts as failure.
        return isSuccess != null && isSuccess != 0;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public void setIsSuccess(Integer isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Inner class holding the sessionKey from the "data" object.
     */
    public class Data {
        /**
         * Reached through getData(), which stays null when the reply has no data object.
         */
        @SerializedName("sessionKey")
        @Expose
        private String sessionKey;

        public String getSessionKey() {
            return sessionKey;
        }

        public void setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
        }
    }
}
