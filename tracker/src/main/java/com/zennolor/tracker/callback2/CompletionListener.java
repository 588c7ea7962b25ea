/*
 * Callback with one no-argument method signalling that some work finished.
 */
package com.zennolor.tracker.callback2;

public interface CompletionListener {

    void onDone();

}
