package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services places' GeoDataClient. Place data lives on Google's servers, which it
 * does not reach: every request fails with an ApiException saying the Places API is not available.
 */
public class GeoDataClient {

    GeoDataClient() {
    }

    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        return Places.unavailable();
    }

    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query,
            LatLngBounds bounds, AutocompleteFilter filter) {
        return Places.unavailable();
    }
}
