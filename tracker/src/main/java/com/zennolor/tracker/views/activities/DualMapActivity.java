/*
 * Plots tracker positions on a Google map held in a support map fragment, and skips map drawing
 * while the isLocked flag is set. onCreate reads the flag from preferences and builds the api
 * client, onStart connects it, and onConnected asks the fragment for the map. When the map is
 * ready, onMapReadyCallback applies the default settings, notifies the subclass listener and
 * installs the info-window adapter. The fragment, helper and adapter are only supplied by
 * setupMapFragment, directly or through updateSessionState, so the map cannot be requested before
 * that call. showLocations sends a tracker either to a single connected marker or to one marker
 * per location, both drawn after an asynchronous icon load, and each plot recentres the camera at
 * zoom 16.
 */
package com.zennolor.tracker.views.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.MarkerModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.map.MapMarkerHelper;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.DateUtils;
import com.zennolor.tracker.util.MarkerHelper;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Base activity that shows tracker locations on a Google map.
 * The Google map is only used while the session is not locked.
 * It implements google api client callbacks.
 */
public class DualMapActivity extends BaseTrackerActivity {

    private static final String TAG = DualMapActivity.class.getSimpleName();

    /**
     * Initial camera target, used with zoom 4 by setGoogleMapSettings before any tracker is
     * plotted.
     */
    private static final LatLng DEFAULT_CENTER = new LatLng(24.3300, 78.6500);

    static {
        new LatLng(0.0, 0.0);
    }

    /**
     * When true, onConnected, bindBleService, showLocations and both icon-load callbacks leave the
     * Google map alone; updateSessionState mirrors it to the "SA" preference and onCreate reads it
     * back.
     */
    protected boolean isLocked = false;
    /**
     * Implements google api client.
     */
    private GoogleApiClient apiClient = null;
    /**
     * Null until onMapReady fires; setGoogleMapSettings, setGoogleBounds and the plotting methods
     * check it and log instead of drawing.
     */
    private GoogleMap googleMap = null;
    /**
     * Looked up only while null, so a later setupMapFragment call with another mapId keeps the
     * first fragment.
     */
    private SupportMapFragment mapFragment = null;
    /**
     * Shared helper from MapMarkerHelper.getInstance(), assigned in setupMapFragment; the plotting
     * methods return early while it is null.
     */
    private MapMarkerHelper mapHelper = null;
    /**
     * Stored by setupMapFragment and invoked from onMapReady, so it only runs for maps requested
     * after it was set.
     */
    private MapReadyListener mapReadyCallback = null;
    private GoogleMap.InfoWindowAdapter infoWindowAdapter = null;
    /**
     * At most one marker for the connected device; every connected plot removes the previous one
     * before adding a new one.
     */
    private Marker connectedMarker = null;
    /**
     * Maps each plotted marker to the timestamp of the location last drawn on it; created lazily
     * on the first disconnected plot, so null means none has been added yet, and keys come back in
     * HashMap order rather than insertion order.
     */
    private HashMap<Marker, String> disconnectedMarkers = null;
    /**
     * Initialises the google map once the api client is connected and reconnects when the connection is suspended.
     */
    GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {

            LogFacade.debug(TAG, "connectionCallbacks: Google api client connected");

            // While locked, no map is requested here; updateSessionState requests it later when
            // the session is unlocked.
            if (!isLocked)
                initGoogleMap();
        }

