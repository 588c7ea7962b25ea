/*
 * Records in Hawk storage whether external media is mounted: 1 for a mounted broadcast and 0 for
 * any other action this receiver gets.
 */
package alrelio.android.consumer.diagnosis.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

public class ExternalMemoryStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.d((Object) ("ExternalMemoryStateReceiver " + intent.getAction()));

		// A null action leaves the stored value unchanged.
		if (intent.getAction() == null)
			return;

		if (intent.getAction().equalsIgnoreCase(Intent.ACTION_MEDIA_MOUNTED)) {
			Hawk.put("diagnosisExternalMemoryStateKey", 1);
		} else {
			Hawk.put("diagnosisExternalMemoryStateKey", 0);
		}
	}
}
