package com.google.android.gms.location.places;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services places' PlaceDetectionClient. Finding the current place needs Google's
 * servers, which it does not reach: the request fails with an ApiException saying the Places API is
 * not available.
 */
public class PlaceDetectionClient {

    PlaceDetectionClient() {
    }

    public Task<PlaceLikelihoodBufferResponse> getCurrentPlace(Object placeFilter) {
        return Places.unavailable();
    }
}
