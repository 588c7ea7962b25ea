package alrelio.android.consumer.diagnosis.hardware;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.orhanobut.logger.Logger;

import java.util.List;
import java.util.Locale;

import app.preferences.AppPreferences;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.diagnosis.models.events.GPSEvent;

/**
 * Feature 4, the GPS check: reads the current location, turns it into an address and records it
 * in the feature's GPSEvent. A fix counts as accurate within ACCURATE_METRES.
 */
public class DiagnosisReport {

    private static final float ACCURATE_METRES = 100f;

    private final DiagnosisFeatureView service;

    private final DiagnosisFeature feature;

    private final Context context;

    public DiagnosisReport(DiagnosisFeatureView service, DiagnosisFeature feature, Context context,
                           AppPreferences appPreferences) {
        this.service = service;
        this.feature = feature;
        this.context = context;
    }

    /**
     * Takes the last fix from the connected client, else from the location manager's providers.
     * No fix, or no permission, fails the feature with an empty address.
     */
    public void fetchLocation(GoogleApiClient client, boolean fromUser) {
        Location location = null;
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
        if (permitted) {
            try {
                if (client != null && client.isConnected()) {
                    location = LocationServices.FusedLocationApi.getLastLocation(client);
                }
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                if (location == null && manager != null) {
                    location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                    if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (RuntimeException e) {
                Logger.d(e.getLocalizedMessage());
            }
        }
        GPSEvent event = feature.getEvent() instanceof GPSEvent ? (GPSEvent) feature.getEvent() : new GPSEvent();
        String address = "";
        boolean accurate = false;
        if (location != null) {
            event.setLat(String.valueOf(location.getLatitude()));
            event.setLng(String.valueOf(location.getLongitude()));
            address = findAddress(location, event);
            event.setAddress(address);
            accurate = location.hasAccuracy() && location.getAccuracy() <= ACCURATE_METRES;
            feature.setStatus(1);
        } else {
            event.setMessage(permitted ? "Location not found" : "Location permission denied");
            feature.setStatus(2);
        }
        event.setStatus(feature.getStatus());
        feature.setEvent(event);
        service.onLocationResult(address, accurate);
    }

    /**
     * Play services are missing, so the location can't be read: the feature is marked not
     * available.
     */
    public void reportUnavailable() {
        feature.setStatus(-1);
        GPSEvent event = feature.getEvent() instanceof GPSEvent ? (GPSEvent) feature.getEvent() : new GPSEvent();
        event.setStatus(-1);
        feature.setEvent(event);
        service.onLocationUnavailable();
    }

    private String findAddress(Location location, GPSEvent event) {
        if (!Geocoder.isPresent()) return "";
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address found = addresses.get(0);
                event.setZipcode(found.getPostalCode());
                return found.getAddressLine(0) != null ? found.getAddressLine(0) : "";
            }
        } catch (Exception e) {
            Logger.d(e.getLocalizedMessage());
        }
        return "";
    }
}
