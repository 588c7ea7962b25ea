/*
 * Holds the permission groups to request at runtime; the background set adds
 * ACCESS_BACKGROUND_LOCATION to the fine and coarse pair. requestCode is a mutable static value
 * shared across callers.
 */
package com.zennolor.tracker.util;

import android.Manifest;

public class Permissions {

    public static int requestCode;

    public static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    public static final String[] BACKGROUND_LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION};
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
