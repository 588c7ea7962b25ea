package com.google.android.gms.location.places;

/**
 * Stand-in for Play services places' AutocompletePredictionBufferResponse: the autocomplete
 * suggestions one request gave, to be released once read.
 */
public class AutocompletePredictionBufferResponse extends BufferResponse<AutocompletePrediction> {
}
