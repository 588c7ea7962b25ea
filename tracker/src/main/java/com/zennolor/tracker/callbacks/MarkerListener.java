/*
 * Marker interface with no methods; implementing it adds no behaviour.
 */
package com.zennolor.tracker.callbacks;

public interface MarkerListener {
}
