// Stand-in for play-services-places's AutocompletePredictionBufferResponse, written from the app's calls; see the class comment.
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Play services places' AutocompletePredictionBufferResponse (play-services-places is served by no registry): the
 * autocomplete suggestions one request gave, to be released once read.
 */
public class AutocompletePredictionBufferResponse implements Iterable<AutocompletePrediction> {

    private final List<AutocompletePrediction> items;

    public AutocompletePredictionBufferResponse(List<AutocompletePrediction> items) {
        this.items = new ArrayList<>(items);
    }

    public int getCount() {
        return items.size();
    }

    public AutocompletePrediction get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<AutocompletePrediction> iterator() {
        return items.iterator();
    }

    public void release() {
        items.clear();
    }
}
