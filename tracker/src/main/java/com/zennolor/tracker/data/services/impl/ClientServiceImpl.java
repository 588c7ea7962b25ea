/*
 * Implements SyncMarker but adds no methods of its own; building one only creates a
 * GoogleDirectionRepositoryImpl and keeps no reference to it.
 */
package com.zennolor.tracker.data.services.impl;

import com.zennolor.tracker.repository.GoogleDirectionRepositoryImpl;
import com.zennolor.tracker.repository2.SyncMarker;

public class ClientServiceImpl implements SyncMarker {
    public ClientServiceImpl() {
        new GoogleDirectionRepositoryImpl();
    }
}
