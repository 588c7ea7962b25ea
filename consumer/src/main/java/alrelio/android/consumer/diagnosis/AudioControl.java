package alrelio.android.consumer.diagnosis;

/**
 * Controls the microphone feature: record a short clip, play it back, and clean up.
 */
public interface AudioControl {

    void start();

    void deleteRecordingFile();

    void stopPlayback();

    void startPlayback();

    boolean isPlaying();
}
