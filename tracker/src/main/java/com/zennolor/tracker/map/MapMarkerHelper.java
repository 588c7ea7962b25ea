/*
 * Lazily created singleton that helps place markers on a Google Map. Callers build MarkerOptions
 * from a LocationModel's string coordinates or from a LatLng, with a default icon drawn from a
 * drawable unless a bitmap is given. They then add the options with addMarker or addMarkerToMap,
 * both of which reject null arguments. offsetIfOverlapping nudges a position that exactly equals
 * an already placed marker, and indexOfMarker finds a marker by exact position. Apart from the
 * instance, the class holds no state.
 */
package com.zennolor.tracker.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zennolor.tracker.R;
import com.zennolor.tracker.data.model.LocationModel;

import java.util.ArrayList;
import java.util.List;

public class MapMarkerHelper {
    private static MapMarkerHelper instance;

    private MapMarkerHelper(){}

    /**
     * Locking on the class for every call means concurrent first calls still create a single
     * instance.
     */
    public static MapMarkerHelper getInstance(){
        synchronized (MapMarkerHelper.class) {
            if (instance == null)
                instance = new MapMarkerHelper();
            return instance;
        }
    }

    /**
     * Behaves like addMarkerToMap: both throw IllegalArgumentException before touching the map.
     */
    public Marker addMarker(GoogleMap mGoogleMap, MarkerOptions markerOption) throws IllegalArgumentException {
        if(mGoogleMap == null)
            throw new IllegalArgumentException("Map view cannot be null");
        if(markerOption == null)
            throw new IllegalArgumentException("Marker Option cannot be null");
        return mGoogleMap.addMarker(markerOption);
    }

    /**
    * Offset the marker location if it is present on the same location already
    * */
    public LatLng offsetIfOverlapping(LocationModel model, List<Marker> addedMarkerList){
        // The model's coordinates are strings, and Double.valueOf throws NumberFormatException for
        // non-numeric text, which this method does not catch.
        LatLng provisionalLatLng = new LatLng(Double.valueOf(model.getLatitude()), Double.valueOf(model.getLongitude()));

        // One pass over the list. Each exact match rescales the candidate, and later markers are
        // compared against the moved candidate, but earlier markers are not checked again.
        for(Marker markerModelItem: addedMarkerList)
        {
            if(markerModelItem.getPosition().equals(provisionalLatLng))
            {
                // Each factor lands between 0.999999 and about 1.000002, so at latitude 40 the
                // shift runs from about 0.00004 degrees down to 0.00008 up. Because the shift is
                // multiplicative, a coordinate of exactly 0 stays 0.
                double latDistance = 3.000000000086267e-06 * Math.random();
                double lngDistance = 3.000000000086267e-06 * Math.random();
                provisionalLatLng = new LatLng(provisionalLatLng.latitude * (0.999999 + latDistance), provisionalLatLng.longitude * (0.999999 + lngDistance));
            }
        }

        return provisionalLatLng;
    }

    public Marker addMarkerToMap(GoogleMap map, MarkerOptions markerOption) throws IllegalArgumentException {
        if(map == null)
            throw new IllegalArgumentException("Map view cannot be null");

        if(markerOption == null)
            throw new IllegalArgumentException("Marker Option cannot be null");

        return map.addMarker(markerOption);
    }

    /**
     * Paints the drawable at its intrinsic size onto an ARGB_8888 bitmap for
     * BitmapDescriptorFactory. setBounds comes first because a drawable with empty bounds draws
     * nothing.
     */
    private BitmapDescriptor createBitmapDescriptor(Context context, int resourceId) {
        Drawable markerDrawable = ContextCompat.getDrawable(context, resourceId);
        markerDrawable.setBounds(0, 0, markerDrawable.getIntrinsicWidth(), markerDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(markerDrawable.getIntrinsicWidth(), markerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        markerDrawable.draw(c);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    public MarkerOptions createMarkerOptions(Context context, LocationModel locationModel, String markerTitle, String markerSnippet, Bitmap customMarkerBitmap){
        // -1 marks an unusable value. A parse failure leaves or sets latitude to -1, and the check
        // below rejects either coordinate equal to -1, including one that really parses to -1.0.
        double latitude = -1;
        double longitude = -1;
        try {
            latitude = Double.valueOf(locationModel.getLatitude());
            longitude = Double.valueOf(locationModel.getLongitude());
        }catch (Exception e){
            latitude = -1;
        }
        if(latitude == -1 || longitude == -1)
            throw new IllegalArgumentException("Invalid user location");

        MarkerOptions  markerOption = new MarkerOptions();
        markerOption.position(new LatLng(latitude,longitude));
        markerOption.title(markerTitle);
        // The snippet is set only when non-empty, so both null and "" leave the marker without
        // one.
        if(markerSnippet != null && !markerSnippet.isEmpty())
            markerOption.snippet(markerSnippet);
        // With no custom bitmap, the ic_user drawable is rendered again on each call.
        if(customMarkerBitmap == null)
            markerOption.icon(createBitmapDescriptor(context, R.drawable.ic_user));
        else
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(customMarkerBitmap));

        return markerOption;
    }

    /**
     * Takes a ready LatLng, so there is no parsing and no -1 check; only null is rejected.
     */
    public MarkerOptions createMarkerOptions(Context context, LatLng location, String markerTitle, String markerSnippet, Bitmap customMarkerBitmap){
        if(location == null)
            throw new IllegalArgumentException("Location cannot be null");

        MarkerOptions  markerOption = new MarkerOptions();
        markerOption.position(location);
        markerOption.title(markerTitle);
        if(markerSnippet != null && !markerSnippet.isEmpty())
            markerOption.snippet(markerSnippet);
        if(customMarkerBitmap == null)
            markerOption.icon(createBitmapDescriptor(context, R.drawable.ic_user));
        else
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(customMarkerBitmap));

        return markerOption;
    }

    /**
     * Parses the string coordinates as offsetIfOverlapping does, with the same uncaught
     * NumberFormatException, then delegates to the LatLng overload.
     */
    public int indexOfMarker(LocationModel locationModel, List<Marker> markerModelList){
        LatLng latLng = new LatLng(Double.valueOf(locationModel.getLatitude()), Double.valueOf(locationModel.getLongitude()));
        return indexOfMarker(latLng, markerModelList);
    }

    /**
     * Matching uses LatLng.equals, which compares exact coordinates, so a position nudged by
     * offsetIfOverlapping no longer matches its model's raw coordinates. The method returns the
     * first matching index, or -1 if none matches.
     */
    public int indexOfMarker(LatLng targetMarkerPosition, List<Marker> markerModelList){
        // Works on a copy, so the indices refer to the list as it was when the copy was made.
        List<Marker> newList = new ArrayList<>(markerModelList);
        for(int i=0;i< newList.size();i++)
        {
            Marker markerItem = newList.get(i);

            if(markerItem.getPosition().equals(targetMarkerPosition))
                return i;
        }

        return -1;
    }
}
