package com.clevertap.android.sdk.exceptions;

/**
 * Stand-in for the CleverTap SDK's CleverTapMetaDataNotFoundException: thrown when getInstance
 * finds no CleverTap account id, neither in the manifest meta-data nor from changeCredentials.
 */
public class CleverTapMetaDataNotFoundException extends Exception {

    public CleverTapMetaDataNotFoundException(String message) {
        super(message);
    }
}
