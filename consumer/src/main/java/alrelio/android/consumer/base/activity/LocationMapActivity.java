/*
 * Base activity for screens that show a Google map and follow the device location. onCreate sets
 * the layout and calls setMode; in map mode 1, setMode builds the fused location client, request
 * and callback, and the lifecycle methods pass their calls on to the MapView. Route results arrive
 * through the RoutingListener methods. They are drawn once the map is ready, and pendingRoute and
 * bounds keep a result that arrives before the map does. Subclasses supply the layout, map view,
 * destination, bounds points and location handling.
 */
package alrelio.android.consumer.base.activity;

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

import com.orhanobut.logger.Logger;

import com.directions.route.RouteException;
import com.directions.route.RoutingListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Locale;

import alrelio.android.consumer.R;
import app.preferences.AppPreferences;

import alrelio.android.consumer.common.location.LocationFinder;
import alrelio.android.consumer.util.AppUtils;
import alrelio.android.consumer.util.PermissionUtils;

public abstract class LocationMapActivity extends BaseActivity implements RoutingListener, LocationFinder.LocationCallback {

  protected FusedLocationProviderClient locationClient;
  protected LocationRequest locationRequest;
  protected com.google.android.gms.location.LocationCallback locationCallback;
  protected LocationFinder presenter;
  /**
   * When true, onPause removes location updates and onResume requests them again through
   * onLocationReceived.
   */
  protected boolean locationActive;

