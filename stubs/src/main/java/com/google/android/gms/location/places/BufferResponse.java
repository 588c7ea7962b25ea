package com.google.android.gms.location.places;

import java.util.Iterator;
import java.util.List;

/**
 * What the stand-ins for Play services places' buffer responses share: the results one request
 * gave, to be released once read.
 */
abstract class BufferResponse<T> implements Iterable<T> {

    private final List<T> results;

    BufferResponse(List<T> results) {
        this.results = results;
    }

    public int getCount() {
        return results.size();
    }

    public T get(int index) {
        return results.get(index);
    }

    @Override
    public Iterator<T> iterator() {
        return results.iterator();
    }

    public void release() {
    }
}
