// Stand-in for play-services-places's PlaceBufferResponse, written from the app's calls; see the class comment.
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Play services places' PlaceBufferResponse (play-services-places is served by no registry): the
 * places fetched by id one request gave, to be released once read.
 */
public class PlaceBufferResponse implements Iterable<Place> {

    private final List<Place> items;

    public PlaceBufferResponse(List<Place> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() {
        return items.size();
    }

    public Place get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<Place> iterator() {
        return items.iterator();
    }

    public void release() {
        items.clear();
    }
}
