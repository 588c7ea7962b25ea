// Stand-in for Google-Directions (com.directions.route)'s RouteException, written from the app's calls; see the class comment.
package com.directions.route;

/**
 * Stand-in for Google-Directions' RouteException (com.directions.route, served by no registry):
 * why a Routing request found no route.
 */
public class RouteException extends Exception {

    public RouteException(String message) {
        super(message);
    }
}
