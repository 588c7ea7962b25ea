package com.clevertap.android.sdk.exceptions;

/**
 * Stand-in for the CleverTap SDK's CleverTapPermissionsNotSatisfied: thrown when the app lacks a
 * permission CleverTap needs (this network-free stand-in needs none, so it is never thrown).
 */
public class CleverTapPermissionsNotSatisfied extends Exception {

    public CleverTapPermissionsNotSatisfied(String message) {
        super(message);
    }
}
