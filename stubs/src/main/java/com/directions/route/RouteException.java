package com.directions.route;

/**
 * Stand-in for Google-Directions' RouteException (com.directions.route): why a Routing request
 * found no route.
 */
public class RouteException extends Exception {

    public RouteException(String message) {
        super(message);
    }
}
