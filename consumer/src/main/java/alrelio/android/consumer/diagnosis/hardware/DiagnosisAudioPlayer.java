/*
 * Records about five seconds of microphone audio into a file under external storage and plays it
 * back. start() must run first: it creates the timestamp format and requests storage and
 * microphone permissions, handing startRecordingWithTimer over as the action to run. Recording is
 * stopped by onRecordingTimeout after 5000 ms, and the file is kept for playback. startPlayback
 * plays that file and schedules stopAll after its duration, which stops the player, deletes the
 * file and hides loading. One Handler and one stopRunnable field serve both timers, so each stop
 * method cancels whichever callback is pending.
 */
package alrelio.android.consumer.diagnosis.hardware;

import android.Manifest;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import alrelio.android.consumer.diagnosis.AudioControl;
import alrelio.android.consumer.diagnosis.DiagnosisActivity;
import alrelio.android.consumer.diagnosis.DiagnosisFeatureView;
import alrelio.android.consumer.diagnosis.models.DiagnosisFeature;
import alrelio.android.consumer.util.PermissionUtils;

public class DiagnosisAudioPlayer implements AudioControl {


    private final Context context;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * this player, and timed callbacks run on that thread.
     */
    private final Handler handler;
    private MediaPlayer player;
    private String filePath;
    /**
     * Assigned only in start(); startRecording dereferences it, so calling startRecording before
     * start() would throw.
     */
    private SimpleDateFormat timestampFormat;
    /**
     * Length in milliseconds of the last prepared file, used as the delay before stopAll.
     */
    private int duration;
    private Runnable stopRunnable;

    private final DiagnosisFeatureView view;
    private MediaRecorder recorder;
    private boolean playing;

    public DiagnosisAudioPlayer(DiagnosisFeatureView view, DiagnosisFeature feature, Context context) {
        this.context = context;
        this.view = view;
        handler = new Handler();
        playing = false;

    }
    /**
     * Creates a new file and starts recording from the microphone into it.
     */
    private void startRecording() {
        // The name is "0" or "1", from rounding a random value in [0,1), followed by a 14-digit
        // timestamp.
        String datetime = String.valueOf(Math.round(Math.random())) + timestampFormat.format(new Date());
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        filePath += "/Alrelio/" + datetime + ".ogg";

        File file = new File(filePath);
        try {
            // A failure to create the file is only logged; the recorder is still set up with this
            // path.
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            Logger.d(e.getLocalizedMessage());
        }

        recorder = new MediaRecorder();
        recorder.reset();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(filePath);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // 16 × 10240 = 163840 bits per second.
        recorder.setAudioEncodingBitRate(16 * 10240);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | IllegalStateException e) {
            // If prepare or start throws, the empty file is removed, but recorder stays assigned;
            // stopRecording later catches the resulting exception from stop.
            deleteRecordingFile();
            Logger.d("Delete recorded audio file");
        }
    }

    /**
     * Stops playback, deletes the recorded file and hides the loading indicator
     */
    private void stopAll() {
        // Playback is stopped before the file is deleted, so the player no longer reads from it.
        stopPlayback();
        deleteRecordingFile();
        view.hideLoading();
        if (stopRunnable != null)
            handler.removeCallbacks(stopRunnable);
    }

    private void startRecordingWithTimer() {
        startRecording();
        // the recording is stopped after five seconds
        stopRunnable = (this::onRecordingTimeout);
        handler.postDelayed(stopRunnable, 5000L);
    }


    private void onRecordingTimeout() {
        // The view is resumed first, then the recorder is stopped; the file stays on disk for
        // startPlayback.
        view.onResumeView();
        stopRecording();

        if (stopRunnable != null)
            handler.removeCallbacks(stopRunnable);
    }

    /**
     * Asks for the storage and microphone permissions, then starts a timed recording
     */
    @Override
    public void start() {
        timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);

        //requesting user access permissions to writing in the storage and access recorder
        PermissionUtils.requestPermissions((DiagnosisActivity) view,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                }, this::startRecordingWithTimer);
    }

    @Override
    public void deleteRecordingFile() {
        // Does nothing before the first recording; the result of delete is not checked.
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                Logger.d("deleteRecordedAudiofile");
                file.delete();
            }
        }
    }

    /**
     * Stops the player if has been started
     */
    @Override
    public void stopPlayback() {
        if (player != null) {
            if (stopRunnable != null) {
                handler.removeCallbacks(stopRunnable);
            }
            try {
                // Puts audio back to normal mode with the speaker off on every stop, undoing what
                // startPlayback sets when a wired headset is on.
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(false);
                }
                player.stop();
                playing = false;
            } catch (RuntimeException e) {
                Logger.d("Error in stopping the audio");
            }
            // Reset and release sit outside the try, so the player is freed even if stop throws;
            // nulling it makes a second call a no-op.
            player.reset();
            player.release();
            player = null;
        }

    }

    public void stopRecording() {
        if (recorder != null) {
            if (stopRunnable != null) {
                handler.removeCallbacks(stopRunnable);
            }

            try {
                // Reset, release and nulling run only if stop succeeds; after an exception the
                // recorder field stays set.
                recorder.stop();
                recorder.reset();
                recorder.release();
                recorder = null;
            } catch (IllegalStateException ie) {
                Logger.d("Exception in Stopping the media recorder");
            } catch (Exception e) {
                Logger.d("Exception in Stopping the media recorder");
            }

        }
    }

    /**
     * Plays the recorded file; with a wired headset on, switches to communication mode with the speakerphone on.
     * Everything is stopped once the recording has been played through.
     */
    @Override
    public void startPlayback() {
        player = new MediaPlayer();

        try {
            player.setDataSource(filePath);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                // With a wired headset on, communication mode and speakerphone route playback to
                // the loudspeaker.
                if (audioManager.isWiredHeadsetOn()) {
                    audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                    audioManager.setSpeakerphoneOn(true);
                }
            }
            player.prepare();
            duration = player.getDuration();
            player.start();
            playing =true;
        } catch (IOException e) {
            playing = false;
            Logger.d(e.getLocalizedMessage());
        }

        // Scheduled even after an IOException, when the delay is whatever duration last held: 0
        // before any successful prepare, so stopAll runs at once.
        stopRunnable = this::stopAll;
        handler.postDelayed(stopRunnable, duration);
    }

    @Override
    public boolean isPlaying() {
        // True after a successful start, false after stopPlayback stops the player or prepare
        // fails; nothing else updates it.
        return playing;
    }
}