        @Override
        public void onConnectionSuspended(int i) {
            LogFacade.error(TAG, "onConnectionSuspended: Google api connected lost. Reason code:" + i);
            LogFacade.debug(TAG, "onConnectionSuspended: Trying to reconnect");

            // Reconnects the same client instead of building a new one, so the registered
            // callbacks stay attached.
            if (apiClient != null)
                apiClient.connect();
        }
    };
    /**
     * This callback will send a request to reconnect to the client.
     */
    GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            LogFacade.error(TAG, "onConnectionFailed: Google Api connection failed. Reason " + connectionResult.getErrorMessage());
            if (apiClient != null) {
                LogFacade.debug(TAG, "onConnectionFailed: Reconnecting to google api client.");
                // Each failure logs the reason and asks the client to reconnect, which leads back
                // to onConnected or here.
                apiClient.reconnect();
            }
        }
    };
    /**
     * Callback received when google map is ready for use.
     * Sets pre defined settings to map.
     */
    OnMapReadyCallback onMapReadyCallback = new OnMapReadyCallback() {
        @Override
        public void onMapReady(final GoogleMap googleMap) {
            LogFacade.debug(TAG, "mapReadyCallback: Map is ready");
            // The field must be set before setGoogleMapSettings, because that method reads it
            // rather than the parameter.
            DualMapActivity.this.googleMap = googleMap;
            setGoogleMapSettings();
            // The listener runs after the camera has moved to the default centre, so a subclass
            // reacting to it sees the initial view.
            if (mapReadyCallback != null)
                mapReadyCallback.onReady();

            if (DualMapActivity.this.googleMap != null) {
                DualMapActivity.this.googleMap.setInfoWindowAdapter(infoWindowAdapter);
            }
        }
    };

    /**
     * Initialise api client with initial configurations. It configures callbacks and listeners.
     */
    private void initGoogleApi() {

        LogFacade.debug(TAG, "initGoogleApi: Initialising google api client....");

        // The client is built on the application context rather than the activity.
        GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(getApplicationContext());

        apiClientBuilder.addConnectionCallbacks(connectionCallbacks);
        apiClientBuilder.addOnConnectionFailedListener(connectionFailedListener);
        // LocationServices.API is required for FusedLocationApi.getLastLocation in
        // getLastLocation.
        apiClientBuilder.addApi(LocationServices.API);

        apiClient = apiClientBuilder.build();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setSmallestDisplacement(1000.0F);

    }

    /**
     * This method invokes the callback for initialising the google map for use.
     * After setting the callback, a notification is broadcast when the map is ready for use.
     */
    private void initGoogleMap() {
        // onConnected can fire before setupMapFragment has supplied a fragment; in that case
        // nothing is requested here.
        if (mapFragment == null) {
            LogFacade.error(TAG, "initGoogleMap: Map fragment is null.");
            return;
        }

        // Each call delivers the map to onMapReadyCallback again, which reapplies the settings and
        // calls the listener again.
        mapFragment.getMapAsync(onMapReadyCallback);
    }

    /**
     * This method removes all disconnected markers from the google map.
     * It first checks if the marker map is null. This indicates that no markers have been added since application started.
     * Hence, an error log is displayed.
     * Otherwise, the keys are retrieved and the markers are removed.
     */
    private void removeAllDisconnectedMarkers() {

        if (disconnectedMarkers == null) {
            LogFacade.error(TAG, "removeAllGoogleDisconnectedMarker: No disconnected marker found.");
            return;
        }

        // Null keys are skipped, and clear() below empties the map afterwards, so refreshMap finds
        // no disconnected marker to centre on.
        for (Marker m : disconnectedMarkers.keySet()) {
            if (m != null)
                m.remove();
        }

        disconnectedMarkers.clear();
    }

    /**
     * This method removes the current device marker
     */
    private void removeConnectedMarker() {
        if (connectedMarker != null) {
            connectedMarker.remove();
            // Resetting to null makes refreshMap fall back to the disconnected markers.
            connectedMarker = null;
        }
    }

    /**
     * This method applies the initial settings of the google map and moves the camera to the default center.
     */
    @SuppressLint("MissingPermission")
    private void setGoogleMapSettings() {
        if (googleMap == null) {
            LogFacade.error(TAG, "setGoogleMapSetting: Google map is null.");
            return;
        }

        // The built-in my-location layer stays off; the device position is drawn as an ordinary
        // marker in showGoogleConnectedDeviceLocation.
        googleMap.setMyLocationEnabled(false);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_CENTER, 4.0F));
        // Zoom controls start hidden and are switched on at the first tap on the map, then stay
        // on.
        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                googleMap.getUiSettings().setZoomControlsEnabled(true);
            }
        });
    }

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before onStart connects the client, so onConnected already sees the stored lock
        // state.
        isLocked = PreferenceHelper.getBlePrefs().getBoolean("SA", false);
        initGoogleApi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Connecting in onStart and disconnecting in onStop keeps the client connected only while
        // the activity is visible.
        if (apiClient != null && !apiClient.isConnected()) {
            LogFacade.debug(TAG, "onStart: Google api client connecting...");
            apiClient.connect();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();

        if (apiClient != null && apiClient.isConnected()) {
            apiClient.disconnect();
            LogFacade.error(TAG, "onStop: Google api client disconnected");
        }

    }

    protected void bindBleService() {

        if (!isLocked) {
            // GoogleMap.clear() removes every marker and overlay drawn on the map.
            if (googleMap != null)
                googleMap.clear();
        }

    }

    /**
     * This method plots the tracker's markers on the google map.
     *
     * @param tracker        contains the tracker's data
     * @param locationModels contains the tracker's locations
     */
    @SuppressLint("MissingPermission")
    private void showLocationOnGoogleMap(TrackerModel tracker, List<LocationModel> locationModels) {

        // The four guards below all log and return, so nothing is drawn until the map, helper and
        // a connected client are all available.
        if (googleMap == null) {
            LogFacade.error(TAG, "showLocationOnGoogleMap: Google map is null.");
            return;
        }

        if (mapHelper == null) {
            LogFacade.error(TAG, "showLocationOnGoogleMap: Google map helper is null.");
            return;
        }

        if (apiClient == null) {
            LogFacade.error(TAG, "showLocationOnGoogleMap: Google api client is null");
            return;
        }

        if (!apiClient.isConnected()) {
            LogFacade.error(TAG, "showLocationOnGoogleMap: Google Api client is not connected.");
            return;
        }

        /*
         * Check if its connected or disconnected device location
         * 0 - Disconnected
         */
        if (!(tracker.getConnectionState() == 0)) {
            // Any state other than 0 uses the fused provider's last location for this device,
            // which may be null; showGoogleConnectedDeviceLocation then logs and draws nothing.
            showConnectedDeviceLocation(tracker, getLastLocation());
        } else {

            // Type "3" trackers are drawn as a single connected-style marker even in the
            // disconnected state.
            if (tracker.getType().equals("3")) {

                Location mobileLocation;
                // When AppUtils.getRemainingTime returns true for the shared user id, the device's
                // own last location is used; otherwise only the first location model is used.
                if (AppUtils.getRemainingTime(tracker.getSharedUserId())) {
                    mobileLocation = getLastLocation();
                } else {

                    if (locationModels == null) {
                        LogFacade.error(TAG, "showLocationOnGoogleMap: MobileType: Location models cannot be null.");
                        return;
                    }

                    if (locationModels.isEmpty()) {
                        LogFacade.error(TAG, "showLocationOnGoogleMap: MobileType: Location models is empty.");
                        return;
                    }

                    mobileLocation = new Location("DeviceLocation");
                    // Only entry 0 is read, so a list of five locations still produces one marker;
                    // a non-numeric latitude or longitude throws NumberFormatException, which is
                    // not caught here.
                    mobileLocation.setLatitude(Double.parseDouble(locationModels.get(0).getLatitude()));
                    mobileLocation.setLongitude(Double.parseDouble(locationModels.get(0).getLongitude()));
                }

                showConnectedDeviceLocation(tracker, mobileLocation);
            } else {

                // Unlike the type "3" branch, an empty list is accepted: the existing markers are
                // removed and nothing new is drawn.
                if (locationModels == null) {
                    LogFacade.error(TAG, "showLocationOnGoogleMap: Location models cannot be null.");
                    return;
                }

                //Remove all current location and disconnected markers
                removeConnectedMarker();
                // Both marker sets are cleared before the loop, but new markers appear only when
                // each asynchronous icon load completes.
                removeAllDisconnectedMarkers();

                LogFacade.info(TAG, "showLocationOnGoogleMap: Total location count - " + locationModels.size());

                // The loop iterates a copy, so changes to the caller's list during the loop do not
                // affect it.
                List<LocationModel> temp = new ArrayList<>(locationModels);
                for (LocationModel locationModel : temp) {
                    updateScannerLocation(tracker, locationModel);
                }
            }
        }
    }

    /**
     * Throws ClassCastException if mapId names a fragment that is not a SupportMapFragment; if no
     * fragment has that id, initGoogleMap logs and returns.
     */
    protected void setupMapFragment(int mapId, MapReadyListener mapReadyListener, GoogleMap.InfoWindowAdapter mapInfoAdapter) {

        if (mapFragment == null)
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(mapId);

        mapReadyCallback = mapReadyListener;
        infoWindowAdapter = mapInfoAdapter;

        mapHelper = MapMarkerHelper.getInstance();

    }

    /**
     * Runs once the Google map's container is laid out: centres again on the connected marker, or
     * else on a plotted disconnected marker.
     */
    protected void refreshMap() {
        if (connectedMarker != null) {
            setGoogleBounds(connectedMarker.getPosition());
        } else if (disconnectedMarkers != null && !disconnectedMarkers.isEmpty()) {
            // With several disconnected markers, the one chosen follows HashMap iteration order
            // and is not necessarily the first one added.
            setGoogleBounds(disconnectedMarkers.keySet().iterator().next().getPosition());
        }
    }

    private void setGoogleBounds(LatLng location) {
        if (googleMap == null) {
            LogFacade.error(TAG, "setGoogleBounds: google map is null.");
            return;
        }

        // Zoom 16 is fixed for every plot, unlike the zoom-4 overview set in setGoogleMapSettings.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16));
    }

    /**
     * This method plots the connected device location and zooms the Google map to a fixed zoom level.
     *
     * @param currentLocation this is the current location to be plotted on the google map screen
     */
    private void showGoogleConnectedDeviceLocation(String trackerName, Location currentLocation, Bitmap bitmap) {

        /** Remove disconnected markers for connect state */
        removeAllDisconnectedMarkers();

        // The disconnected markers have already been removed above, even when this method returns
        // early below.
        if (mapHelper == null) {
            LogFacade.error(TAG, "showGoogleConnectedDeviceLocation: Google map helper is null.");
            return;
        }

        /** Checked device location is null or not */
        if (currentLocation == null) {
            LogFacade.error(TAG, "showGoogleConnectedDeviceLocation: Current location is null.");
            return;
        }

        // The dialog text passed below is null, so the connected marker gets only the tracker
        // name.
        LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

        MarkerOptions locationMarkerOptions = mapHelper.createMarkerOptions(this, latLng, trackerName, null, bitmap);

        /** Remove last connected device marker */
        removeConnectedMarker();

        // The previous connected marker is already gone at this point; if adding the new one
        // throws, for example while googleMap is still null, the error is logged and no connected
        // marker remains.
        try {

            connectedMarker = mapHelper.addMarkerToMap(googleMap, locationMarkerOptions);


            setGoogleBounds(connectedMarker.getPosition());
        } catch (Exception e) {
            e.printStackTrace();
            LogFacade.error(TAG, "showGoogleConnectedDeviceLocation: failed. Reason - " + e.getLocalizedMessage());
        }
    }

    /**
     * This method checks if a marker for the location is already in the disconnected marker list.
     * If yes, that marker is updated, otherwise a new marker is added.
     */
    private void showGoogleDisconnectedDeviceLocation(String uuid, String trackerName, String dialogText, LocationModel locationModel, Bitmap bitmap) {

        if (googleMap == null) {
            LogFacade.error(TAG, "showDisconnectedDeviceLocation: Google map is null.");
            return;
        }

        if (mapHelper == null) {
            LogFacade.error(TAG, "showGoogleDisconnectedDeviceLocation: Google map helper is null.");
            return;
        }

        if (locationModel == null) {
            LogFacade.error(TAG, "showGoogleDisconnectedDeviceLocation: Current location is null.");
            return;
        }

        // Created on first use, so removeAllDisconnectedMarkers can tell that no marker has been
        // added yet.
        if (disconnectedMarkers == null)
            disconnectedMarkers = new HashMap<>();

        LogFacade.debug(TAG, "showGoogleDisconnectedDeviceLocation: Plotting location - " + locationModel.toString());

        /** Check if the disconnected markers array list contains the newly found marker */
        int position = mapHelper.indexOfMarker(locationModel, new ArrayList<>(disconnectedMarkers.keySet()));

        // position indexes a list built from keySet; the update branch rebuilds that list from
        // keySet and relies on the map not changing in between, so both lists have the same order.
        Marker marker;
        LatLng latLng;

        /*
         * If this marker is not drawn already, then create a new device marker
         */
        if (position == -1) {

            // The tag carries the tracker uuid and location, so the marker can be matched back to
            // its tracker later.
            MarkerModel markerModel;
            MarkerOptions locationMarkerOptions = mapHelper.createMarkerOptions(this, locationModel, trackerName, dialogText, bitmap);

            marker = mapHelper.addMarkerToMap(googleMap, locationMarkerOptions);

            markerModel = new MarkerModel();
            markerModel.setUuid(uuid);
            markerModel.setLocation(locationModel);

            marker.setTag(markerModel);

            marker.showInfoWindow();

            latLng = marker.getPosition();

            // The value stored is the location's timestamp; the marker itself is the key.
            disconnectedMarkers.put(marker, locationModel.getTimestamp());
        } else {
            /*
             * If the marker is already drawn once, then update the existing device marker
             */
            List<Marker> markers = new ArrayList<>(disconnectedMarkers.keySet());
            // An existing marker keeps its position; only its tagged location, icon and stored
            // timestamp change.
            marker = markers.get(position);
            MarkerModel markerModel = (MarkerModel) marker.getTag();
            if (markerModel != null)
                markerModel.setLocation(locationModel);
            marker.showInfoWindow();
            latLng = marker.getPosition();
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
            // put on an existing key only replaces the timestamp and adds no new entry.
            disconnectedMarkers.put(marker, locationModel.getTimestamp());
        }
        setGoogleBounds(latLng);
    }

    private Location getLastLocation() {
        // Needs a connected client; showLocationOnGoogleMap checks the connection before reaching
        // here, and the result is null when no fix is known.
        return LocationServices.FusedLocationApi.getLastLocation(apiClient);
    }

    private void showConnectedDeviceLocation(final TrackerModel tracker, final Location location) {

        // A null tracker name becomes an empty marker title.
        final String trackerName = tracker.getTrackerName() != null ? tracker.getTrackerName() : "";

        // The icon loads asynchronously, so isLocked is checked again in the callback because the
        // session may have been locked in the meantime.
        MarkerHelper.loadTrackerIcon(tracker, -1, this, new ModelListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap t) {
                LogFacade.debug(TAG, String.format("showConnectedDeviceLocation: Plotting location %s for tracker %s", location, tracker.toString()));
                if (!isLocked)
                    showGoogleConnectedDeviceLocation(trackerName, location, t);
            }

            @Override
            public void onError(String msg) {
                LogFacade.error(TAG, "showConnectedDeviceLocation: failed to draw marker. Reason - " + msg);
            }
        });

    }

    private void updateScannerLocation(final TrackerModel tracker, final LocationModel location) {

        MarkerHelper.loadTrackerIcon(tracker, -1, this, new ModelListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap t) {
                // Unlike showConnectedDeviceLocation, a null tracker name is passed through
                // unchanged here.
                String trackerName = tracker.getTrackerName();

                Date date = DateUtils.getInstance().parseIsoDate(location.getTimestamp());

                // Stays null when the timestamp cannot be parsed; otherwise it is text_seen
                // followed by the relative time, for example the seen label plus a phrase for two
                // hours ago.
                String seenText = null;
                if (date != null) {
                    seenText = getResources().getString(R.string.text_seen)
                            + DateUtils.getInstance().formatRelativeTime(DualMapActivity.this, date.getTime());
                }

                LogFacade.debug(TAG, String.format("showDisconnectedDeviceLocation: Plotting location %s for tracker %s", location.toString(), tracker.toString()));
                if (!isLocked)
                    showGoogleDisconnectedDeviceLocation(tracker.getUUID(), trackerName, seenText, location, t);
            }

            @Override
            public void onError(String msg) {
                LogFacade.error(TAG, "showDisconnectedDeviceLocation: failed to draw marker. Reason - " + msg);
            }
        });
    }

    @SuppressLint("MissingPermission")
    protected void showLocations(TrackerModel tracker, List<LocationModel> locationModels) {

        // Returns only when both permissions are denied; either fine or coarse location is enough
        // to continue.
        if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            LogFacade.error(TAG, "showLocations: Permission not granted");
            return;
        }

        if (!isLocked) {
            showLocationOnGoogleMap(tracker, locationModels);
        }
    }

    /** Interface to know when the google map is ready for handling. */
    public interface MapReadyListener {
        /**
         * Called from onMapReady after the default settings are applied, each time a map is
         * delivered.
         */
        void onReady();
    }

    protected void openSosDisableScreen() {
    }

    protected void updateSessionState(boolean isLocked, Bundle bundle, int mapId, MapReadyListener mapReadyListener, Object mapCallback) throws IllegalArgumentException {

        this.isLocked = isLocked;

        // Persisted before the adapter check below, so an invalid adapter still leaves the new
        // lock state saved.
        PreferenceHelper.setPreference("SA", isLocked);

        if (!isLocked) {
            // A null mapCallback fails instanceof, so unlocking with null throws
            // IllegalArgumentException.
            if (!(mapCallback instanceof GoogleMap.InfoWindowAdapter))
                throw new IllegalArgumentException("Invalid info window adapter");

            setupMapFragment(mapId, mapReadyListener, (GoogleMap.InfoWindowAdapter) mapCallback);

            // Requests the map right away, covering the case where onConnected ran while locked
            // and skipped it.
            initGoogleMap();
        }

    }

}
