/*
 * Describes one service call: the target Endpoint, whether it needs authentication, and the path.
 * All three are fixed at construction, have no setters, and are read back through getters by
 * whatever sends the call.
 */
package com.zennolor.tracker.service2;

import com.zennolor.tracker.endpoint.Endpoint;

import java.util.Map;

public class ServiceRequest<DataType> {
    private Endpoint endpoint;
    private boolean requiresAuth;
    private String path;

    // the parameters are accepted but not stored
    public ServiceRequest(final Endpoint endpoint,
                          final boolean requiresAuth,
                          final String path,
                          final Map<String, Object> parameters) {
        this.endpoint = endpoint;
        this.requiresAuth = requiresAuth;
        this.path = path;
    }


    public Endpoint getEndpoint() {
        return endpoint;
    }

    public String getPath() {
        return path;
    }


    public boolean isRequiresAuth() {
        return requiresAuth;
    }

    /**
     * Same as the four-argument constructor, minus the parameter map.
     */
    public ServiceRequest(final Endpoint endpoint,
                          final boolean requiresAuth,
                          final String path) {
        this.endpoint = endpoint;
        this.requiresAuth = requiresAuth;
        this.path = path;
    }
}
