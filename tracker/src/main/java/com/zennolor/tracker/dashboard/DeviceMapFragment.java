/*
 * Hosts a Google Map that shows the signed-in user and tracked devices as markers, with an
 * alternate "SA" mode in which map setup and marker drawing are skipped. A subclass sets mapView
 * and calls initMap or setSaMode. The map then loads asynchronously, and mapReadyCallback stores
 * googleMap and notifies the MapReadyListener. Device positions arrive through
 * updateDeviceLocation, which loads a bitmap per tracker and keeps one marker per tracker UUID in
 * deviceMarkers. showUserLocationOnMap fetches the current user and replaces the single
 * userMarker, and setMapBounds then moves the camera to cover every marker.
 */
package com.zennolor.tracker.dashboard;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.remote.api.UserService;
import com.zennolor.tracker.data.model.LocationModel;
import com.zennolor.tracker.data.model.MarkerModel;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.data.model.UserModel;
import com.zennolor.tracker.data.services.impl.UserRepositoryImpl;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.map.MapMarkerHelper;
import com.zennolor.tracker.util.AppUtils;
import com.zennolor.tracker.util.MarkerHelper;
import com.zennolor.tracker.util.PreferenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class for device map fragment
 */
public class DeviceMapFragment extends Fragment {
    private static final String TAG = DeviceMapFragment.class.getSimpleName();

    /**
     * Kept from onCreate so setSaMode can pass it to initMap, which forwards it to
     * MapView.onCreate.
     */
    protected Bundle savedInstanceState;

    /**
     * Must be assigned by a subclass before initMap runs; while it is null, configGoogleMap logs
     * an error and the map never loads.
     */
    protected MapView mapView = null;
    /**
     * Set only in onMapReady after the location permission check passes; while it is null,
     * drawDeviceLocation returns early.
     */
    protected GoogleMap googleMap = null;
    /**
     * Obtained in configGoogleMap and cleared in onDestroy; showUserMarker and drawDeviceLocation
     * return early while it is null.
     */
    private MapMarkerHelper mapHelper;
    /**
     * Stored by initMap even in SA mode, and invoked from onMapReady once the map is ready.
     */
    private MapReadyListener mapReadyListener;
    /**
     * Built in onCreate only when an activity is attached, and connected in onCreateView.
     */
    protected GoogleApiClient apiClient = null;
    /**
     * Created anew in every onCreateView, so showUserLocationOnMap must not be called before the
     * view has been created.
     */
    UserService userService;
    /**
     * When true, initMap returns before configuring the map, and both the user and device paths
     * skip drawing. It is read from the "SA" preference in onCreate and onStart, and set directly
     * by setSaMode.
     */
    protected boolean saEnabled = false;

    /**
     * Initial camera target, shown at zoom 1 when the map becomes ready and before any marker fits
     * the view.
     */
    private static final LatLng DEFAULT_CENTER = new LatLng(24.33, 78.65);

    static {
        new LatLng(0.0, 0.0);
    }

    /*To track the markers plotted on the map*/
    private Map<String, Marker> deviceMarkers = null;
    /**
     * At most one user marker exists, because clearUserMarker removes the previous one before
     * showUserMarker adds a new one.
     */
    private Marker userMarker;

