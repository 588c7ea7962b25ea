package com.google.android.gms.location.places;

/**
 * Stand-in for Play services places' PlaceLikelihood: a place the device may be at.
 */
public interface PlaceLikelihood {

    Place getPlace();
}
