// Stand-in for Google-Directions (com.directions.route)'s Route, written from the app's calls; see the class comment.
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google-Directions' Route (com.directions.route, served by no registry): the points
 * of one route, in order, for drawing it as a polyline.
 */
public class Route {

    private final List<LatLng> points;

    Route(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
