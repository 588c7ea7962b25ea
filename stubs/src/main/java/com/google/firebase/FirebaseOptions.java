package com.google.firebase;

/**
 * Stand-in for Firebase's FirebaseOptions: holds only the sender id, a made-up one, as the
 * stand-in FirebaseInstanceId ignores the sender.
 */
public final class FirebaseOptions {

    private final String gcmSenderId;

    FirebaseOptions(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    public String getGcmSenderId() {
        return gcmSenderId;
    }
}
