/*
 * Holds location utilities behind one lazily created instance. It gives haversine distances in
 * whole meters between Location or LocationModel pairs and a 50 m movement test built on them. It
 * also builds high-accuracy fused location requests with 30 s default intervals and checks the
 * device's location settings against a request. A rejected settings check can then be passed to
 * resolveSettingsError. The last known location is reverse-geocoded to an Address that has a
 * postal code. Asynchronous results come back through ModelListener and ValueListener callbacks.
 */
package com.zennolor.tracker.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.callback2.ValueListener;
import com.zennolor.tracker.data.model.LocationModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationHelper {
    private static final String logTag = "g";
    private static LocationHelper instance = null;
    /**
     * Movement requires strictly more than this many meters, so a 50 m step does not count as
     * moved.
     */
    private int distanceThresholdMeters = 50;
    /**
     * Intervals are in milliseconds: 30 * 1000 = 30000 ms, used by createLocationRequest and as
     * the fallback in checkLocationSettings.
     */
    private long interval = 30 * 1000;
    private long fastestInterval = 30 * 1000;

    private LocationHelper() {
    }

    /**
     * Created on the first call; later calls return the same object, so the threshold and interval
     * fields are shared by every caller.
     */
    public static LocationHelper getInstance() {
        if (instance == null) {
            instance = new LocationHelper();
        }
        return instance;
    }

    /**
     * Haversine on a sphere of radius 6371 km; returns 0 when either location is null. Example:
     * points 0.001° of latitude apart give dLat ≈ 1.745e-5 rad, c ≈ 1.745e-5, and 6371 × c ≈
     * 0.1112 km, which becomes 111 m.
     */
    public int distanceMeters(final Location fromLocation, final Location toLocation) {
        if (fromLocation == null || toLocation == null)
            return 0;
        double lat1 = fromLocation.getLatitude();
        double lon1 = fromLocation.getLongitude();
        double lat2 = toLocation.getLatitude();
        double lon2 = toLocation.getLongitude();
        double earthRadius = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // c is the central angle in radians, so earthRadius * c is the arc length in kilometers.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = earthRadius * c;
        // latLngHeightDifferenceMeters
        double diffHeight = 0;
        // With diffHeight at 0 the height term is zero, and sqrt(d² + 0) equals the horizontal
        // distance d.
        double height = diffHeight * 1000;
        distance = distance * 1000;
        double distanceIncludingHeight = Math.sqrt(Math.pow(distance, 2) + Math.pow(height, 2));
        // The int cast truncates toward zero, so 111.19 m becomes 111.
        return (int) distanceIncludingHeight;
    }

    /**
     * Goes through the LocationModel overload, which has no null checks, so null models or null
     * coordinate strings throw instead of returning false.
     */
    public boolean isMoved(final LocationModel fromLocation, final LocationModel toLocation) {
        return distanceMeters(fromLocation, toLocation) > distanceThresholdMeters;
    }

    /**
     * Returns true when either location is null, so a missing reading is treated as movement.
     */
    public boolean isMovedLocation(final Location fromLocation, final Location toLocation) {
        boolean isMoved = true;
        if (fromLocation != null && toLocation != null) {
            LocationModel fromLocationModel = new LocationModel();
            fromLocationModel.setLatitude(String.valueOf(fromLocation.getLatitude()));
            fromLocationModel.setLongitude(String.valueOf(fromLocation.getLongitude()));
            LocationModel toLocationModel = new LocationModel();
            toLocationModel.setLatitude(String.valueOf(toLocation.getLatitude()));
            toLocationModel.setLongitude(String.valueOf(toLocation.getLongitude()));
            // Coordinates pass through String.valueOf and back through Double.valueOf, so the
            // result matches the Location overload.
            isMoved = distanceMeters(fromLocationModel, toLocationModel) > distanceThresholdMeters;
        }
        return isMoved;
    }

    /**
     * Coordinates are stored as strings and parsed with Double.valueOf, which throws
     * NumberFormatException on non-numeric text and NullPointerException on null.
     */
    public int distanceMeters(final LocationModel fromLocation, final LocationModel toLocation) {
        double lat1 = Double.valueOf(fromLocation.getLatitude());
        double lon1 = Double.valueOf(fromLocation.getLongitude());
        double lat2 = Double.valueOf(toLocation.getLatitude());
        double lon2 = Double.valueOf(toLocation.getLongitude());
        double earthRadius = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double distance = earthRadius * c;
        // latLngHeightDifferenceMeters
        double diffHeight = 0;
        double height = diffHeight * 1000;
        distance = distance * 1000;
        double distanceIncludingHeight = Math.sqrt(Math.pow(distance, 2) + Math.pow(height, 2));
        return (int) distanceIncludingHeight;
    }

    /**
     * Reports onError if location permission is missing or no last location exists. Otherwise it
     * reports onSuccess with the first geocoded Address that has both a locality and a postal
     * code, or with null.
     */
    public void getLastPostalCode(final Activity activity, final ModelListener<Address> callback) {
        com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(activity);
        int permissionState = AppUtils.getLocationPermissionState(activity);
        if (permissionState == PackageManager.PERMISSION_GRANTED) {
            // Registering against the activity ties the listener to that activity's lifecycle in
            // the Tasks API, so it is dropped when the activity stops.
            fusedLocationClient.getLastLocation().addOnSuccessListener(activity, new com.google.android.gms.tasks.OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    Address address = null;
                    if (location != null) {
                        try {
                            Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
                            // First address that has both a locality and a postal code. The lookup
                            // gives null, not a list, when nothing matches or no backend is there.
                            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            for (Address address1 : addresses != null ? addresses : new ArrayList<Address>()) {
                                if (address1.getLocality() != null && address1.getPostalCode() != null) {
                                    Log.d("postalcode is : ", address1.getPostalCode());
                                    address = address1;
                                    break;
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // The finally block runs onSuccess even after an IOException, so a
                            // geocoder failure reaches the caller as a null address rather than an
                            // error.
                            callback.onSuccess(address);
                        }
                    } else {
                        callback.onError(activity.getResources().getString(R.string.unable_to_get_location));
                    }
                }
            });
        } else {
            // No location lookup is attempted without permission; the caller gets the same message
            // as for a missing location.
            callback.onError(activity.getResources().getString(R.string.unable_to_get_location));
            Log.e(logTag, "getLastLocation: require location permission to access lattitude and longitude");
        }
    }

    /**
     * Uses the shared interval fields, which default to 30000 ms for both the interval and the
     * fastest interval.
     */
    public LocationRequest createLocationRequest() {
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(interval);
        request.setFastestInterval(fastestInterval);
        return request;
    }

    public LocationRequest createLocationRequestWithIntervals(long customInterval, long customFastestInterval) {
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        request.setInterval(customInterval);
        request.setFastestInterval(customFastestInterval);
        return request;
    }

    /**
     * A null request is replaced by one built from the default intervals. The listener receives
     * null when the settings satisfy the request and the task's exception when they do not; that
     * exception can go to resolveSettingsError.
     */
    public void checkLocationSettings(Context context, LocationRequest request, final ValueListener<Exception> l) {
        if (request == null) {
            request = createLocationRequestWithIntervals(interval, fastestInterval);
        }
        com.google.android.gms.location.LocationSettingsRequest.Builder builder = new com.google.android.gms.location.LocationSettingsRequest.Builder();
        builder.addLocationRequest(request);
        com.google.android.gms.tasks.Task<com.google.android.gms.location.LocationSettingsResponse> result =
                com.google.android.gms.location.LocationServices.getSettingsClient(context).checkLocationSettings(builder.build());
        result.addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<com.google.android.gms.location.LocationSettingsResponse>() {
            @Override
            public void onSuccess(com.google.android.gms.location.LocationSettingsResponse locationSettingsResponse) {
                l.onValue(null);
            }
        });
        result.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                l.onValue(e);
            }
        });
    }

    /**
     * Only a ResolvableApiException starts the system resolution dialog, whose outcome returns to
     * the activity's onActivityResult under failRequestCode; other exceptions are ignored.
     */
    public void resolveSettingsError(Activity context, int failRequestCode, Exception e) {
        if (e instanceof ResolvableApiException) {
            try {
                // Starts the resolution flow with the given request code.
                ResolvableApiException exception = (ResolvableApiException) e;
                exception.startResolutionForResult(context, failRequestCode);
            } catch (IntentSender.SendIntentException sendEx) {
                sendEx.printStackTrace();
            }
        }
    }
}
