// Stand-in for play-services-places's PlaceBufferResponse, written from the app's calls; see the class comment.
package com.google.android.gms.location.places;

/**
 * Stand-in for Play services places' PlaceBufferResponse (play-services-places is served by no registry): the
 * places fetched by id one request gave, to be released once read.
 */
public class PlaceBufferResponse extends BufferResponse<Place> {
}
