/*
 * Wraps the Google Play services SMS Retriever API to receive a one-time-code message.
 * startListening registers a receiver for the SMS_RETRIEVED broadcast, limited to senders that
 * hold the Play services SEND permission, and then starts the retriever client. The caller's
 * SmsCallback hears whether the retriever started and later gets the message text or a timeout. At
 * most one receiver is held in the field, and stopListening must get the same Context that was
 * used for registration.
 */
package com.zennolor.tracker.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zennolor.tracker.log.LogFacade;

public class SmsRetriever {

    private static final String TAG = "a";

    private SmsReceiver receiver;

    public void startListening(Context mContext, SmsCallback smsCallback) {

        // Unregisters the previous receiver so repeated calls do not stack receivers that would
        // each deliver the same message.
        if (receiver != null)
            mContext.unregisterReceiver(receiver);

        IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        receiver = new SmsReceiver(smsCallback);
        mContext.registerReceiver(receiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);

        // The fully qualified name is needed because this class has the same simple name as the
        // Play services class.
        Task<Void> task = com.google.android.gms.auth.api.phone.SmsRetriever.getClient(mContext).startSmsRetriever();

        // These listeners report only whether the retriever started, not whether any message
        // arrived.
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                smsCallback.onStarted();
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                smsCallback.onError();
            }
        });
    }

    public void stopListening(Context mContext) {
        if (receiver != null) {
            mContext.unregisterReceiver(receiver);
            // Nulling the callback keeps a broadcast that is already being delivered from reaching
            // a caller that has stopped listening.
            receiver.clearCallback();
            receiver = null;
        }
    }


    /**
     * onStarted and onError come from the start task, while onSmsReceived and onTimeout come from
     * the broadcast.
     */
    public interface SmsCallback {
        void onSmsReceived(String otpMessage);

        void onTimeout();

        void onStarted();

        void onError();
    }


    private class SmsReceiver extends BroadcastReceiver {

        private SmsCallback callback;

        public SmsReceiver(SmsCallback smsCallback) {
            this.callback = smsCallback;
        }

        public void clearCallback() {
            callback = null;
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            // Any other action is ignored, as are intents with no extras or no Status.
            if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {

                Bundle extras = intent.getExtras();
                if (extras == null)
                    return;

                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                if (status == null)
                    return;

                LogFacade.debug(TAG, "SMSReceiver: onReceive: Status - " + status.toString());

                // Only SUCCESS and TIMEOUT reach the callback; every other status code is dropped
                // after being logged.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // The full message body is passed on unparsed, and it is null if the extra
                        // is absent.
                        String otpMessage = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        if (callback != null) callback.onSmsReceived(otpMessage);
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        if (callback != null) callback.onTimeout();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
