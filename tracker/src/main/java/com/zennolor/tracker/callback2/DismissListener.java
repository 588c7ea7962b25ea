/*
 * Callback with one no-argument method, invoked on a dismissal event.
 */
package com.zennolor.tracker.callback2;

public interface DismissListener {

    void onDismiss();

}
