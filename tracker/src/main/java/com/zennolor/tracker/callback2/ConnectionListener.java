/*
 * Callback reporting the start, integer progress updates and stop of some process.
 */
package com.zennolor.tracker.callback2;

public interface ConnectionListener {

    void onStart();

    void onProgress(int progress);

    void onStop();

}
