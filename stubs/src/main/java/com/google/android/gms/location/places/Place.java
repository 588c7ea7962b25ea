// Stand-in for play-services-places's Place, written from the app's calls; see the class comment.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Play services places' Place (play-services-places is served by no registry): a
 * place's position and address.
 */
public interface Place {

    LatLng getLatLng();

    CharSequence getAddress();
}
