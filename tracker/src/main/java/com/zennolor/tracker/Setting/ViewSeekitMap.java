/*
 * Displays one location on a Google map with a marker drawn for a tracker. onCreate reads latitude
 * and longitude strings and an optional TrackerModel from the Intent, builds the LatLng and
 * requests the map. onMapReady then builds the marker bitmap and places it. The cancel image
 * closes the screen.
 */
package com.zennolor.tracker.Setting;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.base2.BaseTrackerActivity;
import com.zennolor.tracker.callback2.ModelListener;
import com.zennolor.tracker.data.model.TrackerModel;
import com.zennolor.tracker.util.MarkerHelper;

public class ViewSeekitMap extends BaseTrackerActivity implements OnMapReadyCallback {
    /**
     * Raw coordinate strings from the Intent; location holds them parsed and is read when the
     * marker is placed.
     */
    String latitude;
    String longitude;
    LatLng location;
    TrackerModel tracker;

    @Override
    protected void onBleServiceConnected() {

    }

    @Override
    protected void onBleServiceDisconnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seekit_map);
        // The extras must exist and hold both strings in decimal form. Otherwise a
        // NullPointerException or NumberFormatException is thrown during creation.
        Bundle extra = getIntent().getExtras();
        latitude = extra.getString("Lat");
        longitude = extra.getString("long");
        tracker = (TrackerModel) getIntent().getSerializableExtra("TrackerModel");
        // location is set before getMapAsync, so it is ready when onMapReady reads it.
        location = new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        supportMapFragment.getMapAsync(this);

        ImageView cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        if (tracker != null) {

            // The tracker and -1 go to MarkerHelper, which returns the icon through the listener.
            // The marker and camera are set only in onSuccess; after onError the map has no marker
            // and keeps its default camera.
            MarkerHelper.createMarkerBitmap(tracker, -1,  this, new ModelListener<Bitmap>() {
                @Override
                public void onSuccess(Bitmap model) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(location);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(model));
                    googleMap.addMarker(markerOptions);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
                    // After jumping to the point, animates to zoom level 35 over 2000
                    // milliseconds.
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location,35), 2000, null);
                }
                @Override
                public void onError(String reason) {
                }
            });
        } else {
            MarkerHelper.createMarkerBitmap(tracker, -1, this, new ModelListener<Bitmap>() {
                @Override
                public void onSuccess(Bitmap model) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(location);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(model));
                    googleMap.addMarker(markerOptions);
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(location));
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location,35), 2000, null);
                }
                @Override
                public void onError(String reason) {

                }
            });

        }
    }


}
