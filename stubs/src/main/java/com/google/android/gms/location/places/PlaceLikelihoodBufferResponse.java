// Stand-in for play-services-places's PlaceLikelihoodBufferResponse, written from the app's calls; see the class comment.
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Play services places' PlaceLikelihoodBufferResponse (play-services-places is served by no registry): the
 * places the device may be at one request gave, to be released once read.
 */
public class PlaceLikelihoodBufferResponse implements Iterable<PlaceLikelihood> {

    private final List<PlaceLikelihood> items;

    public PlaceLikelihoodBufferResponse(List<PlaceLikelihood> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() {
        return items.size();
    }

    public PlaceLikelihood get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<PlaceLikelihood> iterator() {
        return items.iterator();
    }

    public void release() {
        items.clear();
    }
}
