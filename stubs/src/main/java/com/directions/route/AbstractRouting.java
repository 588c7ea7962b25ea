// Stand-in for Google-Directions (com.directions.route)'s AbstractRouting, written from the app's calls; see the class comment.
package com.directions.route;

/**
 * Stand-in for Google-Directions' AbstractRouting (com.directions.route, served by no registry):
 * the travel mode a Routing request is for.
 */
public abstract class AbstractRouting {

    public enum TravelMode {
        DRIVING
    }
}
