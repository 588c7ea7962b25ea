package com.google.android.gms.location.places;

import java.util.List;

/**
 * Stand-in for Play services places' PlaceLikelihoodBufferResponse: the places the device may be at
 * one request gave, to be released once read.
 */
public class PlaceLikelihoodBufferResponse extends BufferResponse<PlaceLikelihood> {

    PlaceLikelihoodBufferResponse(List<PlaceLikelihood> likelihoods) {
        super(likelihoods);
    }
}
