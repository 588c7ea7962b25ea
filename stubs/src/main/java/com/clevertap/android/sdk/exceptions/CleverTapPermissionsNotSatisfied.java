// Stand-in for the CleverTap SDK's CleverTapPermissionsNotSatisfied, written from the app's calls; see the class comment.
package com.clevertap.android.sdk.exceptions;

/**
 * Stand-in for the CleverTap SDK's CleverTapPermissionsNotSatisfied (the SDK is served by no registry): thrown when
 * the app lacks a permission CleverTap needs (this network-free stand-in needs none, so it is never thrown).
 */
public class CleverTapPermissionsNotSatisfied extends Exception {

    public CleverTapPermissionsNotSatisfied(String message) {
        super(message);
    }
}
