package com.google.firebase.iid;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Firebase's FirebaseInstanceId. No network: the push token is made on this device
 * when first asked for and kept for the process; deleting the token or the instance id drops it,
 * and the next getToken makes a new one.
 */
public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString();
        }
        return token;
    }

    /** Drops the token given for that sender; this stand-in keeps only the one token. */
    public synchronized void deleteToken(String authorizedEntity, String scope) throws IOException {
        token = null;
    }

    public synchronized void deleteInstanceId() throws IOException {
        token = null;
    }
}
