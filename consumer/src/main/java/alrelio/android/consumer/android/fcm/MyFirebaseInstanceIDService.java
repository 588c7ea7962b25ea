/*
 * Declares an instance-ID service that adds nothing to its Firebase base class.
 */
package alrelio.android.consumer.android.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

}
