// Stand-in for play-services-places's AutocompletePredictionBufferResponse, written from the app's calls; see the class comment.
package com.google.android.gms.location.places;

/**
 * Stand-in for Play services places' AutocompletePredictionBufferResponse (play-services-places is served by no registry): the
 * autocomplete suggestions one request gave, to be released once read.
 */
public class AutocompletePredictionBufferResponse extends BufferResponse<AutocompletePrediction> {
}
