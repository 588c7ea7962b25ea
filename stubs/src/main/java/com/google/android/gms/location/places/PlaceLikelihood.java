// Stand-in for play-services-places's PlaceLikelihood, written from the app's calls; see the class comment.
package com.google.android.gms.location.places;

/**
 * Stand-in for Play services places' PlaceLikelihood (play-services-places is served by no
 * registry): a place the device may be at.
 */
public interface PlaceLikelihood {

    Place getPlace();
}
