package app.ui.base;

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
import com.google.android.gms.location.j_2;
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
public abstract class BaseMapFragment extends BaseFragment implements com.directions.route.RoutingListener, LocationFinder.Callbacks {

    protected com.google.android.gms.location.d_2 locationCallback;

    private com.google.android.gms.maps.GoogleMap map;

    protected com.google.android.gms.location.b_2 fusedLocationClient;

    protected LocationFinder locationHelper;

    protected boolean locationUpdatesActive;

    protected LocationRequest locationRequest;

    protected boolean cameraFitted;

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (getGpsMode() == 1) {
            if (getMapView() != null) getMapView().b();
        }
    }

    protected LatLngBounds routeBounds;

    protected abstract LatLng getCurrentLatLng();

    @Override
    public void a(RouteException e) {

    }

    protected abstract MapView getMapView();

    @Override
    public void a(ArrayList<com.directions.route.d_2> routes, int index) {
        if (routes.size() > 0 && getCurrentLatLng() != null) {
            com.directions.route.d_2 route = routes.get(index);

            PolylineOptions polyOptions = new PolylineOptions();
            polyOptions.g(R.color.serv_colorPrimary);
            polyOptions.a(16);
            polyOptions.c(route.b());
            LatLngBounds.a_2 builder = new LatLngBounds.a_2();
            addBoundsPoints(builder);
            routeBounds = builder.a();
            if (map != null) {
                map.a(polyOptions);
                // The camera is fitted with 50 px padding only once per instance, because
                // cameraFitted is never reset here.
                if (!cameraFitted) {
                    animateCamera(com.google.android.gms.maps.b_2.a(routeBounds, 50));
                    cameraFitted = true;
                }
            }
        }
    }

    /**
     * Adds the points that the route bounds must include.
     */
    protected abstract void addBoundsPoints(LatLngBounds.a_2 builder);

    @Override
    public void S() {

    }

    /***
     * Starts location updates when both location permissions are granted, otherwise asks for them.
     */
    @Override
    public void onLocationReceived() {
        // Both fine and coarse location must be granted. If either is missing, permissions are
        // requested instead.
        if (androidx.core.content.ContextCompat.checkSelfPermission(baseContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                androidx.core.content.ContextCompat.checkSelfPermission(baseContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (getGpsMode() == 1) {
                fusedLocationClient.a(locationRequest, locationCallback, null);
            }
        } else requestPermissions();
    }

    protected abstract void requestPermissions();

    /***
     * Receives the first location of each location update.
     */
    protected abstract void onLocationUpdated(Location location);

    @Override
    public void V0() {
        super.V0();
        if (locationUpdatesActive) stopLocationUpdates();
        if (getGpsMode() == 1) if (getMapView() != null) getMapView().d();
    }

    @Override
    public void W0() {
        super.W0();
        // Updates stopped in V0 are restarted here through onLocationReceived, which may ask for
        // permissions again.
        if (locationUpdatesActive) onLocationReceived();
        if (getGpsMode() == 1) if (getMapView() != null) getMapView().d();
    }

    @Override
    public void T0() {
        if (getGpsMode() == 1) if (getMapView() != null) getMapView().a();
        super.T0();
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        if (getGpsMode() == 1) if (getMapView() != null) getMapView().b(outState);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        // setMode reads getGpsMode() again when it creates LocationFinder. The mode argument only
        // controls map visibility and fused-client setup.
        setMode(getGpsMode());
        if (getGpsMode() == 1) if (getMapView() != null) getMapView().a(savedInstanceState);
    }

    protected void initMapIfEnabled() {
        if (getGpsMode() == 1) initMap();
    }

    protected void createLocationRequest() {
        locationRequest = new LocationRequest();
        locationRequest.b(10000);
        locationRequest.a(10000);
        // 100 is the high accuracy priority
        locationRequest.g(100);
    }

    @Override
    public AppPreferences getPreferences() {
        return session;
    }

    @Override
    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    protected synchronized void setMode(int mode) {
        locationHelper = LocationFinder.create(getGpsMode(), this);
        if (getMapView() != null) getMapView().setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        if (mode == 1) {
            // Each setMode call in mode 1 replaces the client, request and callback.
            // stopLocationUpdates relies on these having been set.
            fusedLocationClient = new com.google.android.gms.location.b_2(baseContext);
            createLocationRequest();
            initLocationCallback();
        }
        refreshLocation();
    }

    protected void refreshLocation() {
        locationHelper.refresh();
    }

    private void initLocationCallback() {
        locationCallback = new com.google.android.gms.location.d_2() {
            @Override
            public void a(LocationResult locationResult) {
                // Only the first location of each result is passed on; later ones in the same
                // batch are dropped.
                onLocationUpdated(locationResult.D().get(0));
            }
        };
    }

    protected void stopLocationUpdates() {
        if (getGpsMode() == 1) fusedLocationClient.a(locationCallback);
    }

    protected int getGpsMode() {
        return AppUtils.getGpsMode();
    }

    public static void openMapsNavigation(Context context, double latitude, double longitude, String title) {
        Intent i;
        if (AppUtils.isGoogleMapsInstalled(context)) {
            // Locale.ENGLISH keeps the decimal point, so a latitude of 12.5 becomes "12.500000"
            // and not "12,500000".
            String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", latitude, longitude, title);
            i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
            i.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        } else {
            // The fallback URI drops the title and uses default double formatting, so 12.5 becomes
            // "12.5".
            String uri = "geo:0,0?q=" + latitude + "," + longitude;
            i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        }
        // If no installed app handles the intent, this throws ActivityNotFoundException.
        context.startActivity(i);
    }

    private void initMap() {
        if (getMapView() == null) {
            // Without a map view, no map callback is registered, so setUpMap and configureMap
            // never run.
            showToast("Map is not available", Toast.LENGTH_SHORT, true);
            return;
        }
        getMapView().a(this::setMap);
    }

    protected abstract void setUpMap(com.google.android.gms.maps.GoogleMap map);

    protected abstract void configureMap(com.google.android.gms.maps.GoogleMap map);

    private void setMap(com.google.android.gms.maps.GoogleMap map) {
        this.map = map;
        setUpMap(this.map);
        configureMap(this.map);
        // A route that arrived before the map was ready is fitted here, with 100 px padding.
        if (routeBounds != null) {
            animateCamera(com.google.android.gms.maps.b_2.a(routeBounds, 100));
        }
    }

    protected void animateCamera(com.google.android.gms.maps.a_2 cameraUpdate) {
        try {
            // Calls before setMap has run reach a null map, and the error is only logged.
            this.map.a(cameraUpdate);
        } catch (Exception e) {
            Logger.e("Animate Camera Catch Exception");
        }
    }

    @Override
    public void a(int requestCode, int resultCode, Intent data) {
        j_2.a(data);
        // Only request code 1234 is handled. RESULT_OK retries starting updates, cancel reports
        // unavailable settings, and other codes are ignored.
        if (requestCode == 1234) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    onLocationReceived();
                    break;
                case Activity.RESULT_CANCELED:
                    onSettingsUnavailable();
                    break;
                default:
                    break;
            }
        }
    }
}
