/*
 * Resets this device's Firebase messaging identity on the IntentService worker thread. It deletes
 * the current FCM token if one exists, then deletes the whole instance ID, and logs only whether
 * tokens are present, never their values. An IOException from either deletion skips the remaining
 * steps and reports failure through LogoutUtils.notifyListener(false); the success path sends no
 * notification here.
 */
package com.zennolor.tracker.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zennolor.tracker.log.LogFacade;
import com.zennolor.tracker.util.LogoutUtils;

import java.io.IOException;

public class DeleteFCMTokenService extends IntentService
{
  private static final String TAG = DeleteFCMTokenService.class.getSimpleName();

  public DeleteFCMTokenService()
  {
    super("DeleteFCMTokenService");
  }

  @Override
  protected void onHandleIntent(Intent intent)
  {

    String old_fcm_token = FirebaseInstanceId.getInstance().getToken();
    LogFacade.debug(TAG,"Old fcm token present: "+!TextUtils.isEmpty(old_fcm_token));
    // Delete FCM token
    try
    {
      // Check for current token
      if (!TextUtils.isEmpty(old_fcm_token))
      {
        // The "FCM" scope with the project's sender ID targets the messaging token specifically.
        FirebaseInstanceId.getInstance().deleteToken(FirebaseApp.getInstance().getOptions().getGcmSenderId(), "FCM");
      }

      FirebaseInstanceId.getInstance().deleteInstanceId();

      // Read after the deletion only to log whether a fresh token is already available.
      String fcmToken = FirebaseInstanceId.getInstance().getToken();
      LogFacade.debug(TAG,"New token present: "+!TextUtils.isEmpty(fcmToken));
    }
    catch (IOException e)
    {
      e.printStackTrace();
      LogFacade.error(TAG,"Error: "+e.getMessage());
      LogoutUtils.notifyListener(false);
    }
  }
}
