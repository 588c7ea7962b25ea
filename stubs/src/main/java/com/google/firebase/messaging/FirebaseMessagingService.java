// Stand-in for Firebase messaging/iid's FirebaseMessagingService, written from the app's calls; see the class comment.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging is served
 * by no registry): a plain Service the manifest can declare. No push network delivers to it here;
 * whoever holds a message or a new token hands it to onMessageReceived / onNewToken.
 */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
