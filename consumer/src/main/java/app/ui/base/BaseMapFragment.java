/*
 * Extends BaseFragment with map and location handling driven by an integer GPS mode read from
 * AppUtils.getDefaultValue(). In onViewCreated, setMode builds a LocationFinder and shows or hides
 * the MapView. For mode 1 it also creates the fused client, a 10-second high-accuracy request and
 * a callback that passes each result's first location to onLocationUpdated, then asks the finder
 * to locate. onLocationReceived starts fused updates once both location permissions are granted,
 * and updates are stopped in onPause and restarted in onResume while locationUpdatesActive is set.
 * Routes from the routing library are drawn as polylines, and their bounds fit the camera when a
 * route first arrives and again when the map becomes ready.
 */
package app.ui.base;

import app.preferences.AppPreferences;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.directions.route.RouteException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Locale;

import alrelio.android.consumer.R;

import com.orhanobut.logger.Logger;

import alrelio.android.consumer.common.location.LocationFinder;
import alrelio.android.consumer.util.AppUtils;

/**
 * Base for fragments that show a map; GPS mode 1 uses the map and fused location updates.
 */
public abstract class BaseMapFragment extends BaseFragment implements com.directions.route.RoutingListener, LocationFinder.LocationCallback {

    /**
     * Created in initLocationCallback for mode 1; the same instance is used to request and to
     * remove updates, so removal matches the registration.
     */
    protected com.google.android.gms.location.LocationCallback locationCallback;

    /**
     * Null until getMapAsync delivers it through setMap.
     */
    private com.google.android.gms.maps.GoogleMap map;

    /**
     * Only created by setMode for mode 1; requestLocationUpdates and removeLocationUpdates are
     * guarded by the same mode check.
     */
    protected com.google.android.gms.location.FusedLocationProviderClient fusedLocationClient;

    protected LocationFinder locationHelper;

    /**
     * Never set in this class; subclasses set it while updates run, so onPause and onResume stop
     * and restart them.
     */
    protected boolean locationUpdatesActive;

    protected LocationRequest locationRequest;

