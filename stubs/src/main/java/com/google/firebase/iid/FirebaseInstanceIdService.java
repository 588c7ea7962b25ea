// Stand-in for Firebase messaging/iid's FirebaseInstanceIdService, written from the app's calls; see the class comment.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase's FirebaseInstanceIdService (firebase-iid is served by no registry): a
 * plain Service the manifest can declare; its subclasses add nothing.
 */
public class FirebaseInstanceIdService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
