package com.directions.route;

import java.util.ArrayList;

/**
 * Stand-in for Google-Directions' RoutingListener (com.directions.route): told when a Routing
 * request starts, fails, is cancelled or finds routes.
 */
public interface RoutingListener {

    void onRoutingFailure(RouteException e);

    void onRoutingStart();

    void onRoutingSuccess(ArrayList<Route> routes, int shortestRouteIndex);

    void onRoutingCancelled();
}
