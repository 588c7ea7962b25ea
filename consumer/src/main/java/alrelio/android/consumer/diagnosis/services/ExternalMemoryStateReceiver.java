package alrelio.android.consumer.diagnosis.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import c.f.a.g_2;
import c.f.b.e_2;

public class ExternalMemoryStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		e_2.a((Object) ("ExternalMemoryStateReceiver " + intent.getAction()));

		// A null action stores nothing and leaves the earlier value in place.
		if (intent.getAction() == null)
			return;

		// Only a mounted action stores 1. Every other non-null action, including unrelated ones,
		// stores 0.
		if (intent.getAction().equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
			g_2.b("diagnosisExternalMemoryStateKey", 1);
		} else {
			g_2.b("diagnosisExternalMemoryStateKey", 0);
		}
	}
}
