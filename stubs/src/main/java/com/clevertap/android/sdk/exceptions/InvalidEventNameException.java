// Stand-in for the CleverTap SDK's InvalidEventNameException, written from the app's calls; see the class comment.
package com.clevertap.android.sdk.exceptions;

/**
 * Stand-in for the CleverTap SDK's InvalidEventNameException (the SDK is served by no registry): thrown when
 * an event is pushed under a name its push does not take.
 */
public class InvalidEventNameException extends Exception {

    public InvalidEventNameException(String message) {
        super(message);
    }
}
