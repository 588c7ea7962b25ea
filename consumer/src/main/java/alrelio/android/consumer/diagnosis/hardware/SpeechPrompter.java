/*
 * Speaks a random two-digit code through text-to-speech, then hands the controller the number it
 * encodes. onTtsInit stores the engine and creates the Handler every later step posts to, then
 * speaks at once or, for the earpiece, after 2000 ms. speak starts the utterance and polls every
 * 1300 ms until the engine is quiet, then reports lastAnswer and stops the engine. onSpeechStopped
 * cancels both pending runnables and stops the engine.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.media.AudioManager;
import android.os.Handler;
import android.speech.tts.TextToSpeech;

import java.util.HashMap;
import java.util.Random;

import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.SpeechListener;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;

public class SpeechPrompter implements SpeechListener {
    private final DiagnosisFeatureView controller;
    private final DiagnosisFeature feature;
    private TextToSpeech tts;
    private int lastAnswer;
    private Handler handler;
    private Runnable speakRunnable;
    private Runnable earpieceRunnable;

    public SpeechPrompter(DiagnosisFeatureView controller, DiagnosisFeature feature) {
        this.controller = controller;
        this.feature = feature;
    }

    /**
     * Each digit is 1 to 9, so zero never appears; for 4 and 7 the answer is 47 and the text is "4
     * 7", with a space between the digits.
     */
    private String randomCode() {
        Random random = new Random();
        int first = random.nextInt(9) + 1;
        int second = random.nextInt(9) + 1;
        lastAnswer = (first * 10) + second;
        return first + " " + second;
    }

    @Override
    public void onTtsInit(TextToSpeech channel) {
        this.tts = channel;
        handler = new Handler();
        if (feature.isEarpieceSpeaker()) {
            earpieceRunnable = new Runnable() {
                @Override
                public void run() {
                    // Speaks only if the engine is idle when this runs; the code is generated just
                    // before speaking, so lastAnswer matches what is heard.
                    if (channel != null && !channel.isSpeaking()) {
                        speak(randomCode());
                        handler.removeCallbacks(this);
                    }
                }
            };
            handler.postDelayed(earpieceRunnable, 2000);

        } else {
            speak(randomCode());
        }


    }

    private void speak(String code) {
        if (tts != null) {
            if (feature.isEarpieceSpeaker()) {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // Plays the utterance on the voice-call audio stream; QUEUE_FLUSH drops anything
                // still queued.
                hashMap.put(TextToSpeech.Engine.KEY_PARAM_STREAM, String.valueOf(AudioManager.STREAM_VOICE_CALL));
                tts.speak(code, TextToSpeech.QUEUE_FLUSH, hashMap);
            } else {
                tts.speak(code, TextToSpeech.QUEUE_FLUSH, null);

            }
        }
        // Rebuilt on each speak so onSpeechStopped cancels the current poll; it reposts itself
        // every 1300 ms while the engine speaks and reports only once speech has ended.
        speakRunnable = new Runnable() {
            @Override
            public void run() {
                if (tts != null && !tts.isSpeaking()) {
                    controller.onSpeakerNumberPlayed(lastAnswer);
                    tts.stop();
                    handler.removeCallbacks(this);
                } else {
                    handler.postDelayed(speakRunnable, 1300);
                }
            }
        };
        handler.postDelayed(speakRunnable, 1300);
    }

    @Override
    public void onSpeechStopped() {
        if (handler != null && speakRunnable != null)
            handler.removeCallbacks(speakRunnable);
        if (handler != null && earpieceRunnable != null)
            handler.removeCallbacks(earpieceRunnable);
        if (tts != null)
            tts.stop();
    }
}