    public DeviceMapFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        saEnabled = PreferenceHelper.getBlePrefs()
                .getBoolean("SA", false);
        setupApiClient();
    }

    @Override
    public void onDestroy() {
        if (mapView != null) {
            mapView.onDestroy();
        }
        // Nulling these makes a later showUserMarker or drawDeviceLocation return early, and makes
        // a late onMapReady skip the listener.
        mapHelper = null;
        mapReadyListener = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-read on every start, so a mode stored while the fragment was stopped takes effect
        // when it is shown again.
        saEnabled = PreferenceHelper.getBlePrefs()
                .getBoolean("SA", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        userService = new UserRepositoryImpl();

        if(apiClient != null){
            apiClient.connect();
        }
        // The base Fragment is built here with no layout and returns null, so the subclass
        // supplies the view and mapView.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Persists the mode, then reruns initMap with the saved bundle. With saService true this only
     * stores the listener; otherwise the map is configured again.
     */
    protected void setSaMode(boolean saService, MapReadyListener listener){
        saEnabled = saService;

        PreferenceHelper.setPreference("SA", saService);
        initMap(savedInstanceState, listener);
    }

    protected void initMap(Bundle savedInstanceState, MapReadyListener listener) {

        mapReadyListener = listener;

        if(saEnabled){
            return;
        }

        // Created lazily here and in drawDeviceLocation, so an existing map keeps its markers
        // across repeated initMap calls.
        if (deviceMarkers == null) {
            deviceMarkers = new HashMap<>();
        }
        LogFacade.debug(TAG, "initMap: Google Map ");
        configGoogleMap(savedInstanceState);
    }

    private void configGoogleMap(Bundle savedInstanceState){

        if(mapView == null){
            LogFacade.error(TAG, "configGoogleMap: google map view is null");
            return;
        }

        mapHelper = MapMarkerHelper.getInstance();

        // MapView works only with its lifecycle forwarded. onCreate must come before getMapAsync,
        // and onResume is called here as well as from the fragment's own onResume.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(mapReadyCallback);
        mapView.onResume();
    }

    private void clearUserMarker(){
        if(userMarker == null){
            return;
        }

        LogFacade.debug(TAG, "clearGoogleUserMarker: Removing user marker with default image.");
        userMarker.remove();
        userMarker = null;
    }

    protected void clearAllDeviceMarkers(){
        LogFacade.debug(TAG, "clearAllDeviceMarker: Clearing device marker");
        if(deviceMarkers != null){
            for(Marker marker : deviceMarkers.values()){
                if(marker != null){
                    marker.remove();
                }
            }

            // Empties the map in place, keeping the same instance that drawDeviceLocation and
            // setMapBounds read.
            deviceMarkers.clear();
        }
    }

    /**
     * The label is the user's first name, or the stored "userName" preference when the first name
     * is null, followed by the text_you_are_here string. A null user finishes the host activity
     * and yields an empty string.
     */
    private String buildUserLabel(UserModel userModel){
        String username;

        if(userModel == null){
            getActivity().finish();
            return "";
        }
        else if (userModel.getFirstName() != null) {
            username = userModel.getFirstName();
        } else {
            username = PreferenceHelper.getBlePrefs().getString("userName", "");
        }

        return username + getResources().getString(R.string.text_you_are_here);
    }
    
    private void showUserMarker(UserModel userModel, LocationModel userLocation){

        if(mapHelper == null) {
            LogFacade.debug(TAG, "showGoogleMarker: Google map is null.");
            return;
        }

        if(getActivity() == null){
            LogFacade.error(TAG,
                    "showGoogleMarker: Activity is null");
            return;
        }

        /*The label to display on top of our avatar on google map*/
        final String label = buildUserLabel(userModel);

        // Removing the previous marker first keeps only one user marker on the map.
        clearUserMarker();

        final MarkerOptions markerOptions =
                mapHelper.createMarkerOptions(getActivity(), userLocation, label, null, null);

        userMarker = mapHelper.addMarker(googleMap, markerOptions);

        // Refits the camera so the new user marker and every device marker are in view.
        setMapBounds();
    }

    private void showUserLocation(UserModel userModel, Location currentLocation){

        LocationModel userLocation = new LocationModel();
        // LocationModel holds coordinates as strings, so a latitude of 12.5 is stored as "12.5".
        userLocation.setLatitude(String.valueOf(currentLocation.getLatitude()));
        userLocation.setLongitude(String.valueOf(currentLocation.getLongitude()));

        if(!saEnabled){
            showUserMarker(userModel, userLocation);
        }
    }

    protected void showUserLocationOnMap(Location currentLocation){
        if(currentLocation == null){
            LogFacade.error(TAG, "showUserLocationOnMap: location is null");
            return;
        }

        final Location location = currentLocation;

        // Fetches the current user asynchronously and draws the marker from the callback using the
        // location captured above; a failed fetch only logs.
        final ModelListener<UserModel> callback = new ModelListener<UserModel>() {
            @Override
            public void onSuccess(UserModel result) {
                showUserLocation(result, location);

            }

            @Override
            public void onError(String msg) {
                LogFacade.error(TAG, "showUserLocationOnMap: fetch current user failed. Reason - " + msg);

            }
        };

        userService.fetchCurrentUser(callback);
    }

    protected void updateDeviceLocation(final LocationModel location, final TrackerModel tracker){

        // Locks on the fragment, so concurrent callers pass these checks and call
        // drawDeviceLocation one at a time.
        synchronized (this) {
            if (location == null) {
                LogFacade.error(TAG, "updateDeviceLocation: device location is null");
                return;
            }

            if(tracker == null){
                LogFacade.error(TAG, "updateDeviceLocation: tracker mode is null");
                return;
            }

            if (getActivity() == null) {
                LogFacade.error(TAG,
                        "updateDeviceLocation: failed. Activity is null.");
                return;
            }

            LogFacade.debug(TAG, String.format("updateDeviceLocation: Plotting location %s for tracker %s",
                    location.toString(), tracker.toString()));

            if(!saEnabled) {
                drawDeviceLocation(location, tracker);
            }
        }
    }

    private void drawDeviceLocation(final LocationModel location,
                                    final TrackerModel filteredTracker) {

        if (googleMap == null) {
            LogFacade.error(TAG, "updateDeviceLocationOnGoogleMap: Google map is null.");
            return;
        }

        if(mapHelper == null){
            LogFacade.error(TAG, "updateDeviceLocationOnGoogleMap: Google map helper is null.");
            return;
        }

        if (getActivity() == null) {
            LogFacade.error(TAG,
                    "updateDeviceLocationOnGoogleMap: Activity is null");
            return;
        }

        if (deviceMarkers == null) {
            deviceMarkers = new HashMap<>();
        }

        final String label;

        // A null tracker name becomes an empty marker title.
        final String trackerName = filteredTracker.getTrackerName() != null ? filteredTracker.getTrackerName() : "";

        label = MarkerHelper.getMarkerLabel(getActivity(), filteredTracker, location);

        // The helper receives a snapshot list of the markers already drawn and returns the
        // position to use for this tracker.
        final LatLng position = mapHelper.offsetIfOverlapping(location, new ArrayList<>(deviceMarkers.values()));

        LogFacade.debug(TAG, "updateDeviceLocationOnGoogleMap: Position - " + position.toString());

        try {
            // Marker options are built only once the tracker bitmap is delivered. A load error
            // only logs and leaves any existing marker in place.
            MarkerHelper.loadTrackerBitmap(filteredTracker, -1, getActivity(),
                    new ModelListener<Bitmap>() {

                        @Override
                        public void onSuccess(Bitmap result) {

                            final MarkerOptions markerOptions =
                                    mapHelper.createMarkerOptions(getActivity(), position, trackerName, label, result);

                            // Any marker already drawn for this UUID is removed first, so each
                            // tracker keeps at most one marker.
                            Marker existMarker = deviceMarkers.get(filteredTracker.getUUID());

                            if(existMarker != null){
                                existMarker.remove();
                                deviceMarkers.remove(filteredTracker.getUUID());
                            }

                            // getTrackerList returns null in this class, so unless a subclass
                            // overrides it, the old marker is removed and nothing is redrawn.
                            if(getTrackerList() == null){
                                LogFacade.debug(TAG, "getTrackerList: Tracker list is null");
                                return;
                            }

                            // Only trackers still present in the list get a marker. The
                            // MarkerModel tag carries the UUID and location that the info window
                            // adapter reads back.
                            if(containsTracker(getTrackerList(), filteredTracker.getUUID())) {
                                Marker marker = googleMap.addMarker(markerOptions);
                                MarkerModel markerModel = new MarkerModel();
                                markerModel.setUuid(filteredTracker.getUUID());
                                markerModel.setLocation(location);
                                marker.setTag(markerModel);
                                deviceMarkers.put(filteredTracker.getUUID(), marker);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            LogFacade.debug(TAG,
                                    "updateDeviceLocationOnGoogleMap: fail to draw marker. Reason - " + msg);
                        }
                    });
        } catch (Exception e) {
            // An exception thrown while starting the bitmap load is logged here, and deviceMarkers
            // stays as it was.
            e.printStackTrace();
            LogFacade.debug(TAG, "updateDeviceLocationOnGoogleMap: fail to draw marker. Reason - "+ e.getLocalizedMessage());
        }
    }

    /**
     * Linear scan that compares the given UUID against each tracker's UUID and stops at the first
     * match.
     */
    private boolean containsTracker(List<TrackerModel> trackerList, String uuid){
        for(TrackerModel model : trackerList){
            if(uuid.equals(model.getUUID())){
                return true;
            }
        }

        return false;
    }

    private void setMapBounds(){
        // Collects every device marker and the user marker into one bounds.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        if (deviceMarkers != null) {
            for (Marker marker : deviceMarkers.values()) {
                boundsBuilder.include(marker.getPosition());
            }
        }

        if(userMarker != null && userMarker.getPosition() != null){
            boundsBuilder.include(userMarker.getPosition());
        }

        // If no marker was included, build() throws IllegalStateException; the catch then logs it
        // and the camera stays where it was.
        try {
            CameraUpdate cameraUpdate;

            // Points closer than 500 m across zoom to 16 on the user marker (or the bounds centre
            // when there is none), e.g. 300 m; wider
            // spreads, e.g. 2 km, fit the bounds with 100 dp padding.
            if(isWithinRange(boundsBuilder.build(), 500)){
                LatLng target = userMarker != null ? userMarker.getPosition() : boundsBuilder.build().getCenter();
                cameraUpdate = CameraUpdateFactory.newLatLngZoom(target, 16.0f);
            } else{
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), AppUtils.dpToPx(100, getActivity()));
            }

            if(googleMap != null) {
                googleMap.moveCamera(cameraUpdate);
            }
        } catch (Exception e) {
            LogFacade.error(TAG, "setMapBounds: map move camera -" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Measures the diagonal between the north-east and south-west corners in metres. For example,
     * points 300 m apart north-south and 300 m east-west give about 424 m, which is under 500, so
     * setMapBounds zooms in instead of fitting the bounds.
     */
    private boolean isWithinRange(LatLngBounds latLngBounds, int range){
        float[] results = new float[1];
        Location.distanceBetween(latLngBounds.northeast.latitude, latLngBounds.northeast.longitude,
                latLngBounds.southwest.latitude, latLngBounds.southwest.longitude, results);

        return results[0] < range ? true : false;
    }

    /**
     * Runs once the Google map's container is laid out: fitting the camera to the markers needs
     * the map's size.
     */
    protected void onGoogleMapShown(){
        setMapBounds();
    }

    protected void onTrackersUpdated(){

    }

    /**
     * Returns without a client when no activity is attached, leaving apiClient null so
     * onCreateView skips connect. The client uses the application context and the location
     * services API.
     */
    private void setupApiClient(){
        if(getActivity() == null){
            return;
        }

        GoogleApiClient.Builder googleApiBuilder =
                new GoogleApiClient.Builder(getActivity().getApplicationContext());

        googleApiBuilder.addConnectionCallbacks(connectionCallbacks);
        googleApiBuilder.addOnConnectionFailedListener(connectionFailedListener);
        googleApiBuilder.addApi(LocationServices.API);

        apiClient = googleApiBuilder.build();
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000L);
        locationRequest.setFastestInterval(1000L);
        locationRequest.setSmallestDisplacement(1000.0F);
    }

    GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            LogFacade.debug(TAG, "Google api connected");

        }

        @Override
        public void onConnectionSuspended(int i) {
            LogFacade.error(TAG, "Google api connected lost. Reason code:" + i);
            LogFacade.debug(TAG, "Trying to reconnect");

            // Reconnects only when the client exists and is not already connected.
            if(apiClient != null && !apiClient.isConnected()){
                apiClient.connect();
            }
        }
    };

    GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            LogFacade.error(TAG,"Google Api connection failed. Reason "+  connectionResult.getErrorMessage());

        }
    };

    /**
     * Returns null here, and drawDeviceLocation keeps a marker only for trackers in a non-null
     * list that a subclass returns.
     */
    protected List<TrackerModel> getTrackerList(){
        return null;
    }

    OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        @Override
        @SuppressLint("MissingPermission")
        public void onMapReady(GoogleMap map) {

            if (getActivity() == null) {
                LogFacade.error(TAG, "googleMapReadyCallback: Activity is null");
                return;
            }

            // Returns unless fine or coarse location is granted. In that case googleMap stays null
            // and device drawing keeps returning early.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                LogFacade.error(TAG, "googleMapReadyCallback: Required permissions not granted.");
                return;
            }


            LogFacade.debug(TAG, "googleMapReadyCallback: Map is ready");
            googleMap = map;

            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_CENTER, 1));

            googleMap.getUiSettings().setCompassEnabled(false);
            googleMap.setMyLocationEnabled(false);

            // The listener is notified before the info window adapter is installed.
            if (mapReadyListener != null) {
                mapReadyListener.onMapReady();
            }

           if(googleMap != null){
            // Both methods return null, which makes the map use its default info window;
            // getInfoContents only reads the MarkerModel tag and logs when it is missing.
            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoContents(Marker marker) {
                    MarkerModel markerModel = (MarkerModel) marker.getTag();
                    if(markerModel == null){
                        LogFacade.debug(TAG, "marker model is null");
                    }

                    return null;
                }

                @Override
                public View getInfoWindow(Marker marker) {

                    return null;
                }
            });
           }
        }
    };

    /**
     * Callback given to initMap or setSaMode, called once the map is ready and location permission
     * is held.
     */
    public interface MapReadyListener{
        void onMapReady();
    }
}
