/*
 * Declares an empty interface with no methods that types can implement as a tag.
 */
package com.zennolor.tracker.dashboard;

public interface MapFragmentMarker {

}
