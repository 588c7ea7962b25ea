package com.zennolor.tracker.core.listener;

/**
 * Told the write status of a tracker, by its address, or an error message.
 */
public interface WriteStatusListener {

    void onWriteStatusChanged(String address, int status);

    void onError(String message);
}
