/*
 * On each broadcast it receives, this receiver checks the SIM state. The first time the SIM is
 * ready, it saves the current time as the SIM activation date through SimActivationService. The
 * other listed states are only logged, and states not named in the switch do nothing.
 */
package alrelio.android.consumer.diagnosis.services;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.orhanobut.logger.Logger;

import java.util.Calendar;

import alrelio.android.consumer.util.DateUtils;

public class PhoneStateReceiver extends BroadcastReceiver {


	@SuppressLint("HardwareIds")
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.i(action);

		TelephonyManager telephonyManager =
				(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a telephony service there is no SIM state to read, so the broadcast is ignored.
		if (telephonyManager == null)
			return;
		int simState = telephonyManager.getSimState();
		switch (simState) {
			case TelephonyManager.SIM_STATE_READY:
				Logger.i("Sim State ready");
				// The timestamp is built before the check but stored only when no date has been
				// saved yet, so later ready broadcasts keep the first date.
				String simActivationDate = DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", context);
				if (SimActivationService.getSimActivationDate() == null)
					SimActivationService.setSimActivationDate(simActivationDate);
				break;
			case TelephonyManager.SIM_STATE_UNKNOWN:
				// The unknown, absent, PIN, PUK and network-locked states change nothing stored.
				// They are only written to standard output and the logger.
				System.out.println("*******************************************SIM_STATE_UNKNOWN******************************" + simState);
				Logger.i("Sim State unknown");
				break;
			case TelephonyManager.SIM_STATE_ABSENT:
				System.out.println("*******************************************Sim State absent******************************");
				Logger.i("Sim State absent");
				break;
			case TelephonyManager.SIM_STATE_PIN_REQUIRED:
				System.out.println("*******************************************SIM_STATE_PIN_REQUIRED******************************" + simState);
				Logger.i("Sim State pin required");
				break;
			case TelephonyManager.SIM_STATE_PUK_REQUIRED:
				System.out.println("*******************************************SIM_STATE_PUK_REQUIRED******************************" + simState);
				Logger.i("Sim State puk required");
				break;
			case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
				System.out.println("*******************************************SIM_STATE_NETWORK_LOCKED******************************" + simState);
				Logger.i("Sim State network locked");
				break;
		}
	}
}
