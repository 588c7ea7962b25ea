package alrelio.android.consumer.diagnosis.services;

import android.app.IntentService;
import android.content.Intent;

import c.f.a.g_2;

import com.google.android.gms.common.api.e_2;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;

public class SimActivationService extends IntentService implements e_2.b_2, e_2.c_2, DiagnosisFeatureView {

	public static final Object LOCK = new Object();

	/**
	 * Returns null until a date has been set, since null is the default passed with the key.
	 */
	public static String getSimActivationDate() {
		return g_2.a("simActivationDate", null);
	}

	/**
	 * Uses the same key the getter reads.
	 */
	public static void setSimActivationDate(String date) {
		g_2.b("simActivationDate", date);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		throw new AbstractMethodError();
	}

	protected SimActivationService() {
		super(null);
	}
}
