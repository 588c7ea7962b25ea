package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services places' GeoDataClient, answered by the device's Geocoder. Autocomplete
 * predicts the places the Geocoder finds for the typed text (getFromLocationName), each named by its
 * first address line, which is also its place id; a lookup by id finds that line again by name.
 * Without a Geocoder every request fails as "Places API not available", and a Geocoder error fails it
 * as a network error.
 */
public class GeoDataClient {

    private static final int MAX_PREDICTIONS = 5;

    private final Context context;

    GeoDataClient(Context context) {
        this.context = context;
    }

    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        if (!Geocoder.isPresent()) {
            return Places.unavailable();
        }
        try {
            List<Place> places = new ArrayList<>();
            for (String placeId : placeIds) {
                for (Address found : find(placeId, 1)) {
                    places.add(Places.place(new LatLng(found.getLatitude(), found.getLongitude()), found.getAddressLine(0)));
                }
            }
            return Tasks.forResult(new PlaceBufferResponse(places));
        } catch (IOException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
        }
    }

    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(String query,
            LatLngBounds bounds, AutocompleteFilter filter) {
        if (!Geocoder.isPresent()) {
            return Places.unavailable();
        }
        try {
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Address found : find(query, MAX_PREDICTIONS)) {
                String line = found.getAddressLine(0);
                predictions.add(new AutocompletePrediction() {
                    @Override
                    public CharSequence getFullText(CharacterStyle matchStyle) {
                        return line;
                    }

                    @Override
                    public String getPlaceId() {
                        return line;
                    }
                });
            }
            return Tasks.forResult(new AutocompletePredictionBufferResponse(predictions));
        } catch (IOException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage())));
        }
    }

    /** The addresses with a position and an address line that the Geocoder finds for NAME. */
    private List<Address> find(String name, int max) throws IOException {
        List<Address> places = new ArrayList<>();
        List<Address> found = new Geocoder(context).getFromLocationName(name, max);
        for (Address address : found == null ? places : found) {
            if (address.hasLatitude() && address.hasLongitude() && address.getMaxAddressLineIndex() >= 0) {
                places.add(address);
            }
        }
        return places;
    }
}
