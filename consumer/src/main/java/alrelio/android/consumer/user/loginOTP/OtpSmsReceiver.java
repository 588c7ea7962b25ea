/*
 * Reads an OTP from SMS Retriever broadcasts and fills it into the OTP screen. Only an
 * SMS_RETRIEVED broadcast with a success status and a non-empty message is acted on. The message
 * is reduced to digit runs, the first four characters go into the first four boxes, and boxes five
 * and six are filled when the first run is long enough. The activity's own submitEnteredOtp then
 * runs.
 */
package alrelio.android.consumer.user.loginOTP;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class OtpSmsReceiver extends BroadcastReceiver {

    /**
     * Must be an OTPActivity, because onReceive casts it and would throw ClassCastException
     * otherwise.
     */
    private Context activity;

    public OtpSmsReceiver(Context activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("intent action : "+intent.getAction());
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if(extras != null) {
                // A missing status or any status code other than success ends handling here.
                Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    Logger.d("Message received");
                    if(!TextUtils.isEmpty(message)) {
                        // keep the digits, every other run of characters becomes a single space
                        String code = message.replaceAll("[^0-9]+", " ").trim();
                        Logger.i("OTP code received");
                        OTPActivity otpActivity = (OTPActivity) activity;
                        // The length check counts the whole normalized string, spaces between
                        // digit runs included. Fewer than four characters fills and submits
                        // nothing.
                        if (otpActivity != null && code.length() >= 4) {
                            otpActivity.etOTP1.setText(String.valueOf(code.charAt(0)));
                            otpActivity.etOTP2.setText(String.valueOf(code.charAt(1)));
                            otpActivity.etOTP3.setText(String.valueOf(code.charAt(2)));
                            otpActivity.etOTP4.setText(String.valueOf(code.charAt(3)));
                            // Boxes five and six are filled only when the first run of digits is longer
                            // than five characters. For example "123456" fills all six.
                            if (code.split(" ")[0].length() > 5) {
                                otpActivity.etOTP5.setText(String.valueOf(code.charAt(4)));
                                otpActivity.etOTP6.setText(String.valueOf(code.charAt(5)));
                            }

                            // Submission starts only after the boxes are filled, so the activity
                            // reads the complete code.
                            otpActivity.submitEnteredOtp();
                        }
                    }
                }
            }
        }

    }
}
