package com.google.android.gms.location.places;

import java.util.List;

/**
 * Stand-in for Play services places' PlaceBufferResponse: the places fetched by id one request
 * gave, to be released once read.
 */
public class PlaceBufferResponse extends BufferResponse<Place> {

    PlaceBufferResponse(List<Place> results) {
        super(results);
    }
}
