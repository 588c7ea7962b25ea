/*
 * Callback with a plain connected hook and one receiving a GoogleApiClient plus a connected flag.
 */
package alrelio.android.consumer.diagnosis;

import com.google.android.gms.common.api.GoogleApiClient;

public interface ConnectionCallback {
  void onConnected();
  void onConnectionResult(GoogleApiClient result, boolean connected);
}
