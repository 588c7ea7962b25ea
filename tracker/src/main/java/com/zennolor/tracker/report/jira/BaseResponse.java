/*
 * Generic response body from the issue tracker, holding an identifier, key, self link, typed
 * payload and error messages. Only the identifier has a getter. toString builds a one-line log
 * text that skips the key, errors and payload when they are null; the id and self link always
 * appear, as "null" if unset.
 */
package com.zennolor.tracker.report.jira;

import java.util.List;

public class BaseResponse<T> {
    private String identifier;
    private String key;
    private String selfLink;

    private T payload;

    private List<String> errorMessages;

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("BaseResponse: ");
        builder.append("id - ").append(identifier).append(";");

        if(key != null) {
            builder.append("key - ").append(key).append(";");
        }

        builder.append("self - ").append(selfLink).append(";");
        if(errorMessages != null) {
            builder.append("errorMessages - ").append(errorMessages.toString()).append(";");
        }
        if(payload != null) {
            builder.append(payload.toString());
        }

        return builder.toString();
    }
}
