// Stand-in for play-services-places's GeoDataClient, written from the app's calls; see the class comment.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Play services places' GeoDataClient (play-services-places is served by no
 * registry). Place data lives on Google's servers, which this build does not reach: every request
 * fails with an ApiException saying the Places API is not available.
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
