package com.google.firebase;

/**
 * Stand-in for Firebase's FirebaseApp: the one default app, already set up, whose options are
 * made here and not read from google-services resources.
 */
public class FirebaseApp {

    private static final FirebaseApp INSTANCE = new FirebaseApp();

    private final FirebaseOptions options = new FirebaseOptions("0");

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
