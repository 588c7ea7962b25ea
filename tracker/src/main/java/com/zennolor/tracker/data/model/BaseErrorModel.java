/*
 * Holds an error code and message in package-private fields without accessors.
 */
package com.zennolor.tracker.data.model;

public class BaseErrorModel {

    int code;

    String message;
}
