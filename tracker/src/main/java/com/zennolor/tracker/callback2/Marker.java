/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package com.zennolor.tracker.callback2;

public interface Marker {

}
