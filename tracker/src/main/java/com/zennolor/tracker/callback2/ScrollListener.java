/*
 * Callback fired when scrolling reaches the top or the bottom.
 */
package com.zennolor.tracker.callback2;

public interface ScrollListener {

    void onScrollTop();

    void onScrollBottom();

}
