package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Play services places' Place: a place's position and address.
 */
public interface Place {

    LatLng getLatLng();

    CharSequence getAddress();
}
