/*
 * Generic callback that delivers a single value of type T.
 */
package com.zennolor.tracker.callback2;

public interface ValueListener<T> {

    void onValue(T value);

}
