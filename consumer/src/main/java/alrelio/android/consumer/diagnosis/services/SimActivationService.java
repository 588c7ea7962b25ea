package alrelio.android.consumer.diagnosis.services;

import android.app.IntentService;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;

import com.google.android.gms.common.api.GoogleApiClient;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;

public class SimActivationService extends IntentService implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, DiagnosisFeatureView {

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

	@Override
	protected void onHandleIntent(Intent intent) {
		throw new AbstractMethodError();
	}

	protected SimActivationService() {
		super(null);
	}
}
