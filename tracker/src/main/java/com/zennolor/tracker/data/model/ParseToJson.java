/*
 * Builds Gson JsonObject request bodies from plain strings, one for login and one for registering
 * a tracker. Each method returns a new object holding two string properties.
 */
package com.zennolor.tracker.data.model;

import com.google.gson.JsonObject;

public class ParseToJson {

    /**
     * Produces {"userName": ..., "password": ...}; Gson's addProperty stores a null argument as
     * JSON null rather than failing.
     */
    public static JsonObject setJsonForLogin(String username, String password) {
        JsonObject jsonObjectForRegisterTracker = new JsonObject();
        // A caught exception is only printed, and the object is still returned with whatever
        // properties were added.
        try {
            jsonObjectForRegisterTracker.addProperty("userName", username);
            jsonObjectForRegisterTracker.addProperty("password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectForRegisterTracker;
    }

    /**
     * Produces {"UUID": ..., "trackerName": ...}, with the same null and exception handling as
     * setJsonForLogin.
     */
    public static JsonObject setJsonObjectForRegisterTracker(String uuid, String trackerName) {
        JsonObject jsonObjectForRegisterTracker = new JsonObject();
        try {
            jsonObjectForRegisterTracker.addProperty("UUID", uuid);
            jsonObjectForRegisterTracker.addProperty("trackerName", trackerName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObjectForRegisterTracker;
    }
}
