/*
 * Generic result envelope with success flag, error message and payload; only the payload has a
 * getter, while toString prints all three.
 */
package com.zennolor.tracker.service2;

public class ServiceResponse<T> {
    private boolean success;
    private String errorMessage;
    private T data;

    public T getData() {
        return data;
    }


    @Override
    public String toString() {
        return "ServiceResponse{" +
                "success=" + success +
                ", errorMessage='" + errorMessage + '\'' +
                ", data=" + data +
                '}';
    }
}
