package com.directions.route;

/**
 * Stand-in for Google-Directions' AbstractRouting (com.directions.route): the travel mode a Routing
 * request is for.
 */
public abstract class AbstractRouting {

    public enum TravelMode {
        DRIVING
    }
}
