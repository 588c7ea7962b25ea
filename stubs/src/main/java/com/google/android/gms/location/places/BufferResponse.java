package com.google.android.gms.location.places;

import java.util.Collections;
import java.util.Iterator;

/**
 * What the stand-ins for Play services places' buffer responses share: the results one request
 * gave, to be released once read. Every request fails (see Places.unavailable), so no response
 * holds any result.
 */
abstract class BufferResponse<T> implements Iterable<T> {

    public int getCount() {
        return 0;
    }

    public T get(int index) {
        throw new IndexOutOfBoundsException("Index " + index + " out of bounds for length 0");
    }

    @Override
    public Iterator<T> iterator() {
        return Collections.emptyIterator();
    }

    public void release() {
    }
}
