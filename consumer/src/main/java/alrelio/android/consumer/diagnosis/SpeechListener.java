/*
 * Callback that receives an initialized TextToSpeech engine and a notice when speech stops.
 */
package alrelio.android.consumer.diagnosis;

import android.speech.tts.TextToSpeech;

public interface SpeechListener {
    void onTtsInit(TextToSpeech textToSpeech);
    void onSpeechStopped();
}
