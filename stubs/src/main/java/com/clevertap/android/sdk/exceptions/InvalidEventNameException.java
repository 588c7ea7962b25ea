package com.clevertap.android.sdk.exceptions;

/**
 * Stand-in for the CleverTap SDK's InvalidEventNameException: thrown when an event is pushed under
 * a name its push does not take.
 */
public class InvalidEventNameException extends Exception {

    public InvalidEventNameException(String message) {
        super(message);
    }
}
