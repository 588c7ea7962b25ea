/*
 * An IntentService that records, once, when the SIM is first seen ready, storing the formatted
 * time through Hawk under "simActivationDate". PhoneStateReceiver uses the same static getter and
 * setter, and both check for null before writing, so whichever sees a ready SIM first keeps its
 * date. Each handled intent ends by calling notifyAll on the public LOCK, so threads waiting on it
 * can go on and read the stored value. The connection and diagnosis-view interfaces are met with
 * empty bodies, plus fixed false and null returns where a value is required.
 */
package alrelio.android.consumer.diagnosis.services;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.orhanobut.hawk.Hawk;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Calendar;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.util.DateUtils;

public class SimActivationService extends IntentService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, DiagnosisFeatureView {

	/**
	 * A shared monitor for callers that wait on this service. A waiter must hold LOCK while it
	 * waits. notifyAll wakes only threads already waiting, so a thread that starts waiting after
	 * onHandleIntent has returned is not woken by that call.
	 */
	public static final Object LOCK = new Object();

	/**
	 * Returns null until a date has been set, since null is the default passed with the key.
	 */
	public static String getSimActivationDate() {
		return Hawk.get("simActivationDate", null);
	}

	/**
	 * Uses the same key the getter reads.
	 */
	public static void setSimActivationDate(String date) {
		Hawk.put("simActivationDate", date);
	}

	/**
	 * Records the first time the SIM is seen ready, in the same form PhoneStateReceiver uses, then
	 * wakes any thread waiting on LOCK.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// If there is no telephony service, the SIM is not ready, or a date is already stored,
		// nothing is written, but the notify below still runs.
		if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY
				&& getSimActivationDate() == null) {
			setSimActivationDate(DateUtils.formatDate(Calendar.getInstance(), "yyyy-MM-dd'T'HH:mm:ss.SSSZ", this));
		}
		// This runs after every intent, whether or not a date was stored, so waiters are released
		// even when there is nothing new to read.
		synchronized (LOCK) {
			LOCK.notifyAll();
		}
	}

	/**
	 * IntentService needs a no-argument constructor for the system to create it. The string passed
	 * to super names the worker thread.
	 */
	public SimActivationService() {
		super("SimActivationService");
	}

	// The service shows nothing: the connection and feature callbacks have no screen to update.
	@Override
	public void onConnected(Bundle bundle) {}

	@Override
	public void onConnectionSuspended(int cause) {}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult result) {}

	@Override
	public void setStatus(String message, boolean isError) {}

	@Override
	public void reset() {}

	@Override
	public void refresh() {}

	@Override
	public void close() {}

	@Override
	public void onTestFinished(boolean result) {}
	@Override
	public void onFeatureTwoChecked(boolean result) {}
	@Override
	public void onCheckFinished(boolean result) {}
	@Override
	public void onLocationResult(String address, boolean isAccurate) {}
	@Override
	public void onLocationUpdated(String address, boolean isAccurate) {}
	@Override
	public void onLocationUnavailable() {}
	@Override
	public boolean isGpsEnabled() {
		// With no screen or location work here, GPS is reported as off.
		return false;
	}
	@Override
	public void onWifiChecked(boolean result) {}
	@Override
	public void onHotspotEnabled() {}
	@Override
	public void onQuickCheckFinished(boolean result) {}
	@Override
	public void onDetectionFinished(boolean result) {}
	@Override
	public void onMeasurementFinished(boolean result) {}
	@Override
	public void onScanFinished(boolean result) {}
	@Override
	public void onStatusChecked() {}
	@Override
	public void onSimMissing(int simState) {}
	@Override
	public void onFeatureElevenChecked(boolean result) {}
	@Override
	public void addResultFeatures(ArrayList<DiagnosisFeature> list) {}
	@Override
	public void onFingerprintDetected() {}
	@Override
	public void onFingerprintNotDetected() {}
	@Override
	public void showSettingsDialog(String title, String description) {}
	@Override
	public void onProximityDetected() {}
	@Override
	public void onProximityNotDetected() {}
	@Override
	public void onVibrationReady() {}
	@Override
	public void onVibrationUnavailable() {}
	@Override
	public void onVibrationFinished(int number) {}
	@Override
	public void onSpeakerNumberPlayed(int number) {}
	@Override
	public void onRecordingFinished() {}
	@Override
	public void onVoiceNotRecorded() {}
	@Override
	public void onCheckStarted() {}
	@Override
	public void onCheckStopped() {}
	@Override
	public void onEarphonesDetected() {}
	@Override
	public void onEarphonesNotDetected() {}
	@Override
	public void onChargingDetected() {}
	@Override
	public void onUsbNotDetected() {}
	@Override
	public void onVolumeButtonsDetected() {}
	@Override
	public void onVolumeButtonsNotDetected() {}
	@Override
	public void askBrightnessChanged() {}
	@Override
	public void askFlashlightWorked() {}
	@Override
	public Activity getHostActivity() {
		// No activity hosts this service, so callers receive null.
		return null;
	}
}
