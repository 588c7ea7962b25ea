// Stand-in for the CleverTap SDK's CleverTapMetaDataNotFoundException, written from the app's calls; see the class comment.
package com.clevertap.android.sdk.exceptions;

/**
 * Stand-in for the CleverTap SDK's CleverTapMetaDataNotFoundException (the SDK is served by no registry): thrown when
 * getInstance finds no CleverTap account id, neither in the manifest meta-data nor from changeCredentials.
 */
public class CleverTapMetaDataNotFoundException extends Exception {

    public CleverTapMetaDataNotFoundException(String message) {
        super(message);
    }
}