    /**
     * Once true, later routing results draw their polyline without moving the camera.
     */
    protected boolean cameraFitted;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Lifecycle calls reach the MapView only in mode 1, matching setMode, which shows the view
        // only in that mode.
        if (getGpsMode() == 1) {
            if (getMapView() != null) getMapView().onLowMemory();
        }
    }

    protected LatLngBounds routeBounds;

    protected abstract LatLng getCurrentLatLng();

    @Override
    public void onRoutingFailure(RouteException e) {

    }

    protected abstract MapView getMapView();

    @Override
    public void onRoutingSuccess(ArrayList<com.directions.route.Route> routes, int index) {
        // An empty route list or an unknown current position leaves the map untouched; index comes
        // from the routing library and is used as given.
        if (routes.size() > 0 && getCurrentLatLng() != null) {
            com.directions.route.Route route = routes.get(index);

            PolylineOptions polyOptions = new PolylineOptions();
            polyOptions.color(androidx.core.content.ContextCompat.getColor(baseContext, R.color.serv_colorPrimary));
            // The line is 16 pixels wide and drawn in the primary colour.
            polyOptions.width(16);
            polyOptions.addAll(route.getPoints());
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            addBoundsPoints(builder);
            // build needs at least one point from addBoundsPoints; the bounds are kept even
            // without a map so setMap can fit them later.
            routeBounds = builder.build();
            if (map != null) {
                map.addPolyline(polyOptions);
                if (!cameraFitted) {
                    // Uses 50-pixel padding around the bounds here, against 100 when the map
                    // arrives later.
                    animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(routeBounds, 50));
                    cameraFitted = true;
                }
            }
        }
    }

    /**
     * Adds the points that the route bounds must include.
     */
    protected abstract void addBoundsPoints(LatLngBounds.Builder builder);

    @Override
    public void onRoutingStart() {

    }

    @Override
    public void onRoutingCancelled() {

    }

    /***
     * Starts location updates when both location permissions are granted, otherwise asks for them.
     */
    @Override
    public void onLocationReceived() {
        // Both permissions must be granted; if either is missing, requestPermissions is called and
        // no updates start.
        if (androidx.core.content.ContextCompat.checkSelfPermission(baseContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(baseContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (getGpsMode() == 1) {
                fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null);
            }
        } else requestPermissions();
    }

    protected abstract void requestPermissions();

    /***
     * Receives the first location of each location update.
     */
    protected abstract void onLocationUpdated(Location location);

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here keeps fused updates off while the fragment is not in the foreground.
        if (locationUpdatesActive) stopLocationUpdates();
        if (getGpsMode() == 1) if (getMapView() != null) getMapView().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates stopped in onPause are restarted here through onLocationReceived, which may ask for
        // permissions again.
        if (locationUpdatesActive) onLocationReceived();
        if (getGpsMode() == 1) if (getMapView() != null) getMapView().onResume();
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed before the fragment's own teardown.
        if (getGpsMode() == 1) if (getMapView() != null) getMapView().onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getGpsMode() == 1) if (getMapView() != null) getMapView().onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setMode runs before MapView.onCreate, so the map's visibility and location setup are
        // decided first.
        setMode(getGpsMode());
        if (getGpsMode() == 1) if (getMapView() != null) getMapView().onCreate(savedInstanceState);
    }

    protected void initMapIfEnabled() {
        // Only mode 1 requests the map.
        if (getGpsMode() == 1) initMap();
    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Both intervals are 10000 ms, so updates arrive about every 10 seconds and never faster.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(10000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public AppPreferences getAppPreferences() {
        // Exposes the session field inherited from BaseFragment through the LocationFinder
        // callback contract.
        return session;
    }

    @Override
    public LocationRequest getLocationRequest() {
        // Null until setMode has run with mode 1.
        return locationRequest;
    }

    protected synchronized void setMode(int mode) {
        // The finder is built from getGpsMode() while visibility and fused setup follow mode;
        // onViewCreated passes getGpsMode(), so the two agree there.
        locationHelper = LocationFinder.create(getGpsMode(), this);
        if (getMapView() != null) getMapView().setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        if (mode == 1) {
            fusedLocationClient = new com.google.android.gms.location.FusedLocationProviderClient(baseContext);
            createLocationRequest();
            initLocationCallback();
        }
        // Runs in every mode and comes after the fused client, request and callback exist.
        refreshLocation();
    }

    protected void refreshLocation() {
        locationHelper.locate();
    }

    private void initLocationCallback() {
        locationCallback = new com.google.android.gms.location.LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Only the first location of a batched result is passed on; any later ones in the
                // same result are ignored.
                onLocationUpdated(locationResult.getLocations().get(0));
            }
        };
    }

    protected void stopLocationUpdates() {
        // The mode check mirrors onLocationReceived, so fusedLocationClient is only used when
        // setMode created it.
        if (getGpsMode() == 1) fusedLocationClient.removeLocationUpdates(locationCallback);
    }

    protected int getGpsMode() {
        return AppUtils.getDefaultValue();
    }

    public static void openMapsNavigation(Context context, double latitude, double longitude, String title) {
        Intent i;
        if (AppUtils.isGoogleMapsInstalled(context)) {
            // Locale.ENGLISH keeps a dot as the decimal separator, e.g. 12.5 formats as 12.500000;
            // the explicit class name sends the intent to the Maps app.
            String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", latitude, longitude, title);
            i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        } else {
            // Without Maps a generic geo query is used and the title is dropped, e.g.
            // geo:0,0?q=12.5,77.6.
            String uri = "geo:0,0?q=" + latitude + "," + longitude;
            i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        }
        context.startActivity(i);
    }

    private void initMap() {
        if (getMapView() == null) {
            // Without a MapView the user sees a toast and no map is requested.
            showToast("Map is not available", Toast.LENGTH_SHORT, true);
            return;
        }
        // The map arrives asynchronously; until setMap runs, map stays null.
        getMapView().getMapAsync(this::setMap);
    }

    protected abstract void setUpMap(com.google.android.gms.maps.GoogleMap map);

    protected abstract void configureMap(com.google.android.gms.maps.GoogleMap map);

    private void setMap(com.google.android.gms.maps.GoogleMap map) {
        this.map = map;
        setUpMap(this.map);
        configureMap(this.map);
        // Bounds from a route that arrived before the map are applied now, with 100-pixel padding.
        if (routeBounds != null) {
            animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(routeBounds, 100));
        }
    }

    protected void animateCamera(com.google.android.gms.maps.CameraUpdate cameraUpdate) {
        try {
            // When map is still null or the update cannot be applied, the exception is logged and
            // the camera stays where it is.
            this.map.animateCamera(cameraUpdate);
        } catch (Exception e) {
            Logger.e("Animate Camera Catch Exception");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LocationSettingsStates.fromIntent(data);
        // Only request code 1234 is handled; any other result is ignored here.
        if (requestCode == 1234) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    // Accepting the settings request reruns the permission check and starts
                    // updates.
                    onLocationReceived();
                    break;
                case Activity.RESULT_CANCELED:
                    // Declining hands control to onSettingsUnavailable.
                    onSettingsUnavailable();
                    break;
                default:
                    break;
            }
        }
    }
}
