/*
 * Declares no methods, so implementing it adds only a type to check.
 */
package com.zennolor.tracker.remote.api;

public interface SyncMarker {
}
