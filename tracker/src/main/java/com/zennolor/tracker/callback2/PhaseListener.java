/*
 * Callback with three no-argument methods for open, close and reset.
 */
package com.zennolor.tracker.callback2;

public interface PhaseListener {

    void onOpen();

    void onClose();

    void onReset();

}
