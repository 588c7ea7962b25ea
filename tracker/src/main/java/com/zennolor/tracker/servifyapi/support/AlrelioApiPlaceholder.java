package com.zennolor.tracker.servifyapi.support;

/**
 * Request body of AlrelioManager.getAlrelioTrackRequest: the reference id of the service request to track.
 */
public class AlrelioApiPlaceholder {
    private String ReferenceID;

    public AlrelioApiPlaceholder(String referenceId) {
        this.ReferenceID = referenceId;
    }
}
