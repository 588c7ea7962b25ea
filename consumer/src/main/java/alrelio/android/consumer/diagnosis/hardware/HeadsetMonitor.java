/*
 * Waits up to 8 seconds, polling every 200 ms, for a wired headset: onAccept starts the timer
 * built in the constructor and onDecline cancels it. Each tick reports onEarphonesDetected once
 * AudioManager sees a headset, while the finish callback reports onEarphonesNotDetected.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.content.Context;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.os.Handler;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.PromptCallback;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

public class HeadsetMonitor implements PromptCallback {

	private final DiagnosisFeatureView callback;
	private CountDownTimer countDownTimer;
	private final AudioManager audioManager;

	public HeadsetMonitor(DiagnosisFeatureView callback, DiagnosisFeature feature, Context context) {
		this.callback = callback;
		this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		createTimer();
	}

	@Override
	public void onDecline() {
		if (countDownTimer != null)
			countDownTimer.cancel();
	}

	private void createTimer() {

		// onFinish fires only if the timer was not cancelled, so a detection within 8000 ms
		// suppresses the not-detected report.
		countDownTimer = new CountDownTimer(8000, 200) {

			@Override
			public void onTick(long millisUntilFinished) {
				if (audioManager.isWiredHeadsetOn()) {
					// The cancel is posted to run after this tick, while onEarphonesDetected is called
					// immediately.
					new Handler().post(() -> cancelTimer());
					HeadsetMonitor.this.callback.onEarphonesDetected();
				}
			}

			private void cancelTimer() {
				countDownTimer.cancel();
			}

			@Override
			public void onFinish() {
				HeadsetMonitor.this.callback.onEarphonesNotDetected();
			}
		};

	}

	@Override
	public void onAccept() {

		// A CountDownTimer can be restarted, so a second accept begins a new 8-second window.
		if (countDownTimer != null)
			countDownTimer.start();
		else
			createTimer();

	}
}
