package com.google.android.gms.location.places;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Play services places' PlaceDetectionClient. The current place is the device's latest
 * last known location among its enabled providers, with the first address line the device's
 * Geocoder gives for it (empty when it gives none). Without location permission or a known location
 * the request fails.
 */
public class PlaceDetectionClient {

    private final Context context;

    PlaceDetectionClient(Context context) {
        this.context = context;
    }

    public Task<PlaceLikelihoodBufferResponse> getCurrentPlace(Object placeFilter) {
        Location fix = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : manager.getProviders(true)) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (fix == null || known.getTime() > fix.getTime())) {
                    fix = known;
                }
            }
        } catch (SecurityException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, e.getMessage())));
        }
        if (fix == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "No location known")));
        }
        LatLng latLng = new LatLng(fix.getLatitude(), fix.getLongitude());
        Place place = Places.place(latLng, addressLine(latLng));
        PlaceLikelihood likelihood = () -> place;
        return Tasks.forResult(new PlaceLikelihoodBufferResponse(Collections.singletonList(likelihood)));
    }

    private String addressLine(LatLng latLng) {
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(latLng.latitude, latLng.longitude, 1);
                if (found != null && !found.isEmpty() && found.get(0).getMaxAddressLineIndex() >= 0) {
                    return found.get(0).getAddressLine(0);
                }
            } catch (IOException e) {
                return "";
            }
        }
        return "";
    }
}
