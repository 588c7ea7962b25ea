/*
 * Error callback taking a message, optionally paired with an integer code.
 */
package com.zennolor.tracker.callback2;

public interface ErrorListener {

    void onError(String message);

    void onErrorCode(String message, int errCode);

}
