/*
 * Declares no members, so implementing it adds no behaviour to a type.
 */
package com.zennolor.tracker.repository2;

public interface RepositoryMarker {
}
