package com.google.android.gms.location.places;

import java.util.List;

/**
 * Stand-in for Play services places' AutocompletePredictionBufferResponse: the autocomplete
 * suggestions one request gave, to be released once read.
 */
public class AutocompletePredictionBufferResponse extends BufferResponse<AutocompletePrediction> {

    AutocompletePredictionBufferResponse(List<AutocompletePrediction> results) {
        super(results);
    }
}