  private com.google.android.gms.maps.GoogleMap googleMap;
  /**
   * Holds the latest route line while googleMap is still null; onMapReady draws it and clears it.
   */
  private com.google.android.gms.maps.model.PolylineOptions pendingRoute;
  protected LatLngBounds bounds;
  /**
   * Set after the first camera fit in onRoutingSuccess, so later routes redraw the line without
   * moving the camera again.
   */
  protected boolean boundsFitted;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // setContentView runs before setMode because setMode and the MapView calls below look up
    // getMapView, which needs the inflated layout.
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    setMode(getMapMode());
    if (getMapMode() == 1) {
      if (getMapView() != null) {
        // The Maps SDK needs each lifecycle call forwarded to the MapView; this and the other
        // forwards below happen only in mode 1 and only when the layout has a map view.
        getMapView().onCreate(savedInstanceState);
      }
    }
    // Subclasses get the saved state only after the mode, presenter and location objects are set
    // up.
    onRestoreBundle(savedInstanceState);
  }

  public void onRestoreBundle(Bundle savedInstanceState) {
  }

  @Override
  protected void onDestroy() {
    if (getMapMode() == 1) {
      if (getMapView() != null) {
        getMapView().onDestroy();
      }
    }
    super.onDestroy();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    if (getMapMode() == 1) {
      if (getMapView() != null) {
        getMapView().onLowMemory();
      }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (locationActive) {
      // Updates stop when the activity leaves the foreground, so location callbacks do not keep
      // arriving while paused.
      stopLocationUpdates();
    }
    if (getMapMode() == 1) {
      if (getMapView() != null) {
        getMapView().onPause();
      }
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (locationActive) {
      onLocationReceived();
    }
    if (getMapMode() == 1) {
      if (getMapView() != null) {
        getMapView().onResume();
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only request code 1234 is handled. RESULT_OK starts updates, RESULT_CANCELED goes to
    // onSettingsUnavailable, and other result codes are ignored.
    if (requestCode == 1234) {
      switch (resultCode) {
        case Activity.RESULT_OK:
          onLocationReceived();
          break;
        case Activity.RESULT_CANCELED:
          onSettingsUnavailable();
          break;
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    if (getMapMode() == 1) {
      if (getMapView() != null) {
        getMapView().onSaveInstanceState(outState);
      }
    }
  }

  protected abstract int getLayoutId();

  // Mode 1 shows the map and uses the fused location client.
  protected int getMapMode() {
    // Falls back to AppUtils' default; subclasses override it to pick a mode.
    return AppUtils.getDefaultValue();
  }

  /**
   * The map is requested only in mode 1; otherwise nothing is loaded.
   */
  protected void initMapIfEnabled() {
    if (getMapMode() == 1) {
      showTrackContent();
    }
  }

  protected synchronized void setMode(int mode) {
    // The presenter is built from getMapMode() while visibility and location setup follow the mode
    // argument, so both agree only when a caller passes getMapMode().
    presenter = LocationFinder.create(getMapMode(), this);
    if (getMapView() != null) {
      getMapView().setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }
    if (mode == 1) {
      // Client, request and callback are created before refreshPresenter, so stopLocationUpdates
      // and onLocationReceived find them set in mode 1.
      locationClient = new FusedLocationProviderClient(this);
      createLocationRequest();
      createLocationCallback();
    }
    refreshPresenter();
  }

  protected void refreshPresenter() {
    presenter.locate();
  }

  protected abstract MapView getMapView();

  protected abstract void refresh();

  protected void requestLocationPermission() {
    // Clears the pending flag before asking for fine location, and passes setupLocation as the
    // callback for the grant.
    PermissionUtils.setRequestPending(false);
    PermissionUtils.requestPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION,
        () -> setupLocation());

  }

  protected void setupLocation() {
    refresh();
    refreshPresenter();
    if (getMapMode() == 1) {
      // The last known position is fetched only in mode 1, where the client exists.
      fetchLastLocation();
    }
  }

  private void showTrackContent() {
    if (getMapView() == null) {
      // Without a map view the user sees a toast and no map is requested.
      showToast("Map is not available", Toast.LENGTH_SHORT, true);
      return;
    }
    getMapView().getMapAsync(map -> onMapReady(map));
  }

  private void createLocationCallback() {
    locationCallback = new com.google.android.gms.location.LocationCallback() {
      @Override
      public void onLocationResult(LocationResult locationResult) {
        // Only the first location in each result batch is passed on to the subclass.
        onLocationChanged(locationResult.getLocations().get(0));
      }
    };
  }

  protected abstract void onLocationChanged(Location location);

  private void onMapReady(com.google.android.gms.maps.GoogleMap map) {
    googleMap = map;
    // The subclass configures the map before the stored route and bounds are applied.
    configureMapView(googleMap);
    configureMap(googleMap);
    if (pendingRoute != null) {
      googleMap.addPolyline(pendingRoute);
      pendingRoute = null;
    }
    if (bounds != null) {
      // Padding 0 here, unlike the 50 used when the map is already ready in onRoutingSuccess.
      animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, 0));
    }
  }

  protected abstract void configureMapView(com.google.android.gms.maps.GoogleMap googleMap);

  protected abstract void configureMap(com.google.android.gms.maps.GoogleMap googleMap);

  protected void stopLocationUpdates() {
    if (getMapMode() == 1) {
      // Limited to mode 1 because the client is only created there.
      locationClient.removeLocationUpdates(locationCallback);
    }
  }

  @Override
  public void onRoutingCancelled() {

  }

  protected void createLocationRequest() {
    locationRequest = new LocationRequest();
    // Updates come every 10000 ms, that is every 10 s, and never faster, at high-accuracy
    // priority.
    locationRequest.setInterval(10000L);
    locationRequest.setFastestInterval(10000L);
    locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
  }

  @Override
  public void onLocationReceived() {
    // If either fine or coarse permission is missing, onLocationEnabled is called and no updates
    // are requested.
    if (androidx.core.content.ContextCompat.checkSelfPermission(this,
        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
        androidx.core.content.ContextCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
      onLocationEnabled();
    } else {
      if (getMapMode() == 1) {
        locationClient.requestLocationUpdates(locationRequest, locationCallback, null);
      }
    }
  }

  protected abstract void onLocationEnabled();

  @Override
  public Context getContext() {
    return asActivity();
  }

  @Override
  public AppPreferences getAppPreferences() {
    // Returns the session object as the presenter's AppPreferences.
    return session;
  }

  public Activity asActivity() {
    return this;
  }

  @Override
  public LocationRequest getLocationRequest() {
    return locationRequest;
  }

  @Override
  public void onRoutingFailure(RouteException e) {

  }

  protected abstract LatLng getDestination();

  private void fetchLastLocation() {
    // Passing the activity scopes the listener to it, so the Task API removes it when the activity
    // stops.
    locationClient.getLastLocation().addOnCompleteListener(this,
        (com.google.android.gms.tasks.OnCompleteListener<Location>) task -> handleLocationTask(task));
  }

  private void handleLocationTask(Task<Location> task) {
    // A failed task and a null last location both show the same toast and call onRoutingCancelled(). On success,
    // onRoutingCancelled() runs before onCoordinates.
    if (task.isSuccessful()) {
      Location lastLocation = task.getResult();
      if (lastLocation == null) {
        Toast.makeText(context, R.string.serv_unable_to_locate_position, Toast.LENGTH_LONG).show();
        onRoutingCancelled();
        return;
      }
      Double lat = lastLocation.getLatitude(), lng = lastLocation.getLongitude();
      Logger.d("LAT " + lat + " LNG " + lng);
      onRoutingCancelled();
      onCoordinates(lat, lng);
    } else {
      Toast.makeText(context, R.string.serv_unable_to_locate_position, Toast.LENGTH_LONG).show();
      onRoutingCancelled();
    }
  }

  protected void openNavigation(double lat, double lng, String name) {
    Intent mapUrl;
    Uri uri;
    if (AppUtils.isGoogleMapsInstalled(context)) {
      String address =
          String.format(Locale.ENGLISH, "http://maps.google.com/maps?daddr=%f,%f (%s)", lat, lng,
              name);
      uri = Uri.parse(address);
      mapUrl = new Intent(Intent.ACTION_VIEW, uri);
      // The intent is aimed at the Google Maps activity itself, not at any app that handles the
      // URI.
      mapUrl.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
    } else {
      // Without Google Maps a geo URI is used, for example "geo:0,0?q=12.5,77.25" for lat 12.5 and
      // lng 77.25.
      uri = Uri.parse("geo:0,0?q=" + lat + "," + lng);
      mapUrl = new Intent(Intent.ACTION_VIEW, uri);
    }
    startActivity(mapUrl);
  }

  protected void animateCamera(com.google.android.gms.maps.CameraUpdate update) {
    try {
      // Any exception is logged and dropped; a call made while googleMap is still null ends here
      // too.
      googleMap.animateCamera(update);
    } catch (Exception e) {
      Logger.d("Animate Camera Catch Exception");
    }
  }

  @Override
  public void onRoutingSuccess(ArrayList<com.directions.route.Route> routes, int id) {
    // The route is picked by using id as an index into routes. Bounds are rebuilt on every call,
    // but the camera is fitted only once, with padding 50. If the map is not ready yet, the bounds
    // and the route line are kept for onMapReady.
    if (routes.size() > 0) {
      // Without a destination the routes are ignored and nothing is drawn or kept.
      if(getDestination()!=null) {
        com.directions.route.Route route = routes.get(id);

        com.google.android.gms.maps.model.PolylineOptions options = new com.google.android.gms.maps.model.PolylineOptions();
        options.color(androidx.core.content.ContextCompat.getColor(this, R.color.serv_colorPrimary));
        // Line width 16 in the map's pixel units, coloured with the app's primary colour.
        options.width(16f);
        options.addAll(route.getPoints());

        LatLngBounds.Builder latLngBuilder = new LatLngBounds.Builder();
        // The subclass must add at least one point, since LatLngBounds.Builder.build throws when
        // no point was included.
        addBoundsPoints(latLngBuilder);
        bounds = latLngBuilder.build();
        if (googleMap != null) {
          googleMap.addPolyline(options);
          if (!boundsFitted) {
            animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds, 50));
            boundsFitted = true;
          }
        } else {
          // Only the newest route is kept; an earlier pending route that was not drawn is
          // replaced.
          pendingRoute = options;
        }
      }
    }
  }

  protected abstract void addBoundsPoints(LatLngBounds.Builder builder);

  /**
   * Requests a driving route between the two points. This activity is passed to the builder as its
   * RoutingListener, and results arrive in onRoutingSuccess(routes, id).
   */
  protected void drawRoute(LatLng latLng, LatLng latLng2) {
    com.directions.route.Routing.Builder builder = new com.directions.route.Routing.Builder();
    // Asks for a driving route with the two points as its waypoints, in the given order.
    builder.travelMode(com.directions.route.AbstractRouting.TravelMode.DRIVING);
    builder.withListener(this);
    builder.waypoints(latLng, latLng2);
    builder.build().execute();
  }

  @Override
  public void onRoutingStart() {

  }
}
