package com.directions.route;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Google-Directions' Routing (com.directions.route). It asks nothing of the internet:
 * the route it finds runs through the given waypoints in straight segments, whatever the travel
 * mode. The listener hears onRoutingStart at once, then, on the main thread, the one route, or a
 * failure when fewer than two waypoints were given.
 */
public class Routing extends AbstractRouting {

    private final RoutingListener listener;
    private final List<LatLng> waypoints;

    private Routing(Builder builder) {
        this.listener = builder.listener;
        this.waypoints = builder.waypoints;
    }

    public void execute() {
        listener.onRoutingStart();
        new Handler(Looper.getMainLooper()).post(this::deliver);
    }

    private void deliver() {
        if (waypoints.size() < 2) {
            listener.onRoutingFailure(new RouteException("A route needs at least two waypoints"));
            return;
        }
        ArrayList<Route> routes = new ArrayList<>();
        routes.add(new Route(waypoints));
        listener.onRoutingSuccess(routes, 0);
    }

    public static class Builder {

        private RoutingListener listener;
        private List<LatLng> waypoints = new ArrayList<>();

        /** Every mode gets the same straight-segment route here. */
        public Builder travelMode(TravelMode travelMode) {
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder waypoints(LatLng... points) {
            this.waypoints = new ArrayList<>(Arrays.asList(points));
            return this;
        }

        public Routing build() {
            return new Routing(this);
        }
    }
}
