/*
 * Declares no methods; implementing it only adds a marker type.
 */
package com.zennolor.tracker.remote.api;

public interface ReportMarker {
}
