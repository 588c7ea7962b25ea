package alrelio.android.consumer.diagnosis;

import com.google.android.gms.common.api.e_2;

/**
 * onConnected carries no detail, while onConnectionResult passes a result object together with a
 * connected flag.
 */
public interface ConnectionCallback {
  void onConnected();
  void onConnectionResult(e_2 result, boolean connected);
}
