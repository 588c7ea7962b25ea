/*
 * Callback with a single no-argument method for reporting a click.
 */
package com.zennolor.tracker.callback2;

public interface ClickListener {

    void onClick();

}
