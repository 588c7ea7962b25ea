/*
 * Single-method callback, invoked through onBackPress, for handling back presses.
 */
package com.zennolor.tracker.ui.navigation;

public interface BackPressListener {
    void onBackPress();
}
